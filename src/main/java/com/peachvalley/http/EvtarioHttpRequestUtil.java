/*
 * Wraps the server's endpoints: each request method packs its arguments into form parameters
 * through params and hands them, with a relative path and the caller's listener, to the inherited
 * post. All values go out as strings; int page, size and index arguments are turned into decimal
 * text with String.valueOf. Null values are left out of the request instead of being sent empty,
 * so a caller omits a field by passing null. Answers come back only through the
 * HttpRequestListener; callers such as Presenter pull the envelope's data object out with
 * parseDataObject. The class keeps no fields of its own.
 */
package com.peachvalley.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.loopj.android.http.RequestParams;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;

/**
 * The server's API: one method per call, each naming its path and the parameters it sends.
 * The token is added by {@link HttpRequestUtil#post} unless the call passes one.
 */
public class EvtarioHttpRequestUtil extends HttpRequestUtil {

    /**
     * Only passes the Context on to HttpRequestUtil.
     */
    public EvtarioHttpRequestUtil(Context context) {
        super(context);
    }

    /**
     * The "data" object of a response envelope, its fields in the server's order, or null when
     * there is none.
     */
    public static JSONObject parseDataObject(String result) {
        // Parses with OrderedField, so iterating the data object yields keys in the server's
        // order, e.g. a body {"code":0,"data":{"b":1,"a":2}} gives data with b before a.
        try {
            JSONObject body = JSON.parseObject(result, Feature.OrderedField);
            // A null parse result is returned as null instead of being read.
            return body == null ? null : body.getJSONObject("data");
        } catch (RuntimeException e) {
            // Any runtime exception while parsing or reading data also becomes null. Callers
            // therefore treat bad JSON, a missing data object and a failed read with one null
            // check.
            return null;
        }
    }

