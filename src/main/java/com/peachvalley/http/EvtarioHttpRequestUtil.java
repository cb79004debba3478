package com.peachvalley.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;

/**
 * The server's API: one method per call, each naming its path and the parameters it sends.
 * The token is added by {@link HttpRequestUtil#post} unless the call passes one.
 */
public class EvtarioHttpRequestUtil extends HttpRequestUtil {

    public EvtarioHttpRequestUtil(Context context) {
        super(context);
    }

    /**
     * The "data" object of a response envelope, or null when there is none.
     */
    public static JSONObject parseDataObject(String result) {
        try {
            JSONObject body = JSON.parseObject(result);
            return body == null ? null : body.getJSONObject("data");
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static RequestParams params(String... keyValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return params;
    }

    // ---- account

    public void login(String account, String password, String roleType, HttpRequestListener listener) {
        post("user/login", params("account", account, "password", password, "role_type", roleType), listener);
    }

    /**
     * @param operation what the code is for, e.g. "register" or "reset_password"
     */
    public void sendVerificationCode(String account, String operation, HttpRequestListener listener) {
        post("user/send_code", params("account", account, "operation", operation), listener);
    }

    public void checkVerificationCode(String account, String code, String roleType, HttpRequestListener listener) {
        post("user/check_code", params("account", account, "authority_code", code, "role_type", roleType), listener);
    }

    public void register(String account, String password, String authorityCode, String roleType,
                         String referral, HttpRequestListener listener) {
        post("user/register", params("account", account, "password", password,
                "authority_code", authorityCode, "role_type", roleType, "referral", referral), listener);
    }

    public void fetchRegisterProtocol(String roleType, HttpRequestListener listener) {
        post("user/register_protocol", params("role_type", roleType), listener);
    }

    /**
     * Sets a new password, proven by the old password or by the verification code (pinCode).
     */
    public void resetPassword(String account, String oldPassword, String password, String pinCode,
                              String roleType, HttpRequestListener listener) {
        post("user/reset_password", params("account", account, "old_password", oldPassword,
                "password", password, "authority_code", pinCode, "role_type", roleType), listener);
    }

    // ---- hospital

    public void getHospitalPosition(String hospitalGuid, HttpRequestListener listener) {
        post("hospital/position", params("hospital_guid", hospitalGuid), listener);
    }

    public void getHospitalConfigInfo(String type, String guid, HttpRequestListener listener) {
        post("hospital/config", params("type", type, "guid", guid), listener);
    }

    // ---- cards and appointments

    public void getRegistrationCards(HttpRequestListener listener) {
        post("card/list", params(), listener);
    }

    public void getDoctorSchedule(String doctorGuid, HttpRequestListener listener) {
        post("schedule/list", params("doctor_guid", doctorGuid), listener);
    }

    public void createPatientRegistration(String infoId, String cardId, String healthCardId,
                                          HttpRequestListener listener) {
        post("appointment/create", params("info_id", infoId, "card_id", cardId,
                "health_card_id", healthCardId), listener);
    }

    /**
     * @param status "pending" (to visit) or "end" (visited or past)
     */
    public void getAppointmentList(String status, int page, int pageSize, HttpRequestListener listener) {
        post("appointment/list", params("status", status, "page", String.valueOf(page),
                "page_size", String.valueOf(pageSize)), listener);
    }

    public void cancelAppointment(String appointmentId, HttpRequestListener listener) {
        post("appointment/cancel", params("appointment_id", appointmentId), listener);
    }

    // ---- bills

    public void getBillStatus(String cardId, String healthCardId, HttpRequestListener listener) {
        post("bill/status", params("card_id", cardId, "health_card_id", healthCardId), listener);
    }

    /**
     * @param type "0" consumption, "1" recharge, "2" all
     */
    public void getMyBill(String cardId, String healthCardId, String type, int page, int pageSize,
                          HttpRequestListener listener) {
        post("bill/list", params("card_id", cardId, "health_card_id", healthCardId, "type", type,
                "page", String.valueOf(page), "page_size", String.valueOf(pageSize)), listener);
    }

    public void getBillDetail(String billId, HttpRequestListener listener) {
        post("bill/detail", params("bill_id", billId), listener);
    }

    // ---- payment

    public void getPaymentVoucher(String doctorGuid, String consultType, String description,
                                  String telephone, String channelId, String orderId, String token,
                                  HttpRequestListener listener) {
        post("payment/voucher", params("doctor_guid", doctorGuid, "consult_type", consultType,
                "description", description, "telephone", telephone, "channel_id", channelId,
                "order_id", orderId, "token", token == null ? "" : token), listener);
    }

    public void getOrderStatus(String orderId, HttpRequestListener listener) {
        post("payment/status", params("order_id", orderId), listener);
    }

    // ---- network hospital: case records

    public void getWriteCaseInfo(String orderId, HttpRequestListener listener) {
        post("writecase/info", params("order_id", orderId), listener);
    }

    /**
     * @param state the index of the patient's state, as text
     * @param infos the written fields as a JSON object
     */
    public void updateWriteCaseInfo(String id, String state, String infos, HttpRequestListener listener) {
        post("writecase/update", params("id", id, "state", state, "infos", infos), listener);
    }

    public void getPrescriptionDetail(String prescriptionId, HttpRequestListener listener) {
        post("prescription/detail", params("prescription_id", prescriptionId), listener);
    }

    // ---- patient library (com.evtario.patientbase)

    /**
     * @param special "1" for a special (expert) appointment, "0" otherwise
     */
    public void getAppointmentDefaultCard(String doctorGuid, String special, HttpRequestListener listener) {
        post("appointment/default_card", params("doctor_guid", doctorGuid, "special", special), listener);
    }

    public void createAppointmentByTimeSlot(String deptIdFromHis, String doctorGuid, String cardId,
                                            String healthCardId, String regDate, String regTimeType,
                                            String startTime, String endTime, String timeSlot,
                                            String infoId, String remark, HttpRequestListener listener) {
        post("appointment/create_pt", params("dept_id_from_his", deptIdFromHis, "doctor_guid", doctorGuid,
                "card_id", cardId, "health_card_id", healthCardId, "reg_date", regDate,
                "reg_time_type", regTimeType, "start_time", startTime, "end_time", endTime,
                "time_slot", timeSlot, "info_id", infoId, "remark", remark), listener);
    }

    public void getAppointmentDiscount(String type, String infoId, String cardId, HttpRequestListener listener) {
        post("appointment/discount", params("type", type, "info_id", infoId, "card_id", cardId), listener);
    }

    public void getDoctorScheduleTime(String infoId, HttpRequestListener listener) {
        post("schedule/time", params("info_id", infoId), listener);
    }

    /**
     * @param status "pending" (to visit) or "finished"
     */
    public void getRegisterAppointmentArray(String status, HttpRequestListener listener) {
        post("appointment/register_array", params("status", status), listener);
    }

    /**
     * @param status "pending" (to visit) or "finished"
     */
    public void getCurrentAppointmentArray(String status, HttpRequestListener listener) {
        post("appointment/current_array", params("status", status), listener);
    }

    public void getDepartmentDoctorArrayFilterBySchedule(String type, String departmentId,
                                                         String subDepartmentId, String date,
                                                         HttpRequestListener listener) {
        post("department/doctor_array", params("type", type, "department_id", departmentId,
                "sub_department_id", subDepartmentId, "date", date), listener);
    }

    public void sendCardConfirmCode(String operation, String cardId, HttpRequestListener listener) {
        post("card/send_confirm_code", params("operation", operation, "card_id", cardId), listener);
    }

    public void payByCard(String type, String confirmCode, String paymentId, String cardId,
                          HttpRequestListener listener) {
        post("payment/card_pay", params("type", type, "confirm_code", confirmCode,
                "payment_id", paymentId, "card_id", cardId), listener);
    }

    public void getOutTradeNo(String channel, String type, String paymentId, String cardId,
                              HttpRequestListener listener) {
        post("payment/out_trade_no", params("channel", channel, "type", type,
                "payment_id", paymentId, "card_id", cardId), listener);
    }

    public void reportThirdPartyPayResult(String outTradeNo, String resultStatus, String totalFee,
                                          HttpRequestListener listener) {
        post("payment/third_party_result", params("out_trade_no", outTradeNo,
                "result_status", resultStatus, "total_fee", totalFee), listener);
    }
}
