package com.peachvalley.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.seldafen.http.HttpRequestUtil;

/**
 * The video-diagnosis calls, answered to an async-http handler (e.g. the Single adapter
 * AsyncHttpResponseHandlerUseSingle) with the raw envelope.
 */
public class VideoDiagnosisApi extends HttpRequestUtil {

    public VideoDiagnosisApi(Context context) {
        super(context);
    }

    /**
     * Every call here goes through this method, so each one carries the token. It is put last and
     * replaces any "token" already in params.
     */
    private void post(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        params.put("token", currentToken());
        track(getClient().post(mContext, getHost() + path, params, handler));
    }

    /** Whether the doctor has a video-diagnosis place left: data {haveRegisterNumber, tips}. */
    public void checkVDRegisterNumber(String doctorGuid, AsyncHttpResponseHandler handler) {
        post("videodiagnosis/check_register_number", new RequestParams("doctor_guid", doctorGuid), handler);
    }

    /** The dates with video-diagnosis places, the search hint and the service agreement. */
    public void getVideoDiagnosisInfo(AsyncHttpResponseHandler handler) {
        // The params start empty, yet the request still sends the token.
        post("videodiagnosis/info", new RequestParams(), handler);
    }

    /**
     * @param date the day (yyyy-MM-dd) whose doctors are listed
     */
    public void getDoctors(String date, int page, int pageSize, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams("date", date);
        // Page numbers go out as decimal text, e.g. page 2 with size 20 sends "2" and "20".
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        post("videodiagnosis/doctors", params, handler);
    }

    public void searchDoctors(String keyword, int page, int pageSize, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams("keyword", keyword);
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        post("videodiagnosis/search_doctors", params, handler);
    }

    /**
     * The doctor, the times to choose from (appointTime preferred), the price and the person.
     */
    public void getAppointmentInfo(String doctorGuid, String appointTime, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams("doctor_guid", doctorGuid);
        // appointTime only tells the server which time to prefer. The times to choose from come
        // back in the answer.
        params.put("appoint_time", appointTime);
        post("videodiagnosis/appointment_info", params, handler);
    }

    /** The condition the person gave last time, and the agreement to accept. */
    public void getConditionInfo(String personId, AsyncHttpResponseHandler handler) {
        post("videodiagnosis/condition_info", new RequestParams("person_id", personId), handler);
    }

    /**
     * @param type the category of disease history
     */
    public void getDiseaseInfo(String type, String personId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams("type", type);
        params.put("person_id", personId);
        post("videodiagnosis/disease_info", params, handler);
    }

    public void submitAppointment(String doctorGuid, String scheduleId, String personId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams("doctor_guid", doctorGuid);
        params.put("schedule_id", scheduleId);
        params.put("person_id", personId);
        post("videodiagnosis/submit", params, handler);
    }

    public void getAppointmentList(int page, int pageSize, AsyncHttpResponseHandler handler) {
        // This list is paged by the page fields alone, with no other filter.
        RequestParams params = new RequestParams("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        post("videodiagnosis/appointment_list", params, handler);
    }

    public void getAppointmentDetail(String orderId, AsyncHttpResponseHandler handler) {
        post("videodiagnosis/appointment_detail", new RequestParams("order_id", orderId), handler);
    }

    public void cancelAppointment(String orderId, AsyncHttpResponseHandler handler) {
        post("videodiagnosis/cancel", new RequestParams("order_id", orderId), handler);
    }

    /** The patient's appointments of today and their places in the queue. */
    public void getWaitingRoom(AsyncHttpResponseHandler handler) {
        post("videodiagnosis/waiting_room", new RequestParams(), handler);
    }

    /** Asks the doctor of today's appointment to call the patient again. */
    public void callAgain(String orderId, AsyncHttpResponseHandler handler) {
        post("videodiagnosis/call_again", new RequestParams("order_id", orderId), handler);
    }

    /** What confirming a consultation with the doctor shows: the amount, discount and member cards. */
    public void getConsultationConfirmInfo(String doctorGuid, AsyncHttpResponseHandler handler) {
        // The consultation calls share this class, its host and its token, although their paths
        // lie outside videodiagnosis.
        post("consultation/confirm_info", new RequestParams("doctor_guid", doctorGuid), handler);
    }

    /**
     * @param imageUrls the uploaded pictures, a JSON array of urls
     * @param account   the membership card's member id, "" for none
     */
    public void generateConsultationOrder(String doctorGuid, String scheduleId, String answerPhone, String account,
                                          String description, String imageUrls, String discountInfo,
                                          AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams("doctor_guid", doctorGuid);
        params.put("schedule_id", scheduleId);
        params.put("answer_phone", answerPhone);
        // The server names differ from the argument names: account goes out as member_id, and
        // below discountInfo goes out as right_id. An empty account means no card.
        params.put("member_id", account);
        params.put("description", description);
        // imageUrls is sent as one string holding the JSON array, not as repeated fields.
        params.put("image_urls", imageUrls);
        params.put("right_id", discountInfo);
        post("consultation/generate_order", params, handler);
    }

    /**
     * What booking a consultation with the doctor shows.
     *
     * @param consultType "1" telephone, "2" face to face, "7" picture and text
     */
    public void getConsultationInfo(String consultType, String doctorGuid, AsyncHttpResponseHandler handler) {
        // consultType is passed through as its code string, e.g. "7" for picture and text.
        RequestParams params = new RequestParams("consult_type", consultType);
        params.put("doctor_guid", doctorGuid);
        post("consultation/booking_info", params, handler);
    }
}
