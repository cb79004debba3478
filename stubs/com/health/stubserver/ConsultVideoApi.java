package com.health.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the hospital's API server (see StubServer): consultations, the network
 * hospital's orders and video diagnosis. Doctors taking consultations are the table
 * "consult_doctors" (with how many places each kind of consultation has left); a network-hospital
 * order ("nethospital_orders") and a video-diagnosis appointment ("vd_appointments") each come
 * with a payment order (PaymentApi), which only a test can mark paid.
 */
final class ConsultVideoApi {

    private ConsultVideoApi() {
    }

    static void register(Api.Router router, final Store store) {
        registerConsultation(router, store);
        registerNetHospital(router, store);
        registerInformation(router, store);
        registerAsks(router, store);
        registerComments(router, store);
        registerBooking(router, store);
    }

    // ---- booking a telephone, face-to-face or picture-and-text consultation (table
    // "consult_schedules": a doctor's times per consult_type with the places left)

    private static void registerBooking(Api.Router router, final Store store) {
        router.user("consultation/booking_info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject doctor = consultDoctor(store, request.required("doctor_guid"));
                String type = request.required("consult_type");
                JSONArray times = new JSONArray();
                int defaultIndex = -1;
                for (JSONObject schedule : store.where("consult_schedules", "doctor_guid", doctor.getString("doctor_guid"))) {
                    if (!type.equals(schedule.getString("consult_type"))) {
                        continue;
                    }
                    if (defaultIndex == -1 && schedule.getIntValue("remaining") > 0) {
                        defaultIndex = times.size();
                    }
                    JSONObject time = new JSONObject(true);
                    time.put("displayTime", schedule.getString("display_time"));
                    time.put("realTime", schedule.getString("real_time"));
                    time.put("scheduleId", schedule.getString("schedule_id"));
                    time.put("remaining", schedule.getIntValue("remaining"));
                    times.add(time);
                }
                JSONObject card = DoctorsApi.defaultCard(store, request.uid);
                JSONObject data = new JSONObject(true);
                data.put("avatar", doctor.getString("avatar"));
                data.put("doctorName", doctor.getString("doctor_name"));
                data.put("title", doctor.getString("title"));
                data.put("departmentName", doctor.getString("department_name"));
                data.put("hospitalName", doctor.getString("hospital_name"));
                data.put("consultFee", doctor.getString("cost"));
                data.put("patientMobile", card == null ? "" : card.getString("phone"));
                data.put("appointTimeList", times);
                data.put("defaultAppointTimeIndex", defaultIndex);
                data.put("tips", "该医生暂无可预约的时间");
                data.put("paymentDesc", "预约成功后请在15分钟内完成支付");
                data.put("tipsText", "客服电话");
                data.put("tipsMobile", "400-000-0000");
                return data;
            }
        });
        router.user("consultation/confirm_info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject doctor = consultDoctor(store, request.required("doctor_guid"));
                JSONArray cards = new JSONArray();
                for (JSONObject card : store.where("membership_cards", "uid", request.uid)) {
                    cards.add(card);
                }
                JSONObject data = new JSONObject(true);
                data.put("accountsPayable", doctor.getString("cost"));
                data.put("discountAmountInfo", "");
                data.put("optionalDiscountInfo", cards);
                data.put("member", !cards.isEmpty());
                data.put("rightsDiscount", "无优惠");
                data.put("rightsStatus", DoctorsApi.inChargeSigning(store, request.uid, doctor.getString("doctor_guid")) == null ? 0 : 1);
                return data;
            }
        });
        router.user("consultation/generate_order", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject doctor = consultDoctor(store, request.required("doctor_guid"));
                String phone = request.param("answer_phone");
                if (phone == null || phone.trim().isEmpty()) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "请填写接听电话");
                }
                JSONObject schedule = store.find("consult_schedules", "schedule_id", request.required("schedule_id"));
                if (schedule == null || !doctor.getString("doctor_guid").equals(schedule.getString("doctor_guid"))) {
                    throw new Api.ApiException(Api.NOT_FOUND, "预约时间不存在");
                }
                JSONObject data = new JSONObject(true);
                if (schedule.getIntValue("remaining") <= 0) {
                    data.put("successful", false);
                    data.put("failureTips", "该时间已约满，请重新选择");
                    return data;
                }
                schedule.put("remaining", schedule.getIntValue("remaining") - 1);
                JSONObject card = DoctorsApi.defaultCard(store, request.uid);
                JSONObject order = PaymentApi.newOrder(store, request.uid, card == null ? null : card.getString("card_id"),
                        "咨询费-" + doctor.getString("doctor_name"), doctor.getString("cost"));
                order.put("doctor_guid", doctor.getString("doctor_guid"));
                order.put("consult_type", schedule.getString("consult_type"));
                order.put("description", request.param("description"));
                order.put("answer_phone", phone.trim());
                order.put("schedule_id", schedule.getString("schedule_id"));
                JSONObject paymentInfo = new JSONObject(true);
                paymentInfo.put("order_id", order.getString("order_id"));
                paymentInfo.put("deal_src", schedule.getString("consult_type"));
                paymentInfo.put("cost", order.getString("amount"));
                paymentInfo.put("card_id", order.getString("card_id"));
                data.put("successful", true);
                data.put("paymentInfo", paymentInfo);
                return data;
            }
        });
    }

    // ---- comments on a consultation (a service is a consultation order with its doctor)

    private static void registerComments(Api.Router router, final Store store) {
        router.user("comment/content", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject service = ownService(store, request);
                JSONObject doctor = store.find("consult_doctors", "doctor_guid", service.getString("doctor_guid"));
                JSONObject data = new JSONObject(true);
                data.put("avatar", doctor == null ? "" : doctor.getString("avatar"));
                data.put("doctor_name", doctor == null ? "" : doctor.getString("doctor_name"));
                data.put("title", doctor == null ? "" : doctor.getString("title"));
                data.put("department_name", doctor == null ? "" : doctor.getString("department_name"));
                data.put("commented", service.getString("evaluate_level") == null ? "0" : "1");
                data.put("evaluate_level", service.getString("evaluate_level"));
                data.put("evaluate_content", service.getString("evaluate_content"));
                return data;
            }
        });
        router.user("comment/add", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject service = ownService(store, request);
                if (!PaymentApi.PAID.equals(service.getString("status"))) {
                    throw new Api.ApiException(Api.NOT_ALLOWED, "服务完成后才能评价");
                }
                if (service.getString("evaluate_level") != null) {
                    throw new Api.ApiException(Api.NOT_ALLOWED, "已评价");
                }
                String level = request.required("evaluate_level");
                if (!"1".equals(level) && !"2".equals(level) && !"3".equals(level)) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "请选择评价等级");
                }
                service.put("evaluate_level", level);
                service.put("evaluate_content", request.param("evaluate_content") == null ? "" : request.param("evaluate_content"));
                return new JSONObject();
            }
        });
    }

    private static JSONObject ownService(Store store, Api.Request request) throws Api.ApiException {
        JSONObject order = store.find("orders", "order_id", request.required("service_id"));
        if (order == null || !request.uid.equals(order.getString("uid")) || order.getString("doctor_guid") == null) {
            throw new Api.ApiException(Api.NOT_FOUND, "服务不存在");
        }
        return order;
    }

    // ---- questions to the doctors: a new one waits for a doctor's answer

    private static void registerAsks(Api.Router router, final Store store) {
        router.user("ask/add", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                return addAsk(store, request.uid, request.param("card_id"), request.param("content"), new JSONArray());
            }
        });
        router.function("addAskByPatient", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONArray images = request.param("file_urls") == null ? new JSONArray() : JSON.parseArray(request.param("file_urls"));
                return addAsk(store, request.uid, request.param("card_id"), request.param("content"), images);
            }
        });
        router.user("ask/my_list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONArray asks = new JSONArray();
                for (JSONObject row : page(store.where("asks", "uid", request.uid), request)) {
                    JSONObject ask = new JSONObject(true);
                    for (String key : new String[]{"askId", "content", "doctorName", "doctorXbkp", "createTime", "status"}) {
                        ask.put(key, row.get(key));
                    }
                    asks.add(ask);
                }
                JSONObject data = new JSONObject(true);
                data.put("ask_array", asks);
                return data;
            }
        });
    }

    private static JSONObject addAsk(Store store, String uid, String cardId, String content, JSONArray images)
            throws Api.ApiException {
        if (content == null || content.trim().isEmpty()) {
            throw new Api.ApiException(Api.PARAM_MISSING, "请输入问题内容");
        }
        if (cardId != null && !cardId.isEmpty()) {
            JSONObject card = store.find("cards", "card_id", cardId);
            if (card == null || !uid.equals(card.getString("uid"))) {
                throw new Api.ApiException(Api.NOT_FOUND, "就诊人不存在");
            }
        }
        JSONObject ask = new JSONObject(true);
        ask.put("askId", store.nextId("q"));
        ask.put("uid", uid);
        ask.put("card_id", cardId);
        ask.put("content", content.trim());
        ask.put("doctorName", "");
        ask.put("doctorXbkp", "");
        ask.put("createTime", PaymentApi.now());
        ask.put("status", "待回复");
        ask.put("images", images);
        store.table("asks").add(0, ask);
        JSONObject data = new JSONObject(true);
        data.put("askId", ask.getString("askId"));
        return data;
    }

    // ---- simple information and the sufferers' circle

    private static void registerInformation(Api.Router router, final Store store) {
        router.open("information/simple_list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONArray list = new JSONArray();
                for (JSONObject row : store.where("simple_information", "operation", request.required("operation"))) {
                    JSONObject item = new JSONObject(true);
                    item.put("name", row.getString("name"));
                    item.put("icon_url", row.getString("icon_url"));
                    item.put("url", row.getString("url"));
                    list.add(item);
                }
                JSONObject data = new JSONObject(true);
                data.put("list", list);
                return data;
            }
        });
        router.open("sufferers/comment_list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject data = new JSONObject(true);
                data.put("communicationList", new JSONArray(new ArrayList<Object>(page(store.table("patient_comments"), request))));
                data.put("nullPageText", "还没有人发表评论，快来说说您的就医感受吧");
                return data;
            }
        });
        router.user("sufferers/commit", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String content = request.param("content");
                if (content == null || content.trim().isEmpty()) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "请输入评论内容");
                }
                JSONObject account = store.find("accounts", "uid", request.uid);
                String mobile = account == null ? "" : account.getString("account");
                if (mobile != null && mobile.length() == 11) {
                    mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
                }
                JSONObject comment = new JSONObject(true);
                comment.put("avatar", account == null ? "" : account.getString("avatar"));
                comment.put("mobile", mobile);
                comment.put("content", content.trim());
                comment.put("updateTime", PaymentApi.now());
                store.table("patient_comments").add(0, comment);
                return new JSONObject();
            }
        });
    }

    /** The slice of the rows that a 1-based page of the given size holds. */
    static <T> List<T> page(List<T> rows, Api.Request request) throws Api.ApiException {
        int page = Math.max(1, request.intParam("page", 1));
        int size = Math.max(1, request.intParam("page_size", 20));
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static void registerConsultation(Api.Router router, final Store store) {
        router.open("consultation/doctor_list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONArray doctors = new JSONArray();
                for (JSONObject row : page(store.table("consult_doctors"), request)) {
                    JSONObject doctor = new JSONObject(true);
                    for (String key : new String[]{"doctor_guid", "doctor_name", "avatar", "department_name", "skill",
                            "call_support", "video_support", "recommended"}) {
                        doctor.put(key, row.get(key));
                    }
                    doctors.add(doctor);
                }
                JSONObject data = new JSONObject(true);
                data.put("title", "在线问诊");
                data.put("doctor_array", doctors);
                return data;
            }
        });
        router.open("consultation/number_source", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject doctor = consultDoctor(store, request.required("doctor_guid"));
                String type = request.required("consult_type");
                int left = 0;
                for (JSONObject schedule : store.where("consult_schedules", "doctor_guid", doctor.getString("doctor_guid"))) {
                    if (type.equals(schedule.getString("consult_type"))) {
                        left += schedule.getIntValue("remaining");
                    }
                }
                JSONObject data = new JSONObject(true);
                data.put("sourceFlag", left > 0 ? 1 : 0);
                data.put("tips", left > 0 ? "" : "该医生暂无可预约的号源");
                return data;
            }
        });
    }

    static JSONObject consultDoctor(Store store, String doctorGuid) throws Api.ApiException {
        JSONObject doctor = store.find("consult_doctors", "doctor_guid", doctorGuid);
        if (doctor == null) {
            throw new Api.ApiException(Api.NOT_FOUND, "医生不存在");
        }
        return doctor;
    }

    // ---- network hospital

    private static final String[] NET_HOSPITAL_STATES = {"待付款", "已付款", "未就诊", "治疗中", "已取消"};

    private static void registerNetHospital(Api.Router router, final Store store) {
        router.user("nethospital/submit", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject doctor = consultDoctor(store, request.required("doctor_guid"));
                String describe = request.param("describe");
                if (describe == null || describe.trim().isEmpty()) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "请描述病情");
                }
                JSONObject card = store.find("cards", "card_id", request.required("card_id"));
                if (card == null || !request.uid.equals(card.getString("uid"))) {
                    throw new Api.ApiException(Api.NOT_FOUND, "就诊人不存在");
                }
                JSONArray images;
                try {
                    images = request.param("image_urls") == null ? new JSONArray() : JSON.parseArray(request.param("image_urls"));
                } catch (RuntimeException e) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "参数格式错误：image_urls");
                }
                JSONObject payment = PaymentApi.newOrder(store, request.uid, card.getString("card_id"),
                        "网络医院问诊-" + doctor.getString("doctor_name"), doctor.getString("cost"));
                JSONObject order = new JSONObject(true);
                order.put("orderId", payment.getString("order_id"));
                order.put("uid", request.uid);
                order.put("doctorGuid", doctor.getString("doctor_guid"));
                order.put("doctorName", doctor.getString("doctor_name"));
                order.put("doctorAvatar", doctor.getString("avatar"));
                order.put("department", doctor.getString("department_name"));
                order.put("patientName", card.getString("name"));
                order.put("orderTime", PaymentApi.now());
                order.put("orderType", "网络门诊");
                order.put("inquiryType", "图文问诊");
                order.put("describe", describe);
                order.put("imageList", images);
                store.table("nethospital_orders").add(0, order);
                JSONObject data = new JSONObject(true);
                data.put("orderId", order.getString("orderId"));
                data.put("cost", payment.getString("amount"));
                return data;
            }
        });
        router.user("nethospital/order_list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                int type = request.intParam("type", -1);
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject order : store.where("nethospital_orders", "uid", request.uid)) {
                    if (type == -1 || state(store, order) == type) {
                        rows.add(order);
                    }
                }
                JSONArray list = new JSONArray();
                for (JSONObject order : page(rows, request)) {
                    JSONObject item = new JSONObject(true);
                    item.put("orderId", order.getString("orderId"));
                    item.put("doctorAvatar", order.getString("doctorAvatar"));
                    item.put("doctorName", order.getString("doctorName"));
                    item.put("doctorDepartment", order.getString("department"));
                    item.put("orderTime", order.getString("orderTime"));
                    item.put("orderStatus", NET_HOSPITAL_STATES[state(store, order)]);
                    item.put("orderType", order.getString("orderType"));
                    item.put("patientName", order.getString("patientName"));
                    list.add(item);
                }
                JSONObject data = new JSONObject(true);
                data.put("list", list);
                return data;
            }
        });
        router.user("nethospital/order_detail", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject order = ownNetHospitalOrder(store, request);
                JSONObject data = new JSONObject(true);
                for (String key : new String[]{"orderId", "doctorGuid", "orderTime", "doctorName", "department",
                        "patientName", "orderType", "inquiryType", "describe", "imageList"}) {
                    data.put(key, order.get(key));
                }
                JSONObject payment = store.find("orders", "order_id", order.getString("orderId"));
                data.put("cost", payment == null ? "" : payment.getString("amount"));
                data.put("cardId", payment == null ? "" : payment.getString("card_id"));
                int state = state(store, order);
                data.put("status", state);
                data.put("statusText", NET_HOSPITAL_STATES[state]);
                return data;
            }
        });
        router.user("nethospital/order_cancel", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject order = ownNetHospitalOrder(store, request);
                int state = state(store, order);
                if (state != 0 && state != 2) {
                    throw new Api.ApiException(Api.NOT_ALLOWED, "该订单不能取消");
                }
                PaymentApi.cancelOrder(store, order.getString("orderId"));
                return new JSONObject();
            }
        });
    }

    /**
     * The order's state from its payment: 0 unpaid, 2 paid and not yet seen, 4 cancelled or
     * refunded.
     */
    private static int state(Store store, JSONObject order) {
        JSONObject payment = store.find("orders", "order_id", order.getString("orderId"));
        String status = payment == null ? PaymentApi.CANCELLED : payment.getString("status");
        if (PaymentApi.UNPAID.equals(status)) {
            return 0;
        }
        return PaymentApi.PAID.equals(status) ? 2 : 4;
    }

    private static JSONObject ownNetHospitalOrder(Store store, Api.Request request) throws Api.ApiException {
        JSONObject order = store.find("nethospital_orders", "orderId", request.required("order_id"));
        if (order == null || !request.uid.equals(order.getString("uid"))) {
            throw new Api.ApiException(Api.NOT_FOUND, "订单不存在");
        }
        return order;
    }
}
