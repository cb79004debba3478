package com.health.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the stand-in for the hospital's API server (see StubServer): video diagnosis. The
 * doctors' places are the table "vd_schedules" (a schedule per doctor and day, with the places
 * left); booking takes a place and makes a payment order (PaymentApi; only a test can pay it) and
 * a row of "vd_appointments"; cancelling gives the place back. An appointment's state follows its
 * payment: 0 unpaid, 1 booked (paid), 3 cancelled.
 */
final class VideoDiagnosisStubApi {

    private static final String[] STATES = {"待支付", "已预约", "已完成", "已取消"};

    private VideoDiagnosisStubApi() {
    }

    static void register(Api.Router router, final Store store) {
        router.open("videodiagnosis/info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                Set<String> dates = new LinkedHashSet<>();
                for (JSONObject schedule : store.table("vd_schedules")) {
                    dates.add(schedule.getString("real_time"));
                }
                JSONArray dateList = new JSONArray();
                for (String date : dates) {
                    JSONObject time = new JSONObject(true);
                    time.put("displayTime", date.length() > 5 ? date.substring(5) : date);
                    time.put("realTime", date);
                    dateList.add(time);
                }
                JSONObject data = new JSONObject(true);
                data.put("dateList", dateList);
                data.put("searchHint", "搜索医生、科室");
                data.put("serviceAgreementUrl", "");
                return data;
            }
        });
        router.open("videodiagnosis/doctors", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String date = request.required("date");
                List<JSONObject> doctors = new ArrayList<>();
                for (JSONObject schedule : store.where("vd_schedules", "real_time", date)) {
                    JSONObject doctor = store.find("consult_doctors", "doctor_guid", schedule.getString("doctor_guid"));
                    if (doctor != null) {
                        doctors.add(doctorInfo(doctor, schedule));
                    }
                }
                JSONObject data = new JSONObject(true);
                data.put("list", new JSONArray(new ArrayList<Object>(ConsultVideoApi.page(doctors, request))));
                return data;
            }
        });
        router.open("videodiagnosis/search_doctors", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String keyword = request.param("keyword") == null ? "" : request.param("keyword").trim();
                List<JSONObject> doctors = new ArrayList<>();
                for (JSONObject doctor : store.table("consult_doctors")) {
                    JSONObject first = firstSchedule(store, doctor.getString("doctor_guid"));
                    if (first != null && !keyword.isEmpty() && (contains(doctor, "doctor_name", keyword)
                            || contains(doctor, "department_name", keyword) || contains(doctor, "skill", keyword))) {
                        doctors.add(doctorInfo(doctor, first));
                    }
                }
                JSONObject data = new JSONObject(true);
                data.put("list", new JSONArray(new ArrayList<Object>(ConsultVideoApi.page(doctors, request))));
                return data;
            }
        });
        router.user("videodiagnosis/appointment_info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject doctor = ConsultVideoApi.consultDoctor(store, request.required("doctor_guid"));
                String appointTime = request.param("appoint_time");
                JSONObject chosen = appointTime == null ? firstSchedule(store, doctor.getString("doctor_guid")) : null;
                JSONArray times = new JSONArray();
                for (JSONObject schedule : store.where("vd_schedules", "doctor_guid", doctor.getString("doctor_guid"))) {
                    times.add(appointmentTime(schedule));
                    if (schedule.getString("real_time").equals(appointTime)) {
                        chosen = schedule;
                    }
                }
                JSONObject data = new JSONObject(true);
                data.put("doctorInfo", doctorInfo(doctor, chosen));
                data.put("appointTimeList", times);
                data.put("priceAmount", doctor.getString("video_price"));
                data.put("priceUnit", "元/次");
                data.put("tips", "该医生暂无可预约的视频问诊时间");
                JSONObject card = DoctorsApi.defaultCard(store, request.uid);
                if (card != null) {
                    JSONObject info = DoctorsApi.cardInfo(card);
                    JSONObject people = new JSONObject(true);
                    people.put("person_id", info.getString("person_id"));
                    people.put("name", info.getString("name"));
                    people.put("telephone", info.getString("telephone"));
                    people.put("id_card", info.getString("id_card"));
                    people.put("relation", "0");
                    data.put("treatPeopleInfo", people);
                }
                return data;
            }
        });
        registerCondition(router, store);
        registerAppointments(router, store);
    }

    private static void registerCondition(Api.Router router, final Store store) {
        router.user("videodiagnosis/condition_info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String personId = request.required("person_id");
                JSONObject last = null;
                for (JSONObject condition : store.where("video_conditions", "person_id", personId)) {
                    if (request.uid.equals(condition.getString("uid"))) {
                        last = condition;
                    }
                }
                JSONArray categories = new JSONArray();
                Set<Integer> types = new LinkedHashSet<>();
                for (JSONObject category : store.table("vd_disease_categories")) {
                    types.add(category.getIntValue("type"));
                }
                for (Integer type : types) {
                    JSONObject item = new JSONObject(true);
                    item.put("type", type);
                    item.put("diseaseCategory", categoryName(store, type));
                    if (last != null && last.getJSONArray("disease_list") != null) {
                        for (Object saved : last.getJSONArray("disease_list")) {
                            JSONObject s = (JSONObject) saved;
                            if (s.getIntValue("type") == type) {
                                item.put("selectedDiseaseIds", s.get("selectedDiseaseIds"));
                                item.put("extendInfo", s.getString("extendInfo"));
                            }
                        }
                    }
                    categories.add(item);
                }
                JSONObject data = new JSONObject(true);
                data.put("diseaseDes", last == null ? "" : last.getString("disease_des"));
                data.put("imageList", last == null ? new JSONArray() : last.getJSONArray("image_list"));
                data.put("diseaseInfoList", categories);
                data.put("serviceAgreementName", "《视频问诊服务协议》");
                data.put("serviceAgreementUrl", "");
                data.put("orderDescription", "视频问诊需按预约时间在候诊室等候医生呼叫");
                return data;
            }
        });
        router.open("videodiagnosis/disease_info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String type = request.required("type");
                JSONArray list = new JSONArray();
                for (JSONObject category : store.where("vd_disease_categories", "type", type)) {
                    JSONObject item = new JSONObject(true);
                    item.put("diseaseCategory", category.getString("sub_category"));
                    item.put("diseaselist", category.getJSONArray("diseases"));
                    list.add(item);
                }
                JSONObject data = new JSONObject(true);
                data.put("list", list);
                return data;
            }
        });
    }

    private static String categoryName(Store store, int type) {
        for (JSONObject category : store.table("vd_disease_categories")) {
            if (category.getIntValue("type") == type) {
                return category.getString("category");
            }
        }
        return "";
    }

    private static void registerAppointments(Api.Router router, final Store store) {
        router.user("videodiagnosis/submit", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject doctor = ConsultVideoApi.consultDoctor(store, request.required("doctor_guid"));
                JSONObject schedule = store.find("vd_schedules", "schedule_id", request.required("schedule_id"));
                String personId = request.required("person_id");
                if (schedule == null || !doctor.getString("doctor_guid").equals(schedule.getString("doctor_guid"))) {
                    throw new Api.ApiException(Api.NOT_FOUND, "预约时间不存在");
                }
                JSONObject card = null;
                for (JSONObject c : store.where("cards", "uid", request.uid)) {
                    if (personId.equals(DoctorsApi.cardInfo(c).getString("person_id"))) {
                        card = c;
                    }
                }
                if (card == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "就诊人不存在");
                }
                JSONObject result = new JSONObject(true);
                for (JSONObject appointment : store.where("vd_appointments", "uid", request.uid)) {
                    int state = state(store, appointment);
                    if ((state == 0 || state == 1) && personId.equals(appointment.getString("person_id"))
                            && schedule.getString("schedule_id").equals(appointment.getString("schedule_id"))) {
                        return failure(result, 3, "您已预约过该时间，请在我的预约中查看");
                    }
                }
                if (schedule.getIntValue("remaining") <= 0) {
                    if (firstSchedule(store, doctor.getString("doctor_guid")) == null) {
                        return failure(result, 2, "该医生的号源已约满，请选择其他医生");
                    }
                    return failure(result, 1, "该时间已约满，请重新选择时间");
                }
                schedule.put("remaining", schedule.getIntValue("remaining") - 1);
                JSONObject payment = PaymentApi.newOrder(store, request.uid, card.getString("card_id"),
                        "视频问诊-" + doctor.getString("doctor_name"), doctor.getString("video_price"));
                JSONObject appointment = new JSONObject(true);
                appointment.put("orderId", payment.getString("order_id"));
                appointment.put("uid", request.uid);
                appointment.put("person_id", personId);
                appointment.put("patientName", card.getString("name"));
                appointment.put("doctorGuid", doctor.getString("doctor_guid"));
                appointment.put("schedule_id", schedule.getString("schedule_id"));
                appointment.put("appointTime", schedule.getString("display_time"));
                appointment.put("realTime", schedule.getString("real_time"));
                store.table("vd_appointments").add(0, appointment);
                result.put("success", true);
                result.put("errorType", 0);
                result.put("paymentInfo", paymentInfo(store, appointment));
                return result;
            }
        });
        router.user("videodiagnosis/appointment_list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONArray list = new JSONArray();
                for (JSONObject appointment : ConsultVideoApi.page(store.where("vd_appointments", "uid", request.uid), request)) {
                    JSONObject doctor = store.find("consult_doctors", "doctor_guid", appointment.getString("doctorGuid"));
                    int state = state(store, appointment);
                    JSONObject entity = new JSONObject(true);
                    entity.put("orderId", appointment.getString("orderId"));
                    entity.put("doctorGuid", appointment.getString("doctorGuid"));
                    entity.put("avatar", doctor == null ? "" : doctor.getString("avatar"));
                    entity.put("patientName", appointment.getString("patientName"));
                    entity.put("appointTime", appointment.getString("appointTime"));
                    entity.put("status", state);
                    entity.put("statusText", STATES[state]);
                    entity.put("serviceTele", "400-000-0000");
                    JSONArray info = new JSONArray();
                    info.add(keyValue("医生", doctor == null ? "" : doctor.getString("doctor_name") + " " + doctor.getString("department_name")));
                    info.add(keyValue("就诊人", appointment.getString("patientName")));
                    entity.put("appointInfo", info);
                    entity.put("paymentInfo", paymentInfo(store, appointment));
                    list.add(entity);
                }
                JSONObject data = new JSONObject(true);
                data.put("title", "我的视频问诊");
                data.put("list", list);
                return data;
            }
        });
        router.user("videodiagnosis/appointment_detail", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                return detail(store, ownAppointment(store, request));
            }
        });
        router.user("videodiagnosis/cancel", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject appointment = ownAppointment(store, request);
                int state = state(store, appointment);
                if (state != 0 && state != 1) {
                    throw new Api.ApiException(Api.NOT_ALLOWED, "该预约不能取消");
                }
                PaymentApi.cancelOrder(store, appointment.getString("orderId"));
                JSONObject schedule = store.find("vd_schedules", "schedule_id", appointment.getString("schedule_id"));
                if (schedule != null) {
                    schedule.put("remaining", schedule.getIntValue("remaining") + 1);
                }
                JSONObject data = detail(store, appointment);
                data.put("cancelOrderResult", state == 1 ? "预约已取消，费用将原路退回" : "预约已取消");
                return data;
            }
        });
        router.user("videodiagnosis/waiting_room", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                JSONArray list = new JSONArray();
                for (JSONObject appointment : store.where("vd_appointments", "uid", request.uid)) {
                    if (state(store, appointment) != 1) {
                        continue;
                    }
                    JSONObject doctor = store.find("consult_doctors", "doctor_guid", appointment.getString("doctorGuid"));
                    JSONObject item = new JSONObject(true);
                    item.put("orderId", appointment.getString("orderId"));
                    item.put("doctorName", doctor == null ? "" : doctor.getString("doctor_name"));
                    item.put("departmentName", doctor == null ? "" : doctor.getString("department_name"));
                    item.put("appointTime", appointment.getString("appointTime"));
                    if (appointment.getString("realTime").compareTo(PaymentApi.now().substring(0, 10)) > 0) {
                        item.put("type", 4);
                        item.put("content", "未到就诊日期，请在" + appointment.getString("appointTime") + "进入候诊室");
                    } else if (appointment.getBooleanValue("call_again")) {
                        item.put("type", 3);
                        item.put("content", "已通知医生，请耐心等候");
                    } else {
                        item.put("type", 2);
                        item.put("content", "医生呼叫未接通？请医生再次呼叫");
                    }
                    list.add(item);
                }
                if (list.isEmpty()) {
                    JSONObject empty = new JSONObject(true);
                    empty.put("type", 5);
                    empty.put("content", "您今天没有视频问诊预约");
                    list.add(empty);
                }
                JSONObject data = new JSONObject(true);
                data.put("headText", "候诊室");
                data.put("headTips", "请保持网络畅通，医生将按预约顺序呼叫");
                data.put("list", list);
                data.put("serviceTele", "400-000-0000");
                return data;
            }
        });
        router.user("videodiagnosis/call_again", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject appointment = ownAppointment(store, request);
                if (state(store, appointment) != 1) {
                    throw new Api.ApiException(Api.NOT_ALLOWED, "该预约不在候诊中");
                }
                appointment.put("call_again", true);
                return new JSONObject();
            }
        });
    }

    private static JSONObject failure(JSONObject result, int errorType, String tips) {
        result.put("success", false);
        result.put("errorType", errorType);
        result.put("tips", tips);
        return result;
    }

    private static JSONObject detail(Store store, JSONObject appointment) {
        JSONObject doctor = store.find("consult_doctors", "doctor_guid", appointment.getString("doctorGuid"));
        JSONObject payment = store.find("orders", "order_id", appointment.getString("orderId"));
        int state = state(store, appointment);
        JSONObject info = new JSONObject(true);
        info.put("doctorGuid", appointment.getString("doctorGuid"));
        info.put("doctorName", doctor == null ? "" : doctor.getString("doctor_name"));
        info.put("departmentName", doctor == null ? "" : doctor.getString("department_name"));
        info.put("patientName", appointment.getString("patientName"));
        info.put("appointTime", appointment.getString("appointTime"));
        JSONObject condition = null;
        for (JSONObject c : store.where("video_conditions", "person_id", appointment.getString("person_id"))) {
            condition = c;
        }
        JSONArray images = new JSONArray();
        if (condition != null && condition.getJSONArray("image_list") != null) {
            for (Object url : condition.getJSONArray("image_list")) {
                JSONObject image = new JSONObject();
                image.put("url", url);
                images.add(image);
            }
        }
        JSONArray history = new JSONArray();
        if (condition != null && condition.getJSONArray("disease_list") != null) {
            for (Object saved : condition.getJSONArray("disease_list")) {
                JSONObject s = (JSONObject) saved;
                JSONObject item = new JSONObject(true);
                item.put("type", s.getIntValue("type"));
                item.put("diseaseCategory", categoryName(store, s.getIntValue("type")));
                item.put("diseasesStr", diseaseNames(store, s));
                item.put("extendInfo", s.getString("extendInfo"));
                history.add(item);
            }
        }
        JSONArray orderInfo = new JSONArray();
        orderInfo.add(keyValue("订单号", appointment.getString("orderId")));
        orderInfo.add(keyValue("费用", payment == null ? "" : payment.getString("amount") + "元"));
        orderInfo.add(keyValue("下单时间", payment == null ? "" : payment.getString("create_time")));
        JSONObject data = new JSONObject(true);
        data.put("appointInfo", info);
        data.put("diseaseDescription", condition == null ? "" : condition.getString("disease_des"));
        data.put("imageList", images);
        data.put("diseaseHistory", history);
        data.put("orderInfo", orderInfo);
        data.put("tips", "如需帮助，请联系客服");
        data.put("status", state);
        data.put("paymentStatusDes", STATES[state]);
        data.put("serviceTele", "400-000-0000");
        data.put("paymentInfo", paymentInfo(store, appointment));
        return data;
    }

    /** The names of the saved disease ids of a category, joined with "、" as the app joins them. */
    private static String diseaseNames(Store store, JSONObject saved) {
        JSONArray ids = saved.getJSONArray("selectedDiseaseIds");
        StringBuilder names = new StringBuilder();
        for (JSONObject category : store.where("vd_disease_categories", "type", saved.getString("type"))) {
            for (Object disease : category.getJSONArray("diseases")) {
                JSONObject d = (JSONObject) disease;
                if (ids != null && ids.contains(d.getString("diseaseId"))) {
                    names.append(names.length() > 0 ? "、" : "").append(d.getString("name"));
                }
            }
        }
        return names.toString();
    }

    /** The order to pay, as the app's payment screens read it (Order). */
    private static JSONObject paymentInfo(Store store, JSONObject appointment) {
        JSONObject payment = store.find("orders", "order_id", appointment.getString("orderId"));
        JSONObject order = new JSONObject(true);
        order.put("order_id", appointment.getString("orderId"));
        order.put("deal_src", "4");
        order.put("cost", payment == null ? "" : payment.getString("amount"));
        order.put("card_id", payment == null ? "" : payment.getString("card_id"));
        return order;
    }

    /** 0 unpaid, 1 booked (paid), 3 cancelled or refunded. */
    private static int state(Store store, JSONObject appointment) {
        JSONObject payment = store.find("orders", "order_id", appointment.getString("orderId"));
        String status = payment == null ? PaymentApi.CANCELLED : payment.getString("status");
        if (PaymentApi.UNPAID.equals(status)) {
            return 0;
        }
        return PaymentApi.PAID.equals(status) ? 1 : 3;
    }

    private static JSONObject ownAppointment(Store store, Api.Request request) throws Api.ApiException {
        JSONObject appointment = store.find("vd_appointments", "orderId", request.required("order_id"));
        if (appointment == null || !request.uid.equals(appointment.getString("uid"))) {
            throw new Api.ApiException(Api.NOT_FOUND, "预约不存在");
        }
        return appointment;
    }

    private static JSONObject firstSchedule(Store store, String doctorGuid) {
        for (JSONObject schedule : store.where("vd_schedules", "doctor_guid", doctorGuid)) {
            if (schedule.getIntValue("remaining") > 0) {
                return schedule;
            }
        }
        return null;
    }

    private static JSONObject doctorInfo(JSONObject doctor, JSONObject schedule) {
        JSONObject info = new JSONObject(true);
        for (String key : new String[]{"doctor_guid", "doctor_name", "avatar", "title", "department_name", "hospital_name", "skill"}) {
            info.put(key, doctor.getString(key));
        }
        info.put("price", doctor.getString("video_price"));
        int remaining = schedule == null ? 0 : schedule.getIntValue("remaining");
        info.put("regNumText", remaining > 0 ? "剩余" + remaining + "个" : "已约满");
        info.put("appointTime", schedule == null ? "" : schedule.getString("real_time"));
        return info;
    }

    private static JSONObject appointmentTime(JSONObject schedule) {
        JSONObject time = new JSONObject(true);
        time.put("displayTime", schedule.getString("display_time"));
        time.put("realTime", schedule.getString("real_time"));
        time.put("scheduleId", schedule.getString("schedule_id"));
        time.put("remaining", schedule.getIntValue("remaining"));
        return time;
    }

    private static JSONObject keyValue(String key, String value) {
        JSONObject kv = new JSONObject(true);
        kv.put("key", key);
        kv.put("value", value);
        return kv;
    }

    private static boolean contains(JSONObject row, String field, String keyword) {
        String value = row.getString(field);
        return value != null && value.contains(keyword);
    }
}
