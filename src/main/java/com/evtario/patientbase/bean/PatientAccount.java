/*
 * Patient account fields, including a token string, with plain accessors. A static helper wraps an
 * account into a JSON response body string.
 */
package com.evtario.patientbase.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class PatientAccount {

    private String user_guid;
    private String token;
    private String account;
    private String name;
    /**
     * int, so 0 until set; no values are checked.
     */
    private int gender;
    private String birthdate;
    private String mobile;
    private String avatar;

    public String getUser_guid() {
        return user_guid;
    }

    public void setUser_guid(String user_guid) {
        this.user_guid = user_guid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The account as the body of a successful login response: {"code":0,"data":{...}}.
     */
    public static String createLoginResult(PatientAccount account) {
        JSONObject body = new JSONObject();
        // code is always 0 and codeDesc always empty, so the body this builds only ever describes
        // success.
        body.put("code", 0);
        body.put("codeDesc", "");
        // A null account becomes an empty data object rather than JSON null, so data is {} instead
        // of null. Otherwise fastjson converts the bean's properties into a JSON object.
        body.put("data", account == null ? new JSONObject() : JSON.toJSON(account));
        return body.toJSONString();
    }
}
