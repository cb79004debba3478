/*
 * Answers the app's routes for visiting people and their cards, health cards, doctors,
 * departments, booking by schedule and bed, ambulance or nurse requests, using rows kept in the
 * shared Store tables; register wires every route to the router in one pass. Handlers read and
 * change those rows in place. A booking lowers the schedule's remaining count, and deleting a
 * default card or health card gives the default flag to the first one left. Cards, signings and
 * appointments added by one call are found by later lookups. Replies are ordered JSON objects
 * built by shared helpers such as cardInfo, doctorInfo and scheduleInfo, so several routes answer
 * a card, doctor or schedule with the same fields. Routes registered with user scope rows to
 * request.uid, while the open doctor routes allow it to be null and then report nothing as signed.
 */
package com.health.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Part of the stand-in for the hospital's API server (see StubServer): visiting people and their
 * cards, health cards, departments and doctors, family doctors and doctors in charge, booking by
 * schedule, "my appointments", the waiting queue and the hospital's bed/ambulance/nurse requests.
 * <p>
 * Visiting people are the user's cards grouped by ID number. A booked appointment is listed in
 * "my appointments" afterwards (to pay, or to visit); a cancelled one is gone, unless it was
 * paid (then it shows as refunded).
 */
final class DoctorsApi {

    private static final String DECLARE_TITLE = "温馨提示";
    private static final String DECLARE_CONTENT = "就诊人信息须真实有效，同一就诊人可绑定多张就诊卡。";
    private static final int MAX_HEALTH_CARDS = 5;

    private DoctorsApi() {
    }

    static void register(Api.Router router, final Store store) {
        registerPeople(router, store);
        registerHealthCards(router, store);
        registerDoctors(router, store);
        registerDepartments(router, store);
        registerBooking(router, store);
        registerHospitalAppointments(router, store);
    }

    // ---- visiting people and cards

