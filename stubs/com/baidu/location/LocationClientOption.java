// Stands in for the Baidu location SDK's LocationClientOption: the request settings of a LocationClient
// (stored only: the stand-in client has a single way of locating).
package com.baidu.location;

public class LocationClientOption {

    String addrType;
    int timeOutSeconds;
    String prodName;
    String coorType;
    int priority;

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setTimeOut(int seconds) {
        this.timeOutSeconds = seconds;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
