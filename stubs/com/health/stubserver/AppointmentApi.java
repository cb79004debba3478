package com.health.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the stand-in for the hospital's API server (see StubServer): visiting cards, doctors'
 * schedules and appointments. Booking takes one place of a schedule and opens an unpaid order for
 * its fee; the appointment is listed as pending until it is cancelled (then it is gone and the
 * place is free again) or visited.
 */
final class AppointmentApi {

    static final String PENDING = "0";
    static final String VISITED = "1";
    static final String CANCELLED = "2";

    private AppointmentApi() {
    }

    static void register(Api.Router router, final Store store) {
        router.user("card/list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                return cardList(store, request.uid);
            }
        });
        router.user("card/add", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String name = request.required("name");
                String idNo = request.required("id_no");
                for (JSONObject card : store.where("cards", "uid", request.uid)) {
                    if (idNo.equals(card.getString("id_no"))) {
                        throw new Api.ApiException(Api.NOT_ALLOWED, "该就诊人已添加");
                    }
                }
                JSONObject card = new JSONObject(true);
                String cardId = store.nextId("c");
                card.put("card_id", cardId);
                card.put("health_card_id", store.nextId("h"));
                card.put("display_card_no", DoctorsApi.newCardNo(store, cardId));
                card.put("uid", request.uid);
                card.put("name", name);
                card.put("id_no", idNo);
                card.put("phone", request.param("phone"));
                card.put("card_money", "0.00");
                card.put("is_default", store.where("cards", "uid", request.uid).isEmpty() ? 1 : 0);
                store.table("cards").add(card);
                return cardList(store, request.uid);
            }
        });
        router.user("card/delete", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject card = ownCard(store, request.uid, request.required("card_id"), null);
                store.table("cards").remove(card);
                return cardList(store, request.uid);
            }
        });
        router.open("schedule/list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String doctorGuid = request.required("doctor_guid");
                // from: 1 appointments (later days), 2 same-day registration, 0 (or none) both
                int from = request.intParam("from", 0);
                String departmentId = request.param("department_id");
                String serviceClass = request.param("reg_service_class");
                JSONArray current = new JSONArray();
                JSONArray later = new JSONArray();
                for (JSONObject schedule : store.where("schedules", "doctor_guid", doctorGuid)) {
                    boolean today = schedule.getIntValue("is_current") == 1;
                    JSONObject info = DoctorsApi.scheduleInfo(store, schedule);
                    if ((from == 1 && today) || (from == 2 && !today)
                            || (departmentId != null && !departmentId.equals(info.getString("deptIdFromHIS")))
                            || (serviceClass != null && schedule.getString("reg_service_class") != null
                            && !serviceClass.equals(schedule.getString("reg_service_class")))) {
                        continue;
                    }
                    info.putAll(schedule);
                    (today ? current : later).add(info);
                }
                JSONObject doctor = store.find("doctors", "doctor_guid", doctorGuid);
                JSONObject data = new JSONObject();
                data.put("doctor_info", doctor == null ? null : DoctorsApi.doctorInfo(store, doctor));
                data.put("currday_schedule_array", current);
                data.put("schedule_array", later);
                // a doctor booked by time slot (reg_type 1) or paid at the hospital (pay_online 0)
                JSONObject profile = DoctorsApi.profile(store, doctorGuid);
                data.put("regType", profile.getIntValue("reg_type"));
                data.put("supportPayment", !"0".equals(profile.getString("pay_online")));
                return data;
            }
        });
        router.user("appointment/create", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                return register(store, request.uid, request.required("info_id"), request.param("card_id"),
                        request.param("health_card_id"));
            }
        });
        router.user("appointment/list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String status = "end".equals(request.param("status")) ? VISITED : PENDING;
                int page = request.intParam("page", 0);
                int size = request.intParam("page_size", 20);
                JSONArray array = new JSONArray();
                int index = 0;
                for (JSONObject a : store.where("appointments", "uid", request.uid)) {
                    if (status.equals(a.getString("status"))) {
                        if (index >= page * size && index < (page + 1) * size) {
                            JSONObject item = new JSONObject(true);
                            item.putAll(a);
                            item.put("id", a.getString("appointment_id"));
                            item.put("type", DoctorsApi.isCurrent(store, a) ? "0" : "1");
                            array.add(item);
                        }
                        index++;
                    }
                }
                JSONObject data = new JSONObject();
                data.put("appointment_array", array);
                return data;
            }
        });
        router.user("appointment/cancel", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject appointment = store.find("appointments", "appointment_id", request.required("appointment_id"));
                if (appointment == null || !request.uid.equals(appointment.getString("uid"))) {
                    throw new Api.ApiException(Api.NOT_FOUND, "预约不存在");
                }
                if (!PENDING.equals(appointment.getString("status"))) {
                    throw new Api.ApiException(Api.NOT_ALLOWED, "该预约不能取消");
                }
                appointment.put("status", CANCELLED);
                JSONObject schedule = store.find("schedules", "info_id", appointment.getString("info_id"));
                if (schedule != null) {
                    schedule.put("remaining", schedule.getIntValue("remaining") + 1);
                }
                PaymentApi.cancelOrder(store, appointment.getString("order_id"));
                return appointment;
            }
        });
    }

    /**
     * A same-day registration: one place of the schedule for the user's card, its fee an unpaid
     * order.
     */
    static JSONObject register(Store store, String uid, String infoId, String cardId, String healthCardId)
            throws Api.ApiException {
        JSONObject schedule = store.find("schedules", "info_id", infoId);
        if (schedule == null) {
            throw new Api.ApiException(Api.NOT_FOUND, "号源不存在");
        }
        JSONObject card = ownCard(store, uid, cardId, healthCardId);
        if (schedule.getIntValue("remaining") <= 0) {
            throw new Api.ApiException(Api.DATA_EXPIRED, "该号源已约满");
        }
        for (JSONObject a : store.where("appointments", "info_id", schedule.getString("info_id"))) {
            if (PENDING.equals(a.getString("status")) && card.getString("card_id").equals(a.getString("card_id"))) {
                throw new Api.ApiException(Api.NOT_ALLOWED, "该就诊人已预约此号源");
            }
        }
        schedule.put("remaining", schedule.getIntValue("remaining") - 1);
        JSONObject appointment = new JSONObject(true);
        appointment.put("appointment_id", store.nextId("a"));
        appointment.put("uid", uid);
        appointment.put("card_id", card.getString("card_id"));
        appointment.put("patient_name", card.getString("name"));
        for (String key : new String[]{"info_id", "doctor_guid", "doctor_name", "doctor_title",
                "doctor_avatar", "department_name", "time", "fee"}) {
            appointment.put(key, schedule.get(key));
        }
        appointment.put("status", PENDING);
        appointment.put("payment_status", 0);
        appointment.put("pay_online", 1);
        JSONObject order = PaymentApi.newOrder(store, uid, card.getString("card_id"),
                "挂号费", schedule.getString("fee"));
        order.put("appointment_id", appointment.getString("appointment_id"));
        appointment.put("order_id", order.getString("order_id"));
        appointment.put("cost", schedule.getString("fee"));
        appointment.put("deal_src", "current_appointment");
        store.table("appointments").add(appointment);
        return appointment;
    }

    private static JSONObject cardList(Store store, String uid) {
        JSONObject data = new JSONObject();
        data.put("card_array", store.where("cards", "uid", uid));
        return data;
    }

    /** The user's card named by its card id or health card id. */
    static JSONObject ownCard(Store store, String uid, String cardId, String healthCardId) throws Api.ApiException {
        JSONObject card = cardId != null ? store.find("cards", "card_id", cardId)
                : store.find("cards", "health_card_id", healthCardId);
        if (cardId == null && healthCardId == null) {
            throw new Api.ApiException(Api.PARAM_MISSING, "请选择就诊卡");
        }
        if (card == null || !uid.equals(card.getString("uid"))) {
            throw new Api.ApiException(Api.NOT_FOUND, "就诊卡不存在");
        }
        return card;
    }
}