    private static void registerPeople(Api.Router router, final Store store) {
        router.user("person/list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                return people(store, request.uid);
            }
        });
        router.user("person/refresh", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String personId = request.required("person_id");
                for (JSONObject card : store.where("cards", "uid", request.uid)) {
                    if (personId.equals(personId(card))) {
                        return people(store, request.uid);
                    }
                }
                throw new Api.ApiException(Api.NOT_FOUND, "就诊人不存在");
            }
        });
        router.user("person/delete_cards", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                List<JSONObject> cards = new ArrayList<>();
                for (String id : request.required("card_ids").split(",")) {
                    cards.add(AppointmentApi.ownCard(store, request.uid, id.trim(), null));
                }
                boolean defaultDeleted = false;
                for (JSONObject card : cards) {
                    defaultDeleted |= card.getIntValue("is_default") == 1;
                    store.table("cards").remove(card);
                }
                List<JSONObject> left = store.where("cards", "uid", request.uid);
                if (defaultDeleted && !left.isEmpty()) {
                    left.get(0).put("is_default", 1);
                }
                return people(store, request.uid);
            }
        });
        router.user("person/set_default_card", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                setDefault(store, request.uid, AppointmentApi.ownCard(store, request.uid, request.required("card_id"), null));
                return people(store, request.uid);
            }
        });
        router.user("person/add", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String name = request.required("name");
                String mobile = request.param("mobile");
                if (mobile != null) {
                    checkCode(store, mobile, request.param("authority_code"));
                }
                List<JSONObject> records = new ArrayList<>();
                for (JSONObject record : store.where("his_records", "name", name)) {
                    if (mobile != null && mobile.equals(record.getString("mobile")) && record.getString("bound_uid") == null) {
                        records.add(record);
                    }
                }
                if (!records.isEmpty() && request.param("card_no") == null) {
                    JSONObject data = new JSONObject(true);
                    data.put("head", "医院已有以下就诊记录，请选择要绑定的记录");
                    JSONArray info = new JSONArray();
                    for (JSONObject record : records) {
                        JSONObject item = new JSONObject(true);
                        item.put("id", record.getString("id"));
                        item.put("type", "his");
                        item.put("display_text", record.getString("name") + "  就诊卡号 " + record.getString("card_no"));
                        info.add(item);
                    }
                    data.put("person_info", info);
                    return data;
                }
                addCard(store, request.uid, name, request.param("id_card"), mobile, request.param("card_no"),
                        request.param("gender"), request.param("relation"));
                return people(store, request.uid);
            }
        });
        router.user("person/add_from_record", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject record = store.find("his_records", "id", request.required("id"));
                if (record == null || record.getString("bound_uid") != null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "就诊记录不存在或已被绑定");
                }
                addCard(store, request.uid, record.getString("name"), record.getString("id_card"),
                        record.getString("mobile"), record.getString("card_no"), null, null);
                record.put("bound_uid", request.uid);
                return people(store, request.uid);
            }
        });
        router.user("card/add_v2", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String name = request.required("name");
                String mobile = request.required("mobile");
                checkCode(store, mobile, request.param("authority_code"));
                addCard(store, request.uid, name, request.param("id_card"), mobile, request.param("card_no"),
                        request.param("gender"), request.param("relation"));
                JSONArray cards = new JSONArray();
                for (JSONObject card : store.where("cards", "uid", request.uid)) {
                    cards.add(cardInfo(card));
                }
                JSONObject data = new JSONObject();
                data.put("card_array", cards);
                return data;
            }
        });
        router.user("card/balance", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String cardId = request.param("card_id");
                JSONObject card = cardId != null ? AppointmentApi.ownCard(store, request.uid, cardId, null)
                        : defaultCard(store, request.uid);
                JSONObject data = new JSONObject(true);
                data.put("flag", card == null ? 0 : 1);
                data.put("hide_drawback", 0);
                // the app reads the card's id before the flag, so no card answers an empty card
                data.put("cardInfo", card == null ? new JSONObject() : cardInfo(card));
                return data;
            }
        });
    }

    private static void checkCode(Store store, String mobile, String code) throws Api.ApiException {
        if (code == null || !code.equals(store.codes.get(mobile))) {
            throw new Api.ApiException(Api.WRONG_CODE, "验证码错误");
        }
    }

    private static void addCard(Store store, String uid, String name, String idCard, String mobile, String cardNo,
                                String gender, String relation) throws Api.ApiException {
        for (JSONObject card : store.where("cards", "uid", uid)) {
            boolean sameId = idCard != null && idCard.equals(card.getString("id_no"));
            boolean sameNo = cardNo != null && cardNo.equals(card.getString("display_card_no"));
            if (sameNo || (sameId && cardNo == null)) {
                throw new Api.ApiException(Api.NOT_ALLOWED, "该就诊卡已添加");
            }
        }
        JSONObject card = new JSONObject(true);
        String cardId = store.nextId("c");
        card.put("card_id", cardId);
        card.put("health_card_id", store.nextId("h"));
        card.put("display_card_no", cardNo != null ? cardNo : newCardNo(store, cardId));
        card.put("uid", uid);
        card.put("name", name);
        card.put("id_no", idCard);
        card.put("phone", mobile);
        card.put("gender", gender == null ? 0 : Integer.parseInt(gender));
        // the account's first card is its holder's own (本人)
        card.put("relation", store.where("cards", "uid", uid).isEmpty() ? 0 : relation == null ? 4 : Integer.parseInt(relation));
        card.put("card_money", "0.00");
        card.put("create_date", PaymentApi.now().substring(0, 10));
        card.put("is_new", 1);
        card.put("is_default", store.where("cards", "uid", uid).isEmpty() ? 1 : 0);
        store.table("cards").add(card);
    }

    /** The number of a new card (c1001 -> 00001001), or the next one that no card has yet. */
    static String newCardNo(Store store, String cardId) {
        int number = Integer.parseInt(cardId.substring(1));
        String cardNo = String.format("%08d", number);
        while (store.find("cards", "display_card_no", cardNo) != null) {
            cardNo = String.format("%08d", ++number);
        }
        return cardNo;
    }

    private static void setDefault(Store store, String uid, JSONObject card) {
        for (JSONObject other : store.where("cards", "uid", uid)) {
            other.put("is_default", other == card ? 1 : 0);
        }
    }

    static JSONObject defaultCard(Store store, String uid) {
        List<JSONObject> cards = store.where("cards", "uid", uid);
        for (JSONObject card : cards) {
            if (card.getIntValue("is_default") == 1) {
                return card;
            }
        }
        return cards.isEmpty() ? null : cards.get(0);
    }

    private static String personId(JSONObject card) {
        String idNo = card.getString("id_no");
        return "p-" + (idNo != null ? idNo : card.getString("card_id"));
    }

    /** A card as the app reads it (RegistrationCard). */
    static JSONObject cardInfo(JSONObject card) {
        JSONObject info = new JSONObject(true);
        info.put("card_id", card.getString("card_id"));
        info.put("card_no", card.getString("display_card_no"));
        info.put("display_card_no", card.getString("display_card_no"));
        info.put("health_card_id", card.getString("health_card_id"));
        info.put("person_id", personId(card));
        info.put("name", card.getString("name"));
        info.put("gender", card.getIntValue("gender"));
        info.put("telephone", card.getString("phone"));
        info.put("id_card", card.getString("id_no"));
        info.put("card_money", card.getString("card_money"));
        info.put("balance", card.getString("card_money"));
        info.put("can_delete", 1);
        info.put("is_new", card.getIntValue("is_new"));
        info.put("is_default", card.getIntValue("is_default"));
        info.put("is_virtual", 0);
        String created = card.getString("create_date");
        if (created != null) {
            // the date the card was made, as the app reads it (TimeInfo: year from 1900, month from 0)
            String[] parts = created.split("-");
            JSONObject time = new JSONObject(true);
            time.put("year", Integer.parseInt(parts[0]) - 1900);
            time.put("month", Integer.parseInt(parts[1]) - 1);
            time.put("date", Integer.parseInt(parts[2]));
            info.put("create_time", time);
        }
        return info;
    }

    /** The user's people (cards grouped by ID number) and the declaration. */
    private static JSONObject people(Store store, String uid) {
        Map<String, JSONObject> persons = new LinkedHashMap<>();
        for (JSONObject card : store.where("cards", "uid", uid)) {
            String id = personId(card);
            JSONObject person = persons.get(id);
            if (person == null) {
                person = new JSONObject(true);
                person.put("id", id);
                person.put("patient_name", card.getString("name"));
                person.put("id_card", card.getString("id_no"));
                person.put("relation", card.getIntValue("relation"));
                person.put("need_refresh", 0);
                person.put("card_info", new JSONArray());
                persons.put(id, person);
            }
            person.getJSONArray("card_info").add(cardInfo(card));
        }
        JSONObject declare = new JSONObject(true);
        declare.put("title", DECLARE_TITLE);
        declare.put("content", DECLARE_CONTENT);
        JSONObject data = new JSONObject(true);
        data.put("person_array", new JSONArray(new ArrayList<Object>(persons.values())));
        data.put("declare", declare);
        return data;
    }

    // ---- health cards

    private static void registerHealthCards(Api.Router router, final Store store) {
        router.user("health_card/list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                JSONObject data = new JSONObject();
                data.put("list", store.where("health_cards", "uid", request.uid));
                return data;
            }
        });
        router.user("health_card/detail", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject card = ownHealthCard(store, request);
                JSONObject data = new JSONObject(true);
                data.put("name", card.getString("name"));
                data.put("IDCardNo", card.getString("id_card"));
                data.put("mobile", card.getString("mobile"));
                data.put("pid", card.getString("pid"));
                data.put("barcode", card.getString("barcode"));
                data.put("is_default", card.getIntValue("is_default"));
                return data;
            }
        });
        router.user("health_card/set_default", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject card = ownHealthCard(store, request);
                for (JSONObject other : store.where("health_cards", "uid", request.uid)) {
                    other.put("is_default", other == card ? 1 : 0);
                }
                return new JSONObject();
            }
        });
        router.user("health_card/remove", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject card = ownHealthCard(store, request);
                store.table("health_cards").remove(card);
                List<JSONObject> left = store.where("health_cards", "uid", request.uid);
                if (card.getIntValue("is_default") == 1 && !left.isEmpty()) {
                    left.get(0).put("is_default", 1);
                }
                return new JSONObject();
            }
        });
        router.user("health_card/create", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String idCard = request.required("id_card");
                List<JSONObject> cards = store.where("health_cards", "uid", request.uid);
                JSONObject result = new JSONObject(true);
                for (JSONObject card : cards) {
                    if (idCard.equals(card.getString("id_card"))) {
                        result.put("result", 0);
                        result.put("info", "该身份证已建健康卡");
                        return result;
                    }
                }
                if (cards.size() >= MAX_HEALTH_CARDS) {
                    result.put("result", 0);
                    result.put("info", "最多绑定" + MAX_HEALTH_CARDS + "张健康卡");
                    return result;
                }
                JSONObject card = new JSONObject(true);
                String cardId = store.nextId("hc");
                card.put("card_id", cardId);
                card.put("uid", request.uid);
                card.put("name", request.required("name"));
                card.put("gender", request.param("gender"));
                card.put("nation", request.param("nation"));
                card.put("id_card", idCard);
                card.put("mobile", request.param("phone"));
                card.put("address", request.param("address"));
                card.put("pid", "P" + cardId.substring(2));
                card.put("barcode", "HC" + idCard);
                card.put("is_default", cards.isEmpty() ? 1 : 0);
                store.table("health_cards").add(card);
                result.put("result", 1);
                result.put("info", "建卡成功");
                return result;
            }
        });
        router.user("health_card/read_id_card", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                request.required("image_url");
                throw new Api.ApiException(Api.NOT_FOUND, "未能识别身份证信息，请手动输入");
            }
        });
    }

    private static JSONObject ownHealthCard(Store store, Api.Request request) throws Api.ApiException {
        JSONObject card = store.find("health_cards", "card_id", request.required("card_id"));
        if (card == null || !request.uid.equals(card.getString("uid"))) {
            throw new Api.ApiException(Api.NOT_FOUND, "健康卡不存在");
        }
        return card;
    }

    // ---- doctors, family doctors, doctors in charge

    private static void registerDoctors(Api.Router router, final Store store) {
        router.open("doctor/medal_list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONArray list = new JSONArray();
                for (JSONObject medal : store.where("doctor_medals", "doctor_guid", request.required("doctor_guid"))) {
                    JSONObject item = new JSONObject(true);
                    item.put("medal_name", medal.getString("medal_name"));
                    item.put("patient_name", medal.getString("patient_name"));
                    list.add(item);
                }
                JSONObject data = new JSONObject();
                data.put("list", list);
                return data;
            }
        });
        router.open("doctor/detail", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject doctor = store.find("doctors", "doctor_guid", request.required("doctor_guid"));
                if (doctor == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "医生不存在");
                }
                JSONObject info = doctorInfo(store, doctor);
                boolean signed = request.uid != null && familyDoctor(store, request.uid, doctor.getString("doctor_guid")) != null;
                JSONArray services = new JSONArray();
                services.add(service("online", "图文咨询", doctor.getString("consult_fee"), 1));
                services.add(service("telephone", "电话咨询", doctor.getString("consult_fee"), 1));
                services.add(service("face", "视频问诊", doctor.getString("consult_fee"), 0));
                services.add(service("family_doctor", "家庭医生", "", signed ? 1 : 2));
                info.put("consultation_service", services);
                return info;
            }
        });
        router.open("doctor/services", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String guid = request.required("doctor_guid");
                JSONObject doctor = store.find("doctors", "doctor_guid", guid);
                if (doctor == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "医生不存在");
                }
                JSONArray list = new JSONArray();
                list.add(serviceInfo("zaixianzixun", "图文咨询", "文字、图片与医生交流", doctor.getString("consult_fee"), null));
                list.add(serviceInfo("dianhuawenzhen", "电话问诊", "预约时间与医生通话", doctor.getString("consult_fee"), null));
                JSONObject online = store.find("consult_doctors", "doctor_guid", guid);
                if (online != null && "1".equals(online.getString("video_support"))) {
                    list.add(serviceInfo("shipinwenzhen", "视频咨询", "视频与医生交流", doctor.getString("consult_fee"), null));
                }
                for (JSONObject schedule : store.where("consult_schedules", "doctor_guid", guid)) {
                    if ("2".equals(schedule.getString("consult_type"))) {
                        list.add(serviceInfo("dangmianwenzhen", "当面问诊", "预约时间到院与医生当面交流", doctor.getString("consult_fee"), null));
                        break;
                    }
                }
                if (online != null && profile(store, guid).getIntValue("internet") == 1) {
                    JSONObject diagnose = serviceInfo("ol_diagnose", "在线问诊", "网络医院问诊，医生在线诊治", online.getString("cost"), null);
                    diagnose.put("message", "请详细描述病情并上传检查报告，以便医生诊治");
                    list.add(diagnose);
                }
                boolean family = request.uid != null && familyDoctor(store, request.uid, guid) != null;
                JSONObject familyService = serviceInfo("jiatingyisheng", "家庭医生", "签约后长期为您服务", "0", family ? "1" : "0");
                familyService.put("supportCancel", "1");
                list.add(familyService);
                boolean inCharge = request.uid != null && inChargeSigning(store, request.uid, guid) != null;
                list.add(serviceInfo("zhuguanyisheng", "主管医生", "会员可签约主管医生", "", inCharge ? "1" : "0"));
                JSONObject data = new JSONObject();
                data.put("serviceInfos", list);
                return data;
            }
        });
        router.open("doctor/search", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String keyword = request.required("keyword");
                JSONArray doctors = new JSONArray();
                for (JSONObject doctor : store.table("doctors")) {
                    if (doctor.getString("doctor_name").contains(keyword)
                            || doctor.getString("department_name").contains(keyword)) {
                        doctors.add(doctorInfo(store, doctor));
                    }
                }
                JSONObject data = new JSONObject();
                data.put("doctor_array", doctors);
                return data;
            }
        });
        router.user("doctor/follow_hospital_list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String keyword = request.param("keyword");
                int page = Math.max(1, request.intParam("page", 1));
                int size = request.intParam("page_size", 20);
                List<String> hospitals = new ArrayList<>();
                for (JSONObject followed : store.where("followed_hospitals", "uid", request.uid)) {
                    hospitals.add(followed.getString("hospital_guid"));
                }
                List<JSONObject> matched = new ArrayList<>();
                for (JSONObject doctor : store.table("doctors")) {
                    JSONObject profile = profile(store, doctor.getString("doctor_guid"));
                    if (hospitals.contains(profile.getString("hospital_guid"))
                            && (keyword == null || doctor.getString("doctor_name").contains(keyword))) {
                        matched.add(doctor);
                    }
                }
                JSONArray doctors = new JSONArray();
                for (int i = (page - 1) * size; i < matched.size() && i < page * size; i++) {
                    doctors.add(doctorInfo(store, matched.get(i)));
                }
                JSONObject data = new JSONObject();
                data.put("doctor_array", doctors);
                return data;
            }
        });
        router.user("family_doctor/sign", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String guid = request.required("doctor_guid");
                JSONObject doctor = store.find("doctors", "doctor_guid", guid);
                if (doctor == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "医生不存在");
                }
                JSONObject result = new JSONObject(true);
                if (familyDoctor(store, request.uid, guid) != null) {
                    result.put("result", 0);
                    result.put("result_text", "您已签约该医生");
                    return result;
                }
                JSONObject family = doctorInfo(store, doctor);
                family.put("uid", request.uid);
                family.put("sign_days", "1");
                family.put("service_times", "0");
                store.table("family_doctors").add(family);
                result.put("result", 1);
                result.put("result_text", "签约成功");
                return result;
            }
        });
        router.user("family_doctor/cancel", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject family = familyDoctor(store, request.uid, request.required("doctor_guid"));
                JSONObject result = new JSONObject(true);
                if (family == null) {
                    result.put("result", 0);
                    result.put("result_text", "您未签约该医生");
                } else {
                    store.table("family_doctors").remove(family);
                    result.put("result", 1);
                    result.put("result_text", "已解除签约");
                }
                return result;
            }
        });
        router.user("family_doctor/candidates", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                JSONArray doctors = new JSONArray();
                for (JSONObject doctor : store.table("doctors")) {
                    if (profile(store, doctor.getString("doctor_guid")).getIntValue("family") == 1
                            && familyDoctor(store, request.uid, doctor.getString("doctor_guid")) == null) {
                        doctors.add(doctorInfo(store, doctor));
                    }
                }
                JSONObject data = new JSONObject();
                data.put("doctor_array", doctors);
                return data;
            }
        });
        router.user("membership/doctor_cards", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject data = new JSONObject(true);
                data.put("doctorGuid", request.required("doctor_guid"));
                data.put("membershipCards", store.where("membership_cards", "uid", request.uid));
                return data;
            }
        });
        router.user("membership/in_charge_doctors", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String keyword = request.param("keyword");
                int page = Math.max(1, request.intParam("page", 1));
                int size = request.intParam("page_size", 20);
                List<JSONObject> matched = new ArrayList<>();
                for (JSONObject doctor : store.table("doctors")) {
                    if (keyword == null || doctor.getString("doctor_name").contains(keyword)) {
                        matched.add(doctor);
                    }
                }
                JSONArray doctors = new JSONArray();
                for (int i = (page - 1) * size; i < matched.size() && i < page * size; i++) {
                    JSONObject info = doctorInfo(store, matched.get(i));
                    info.put("isSigned", inChargeSigning(store, request.uid, info.getString("doctor_guid")) == null ? 0 : 1);
                    doctors.add(info);
                }
                JSONObject data = new JSONObject(true);
                data.put("type", "4".equals(request.param("privilege_id")) ? 4 : 3);
                data.put("membership", !store.where("membership_cards", "uid", request.uid).isEmpty());
                data.put("doctor_array", doctors);
                return data;
            }
        });
        router.user("membership/sign_doctor", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String guid = request.required("doctor_guid");
                JSONObject card = store.find("membership_cards", "memberId", request.required("member_id"));
                if (card == null || !request.uid.equals(card.getString("uid"))) {
                    throw new Api.ApiException(Api.NOT_FOUND, "会员卡不存在");
                }
                JSONObject result = new JSONObject(true);
                result.put("doctorGuid", guid);
                if (inChargeSigning(store, request.uid, guid) != null) {
                    result.put("result", 0);
                    result.put("message", "您已签约该主管医生");
                    return result;
                }
                JSONObject signing = new JSONObject(true);
                signing.put("uid", request.uid);
                signing.put("doctor_guid", guid);
                signing.put("member_id", card.getString("memberId"));
                signing.put("right_id", request.param("right_id"));
                store.table("in_charge_signings").add(signing);
                result.put("result", 1);
                result.put("message", "签约成功");
                return result;
            }
        });
    }

    private static JSONObject service(String type, String name, String price, int status) {
        JSONObject service = new JSONObject(true);
        service.put("type", type);
        service.put("name", name);
        service.put("price", price == null || price.isEmpty() ? "" : price + "元/次");
        service.put("status", status);
        return service;
    }

    private static JSONObject serviceInfo(String functionId, String name, String detail, String cost, String signed) {
        JSONObject info = new JSONObject(true);
        info.put("functionId", functionId);
        info.put("name", name);
        info.put("detail", detail);
        info.put("cost", cost);
        info.put("unit", cost == null || cost.isEmpty() ? "" : "元/次");
        info.put("isSigned", signed);
        return info;
    }

    private static JSONObject familyDoctor(Store store, String uid, String doctorGuid) {
        for (JSONObject family : store.where("family_doctors", "uid", uid)) {
            if (doctorGuid.equals(family.getString("doctor_guid"))) {
                return family;
            }
        }
        return null;
    }

    static JSONObject inChargeSigning(Store store, String uid, String doctorGuid) {
        for (JSONObject signing : store.where("in_charge_signings", "uid", uid)) {
            if (doctorGuid.equals(signing.getString("doctor_guid"))) {
                return signing;
            }
        }
        return null;
    }

    /** The doctor's profile row (department, hospital, skill ...), or an empty one. */
    static JSONObject profile(Store store, String doctorGuid) {
        JSONObject profile = store.find("doctor_profiles", "doctor_guid", doctorGuid);
        return profile == null ? new JSONObject() : profile;
    }

    /** A doctor as the app reads it (DoctorInfo). */
    static JSONObject doctorInfo(Store store, JSONObject doctor) {
        JSONObject profile = profile(store, doctor.getString("doctor_guid"));
        JSONObject hospital = store.find("hospitals", "hospital_guid", profile.getString("hospital_guid"));
        JSONObject info = new JSONObject(true);
        info.put("guid", doctor.getString("doctor_guid"));
        info.put("doctor_guid", doctor.getString("doctor_guid"));
        info.put("doctor_name", doctor.getString("doctor_name"));
        info.put("title", doctor.getString("doctor_title"));
        info.put("avatar", "");
        info.put("department_name", doctor.getString("department_name"));
        info.put("hospital_name", hospital == null ? "" : hospital.getString("name"));
        info.put("skill", profile.getString("skill"));
        info.put("introduction", profile.getString("introduction"));
        int remaining = 0;
        for (JSONObject schedule : store.where("schedules", "doctor_guid", doctor.getString("doctor_guid"))) {
            remaining += schedule.getIntValue("remaining");
        }
        info.put("has_registration", remaining > 0 ? 1 : 0);
        // 2: the doctor has outpatient schedules (the detail page then shows them)
        info.put("op_status", store.where("schedules", "doctor_guid", doctor.getString("doctor_guid")).isEmpty() ? 0 : 2);
        return info;
    }

    // ---- departments and the waiting queue

    private static void registerDepartments(Api.Router router, final Store store) {
        router.open("department/special", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONArray list = new JSONArray();
                List<JSONObject> groups = store.where("special_departments", "hospital_guid", request.required("hospital_guid"));
                if (!groups.isEmpty()) {
                    JSONObject search = new JSONObject();
                    search.put("type", "search");
                    list.add(search);
                }
                for (JSONObject group : groups) {
                    JSONObject grid = new JSONObject(true);
                    grid.put("type", "grid");
                    grid.put("display_name", group.getString("display_name"));
                    grid.put("info_list", group.getJSONArray("info_list"));
                    list.add(grid);
                }
                JSONObject data = new JSONObject();
                data.put("list", list);
                return data;
            }
        });
        router.open("department/detail", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String deptId = request.required("dept_id");
                JSONObject category = category(store, deptId);
                JSONObject department = department(store, deptId);
                if (category == null && department == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "科室不存在");
                }
                JSONObject intro = store.find("department_intros", "dept_id", deptId);
                JSONObject data = new JSONObject(true);
                data.put("dept_name", category != null ? category.getString("name") : department.getString("name"));
                data.put("dept_introduction", intro == null ? "暂无科室介绍" : intro.getString("introduction"));
                data.put("showAppointment", true);
                data.put("sub_department_count", category == null ? 0 : category.getJSONArray("department_list").size());
                data.put("doctor_list", doctorsOf(store, deptId, 0));
                return data;
            }
        });
        router.open("department/sub_list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject category = category(store, request.required("dept_id"));
                JSONObject data = new JSONObject();
                data.put("department_array", category == null ? new JSONArray() : category.getJSONArray("department_list"));
                return data;
            }
        });
        router.open("department/search", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String keyword = request.required("keyword");
                String hospital = request.param("hospital_guid");
                JSONArray found = new JSONArray();
                if ("special".equals(request.param("type"))) {
                    for (JSONObject group : store.where("special_departments", "hospital_guid", hospital)) {
                        addMatching(found, group.getJSONArray("info_list"), keyword);
                    }
                } else {
                    for (JSONObject category : store.where("departments", "hospital_guid", hospital)) {
                        addMatching(found, category.getJSONArray("department_list"), keyword);
                    }
                }
                JSONObject data = new JSONObject();
                data.put("department_array", found);
                return data;
            }
        });
        router.open("department/doctors", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject data = new JSONObject();
                data.put("doctor_array", doctorsOf(store, request.required("department_id"), 0));
                return data;
            }
        });
        Api.Handler doctorArray = new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String deptId = request.param("sub_department_id") != null ? request.param("sub_department_id")
                        : request.required("department_id");
                // type: 0 appointments (later days), 1 same-day registration; date: the chosen days
                boolean today = request.intParam("type", 0) == 1;
                String dates = request.param("date");
                JSONArray all = doctorsOf(store, deptId, 0);
                JSONArray doctors = new JSONArray();
                JSONArray experts = new JSONArray();
                JSONArray others = new JSONArray();
                TreeSet<String> available = new TreeSet<>();
                for (int i = 0; i < all.size(); i++) {
                    JSONObject doctor = all.getJSONObject(i);
                    JSONObject profile = profile(store, doctor.getString("doctor_guid"));
                    if ("department/internet_doctor_array".equals(request.path) && profile.getIntValue("internet") != 1) {
                        continue;
                    }
                    boolean listed = false;
                    for (JSONObject schedule : store.where("schedules", "doctor_guid", doctor.getString("doctor_guid"))) {
                        String day = schedule.getString("time").split(" ")[0];
                        if ((schedule.getIntValue("is_current") == 1) == today) {
                            available.add(day);
                            listed |= dates == null || Arrays.asList(dates.split(",")).contains(day);
                        }
                    }
                    if (listed) {
                        doctor.put("regServiceClass", profile.getIntValue("expert") == 1 ? "1" : "0");
                        doctors.add(doctor);
                        (profile.getIntValue("expert") == 1 ? experts : others).add(doctor);
                    }
                }
                JSONArray categories = new JSONArray();
                addCategory(categories, "专家门诊", 1, experts);
                addCategory(categories, "普通门诊", 2, others);
                JSONObject data = new JSONObject(true);
                data.put("available_date_array", new JSONArray(new ArrayList<Object>(available)));
                data.put("date", today && !available.isEmpty() ? available.first() : null);
                data.put("categories", categories);
                data.put("doctor_array", doctors);
                return data;
            }
        };
        router.open("department/doctor_array", doctorArray);
        router.open("department/internet_doctor_array", doctorArray);
        router.open("department/expert_schedules", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONArray schedules = new JSONArray();
                JSONArray experts = doctorsOf(store, request.required("department_id"), 1);
                for (int i = 0; i < experts.size(); i++) {
                    schedules.addAll(store.where("schedules", "doctor_guid", experts.getJSONObject(i).getString("doctor_guid")));
                }
                JSONObject data = new JSONObject();
                data.put("schedule_array", schedules);
                return data;
            }
        });
        router.open("waiting_queue/departments", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject data = new JSONObject(true);
                data.put("department_array", store.where("departments", "hospital_guid", request.required("hospital_guid")));
                data.put("update_time", PaymentApi.now());
                return data;
            }
        });
        router.open("guide/result", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String deptId = request.required("dept_ids").split(",")[0].trim();
                request.required("symptom");
                JSONObject department = department(store, deptId);
                JSONObject data = new JSONObject(true);
                data.put("deptName", department == null ? "" : department.getString("name"));
                JSONArray doctors = doctorsOf(store, deptId, 0);
                data.put("doctors", doctors);
                JSONArray schedules = new JSONArray();
                for (int i = 0; i < doctors.size(); i++) {
                    JSONObject doctor = doctors.getJSONObject(i);
                    for (JSONObject schedule : store.where("schedules", "doctor_guid", doctor.getString("doctor_guid"))) {
                        JSONObject item = new JSONObject(true);
                        item.put("doctorInfo", doctor);
                        item.put("scheduleInfo", scheduleInfo(store, schedule));
                        schedules.add(item);
                    }
                }
                data.put("deptSchedules", schedules);
                data.put("emptyText", "该科室暂无可预约的医生");
                return data;
            }
        });
    }

    private static void addCategory(JSONArray categories, String title, int type, JSONArray doctors) {
        if (!doctors.isEmpty()) {
            JSONObject category = new JSONObject(true);
            category.put("category_title", title);
            category.put("category_type", type);
            category.put("show_expert", type == 1);
            category.put("doctor_array", doctors);
            categories.add(category);
        }
    }

    private static void addMatching(JSONArray found, JSONArray departments, String keyword) {
        for (int i = 0; departments != null && i < departments.size(); i++) {
            if (departments.getJSONObject(i).getString("name").contains(keyword)) {
                found.add(departments.get(i));
            }
        }
    }

    private static JSONObject category(Store store, String id) {
        for (JSONObject category : store.table("departments")) {
            if (id.equals(category.getString("id"))) {
                return category;
            }
        }
        return null;
    }

    private static JSONObject department(Store store, String id) {
        for (JSONObject category : store.table("departments")) {
            JSONArray list = category.getJSONArray("department_list");
            for (int i = 0; list != null && i < list.size(); i++) {
                if (id.equals(list.getJSONObject(i).getString("id"))) {
                    return list.getJSONObject(i);
                }
            }
        }
        return null;
    }

    /**
     * The doctors of a department, or of all departments of a category.
     *
     * @param type 0 all, 1 experts, 2 the others
     */
    private static JSONArray doctorsOf(Store store, String deptId, int type) {
        List<String> ids = new ArrayList<>();
        ids.add(deptId);
        JSONObject category = category(store, deptId);
        if (category != null) {
            JSONArray list = category.getJSONArray("department_list");
            for (int i = 0; i < list.size(); i++) {
                ids.add(list.getJSONObject(i).getString("id"));
            }
        }
        JSONArray doctors = new JSONArray();
        for (JSONObject doctor : store.table("doctors")) {
            JSONObject profile = profile(store, doctor.getString("doctor_guid"));
            int expert = profile.getIntValue("expert");
            if (ids.contains(profile.getString("department_id"))
                    && (type == 0 || (type == 1 && expert == 1) || (type == 2 && expert != 1))) {
                doctors.add(doctorInfo(store, doctor));
            }
        }
        return doctors;
    }

    /** A schedule row as the app reads it (DoctorSchedule). */
    static JSONObject scheduleInfo(Store store, JSONObject schedule) {
        String time = schedule.getString("time");
        String[] parts = time == null ? new String[0] : time.split(" ");
        JSONObject info = new JSONObject(true);
        info.put("infoId", schedule.getString("info_id"));
        info.put("deptName", schedule.getString("department_name"));
        info.put("deptIdFromHIS", profile(store, schedule.getString("doctor_guid")).getString("department_id"));
        info.put("regClass", schedule.getString("doctor_title"));
        info.put("regCost", schedule.getString("fee"));
        info.put("regDate", parts.length > 0 ? parts[0] : "");
        info.put("regTime", parts.length > 1 ? parts[1] : "");
        info.put("regTimeType", parts.length < 2 ? 1 : "晚上".equals(parts[1]) ? 3 : "下午".equals(parts[1]) ? 2 : 1);
        info.put("isCurrent", schedule.getIntValue("is_current"));
        JSONArray details = new JSONArray();
        String[][] rows = {{"科室", schedule.getString("department_name")}, {"就诊时间", time},
                {"挂号费", schedule.getString("fee") + "元"}, {"剩余号源", String.valueOf(schedule.getIntValue("remaining"))}};
        for (String[] row : rows) {
            JSONObject detail = new JSONObject(true);
            detail.put("key", row[0]);
            detail.put("value", row[1]);
            details.add(detail);
        }
        info.put("regDetailInfos", details);
        return info;
    }

    // ---- booking by schedule and my appointments

    private static void registerBooking(Api.Router router, final Store store) {
        router.user("appointment/default_card", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                JSONObject card = defaultCard(store, request.uid);
                JSONObject data = card == null ? new JSONObject(true) : cardInfo(card);
                data.put("total_number", store.where("cards", "uid", request.uid).size());
                return data;
            }
        });
        router.open("schedule/time", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject schedule = schedule(store, request.required("info_id"));
                String time = schedule.getString("time");
                JSONArray list = new JSONArray();
                int start = time.endsWith("晚上") ? 18 : time.endsWith("下午") ? 14 : 8;
                for (int i = 0; i < 3; i++) {
                    JSONObject slot = new JSONObject(true);
                    slot.put("startTime", String.format("%02d:00", start + i));
                    slot.put("endTime", String.format("%02d:00", start + i + 1));
                    slot.put("timeSlotSeq", String.valueOf(i + 1));
                    list.add(slot);
                }
                JSONObject data = new JSONObject();
                data.put("list", list);
                return data;
            }
        });
        router.user("appointment/create_pt", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject appointment = book(store, request, false);
                JSONObject data = new JSONObject(true);
                data.put("appointment_id", appointment.getString("appointment_id"));
                data.put("doctor_name", appointment.getString("doctor_name"));
                data.put("location", appointment.getString("department_name") + "门诊");
                data.put("waitingNum", appointment.getString("waiting_num"));
                data.put("startTime", appointment.getString("start_time"));
                data.put("endTime", appointment.getString("end_time"));
                data.put("xbkp_user", appointment.getString("doctor_guid"));
                return data;
            }
        });
        router.user("appointment/create_order", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject appointment = book(store, request, true);
                JSONObject data = new JSONObject(true);
                data.put("order_id", appointment.getString("order_id"));
                data.put("deal_src", "appointment");
                data.put("cost", appointment.getString("fee"));
                data.put("countdown", 900);
                return data;
            }
        });
        router.user("appointment/discount", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject schedule = schedule(store, request.required("info_id"));
                JSONArray discounts = new JSONArray();
                for (JSONObject card : store.where("membership_cards", "uid", request.uid)) {
                    JSONObject discount = new JSONObject(true);
                    discount.put("title", "会员卡 " + card.getString("memberId"));
                    discount.put("content", card.getString("discountInfo"));
                    discount.put("price", String.format("%.2f", schedule.getDoubleValue("fee") * 0.9));
                    discounts.add(discount);
                }
                JSONObject data = new JSONObject();
                data.put("discountArray", discounts);
                return data;
            }
        });
        router.user("appointment/current_array", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                boolean finished = "finished".equals(request.param("status"));
                JSONArray array = new JSONArray();
                for (JSONObject a : store.where("appointments", "uid", request.uid)) {
                    boolean current = isCurrent(store, a);
                    String status = a.getString("status");
                    if (current && (finished ? AppointmentApi.VISITED.equals(status) : AppointmentApi.PENDING.equals(status))) {
                        JSONObject item = new JSONObject(true);
                        item.put("id", a.getString("appointment_id"));
                        item.put("type", "0");
                        item.put("department_name", a.getString("department_name"));
                        item.put("doctor_avatar", a.getString("doctor_avatar"));
                        item.put("doctor_name", a.getString("doctor_name"));
                        item.put("doctor_title", a.getString("doctor_title"));
                        item.put("time", a.getString("time"));
                        item.put("status", Integer.parseInt(status));
                        item.put("payment_status", a.getIntValue("payment_status"));
                        array.add(item);
                    }
                }
                JSONObject data = new JSONObject();
                data.put("array", array);
                return data;
            }
        });
        router.user("appointment/my_list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String wanted = request.param("status");
                JSONArray list = new JSONArray();
                for (JSONObject a : store.where("appointments", "uid", request.uid)) {
                    String status = listStatus(store, a);
                    if (status != null && (wanted == null || "0".equals(wanted) || wanted.equals(status))) {
                        list.add(appointmentInfo(store, a, status));
                    }
                }
                JSONObject data = new JSONObject();
                data.put("list", list);
                return data;
            }
        });
        router.user("appointment/registration_detail", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject a = store.find("appointments", "appointment_id", request.required("appointment_id"));
                if (a == null || !request.uid.equals(a.getString("uid"))) {
                    throw new Api.ApiException(Api.NOT_FOUND, "预约不存在");
                }
                return registrationDetail(store, a);
            }
        });
        router.open("appointment/notice", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String type = request.required("type");
                JSONArray notices = new JSONArray();
                for (JSONObject notice : store.where("appointment_notices", "hospital_guid", request.param("hospital_guid"))) {
                    if (type.equals(notice.getString("type"))) {
                        notices.addAll(notice.getJSONArray("notices"));
                    }
                }
                JSONObject data = new JSONObject();
                data.put("notice_array", notices);
                return data;
            }
        });
    }

    private static JSONObject schedule(Store store, String infoId) throws Api.ApiException {
        JSONObject schedule = store.find("schedules", "info_id", infoId);
        if (schedule == null) {
            throw new Api.ApiException(Api.NOT_FOUND, "号源不存在");
        }
        return schedule;
    }

    static boolean isCurrent(Store store, JSONObject appointment) {
        JSONObject schedule = store.find("schedules", "info_id", appointment.getString("info_id"));
        return appointment.getIntValue("is_current") == 1 || (schedule != null && schedule.getIntValue("is_current") == 1
                && !appointment.containsKey("is_current"));
    }

    /**
     * Books a place of the schedule for the user's card; with payOnline the fee becomes an unpaid
     * order, and the appointment waits for it.
     */
    private static JSONObject book(Store store, Api.Request request, boolean payOnline) throws Api.ApiException {
        JSONObject schedule = schedule(store, request.required("info_id"));
        JSONObject card = AppointmentApi.ownCard(store, request.uid, request.param("card_id"), request.param("health_card_id"));
        if (schedule.getIntValue("remaining") <= 0) {
            throw new Api.ApiException(Api.DATA_EXPIRED, "该号源已约满");
        }
        for (JSONObject a : store.where("appointments", "info_id", schedule.getString("info_id"))) {
            if (AppointmentApi.PENDING.equals(a.getString("status")) && card.getString("card_id").equals(a.getString("card_id"))) {
                throw new Api.ApiException(Api.NOT_ALLOWED, "该就诊人已预约此号源");
            }
        }
        int waiting = 0;
        for (JSONObject a : store.where("appointments", "info_id", schedule.getString("info_id"))) {
            if (!AppointmentApi.CANCELLED.equals(a.getString("status"))) {
                waiting++;
            }
        }
        schedule.put("remaining", schedule.getIntValue("remaining") - 1);
        JSONObject appointment = new JSONObject(true);
        appointment.put("appointment_id", store.nextId("a"));
        appointment.put("uid", request.uid);
        appointment.put("card_id", card.getString("card_id"));
        appointment.put("patient_name", card.getString("name"));
        for (String key : new String[]{"info_id", "doctor_guid", "doctor_name", "doctor_title",
                "doctor_avatar", "department_name", "time", "fee"}) {
            appointment.put(key, schedule.get(key));
        }
        appointment.put("is_current", schedule.getIntValue("is_current"));
        appointment.put("start_time", request.param("start_time"));
        appointment.put("end_time", request.param("end_time"));
        appointment.put("waiting_num", String.valueOf(waiting + 1));
        appointment.put("status", AppointmentApi.PENDING);
        appointment.put("payment_status", 0);
        appointment.put("pay_online", payOnline ? 1 : 0);
        if (payOnline) {
            JSONObject order = PaymentApi.newOrder(store, request.uid, card.getString("card_id"), "挂号费",
                    schedule.getString("fee"));
            order.put("appointment_id", appointment.getString("appointment_id"));
            appointment.put("order_id", order.getString("order_id"));
        }
        store.table("appointments").add(appointment);
        return appointment;
    }

    /**
     * The appointment's state in "my appointments": "1" to pay, "2" to visit, "3" refunded
     * (cancelled after paying), "4" visited; null for a cancelled unpaid one, which is not listed.
     */
    private static String listStatus(Store store, JSONObject a) {
        String status = a.getString("status");
        boolean paid = a.getIntValue("payment_status") == 1;
        if (AppointmentApi.CANCELLED.equals(status)) {
            return paid ? "3" : null;
        }
        if (AppointmentApi.VISITED.equals(status)) {
            return "4";
        }
        return a.getIntValue("pay_online") == 1 && !paid ? "1" : "2";
    }

    private static JSONObject appointmentInfo(Store store, JSONObject a, String status) {
        JSONObject info = new JSONObject(true);
        info.put("id", a.getString("appointment_id"));
        info.put("type", isCurrent(store, a) ? 0 : 1);
        info.put("status", status);
        info.put("title", a.getString("department_name") + "  " + a.getString("doctor_name"));
        String[] texts = {"", "待支付", "待就诊", "已退款", "已就诊"};
        info.put("subTitle", texts[Integer.parseInt(status)]);
        JSONArray rows = new JSONArray();
        rows.add(keyValue("就诊人", a.getString("patient_name")));
        rows.add(keyValue("就诊时间", visitTime(a)));
        rows.add(keyValue("医生", a.getString("doctor_name") + " " + a.getString("doctor_title")));
        info.put("listData", rows);
        info.put("cost", a.getString("fee") + "元");
        if ("1".equals(status)) {
            info.put("describeInfo", "请尽快完成支付，超时预约将自动取消");
            info.put("action", "去支付");
        } else if ("2".equals(status)) {
            info.put("describeInfo", "请按时到院就诊");
        }
        return info;
    }

    /** The schedule's time, with the slot booked (as the app shows slots: "09:00-10:00") when one was. */
    private static String visitTime(JSONObject a) {
        return a.getString("time") + (a.getString("start_time") == null ? "" : " " + a.getString("start_time") + "-" + a.getString("end_time"));
    }

    /** The detail page of an appointment (RegistrationModel plus its info rows). */
    private static JSONObject registrationDetail(Store store, JSONObject a) {
        String status = listStatus(store, a);
        JSONObject card = store.find("cards", "card_id", a.getString("card_id"));
        boolean pending = AppointmentApi.PENDING.equals(a.getString("status"));
        boolean toPay = "1".equals(status);
        JSONObject data = new JSONObject(true);
        data.put("appointmentGuid", pending ? a.getString("appointment_id") : null);
        data.put("doctorGuid", a.getString("doctor_guid"));
        data.put("cardNumber", card == null ? null : card.getString("display_card_no"));
        data.put("cancelTips", "取消后号源将释放给其他患者，确定取消吗？");
        data.put("treatCardDeleted", card == null ? 1 : 0);
        data.put("canPay", toPay ? 1 : 0);
        data.put("canCancel", pending ? 1 : 0);
        data.put("canAppointAgain", pending ? 0 : 1);
        if (toPay) {
            JSONObject order = new JSONObject(true);
            order.put("order_id", a.getString("order_id"));
            order.put("deal_src", isCurrent(store, a) ? "current_appointment" : "appointment");
            order.put("cost", a.getString("fee"));
            order.put("card_id", a.getString("card_id"));
            data.put("paymentInfo", order);
        }
        JSONArray people = new JSONArray();
        JSONObject name = new JSONObject(true);
        name.put("title", "就诊人");
        name.put("content", a.getString("patient_name"));
        people.add(name);
        data.put("treatPeopleInfo", people);
        JSONArray info = new JSONArray();
        info.add(keyValue("医生", a.getString("doctor_name") + " " + a.getString("doctor_title")));
        info.add(keyValue("科室", a.getString("department_name")));
        info.add(keyValue("就诊时间", visitTime(a)));
        info.add(keyValue("挂号费", a.getString("fee") + "元"));
        data.put("registrationInfo", info);
        JSONArray order = new JSONArray();
        order.add(keyValue("预约状态", status == null ? "已取消" : new String[]{"", "待支付", "待就诊", "已退款", "已就诊"}[Integer.parseInt(status)]).fluentPut("colorShow", true));
        if (a.getString("order_id") != null) {
            order.add(keyValue("订单号", a.getString("order_id")));
        }
        data.put("orderInfo", order);
        JSONObject prompt = new JSONObject(true);
        prompt.put("promptHead", "温馨提示");
        JSONArray lines = new JSONArray();
        lines.add("请携带就诊卡按时到院就诊");
        prompt.put("promptArray", lines);
        data.put("prompt", prompt);
        return data;
    }

    private static JSONObject keyValue(String key, String value) {
        JSONObject row = new JSONObject(true);
        row.put("key", key);
        row.put("value", value);
        return row;
    }

    // ---- bed, ambulance and nurse requests

    private static void registerHospitalAppointments(Api.Router router, final Store store) {
        router.user("hospital_appointment/create", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String type = request.required("type");
                String[] names = {"", "", "床位预约", "救护车预约", "护士预约"};
                int index = "3".equals(type) ? 3 : "4".equals(type) ? 4 : "2".equals(type) ? 2 : -1;
                if (index < 0) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "预约类型错误");
                }
                String phone = request.required("phone");
                if (!phone.matches("1\\d{10}")) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "手机号格式不正确");
                }
                JSONObject appointment = new JSONObject(true);
                appointment.put("id", store.nextId("ha"));
                appointment.put("uid", request.uid);
                appointment.put("type", type);
                appointment.put("type_name", names[index]);
                appointment.put("contact", request.required("contact"));
                appointment.put("phone", phone);
                appointment.put("remark", request.param("remark"));
                appointment.put("status_text", "待处理");
                appointment.put("create_time", PaymentApi.now());
                store.table("hospital_appointments").add(appointment);
                return appointment;
            }
        });
        router.user("hospital_appointment/list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                JSONObject data = new JSONObject();
                data.put("appointment_array", store.where("hospital_appointments", "uid", request.uid));
                return data;
            }
        });
    }
}