    /**
     * Takes alternating keys and values. A pair whose value is null is left out entirely, and a
     * last key with no value is ignored; for example, params("a", "1", "b", null, "c") sends only
     * a=1.
     */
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
        // Account, password and role type go under account, password and role_type; the same
        // role_type key goes with the code check, registration, protocol and password reset.
        post("user/login", params("account", account, "password", password, "role_type", roleType), listener);
    }

    /**
     * @param operation what the code is for, e.g. "register" or "reset_password"
     */
    public void sendVerificationCode(String account, String operation, HttpRequestListener listener) {
        // The code sent here comes back later under authority_code, the key used by
        // checkVerificationCode, register, resetPassword and the third-party binding calls.
        post("user/send_code", params("account", account, "operation", operation), listener);
    }

    public void checkVerificationCode(String account, String code, String roleType, HttpRequestListener listener) {
        // The code argument goes out as authority_code, matching register and resetPassword.
        post("user/check_code", params("account", account, "authority_code", code, "role_type", roleType), listener);
    }

    public void register(String account, String password, String authorityCode, String roleType,
                         String referral, HttpRequestListener listener) {
        // A null referral leaves the referral key out, so a registration without one sends only
        // the other four fields.
        post("user/register", params("account", account, "password", password,
                "authority_code", authorityCode, "role_type", roleType, "referral", referral), listener);
    }

    public void fetchRegisterProtocol(String roleType, HttpRequestListener listener) {
        // Only role_type is sent; the protocol text comes back through the listener.
        post("user/register_protocol", params("role_type", roleType), listener);
    }

    /**
     * Sets a new password, proven by the old password or by the verification code (pinCode).
     */
    public void resetPassword(String account, String oldPassword, String password, String pinCode,
                              String roleType, HttpRequestListener listener) {
        // Both proofs go in one request. Because params drops nulls, passing only oldPassword or
        // only pinCode sends just that proof. pinCode is sent as authority_code.
        post("user/reset_password", params("account", account, "old_password", oldPassword,
                "password", password, "authority_code", pinCode, "role_type", roleType), listener);
    }

    // ---- hospital

    public void getHospitalPosition(String hospitalGuid, HttpRequestListener listener) {
        // The hospital is named by hospital_guid, the key many hospital and home-page calls below
        // share.
        post("hospital/position", params("hospital_guid", hospitalGuid), listener);
    }

    public void getHospitalConfigInfo(String type, String guid, HttpRequestListener listener) {
        // type and guid pass through unchanged; a null one is left out.
        post("hospital/config", params("type", type, "guid", guid), listener);
    }

    // ---- cards and appointments

    public void getRegistrationCards(HttpRequestListener listener) {
        // params() with no arguments gives empty RequestParams, so the request has no parameters
        // of its own.
        post("card/list", params(), listener);
    }

    public void getDoctorSchedule(String doctorGuid, HttpRequestListener listener) {
        // Only doctor_guid is sent.
        post("schedule/list", params("doctor_guid", doctorGuid), listener);
    }

    public void createPatientRegistration(String infoId, String cardId, String healthCardId,
                                          HttpRequestListener listener) {
        // The three ids go under info_id, card_id and health_card_id, the keys the time-slot
        // appointment calls also use; a null one is omitted.
        post("appointment/create", params("info_id", infoId, "card_id", cardId,
                "health_card_id", healthCardId), listener);
    }

    /**
     * @param status "pending" (to visit) or "end" (visited or past)
     */
    public void getAppointmentList(String status, int page, int pageSize, HttpRequestListener listener) {
        // page and pageSize are ints turned into text with String.valueOf, e.g. page 2 and
        // pageSize 20 send page=2 and page_size=20; ints are never null, so both are always sent.
        post("appointment/list", params("status", status, "page", String.valueOf(page),
                "page_size", String.valueOf(pageSize)), listener);
    }

    public void cancelAppointment(String appointmentId, HttpRequestListener listener) {
        // Only appointment_id is sent.
        post("appointment/cancel", params("appointment_id", appointmentId), listener);
    }

    // ---- bills

    public void getBillStatus(String cardId, String healthCardId, HttpRequestListener listener) {
        // Either card id may be null and is then left out, so the request carries whichever ids
        // the caller has.
        post("bill/status", params("card_id", cardId, "health_card_id", healthCardId), listener);
    }

    /**
     * @param type "0" consumption, "1" recharge, "2" all
     */
    public void getMyBill(String cardId, String healthCardId, String type, int page, int pageSize,
                          HttpRequestListener listener) {
        // The same card keys as getBillStatus, plus the type filter and the paging values as
        // decimal text.
        post("bill/list", params("card_id", cardId, "health_card_id", healthCardId, "type", type,
                "page", String.valueOf(page), "page_size", String.valueOf(pageSize)), listener);
    }

    public void getBillDetail(String billId, HttpRequestListener listener) {
        // Only bill_id is sent.
        post("bill/detail", params("bill_id", billId), listener);
    }

    // ---- payment

    public void getPaymentVoucher(String doctorGuid, String consultType, String description,
                                  String telephone, String channelId, String orderId, String token,
                                  HttpRequestListener listener) {
        // This is the only call here that puts a token key into its own parameters. A null token
        // becomes the empty string so the key is still sent, where params would drop a null.
        post("payment/voucher", params("doctor_guid", doctorGuid, "consult_type", consultType,
                "description", description, "telephone", telephone, "channel_id", channelId,
                "order_id", orderId, "token", token == null ? "" : token), listener);
    }

    public void getOrderStatus(String orderId, HttpRequestListener listener) {
        // The order is named by order_id, the key getPaymentVoucher sent it under.
        post("payment/status", params("order_id", orderId), listener);
    }

    // ---- network hospital: case records

    public void getWriteCaseInfo(String orderId, HttpRequestListener listener) {
        // Presenter.getWriteCaseInfo sends its order id here and reads the answer with
        // parseDataObject.
        post("writecase/info", params("order_id", orderId), listener);
    }

    /**
     * @param state the index of the patient's state, as text
     * @param infos the written fields as a JSON object
     */
    public void updateWriteCaseInfo(String id, String state, String infos, HttpRequestListener listener) {
        // infos arrives already serialized as JSON, e.g. {"zhusu":"cough"}, and goes out as one
        // form value rather than as separate fields.
        post("writecase/update", params("id", id, "state", state, "infos", infos), listener);
    }

    public void getPrescriptionDetail(String prescriptionId, HttpRequestListener listener) {
        // prescription_id is the same key createDrugOrder uses for the prescription.
        post("prescription/detail", params("prescription_id", prescriptionId), listener);
    }

    // ---- patient library (com.evtario.patientbase)

    /**
     * @param special "1" for a special (expert) appointment, "0" otherwise
     */
    public void getAppointmentDefaultCard(String doctorGuid, String special, HttpRequestListener listener) {
        // special is passed through as the caller's text, next to doctor_guid.
        post("appointment/default_card", params("doctor_guid", doctorGuid, "special", special), listener);
    }

    /**
     * Differs from createAppointmentOrder only in the path and in also sending remark.
     */
    public void createAppointmentByTimeSlot(String deptIdFromHis, String doctorGuid, String cardId,
                                            String healthCardId, String regDate, String regTimeType,
                                            String startTime, String endTime, String timeSlot,
                                            String infoId, String remark, HttpRequestListener listener) {
        // Eleven values, each under a snake_case key; any null one, such as an empty remark passed
        // as null, is omitted instead of sent empty.
        post("appointment/create_pt", params("dept_id_from_his", deptIdFromHis, "doctor_guid", doctorGuid,
                "card_id", cardId, "health_card_id", healthCardId, "reg_date", regDate,
                "reg_time_type", regTimeType, "start_time", startTime, "end_time", endTime,
                "time_slot", timeSlot, "info_id", infoId, "remark", remark), listener);
    }

    public void createAppointmentOrder(String deptIdFromHis, String doctorGuid, String cardId,
                                       String healthCardId, String regDate, String regTimeType,
                                       String startTime, String endTime, String timeSlot, String infoId,
                                       HttpRequestListener listener) {
        // The same ten keys as createAppointmentByTimeSlot without remark, posted to
        // appointment/create_order.
        post("appointment/create_order", params("dept_id_from_his", deptIdFromHis, "doctor_guid", doctorGuid,
                "card_id", cardId, "health_card_id", healthCardId, "reg_date", regDate,
                "reg_time_type", regTimeType, "start_time", startTime, "end_time", endTime,
                "time_slot", timeSlot, "info_id", infoId), listener);
    }

    public void getAppointmentDiscount(String type, String infoId, String cardId, HttpRequestListener listener) {
        // type, info_id and card_id as given; a null card id is left out.
        post("appointment/discount", params("type", type, "info_id", infoId, "card_id", cardId), listener);
    }

    public void getDoctorScheduleTime(String infoId, HttpRequestListener listener) {
        // info_id is the same key the appointment creation calls send.
        post("schedule/time", params("info_id", infoId), listener);
    }

    /**
     * @param status "pending" (to visit) or "finished"
     */
    public void getCurrentAppointmentArray(String status, HttpRequestListener listener) {
        // Only the status text is sent.
        post("appointment/current_array", params("status", status), listener);
    }

    public void getDepartmentDoctorArrayFilterBySchedule(String type, String departmentId,
                                                         String subDepartmentId, String date,
                                                         HttpRequestListener listener) {
        // date is sent in whatever format the caller used; getInternetDepartmentDoctors sends the
        // same four keys to another path.
        post("department/doctor_array", params("type", type, "department_id", departmentId,
                "sub_department_id", subDepartmentId, "date", date), listener);
    }

    public void sendCardConfirmCode(String operation, String cardId, HttpRequestListener listener) {
        // operation and card_id only; the confirm code later travels under confirm_code in
        // payByCard and getPayment.
        post("card/send_confirm_code", params("operation", operation, "card_id", cardId), listener);
    }

    public void payByCard(String type, String confirmCode, String paymentId, String cardId,
                          HttpRequestListener listener) {
        // confirmCode goes under confirm_code, the key getPayment also uses, with payment_id and
        // card_id.
        post("payment/card_pay", params("type", type, "confirm_code", confirmCode,
                "payment_id", paymentId, "card_id", cardId), listener);
    }

    public void getOutTradeNo(String channel, String type, String paymentId, String cardId,
                              HttpRequestListener listener) {
        // channel, type, payment_id and card_id; reportThirdPartyPayResult sends a trade number
        // back under out_trade_no.
        post("payment/out_trade_no", params("channel", channel, "type", type,
                "payment_id", paymentId, "card_id", cardId), listener);
    }

    public void reportThirdPartyPayResult(String outTradeNo, String resultStatus, String totalFee,
                                          HttpRequestListener listener) {
        // totalFee goes as the text given; nothing here converts or rounds it.
        post("payment/third_party_result", params("out_trade_no", outTradeNo,
                "result_status", resultStatus, "total_fee", totalFee), listener);
    }

    // ---- start and account: third-party accounts, my info, home page, hospital

    public void getAssociatedAccounts(HttpRequestListener listener) {
        // No parameters of its own.
        post("thirdpart/associated", params(), listener);
    }

    public void associateThirdPartAccount(String channelType, String thirdId, HttpRequestListener listener) {
        // thirdId goes under third_id, the key checkThirdPartId, bindThirdPartMobile and
        // setThirdPartPassword share.
        post("thirdpart/associate", params("channel_type", channelType, "third_id", thirdId), listener);
    }

    public void disassociateThirdPartAccount(String channelType, HttpRequestListener listener) {
        // Only channel_type is sent, without any third_id.
        post("thirdpart/disassociate", params("channel_type", channelType), listener);
    }

    /**
     * Login by a third-party id: "data.bound" tells whether an account is bound to it.
     */
    public void checkThirdPartId(String channelType, String thirdId, HttpRequestListener listener) {
        // Sends the same two keys as associateThirdPartAccount to a different path.
        post("thirdpart/check_id", params("channel_type", channelType, "third_id", thirdId), listener);
    }

    /**
     * "data.status": "bound" (logged in), "need_password" (new account) or "had_binder".
     */
    public void bindThirdPartMobile(String channelType, String thirdId, String mobile, String confirmCode,
                                    HttpRequestListener listener) {
        // The confirm code goes under authority_code here, unlike the card payment calls, which
        // use confirm_code.
        post("thirdpart/bind_mobile", params("channel_type", channelType, "third_id", thirdId,
                "mobile", mobile, "authority_code", confirmCode), listener);
    }

    public void setThirdPartPassword(String channelType, String thirdId, String mobile, String password,
                                     String confirmCode, HttpRequestListener listener) {
        // The same keys as bindThirdPartMobile plus password, with the code again under
        // authority_code.
        post("thirdpart/set_password", params("channel_type", channelType, "third_id", thirdId,
                "mobile", mobile, "password", password, "authority_code", confirmCode), listener);
    }

    public void getMyInfo(HttpRequestListener listener) {
        // No parameters of its own.
        post("user/my_info", params(), listener);
    }

    /**
     * @param gender "1" male, "2" female
     * @param birthday yyyy-MM-dd
     */
    public void updateMyInfo(String name, String gender, String birthday, HttpRequestListener listener) {
        // Each null field is left out, so only the fields that are passed reach the server.
        post("user/update_info", params("name", name, "gender", gender, "birthday", birthday), listener);
    }

    public void updateInvitationCode(String invitationCode, HttpRequestListener listener) {
        // The invitation code is sent under referral, the key register uses.
        post("user/update_referral", params("referral", invitationCode), listener);
    }

    public void verifyIdentity(String name, HttpRequestListener listener) {
        // Only name is sent.
        post("user/verify_identity", params("name", name), listener);
    }

    public void submitFeedback(String content, String contact, HttpRequestListener listener) {
        // A null contact is left out; content is sent as typed.
        post("user/feedback", params("content", content, "contact", contact), listener);
    }

    public void getFavoriteReports(String pageMode, HttpRequestListener listener) {
        // pageMode is passed through as page_mode.
        post("user/favorite_reports", params("page_mode", pageMode), listener);
    }

    public void getPatientFirstPage(String hospitalGuid, HttpRequestListener listener) {
        // hospital_guid only.
        post("home/first_page", params("hospital_guid", hospitalGuid), listener);
    }

    public void getAdvertisingInfo(String hospitalGuid, HttpRequestListener listener) {
        // hospital_guid only, like getPatientFirstPage.
        post("home/advertising", params("hospital_guid", hospitalGuid), listener);
    }

    public void getStarAndFamilyDoctors(String patientGuid, HttpRequestListener listener) {
        // The patient is named by patient_guid.
        post("home/star_family_doctors", params("patient_guid", patientGuid), listener);
    }

    public void joinDiscussionGroup(String groupId, HttpRequestListener listener) {
        // Only group_id is sent.
        post("home/join_discussion_group", params("group_id", groupId), listener);
    }

    /**
     * @param type "1" browsing, "2" appointment, "3" same-day registration
     */
    public void getHospitalDepartment(String type, String hospitalGuid, HttpRequestListener listener) {
        // type is sent as given, next to hospital_guid.
        post("hospital/departments", params("type", type, "hospital_guid", hospitalGuid), listener);
    }

    public void getHospitalDetail(String hospitalGuid, HttpRequestListener listener) {
        // hospital_guid only.
        post("hospital/detail", params("hospital_guid", hospitalGuid), listener);
    }

    /**
     * @param type e.g. "patient_follow_hospital": the hospitals the user follows
     */
    public void getHospitalList(int page, int pageSize, String type, String userGuid, String keyword,
                                HttpRequestListener listener) {
        // page and page_size are always sent as decimal text; a null keyword or userGuid is left
        // out, so an unfiltered list needs no empty strings.
        post("hospital/list", params("page", String.valueOf(page), "page_size", String.valueOf(pageSize),
                "type", type, "user_guid", userGuid, "keyword", keyword), listener);
    }

    /**
     * The article categories of the hospital page ("groups"); version "4" adds each group's style.
     */
    public void getCommonListIssued(String hospitalGuid, String version, HttpRequestListener listener) {
        // version is a plain string passed through, and a null version omits the key.
        post("hospital/article_groups", params("hospital_guid", hospitalGuid, "version", version), listener);
    }

    public void getCommonList(String hospitalGuid, String idPath, HttpRequestListener listener) {
        // idPath goes unchanged under id_path.
        post("hospital/articles", params("hospital_guid", hospitalGuid, "id_path", idPath), listener);
    }

    // ---- visiting people, doctors, departments and my appointments

    /** The user's registration people with their cards, and the declaration to show. */
    public void getRegistrationPeople(HttpRequestListener listener) {
        // No parameters of its own.
        post("person/list", params(), listener);
    }

    /** Fetches one person's cards from the hospital again; answers the people list. */
    public void refreshRegistrationPeople(String personId, HttpRequestListener listener) {
        // Only person_id is sent.
        post("person/refresh", params("person_id", personId), listener);
    }

    /** @param cardIds comma separated; answers the people list */
    public void deleteRegistrationCards(String cardIds, HttpRequestListener listener) {
        // The ids travel as one comma-joined value, e.g. "12,15" for two cards; the caller does
        // the joining.
        post("person/delete_cards", params("card_ids", cardIds), listener);
    }

    public void setDefaultRegistrationCard(String cardId, HttpRequestListener listener) {
        // Only card_id is sent.
        post("person/set_default_card", params("card_id", cardId), listener);
    }

    /**
     * Answers the people list, or "person_info": the hospital's records to merge with.
     */
    public void addRegistrationPeople(String name, String gender, String relation, String idCard, String mobile,
                                      String authorityCode, String cardNo, String cardType,
                                      HttpRequestListener listener) {
        // Eight values, each under its own key; the code that proves the mobile goes under
        // authority_code.
        post("person/add", params("name", name, "gender", gender, "relation", relation, "id_card", idCard,
                "mobile", mobile, "authority_code", authorityCode, "card_no", cardNo, "card_type", cardType), listener);
    }

    /** Adds the person from one of the hospital's records that person/add offered. */
    public void addRegistrationPeopleFromRecord(String type, String id, String cardType, HttpRequestListener listener) {
        // type, id and card_type are sent as given.
        post("person/add_from_record", params("type", type, "id", id, "card_type", cardType), listener);
    }

    /** Adds a card (card-only mode); answers "card_array". */
    public void addRegistrationCardV2(String hospitalGuid, String name, String idCard, String gender, String mobile,
                                      String cardId, String authorityCode, String hisCardNo, String relation,
                                      String cardType, HttpRequestListener listener) {
        // hisCardNo goes under card_no while cardId goes under card_id, so the two numbers must
        // not be swapped.
        post("card/add_v2", params("hospital_guid", hospitalGuid, "name", name, "id_card", idCard, "gender", gender,
                "mobile", mobile, "card_id", cardId, "authority_code", authorityCode, "card_no", hisCardNo,
                "relation", relation, "card_type", cardType), listener);
    }

    /** @param status "0" all, "1" to pay, "2" to visit, "3" refunded; answers "list" */
    public void getMyAppointments(String status, HttpRequestListener listener) {
        // Only the status text is sent.
        post("appointment/my_list", params("status", status), listener);
    }

    /** @param type the kind of request, e.g. "patient_get_doctor"; answers the DoctorInfo */
    public void getDoctor(String type, String doctorGuid, HttpRequestListener listener) {
        // type and doctor_guid as given.
        post("doctor/detail", params("type", type, "doctor_guid", doctorGuid), listener);
    }

    public void getDoctorServiceInfo(String doctorGuid, HttpRequestListener listener) {
        // Only doctor_guid is sent.
        post("doctor/services", params("doctor_guid", doctorGuid), listener);
    }

    public void signFamilyDoctor(String doctorGuid, HttpRequestListener listener) {
        // Only doctor_guid is sent; cancelFamilyDoctor also sends patient_guid.
        post("family_doctor/sign", params("doctor_guid", doctorGuid), listener);
    }

    public void cancelFamilyDoctor(String patientGuid, String doctorGuid, HttpRequestListener listener) {
        // Unlike signFamilyDoctor, this call also sends patient_guid.
        post("family_doctor/cancel", params("patient_guid", patientGuid, "doctor_guid", doctorGuid), listener);
    }

    public void getBHMembershipCards(String doctorGuid, HttpRequestListener listener) {
        // Only doctor_guid is sent.
        post("membership/doctor_cards", params("doctor_guid", doctorGuid), listener);
    }

    public void signInChargeDoctor(String doctorGuid, String memberId, String rightId, HttpRequestListener listener) {
        // memberId and rightId go under member_id and right_id, along with the doctor's guid.
        post("membership/sign_doctor", params("doctor_guid", doctorGuid, "member_id", memberId,
                "right_id", rightId), listener);
    }

    /** A page (one-based) of the doctors of the hospitals the user follows; answers "doctor_array". */
    public void getFollowHospitalDoctors(String keyword, int page, int pageSize, HttpRequestListener listener) {
        // A null keyword is left out; paging goes as decimal text, e.g. page 1 and pageSize 20 for
        // the first twenty.
        post("doctor/follow_hospital_list", params("keyword", keyword, "page", String.valueOf(page),
                "page_size", String.valueOf(pageSize)), listener);
    }

    /** Answers "doctor_array". */
    public void getDepartmentDoctors(String departmentId, HttpRequestListener listener) {
        // department_id, unlike getDepartmentDetail's dept_id.
        post("department/doctors", params("department_id", departmentId), listener);
    }

    /** Answers "list": a "search" entry and "grid" groups (display_name, info_list). */
    public void getSpecialDepartments(String hospitalGuid, HttpRequestListener listener) {
        // hospital_guid only.
        post("department/special", params("hospital_guid", hospitalGuid), listener);
    }

    public void getDepartmentDetail(String deptId, HttpRequestListener listener) {
        // dept_id, the key getSubDepartments also uses, while getDepartmentDoctors sends
        // department_id.
        post("department/detail", params("dept_id", deptId), listener);
    }

    /** @param type "special" or "waiting_queue"; answers "department_array" */
    public void searchDepartments(String type, String hospitalGuid, String keyword, HttpRequestListener listener) {
        // A null keyword is left out; type and hospital_guid go as given.
        post("department/search", params("type", type, "hospital_guid", hospitalGuid, "keyword", keyword), listener);
    }

    /** Answers "department_array". */
    public void getSubDepartments(String deptId, HttpRequestListener listener) {
        // Only dept_id is sent.
        post("department/sub_list", params("dept_id", deptId), listener);
    }

    /** Answers "department_array" (categories with their departments), "update_time", "prompt". */
    public void getWaitingQueueDepartments(String hospitalGuid, HttpRequestListener listener) {
        // hospital_guid only.
        post("waiting_queue/departments", params("hospital_guid", hospitalGuid), listener);
    }

    /** The user's health cards; answers "list". */
    public void getHealthCards(HttpRequestListener listener) {
        // No parameters of its own.
        post("health_card/list", params(), listener);
    }

    public void getHealthCardDetail(String cardId, HttpRequestListener listener) {
        // card_id only, like the other single-card health card calls.
        post("health_card/detail", params("card_id", cardId), listener);
    }

    public void setDefaultHealthCard(String cardId, HttpRequestListener listener) {
        // card_id only.
        post("health_card/set_default", params("card_id", cardId), listener);
    }

    public void removeHealthCard(String cardId, HttpRequestListener listener) {
        // card_id only.
        post("health_card/remove", params("card_id", cardId), listener);
    }

    /** Answers "result" (1 created) and "info". */
    public void createHealthCard(String name, String gender, String nation, String idCard, String phone,
                                 String address, HttpRequestListener listener) {
        // Six fields under their own keys; a null one is left out.
        post("health_card/create", params("name", name, "gender", gender, "nation", nation, "id_card", idCard,
                "phone", phone, "address", address), listener);
    }

    /** Reads an uploaded ID-card photo; answers name, sex, nation, id_card, address. */
    public void readIdCardPicture(String imageUrl, HttpRequestListener listener) {
        // Only the url is sent under image_url, never image data.
        post("health_card/read_id_card", params("image_url", imageUrl), listener);
    }

    /** A visiting card's balance (the default card when cardId is null). */
    public void getMedicalCardBalance(String cardId, HttpRequestListener listener) {
        // A null cardId is dropped by params, so the request then has no card_id at all.
        post("card/balance", params("card_id", cardId), listener);
    }

    /** Answers "schedule_array" of the department's experts. */
    public void getExpertSchedules(String departmentId, HttpRequestListener listener) {
        // Only department_id is sent.
        post("department/expert_schedules", params("department_id", departmentId), listener);
    }

    /** The bed, ambulance and nurse appointments the user asked for; answers "appointment_array". */
    public void getHospitalAppointments(HttpRequestListener listener) {
        // No parameters of its own.
        post("hospital_appointment/list", params(), listener);
    }

    /** @param type "2" bed, "3" ambulance, "4" nurse */
    public void createHospitalAppointment(String type, String contact, String phone, String remark,
                                          HttpRequestListener listener) {
        // type is the kind as text; contact, phone and remark go unchanged, and a null remark is
        // omitted.
        post("hospital_appointment/create", params("type", type, "contact", contact, "phone", phone,
                "remark", remark), listener);
    }

    /** Answers "doctor_array". */
    public void searchDoctors(String hospitalGuid, String keyword, HttpRequestListener listener) {
        // hospital_guid and keyword; a null keyword is omitted.
        post("doctor/search", params("hospital_guid", hospitalGuid, "keyword", keyword), listener);
    }

    /** The doctors the user can sign as family doctor; answers "doctor_array". */
    public void getFamilyDoctorCandidates(HttpRequestListener listener) {
        // No parameters of its own.
        post("family_doctor/candidates", params(), listener);
    }

    /** @param type "0" booking ahead, "1" same-day registration; answers "notice_array" */
    public void getAppointmentNotice(String type, String hospitalGuid, HttpRequestListener listener) {
        // type and hospital_guid as given.
        post("appointment/notice", params("type", type, "hospital_guid", hospitalGuid), listener);
    }

    /** Like getDepartmentDoctorArrayFilterBySchedule, the doctors taking appointments online. */
    public void getInternetDepartmentDoctors(String type, String departmentId, String subDepartmentId, String date,
                                             HttpRequestListener listener) {
        // The same four keys as getDepartmentDoctorArrayFilterBySchedule; only the path differs.
        post("department/internet_doctor_array", params("type", type, "department_id", departmentId,
                "sub_department_id", subDepartmentId, "date", date), listener);
    }

    /** The department, doctors and schedules suggested for the symptoms. */
    public void getIntelligentGuideResult(String hospitalGuid, String deptIds, String symptom,
                                          HttpRequestListener listener) {
        // deptIds is one string sent as dept_ids, and the symptom text goes unchanged.
        post("guide/result", params("hospital_guid", hospitalGuid, "dept_ids", deptIds, "symptom", symptom), listener);
    }

    /** A registration's detail: who, what, its order and which actions it allows. */
    public void getRegistrationDetail(String appointmentId, String appointmentType, HttpRequestListener listener) {
        // The appointmentType argument is sent under the key type.
        post("appointment/registration_detail", params("appointment_id", appointmentId, "type", appointmentType), listener);
    }

    /** A page (one-based) of doctors to sign as doctor in charge; answers "doctor_array", "type", "membership". */
    public void getInChargeDoctors(String keyword, String privilegeId, int page, int pageSize,
                                   HttpRequestListener listener) {
        // privilegeId goes under privilege_id; for example, the second page of ten is page 2 with
        // page_size 10.
        post("membership/in_charge_doctors", params("keyword", keyword, "privilege_id", privilegeId,
                "page", String.valueOf(page), "page_size", String.valueOf(pageSize)), listener);
    }

    // ---- orders, outpatient payment, inpatients and drug orders

    public void getConfirmationBill(String orderId, String doctorGuid, String consultType,
                                    HttpRequestListener listener) {
        // order_id, doctor_guid and consult_type; a null one of the three is left out.
        post("order/confirmation_bill", params("order_id", orderId, "doctor_guid", doctorGuid,
                "consult_type", consultType), listener);
    }

    public void getMyOrderList(int page, int pageSize, HttpRequestListener listener) {
        // Only paging, as decimal text.
        post("order/my_list", params("page", String.valueOf(page), "page_size", String.valueOf(pageSize)), listener);
    }

    public void getMyOrderDetail(String orderId, HttpRequestListener listener) {
        // Only order_id is sent.
        post("order/my_detail", params("order_id", orderId), listener);
    }

    public void cancelConsultationOrder(String orderId, String consultType, HttpRequestListener listener) {
        // consult_type goes with the order id, as in getConfirmationBill.
        post("order/cancel", params("order_id", orderId, "consult_type", consultType), listener);
    }

    /**
     * @param version "2" the payment rows as detail lines, "3" with items and state
     */
    public void getPaymentList(String version, String type, int page, int pageSize, HttpRequestListener listener) {
        // version and type pass through as text, and paging as decimal text.
        post("payment/list", params("version", version, "type", type, "page", String.valueOf(page),
                "page_size", String.valueOf(pageSize)), listener);
    }

    public void getPaymentDetail(String paymentId, HttpRequestListener listener) {
        // Only payment_id is sent.
        post("payment/detail", params("payment_id", paymentId), listener);
    }

    public void getPrescriptionHints(String orderId, HttpRequestListener listener) {
        // Only order_id is sent.
        post("payment/prescription_hints", params("order_id", orderId), listener);
    }

    public void refundPrescription(String orderId, HttpRequestListener listener) {
        // Only order_id is sent.
        post("payment/refund", params("order_id", orderId), listener);
    }

    public void getPaymentChannels(String dealSrc, String orderId, String cardId, HttpRequestListener listener) {
        // deal_src, order_id and card_id; getPayment and getPaymentResult send deal_src too.
        post("payment/channels", params("deal_src", dealSrc, "order_id", orderId, "card_id", cardId), listener);
    }

    /**
     * @param channelType "0" visiting card, "2" medical insurance card (both with the confirm code
     *                    sent to the card's phone), "1" a third-party channel
     */
    public void getPayment(String orderId, String channelId, String channelType, String dealSrc, String cost,
                           String confirmCode, HttpRequestListener listener) {
        // cost goes as the caller's text, and a null confirmCode is left out of the request.
        post("payment/pay", params("order_id", orderId, "channel_id", channelId, "channel_type", channelType,
                "deal_src", dealSrc, "cost", cost, "confirm_code", confirmCode), listener);
    }

    /**
     * What the server knows of an order's payment; the channel's own report (payStatus) is sent
     * along but does not make the order paid.
     */
    public void getPaymentResult(String version, String orderId, String dealSrc, String channelType, String cost,
                                 String payStatus, HttpRequestListener listener) {
        // payStatus goes under pay_status beside the order, source, channel type and cost.
        post("payment/result", params("version", version, "order_id", orderId, "deal_src", dealSrc,
                "channel_type", channelType, "cost", cost, "pay_status", payStatus), listener);
    }

    public void getPayDeposit(String personId, String healthCardId, String inPatientNo, String serialNo,
                              String cardNo, String showType, HttpRequestListener listener) {
        // Six lookup values, each dropped when null, so the caller sends only the ones it has.
        post("inpatient/deposit", params("person_id", personId, "health_card_id", healthCardId,
                "inpatient_no", inPatientNo, "serial_no", serialNo, "card_no", cardNo, "show_type", showType), listener);
    }

    public void getPayDepositRecords(String patientIdFromHIS, String inPatientNo, String startDate, String endDate,
                                     String type, HttpRequestListener listener) {
        // patientIdFromHIS is sent as patient_id_from_his, and the dates go as the caller
        // formatted them.
        post("inpatient/deposit_records", params("patient_id_from_his", patientIdFromHIS,
                "inpatient_no", inPatientNo, "start_date", startDate, "end_date", endDate, "type", type), listener);
    }

    /** Opens an unpaid order for paying amount into the inpatient deposit of the card. */
    public void createPayDepositOrder(String cardId, String amount, HttpRequestListener listener) {
        // amount goes as text, with no check here.
        post("inpatient/deposit_order", params("card_id", cardId, "amount", amount), listener);
    }

    /**
     * An inpatient's bill of one day (billDate empty: the latest day with a bill), found by the
     * visiting card, person or health card, or by the inpatient number with a second proof.
     */
    public void getHospitalBill(String queryType, String cardId, String personId, String healthCardId,
                                String inPatientNo, String serialNo, String mobile, String idCard, String billDate,
                                String inPatientDate, int page, int pageSize, HttpRequestListener listener) {
        // Thirteen values in one request; each null identifier is omitted, while page and
        // page_size are always sent.
        post("inpatient/bill", params("query_type", queryType, "card_id", cardId, "person_id", personId,
                "health_card_id", healthCardId, "inpatient_no", inPatientNo, "serial_no", serialNo,
                "mobile", mobile, "id_card", idCard, "bill_date", billDate, "inpatient_date", inPatientDate,
                "page", String.valueOf(page), "page_size", String.valueOf(pageSize)), listener);
    }

    public void getInpatientBasicInfo(String cardId, String personId, String healthCardId, String inPatientNo,
                                      String inPatientDate, HttpRequestListener listener) {
        // Five identifiers; any that are null are left out.
        post("inpatient/basic_info", params("card_id", cardId, "person_id", personId,
                "health_card_id", healthCardId, "inpatient_no", inPatientNo, "inpatient_date", inPatientDate), listener);
    }

    public void getHospitalBillItemDetail(String billId, HttpRequestListener listener) {
        // Only bill_id is sent.
        post("inpatient/bill_item", params("bill_id", billId), listener);
    }

    public void getHospitalRecords(String cardId, String personId, String healthCardId, String inPatientNo,
                                   HttpRequestListener listener) {
        // Four identifiers; the null ones are omitted.
        post("inpatient/records", params("card_id", cardId, "person_id", personId,
                "health_card_id", healthCardId, "inpatient_no", inPatientNo), listener);
    }

    public void getDefaultRegistrationCard(HttpRequestListener listener) {
        // No parameters of its own.
        post("card/default", params(), listener);
    }

    public void getHospitalBillList(String personId, String healthCardId, int page, int pageSize,
                                    HttpRequestListener listener) {
        // person_id and health_card_id with paging as decimal text.
        post("inpatient/bill_list", params("person_id", personId, "health_card_id", healthCardId,
                "page", String.valueOf(page), "page_size", String.valueOf(pageSize)), listener);
    }

    public void getHospitalBillV2(String searchNo, String inPatientNo, HttpRequestListener listener) {
        // search_no and inpatient_no as given.
        post("inpatient/bill_v2", params("search_no", searchNo, "inpatient_no", inPatientNo), listener);
    }

    public void getHospitalizedInfo(String inPatientNo, HttpRequestListener listener) {
        // Only inpatient_no is sent.
        post("inpatient/info", params("inpatient_no", inPatientNo), listener);
    }

    /** Whether the visiting person has stayed in hospital (for the inpatient questionnaire). */
    public void getHospitalState(String personId, HttpRequestListener listener) {
        // Only person_id is sent.
        post("inpatient/state", params("person_id", personId), listener);
    }

    public void getInpatientExamInfo(String cardId, String inPatientNo, String serialNo, String mobile,
                                     String queryType, HttpRequestListener listener) {
        // queryType is sent as query_type, the key getHospitalBill also uses.
        post("inpatient/exam_info", params("card_id", cardId, "inpatient_no", inPatientNo, "serial_no", serialNo,
                "mobile", mobile, "query_type", queryType), listener);
    }

    public void getTijianInfo(String hospitalGuid, HttpRequestListener listener) {
        // hospital_guid only.
        post("hospital/tijian_info", params("hospital_guid", hospitalGuid), listener);
    }

    public void getReceiptsNotPrinted(String personId, String healthCardId, int page, int pageSize,
                                      HttpRequestListener listener) {
        // The person and health card ids with paging as decimal text.
        post("receipt/not_printed", params("person_id", personId, "health_card_id", healthCardId,
                "page", String.valueOf(page), "page_size", String.valueOf(pageSize)), listener);
    }

    public void getDeliveryInfo(HttpRequestListener listener) {
        // No parameters of its own.
        post("delivery/info", params(), listener);
    }

    public void saveDeliveryInfo(String deliveryId, String name, String mobile, String address,
                                 HttpRequestListener listener) {
        // The receiver's name, mobile and address go under receiver_name, receiver_mobile and
        // receiver_address; a null deliveryId is omitted.
        post("delivery/save", params("delivery_id", deliveryId, "receiver_name", name, "receiver_mobile", mobile,
                "receiver_address", address), listener);
    }

    /** Opens the unpaid order for a prescription, delivered to the saved address. */
    public void createDrugOrder(String prescriptionId, String deliveryId, String totalCost,
                                HttpRequestListener listener) {
        // delivery_id is the key saveDeliveryInfo sends; total_cost goes as text.
        post("drug/order_create", params("prescription_id", prescriptionId, "delivery_id", deliveryId,
                "total_cost", totalCost), listener);
    }

    /**
     * @param type "1" to pay, "2" finished
     */
    public void getDrugOrders(String type, int page, int pageSize, HttpRequestListener listener) {
        // type as text with paging as decimal text.
        post("drug/orders", params("type", type, "page", String.valueOf(page),
                "page_size", String.valueOf(pageSize)), listener);
    }

    public void getDrugOrderDetails(String orderId, HttpRequestListener listener) {
        // Only order_id is sent.
        post("drug/order_detail", params("order_id", orderId), listener);
    }

    /** Another person's drug orders, found by the mobile number of their visiting card. */
    public void searchDrugOrders(String mobile, int page, int pageSize, HttpRequestListener listener) {
        // The mobile number is the only filter; page and page_size go as decimal text.
        post("drug/search_orders", params("mobile", mobile, "page", String.valueOf(page),
                "page_size", String.valueOf(pageSize)), listener);
    }

    public void getDrugOrderList(int page, int pageSize, HttpRequestListener listener) {
        // Only paging.
        post("drug/order_list", params("page", String.valueOf(page), "page_size", String.valueOf(pageSize)), listener);
    }
    // ---- end of orders, payment, inpatients and drug orders
    // ---- sign-in days, health records, medication reminders, vaccines, membership

    public void getSignOnInfo(HttpRequestListener listener) {
        // No parameters of its own.
        post("sign/info", params(), listener);
    }

    /** Signs the user in for today. */
    public void signOn(HttpRequestListener listener) {
        // No parameters of its own.
        post("sign/sign_on", params(), listener);
    }

    /** @param month "yyyy-MM" */
    public void getSignHistory(String month, HttpRequestListener listener) {
        // month is passed as given.
        post("sign/history", params("month", month), listener);
    }

    public void getHealthRecordList(int page, int pageSize, String personId, String healthCardId,
                                    HttpRequestListener listener) {
        // Paging first, then the person and health card ids, each omitted when null.
        post("health/record_list", params("page", String.valueOf(page), "page_size", String.valueOf(pageSize),
                "person_id", personId, "health_card_id", healthCardId), listener);
    }

    public void getHealthDetail(String id, String type, HttpRequestListener listener) {
        // id and type as given.
        post("health/record_detail", params("id", id, "type", type), listener);
    }

    public void getMedicalFootprint(String personId, HttpRequestListener listener) {
        // Only person_id is sent.
        post("health/footprint", params("person_id", personId), listener);
    }

    public void getBoxExaminationList(HttpRequestListener listener) {
        // No parameters of its own.
        post("health/box_examinations", params(), listener);
    }

    /** @param index offset of the first reminder, from 1 */
    public void getMedicationReminderList(int index, int pageNum, HttpRequestListener listener) {
        // index and pageNum are ints sent as index and page_num, e.g. index 21 and pageNum 20 ask
        // for the second twenty.
        post("remind/list", params("index", String.valueOf(index), "page_num", String.valueOf(pageNum)), listener);
    }

    /** An empty id gives a blank reminder with the choosable cycles and dates. */
    public void getMedicationReminder(String remindId, HttpRequestListener listener) {
        // An empty string is sent as remind_id, while a null id is left out by params, so the two
        // are not the same request.
        post("remind/detail", params("remind_id", remindId), listener);
    }

    /** An empty id adds a new reminder; times are "HH:mm" joined by commas. */
    public void saveMedicationReminder(String remindId, String name, String date, String times, String cycle,
                                       String open, HttpRequestListener listener) {
        // times is sent under the singular key time; open passes through as given.
        post("remind/save", params("remind_id", remindId, "name", name, "date", date, "time", times,
                "cycle", cycle, "open", open), listener);
    }

    public void deleteMedicationReminder(String remindId, HttpRequestListener listener) {
        // Only remind_id is sent.
        post("remind/delete", params("remind_id", remindId), listener);
    }

    /** @param open "1" on, "0" off */
    public void switchMedicationReminder(String remindId, String open, HttpRequestListener listener) {
        // open goes as text beside remind_id.
        post("remind/switch", params("remind_id", remindId, "open", open), listener);
    }
    public void getVaccineManagerInfo(HttpRequestListener listener) {
        // No parameters of its own.
        post("vaccine/manager_info", params(), listener);
    }

    public void getVaccineBabyInfo(HttpRequestListener listener) {
        // No parameters of its own.
        post("vaccine/baby_info", params(), listener);
    }

    /**
     * @param birthday seconds since the epoch
     * @param addOrModify "0" adds the baby, "1" changes it
     */
    public void saveVaccineBabyInfo(String name, String sex, String birthday, String addOrModify,
                                    HttpRequestListener listener) {
        // birthday is sent under date_interval, the key updateVaccineTurn also uses for its date.
        post("vaccine/save_baby_info", params("name", name, "sex", sex, "date_interval", birthday,
                "add_or_modify", addOrModify), listener);
    }

    public void getVaccineTurns(String vaccineId, HttpRequestListener listener) {
        // Only vaccine_id is sent.
        post("vaccine/turns", params("vaccine_id", vaccineId), listener);
    }

    /** @param date the dose's new date, seconds since the epoch */
    public void updateVaccineTurn(String vaccineId, String type, String sequence, String date,
                                  HttpRequestListener listener) {
        // type and sequence go as given, and the new date goes under date_interval.
        post("vaccine/update_turn", params("vaccine_id", vaccineId, "type", type, "sequence", sequence,
                "date_interval", date), listener);
    }

    /** The membership of the card; with no card id, of the user's default card. */
    public void getMembershipInfo(String cardId, HttpRequestListener listener) {
        // A null cardId is left out by params, so the request then has no card_id.
        post("membership/info", params("card_id", cardId), listener);
    }

    public void getMembershipRights(String cardId, HttpRequestListener listener) {
        // card_id only; the other membership lookups below send just the same key.
        post("membership/rights", params("card_id", cardId), listener);
    }

    public void getMembershipBillSummary(String cardId, HttpRequestListener listener) {
        // card_id only.
        post("membership/bill_summary", params("card_id", cardId), listener);
    }

    public void getMembershipLevelDetail(String cardId, HttpRequestListener listener) {
        // card_id only.
        post("membership/level_detail", params("card_id", cardId), listener);
    }

    public void getMembershipSubscribeInfo(String cardId, HttpRequestListener listener) {
        // card_id only.
        post("membership/subscribe_info", params("card_id", cardId), listener);
    }

    public void getMembershipChargeInfo(HttpRequestListener listener) {
        // No parameters of its own.
        post("membership/charge_info", params(), listener);
    }

    /** What charging the amount puts on the card. */
    public void getMembershipChargeActual(String amount, String cardId, HttpRequestListener listener) {
        // amount and card_id as text.
        post("membership/charge_actual", params("amount", amount, "card_id", cardId), listener);
    }

    /**
     * Opens an unpaid order.
     *
     * @param type "1" charges the card with the amount, "2" pays the membership fee
     */
    public void createMembershipOrder(String amount, String cardId, String type, HttpRequestListener listener) {
        // amount, card_id and type as text.
        post("membership/create_order", params("amount", amount, "card_id", cardId, "type", type), listener);
    }
    // ---- end of sign-in days, health records, medication reminders, vaccines, membership

    // ---- consultation

    public void getConsultationDoctors(int page, int pageSize, HttpRequestListener listener) {
        // Only paging, as decimal text.
        post("consultation/doctor_list", params("page", String.valueOf(page), "page_size", String.valueOf(pageSize)), listener);
    }

    /**
     * @param consultType "1" telephone, "2" face to face, "7" picture and text
     */
    public void getNumberSource(String consultType, String doctorGuid, HttpRequestListener listener) {
        // consultType goes under consult_type, the same key the order calls use.
        post("consultation/number_source", params("consult_type", consultType, "doctor_guid", doctorGuid), listener);
    }


    // ---- network hospital orders

    /**
     * @param imageUrls the uploaded pictures, a JSON array of urls
     */
    public void submitNetHospitalOrder(String doctorGuid, String describe, String imageUrls, String cardId,
                                       String idCard, HttpRequestListener listener) {
        // imageUrls arrives already serialized as one JSON array string, e.g. ["u1","u2"], and is
        // sent as a single value.
        post("nethospital/submit", params("doctor_guid", doctorGuid, "describe", describe, "image_urls", imageUrls,
                "card_id", cardId, "id_card", idCard), listener);
    }

    /**
     * @param type the orders' state, "-1" for all
     */
    public void getNetHospitalOrders(String type, int page, int pageSize, HttpRequestListener listener) {
        // type as text, paging as decimal text.
        post("nethospital/order_list", params("type", type, "page", String.valueOf(page),
                "page_size", String.valueOf(pageSize)), listener);
    }

    public void getNetHospitalOrderDetail(String orderId, HttpRequestListener listener) {
        // Only order_id is sent.
        post("nethospital/order_detail", params("order_id", orderId), listener);
    }

    public void cancelNetHospitalOrder(String orderId, HttpRequestListener listener) {
        // Only order_id is sent.
        post("nethospital/order_cancel", params("order_id", orderId), listener);
    }


    /**
     * @param operation which simple information, e.g. "psychological_case" or "psychological_knowledge"
     */
    public void getSimpleInformation(String operation, HttpRequestListener listener) {
        // operation is passed as given.
        post("information/simple_list", params("operation", operation), listener);
    }


    // ---- sufferers' circle

    public void getPatientComments(int page, int pageSize, HttpRequestListener listener) {
        // Only paging, as decimal text.
        post("sufferers/comment_list", params("page", String.valueOf(page), "page_size", String.valueOf(pageSize)), listener);
    }

    public void commitPatientComment(String content, HttpRequestListener listener) {
        // Only content is sent.
        post("sufferers/commit", params("content", content), listener);
    }


    // ---- questions to the doctors

    public void addAsk(String cardId, String personId, String content, HttpRequestListener listener) {
        // Either id may be null and is then omitted; content is sent as typed.
        post("ask/add", params("card_id", cardId, "person_id", personId, "content", content), listener);
    }

    public void getMyAsks(int page, int pageSize, HttpRequestListener listener) {
        // Only paging, as decimal text.
        post("ask/my_list", params("page", String.valueOf(page), "page_size", String.valueOf(pageSize)), listener);
    }


    // ---- comments on doctors

    public void getCommentContent(String serviceId, HttpRequestListener listener) {
        // Only service_id is sent.
        post("comment/content", params("service_id", serviceId), listener);
    }

    /**
     * @param level "1" favourable, "2" general, "3" bad
     */
    public void commentDoctor(String serviceId, String level, String content, HttpRequestListener listener) {
        // level and content go under evaluate_level and evaluate_content, with the same service_id
        // getCommentContent sends.
        post("comment/add", params("service_id", serviceId, "evaluate_level", level, "evaluate_content", content), listener);
    }
}
