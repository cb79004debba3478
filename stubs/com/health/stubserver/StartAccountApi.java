package com.health.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in for the hospital's API server (see StubServer): third-party accounts
 * (QQ, WeChat, Weibo ids bound to an account), my info, feedback and favorites, the home page
 * (first page, banners, doctors, discussion groups) and the hospital's departments, detail,
 * followed hospitals and articles. A third-party id is bound to one account at a time; binding a
 * mobile needs the code last sent to it.
 */
final class StartAccountApi {

    private StartAccountApi() {
    }

    static void register(Api.Router router, final Store store) {
        registerThirdPart(router, store);
        registerUser(router, store);
        registerHome(router, store);
        registerHospital(router, store);
    }

    private static void registerThirdPart(Api.Router router, final Store store) {
        router.user("thirdpart/associated", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                JSONObject data = new JSONObject();
                data.put("relate_list", relateList(store, request.uid));
                return data;
            }
        });
        router.user("thirdpart/associate", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String type = request.required("channel_type");
                String thirdId = request.required("third_id");
                JSONObject binding = binding(store, type, thirdId);
                if (binding != null && !request.uid.equals(binding.getString("uid"))) {
                    throw new Api.ApiException(Api.NOT_ALLOWED, "该账号已关联其他用户");
                }
                removeBinding(store, request.uid, type);
                addBinding(store, request.uid, type, thirdId);
                JSONObject data = new JSONObject();
                data.put("channel_type", type);
                return data;
            }
        });
        router.user("thirdpart/disassociate", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String type = request.required("channel_type");
                if (!removeBinding(store, request.uid, type)) {
                    throw new Api.ApiException(Api.NOT_FOUND, "未关联该账号");
                }
                JSONObject data = new JSONObject();
                data.put("channel_type", type);
                return data;
            }
        });
        router.open("thirdpart/check_id", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject binding = binding(store, request.required("channel_type"), request.required("third_id"));
                JSONObject account = binding == null ? null : store.find("accounts", "uid", binding.getString("uid"));
                JSONObject data = account == null ? new JSONObject() : AccountApi.accountInfo(store, account);
                data.put("bound", account != null);
                return data;
            }
        });
        router.open("thirdpart/bind_mobile", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String type = request.required("channel_type");
                String thirdId = request.required("third_id");
                String mobile = request.required("mobile");
                checkCode(store, mobile, request.required("authority_code"));
                JSONObject account = store.find("accounts", "account", mobile);
                JSONObject data;
                if (account == null) {
                    data = new JSONObject();
                    data.put("status", "need_password");
                } else if (hasBinding(store, account.getString("uid"), type)) {
                    data = new JSONObject();
                    data.put("status", "had_binder");
                } else {
                    if (binding(store, type, thirdId) != null) {
                        throw new Api.ApiException(Api.NOT_ALLOWED, "该账号已关联其他用户");
                    }
                    store.codes.remove(mobile);
                    addBinding(store, account.getString("uid"), type, thirdId);
                    data = AccountApi.accountInfo(store, account);
                    data.put("status", "bound");
                }
                return data;
            }
        });
        router.open("thirdpart/set_password", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String type = request.required("channel_type");
                String thirdId = request.required("third_id");
                String mobile = request.required("mobile");
                String password = request.required("password");
                checkCode(store, mobile, request.required("authority_code"));
                if (store.find("accounts", "account", mobile) != null) {
                    throw new Api.ApiException(Api.ACCOUNT_EXISTS, "该手机号已注册");
                }
                if (password.length() < 6) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "密码至少6位");
                }
                if (binding(store, type, thirdId) != null) {
                    throw new Api.ApiException(Api.NOT_ALLOWED, "该账号已关联其他用户");
                }
                store.codes.remove(mobile);
                JSONObject account = new JSONObject();
                account.put("uid", store.nextId("u"));
                account.put("account", mobile);
                account.put("password", password);
                account.put("name", "");
                account.put("avatar", "");
                store.table("accounts").add(account);
                addBinding(store, account.getString("uid"), type, thirdId);
                return AccountApi.accountInfo(store, account);
            }
        });
    }

    private static void registerUser(Api.Router router, final Store store) {
        router.user("user/my_info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject account = account(store, request.uid);
                JSONObject data = new JSONObject(true);
                data.put("name", account.getString("name"));
                data.put("gender", account.getIntValue("gender"));
                data.put("mobile", account.getString("account"));
                data.put("avatar", account.getString("avatar"));
                String birthday = account.getString("birthday");
                data.put("brithdayStr", birthday);
                if (birthday != null) {
                    // As java.util.Date's fields: the year from 1900, the month from 0.
                    String[] parts = birthday.split("-");
                    JSONObject birthdate = new JSONObject(true);
                    birthdate.put("year", Integer.parseInt(parts[0]) - 1900);
                    birthdate.put("month", Integer.parseInt(parts[1]) - 1);
                    birthdate.put("date", Integer.parseInt(parts[2]));
                    data.put("birthdate", birthdate);
                }
                data.put("referral", account.getString("referral"));
                data.put("referral_status", account.getIntValue("referral_status"));
                data.put("relateList", relateList(store, request.uid));
                return data;
            }
        });
        router.user("user/update_info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject account = account(store, request.uid);
                String name = request.required("name");
                String gender = request.param("gender");
                if (gender != null && !gender.equals("0") && !gender.equals("1") && !gender.equals("2")) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "参数格式错误：gender");
                }
                String birthday = request.param("birthday");
                if (birthday != null && !birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "参数格式错误：birthday");
                }
                account.put("name", name);
                if (gender != null) {
                    account.put("gender", Integer.parseInt(gender));
                }
                if (birthday != null) {
                    String[] parts = birthday.split("-");
                    account.put("birthday", String.format(Locale.US, "%s-%02d-%02d", parts[0],
                            Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
                }
                return new JSONObject();
            }
        });
        router.user("user/update_referral", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject account = account(store, request.uid);
                if (account.getIntValue("referral_status") == 1) {
                    throw new Api.ApiException(Api.NOT_ALLOWED, "已填写过邀请码");
                }
                account.put("referral", request.required("referral"));
                account.put("referral_status", 1);
                return new JSONObject();
            }
        });
        router.user("user/verify_identity", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String name = request.required("name");
                for (JSONObject card : store.where("cards", "uid", request.uid)) {
                    if (name.equals(card.getString("name"))) {
                        JSONObject data = new JSONObject();
                        String personId = card.getString("person_id");
                        data.put("person_id", personId == null ? card.getString("card_id") : personId);
                        return data;
                    }
                }
                throw new Api.ApiException(Api.NOT_FOUND, "未找到该姓名的就诊人");
            }
        });
        router.user("user/feedback", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject feedback = new JSONObject();
                feedback.put("id", store.nextId("f"));
                feedback.put("uid", request.uid);
                feedback.put("content", request.required("content"));
                feedback.put("contact", request.param("contact"));
                store.table("feedbacks").add(feedback);
                return feedback;
            }
        });
        router.user("user/favorite_reports", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                JSONObject data = new JSONObject();
                data.put("list", store.where("favorite_reports", "uid", request.uid));
                return data;
            }
        });
    }

    private static void registerHome(Api.Router router, final Store store) {
        router.open("home/first_page", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject page = store.find("first_pages", "hospital_guid", request.required("hospital_guid"));
                if (page == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "医院不存在");
                }
                return page;
            }
        });
        router.open("home/advertising", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject data = new JSONObject();
                data.put("infoArr", store.where("advertisings", "hospital_guid", request.required("hospital_guid")));
                return data;
            }
        });
        router.open("home/star_family_doctors", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                JSONArray stars = new JSONArray();
                for (JSONObject doctor : store.table("doctors")) {
                    JSONObject info = new JSONObject(true);
                    info.put("guid", doctor.getString("doctor_guid"));
                    info.put("doctor_guid", doctor.getString("doctor_guid"));
                    info.put("doctor_name", doctor.getString("doctor_name"));
                    info.put("title", doctor.getString("doctor_title"));
                    info.put("department_name", doctor.getString("department_name"));
                    stars.add(info);
                }
                JSONObject data = new JSONObject();
                data.put("doctor_array", stars);
                data.put("family_doctor_array", store.where("family_doctors", "uid", request.param("patient_guid")));
                return data;
            }
        });
        router.user("home/join_discussion_group", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject group = store.find("discussion_groups", "group_id", request.required("group_id"));
                if (group == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "讨论组不存在");
                }
                JSONArray members = group.getJSONArray("members");
                if (members == null) {
                    members = new JSONArray();
                    group.put("members", members);
                }
                if (members.contains(request.uid)) {
                    throw new Api.ApiException(Api.NOT_ALLOWED, "您已在该讨论组中");
                }
                members.add(request.uid);
                return group;
            }
        });
    }

    private static void registerHospital(Api.Router router, final Store store) {
        router.open("hospital/departments", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject data = new JSONObject();
                data.put("department_array", store.where("departments", "hospital_guid", request.required("hospital_guid")));
                return data;
            }
        });
        router.open("hospital/detail", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String guid = request.required("hospital_guid");
                JSONObject hospital = store.find("hospitals", "hospital_guid", guid);
                if (hospital == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "医院不存在");
                }
                JSONObject intro = store.find("hospital_intros", "hospital_guid", guid);
                JSONObject data = new JSONObject(true);
                data.put("hospital_guid", guid);
                data.put("name", hospital.getString("name"));
                data.put("image", intro == null ? "" : intro.getString("image"));
                data.put("version", intro == null ? 0 : intro.getIntValue("version"));
                data.put("content", intro == null ? new JSONArray() : intro.getJSONArray("content"));
                return data;
            }
        });
        router.user("hospital/list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                int page = Math.max(1, request.intParam("page", 1));
                int pageSize = Math.max(1, request.intParam("page_size", 20));
                String type = request.required("type");
                if (!"patient_follow_hospital".equals(type)) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "参数格式错误：type");
                }
                List<JSONObject> hospitals = new ArrayList<>();
                for (JSONObject follow : store.where("followed_hospitals", "uid", request.uid)) {
                    JSONObject hospital = store.find("hospitals", "hospital_guid", follow.getString("hospital_guid"));
                    if (hospital != null) {
                        JSONObject info = new JSONObject(true);
                        info.put("hospital_guid", hospital.getString("hospital_guid"));
                        info.put("name", hospital.getString("name"));
                        hospitals.add(info);
                    }
                }
                int from = Math.min(hospitals.size(), (page - 1) * pageSize);
                int to = Math.min(hospitals.size(), from + pageSize);
                JSONObject data = new JSONObject();
                data.put("hospital_array", new ArrayList<>(hospitals.subList(from, to)));
                return data;
            }
        });
        router.open("hospital/article_groups", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String guid = request.required("hospital_guid");
                JSONArray groups = new JSONArray();
                for (JSONObject group : store.where("article_groups", "hospital_guid", guid)) {
                    JSONObject copy = new JSONObject(true);
                    copy.put("name", group.getString("name"));
                    copy.put("items", group.getJSONArray("items"));
                    if ("4".equals(request.param("version"))) {
                        copy.put("style", group.getString("style"));
                    }
                    groups.add(copy);
                }
                JSONObject data = new JSONObject();
                data.put("groups", groups);
                return data;
            }
        });
        router.open("hospital/articles", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String guid = request.required("hospital_guid");
                String idPath = request.required("id_path");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject article : store.where("articles", "hospital_guid", guid)) {
                    if (idPath.equals(article.getString("id_path"))) {
                        list.add(article);
                    }
                }
                JSONObject data = new JSONObject();
                data.put("list", list);
                return data;
            }
        });
    }

    private static JSONObject account(Store store, String uid) throws Api.ApiException {
        JSONObject account = store.find("accounts", "uid", uid);
        if (account == null) {
            throw new Api.ApiException(Api.TOKEN_INVALID, "请重新登录");
        }
        return account;
    }

    private static void checkCode(Store store, String phone, String code) throws Api.ApiException {
        if (!code.equals(store.codes.get(phone))) {
            throw new Api.ApiException(Api.WRONG_CODE, "验证码错误");
        }
    }

    private static List<String> relateList(Store store, String uid) {
        List<String> types = new ArrayList<>();
        for (JSONObject binding : store.where("third_part_bindings", "uid", uid)) {
            types.add(binding.getString("channel_type"));
        }
        return types;
    }

    private static JSONObject binding(Store store, String type, String thirdId) {
        for (JSONObject binding : store.where("third_part_bindings", "third_id", thirdId)) {
            if (type.equals(binding.getString("channel_type"))) {
                return binding;
            }
        }
        return null;
    }

    private static boolean hasBinding(Store store, String uid, String type) {
        return relateList(store, uid).contains(type);
    }

    private static void addBinding(Store store, String uid, String type, String thirdId) {
        JSONObject binding = new JSONObject();
        binding.put("uid", uid);
        binding.put("channel_type", type);
        binding.put("third_id", thirdId);
        store.table("third_part_bindings").add(binding);
    }

    private static boolean removeBinding(Store store, String uid, String type) {
        boolean removed = false;
        Iterator<JSONObject> it = store.table("third_part_bindings").iterator();
        while (it.hasNext()) {
            JSONObject binding = it.next();
            if (uid.equals(binding.getString("uid")) && type.equals(binding.getString("channel_type"))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
