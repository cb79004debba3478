/*
 * Holds a doctor's list of services, as mapped from the data object of the service info answer.
 */
package com.health.patient.doctorservice;

import java.util.List;

public class DoctorServiceInfo {
    private List<ServiceInfo> serviceInfos;

    public List<ServiceInfo> getServiceInfos() {
        return serviceInfos;
    }

    public void setServiceInfos(List<ServiceInfo> serviceInfos) {
        this.serviceInfos = serviceInfos;
    }
}
