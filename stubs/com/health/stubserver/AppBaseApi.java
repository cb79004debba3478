package com.health.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in for the hospital's API server (see StubServer): the calls of the shared
 * app base. The share text and the latest release come from the app_releases row; the feed is the
 * hospital's articles, newest first; a red point counts the user's drug orders still to pay; a
 * friend application stays pending until the doctor accepts (a "friends" row); the patient
 * details a prescription needs are kept per user and patient.
 */
final class AppBaseApi {

    private AppBaseApi() {
    }

    static void register(Api.Router router, final Store store) {
        router.open("app/share_config", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject release = release(store);
                JSONObject data = new JSONObject(true);
                data.put("title", release.getString("share_title"));
                data.put("content", release.getString("share_content"));
                data.put("url", release.getString("download_url"));
                data.put("icon_url", release.getString("share_icon_url"));
                return data;
            }
        });
        router.open("app/check_version", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                int current = request.intParam("version_code", 0);
                JSONObject release = release(store);
                boolean hasNew = release.getIntValue("version_code") > current;
                JSONObject data = new JSONObject(true);
                data.put("has_new", hasNew);
                if (hasNew) {
                    data.put("version_name", release.getString("version_name"));
                    data.put("url", release.getString("download_url"));
                    data.put("description", release.getString("description"));
                }
                return data;
            }
        });
        router.open("home/feed", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                List<JSONObject> articles = new ArrayList<>(store.table("articles"));
                Collections.sort(articles, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return String.valueOf(b.getString("create_time")).compareTo(String.valueOf(a.getString("create_time")));
                    }
                });
                JSONArray list = new JSONArray();
                for (JSONObject article : articles) {
                    JSONObject item = new JSONObject(true);
                    String image = article.getString("image");
                    item.put("name", article.getString("name"));
                    item.put("url", article.getString("url"));
                    // 1 text only, 3 picture and text
                    item.put("type", image == null || image.isEmpty() ? "1" : "3");
                    item.put("image", image);
                    item.put("summary", article.getString("create_time"));
                    list.add(item);
                }
                JSONObject data = new JSONObject();
                data.put("list", list);
                return data;
            }
        });
        router.user("message/red_point", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                int toPay = 0;
                for (JSONObject drugOrder : store.where("drug_orders", "uid", request.uid)) {
                    JSONObject order = store.find("orders", "order_id", drugOrder.getString("order_id"));
                    if (order != null && PaymentApi.UNPAID.equals(order.getString("status"))) {
                        toPay++;
                    }
                }
                JSONObject items = new JSONObject();
                items.put("drug_order", toPay);
                JSONObject data = new JSONObject();
                data.put("items", items);
                return data;
            }
        });
        router.user("user/friend_action", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                if (!"apply".equals(request.required("action"))) {
                    throw new Api.ApiException(Api.NOT_ALLOWED, "不支持的操作");
                }
                if (!request.uid.equals(request.required("from_uid"))) {
                    throw new Api.ApiException(Api.NOT_ALLOWED, "只能以本人身份申请");
                }
                String toUid = request.required("to_uid");
                JSONObject friend = null;
                for (JSONObject row : store.where("friends", "uid", request.uid)) {
                    if (toUid.equals(row.getString("friend_uid"))) {
                        friend = row;
                    }
                }
                JSONObject data = new JSONObject(true);
                data.put("friend", friend != null);
                if (friend != null) {
                    data.put("easemob_user", friend.getString("easemob_user"));
                    data.put("xbkp_user", friend.getString("xbkp_user"));
                    return data;
                }
                JSONObject application = null;
                for (JSONObject row : store.where("friend_applications", "from_uid", request.uid)) {
                    if (toUid.equals(row.getString("to_uid"))) {
                        application = row;
                    }
                }
                if (application == null) {
                    application = new JSONObject(true);
                    application.put("from_uid", request.uid);
                    application.put("to_uid", toUid);
                    store.table("friend_applications").add(application);
                }
                application.put("from_role", request.param("from_role"));
                application.put("to_role", request.param("to_role"));
                application.put("message", request.param("message"));
                application.put("time", PaymentApi.now());
                return data;
            }
        });
        router.user("patient/save_prescription_info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String name = request.required("name");
                int gender = request.intParam("gender", 0);
                String patient = request.param("patient_xbid") == null ? request.uid : request.param("patient_xbid");
                JSONObject info = null;
                for (JSONObject row : store.where("prescription_patients", "uid", request.uid)) {
                    if (patient.equals(row.getString("patient_xbid"))) {
                        info = row;
                    }
                }
                if (info == null) {
                    info = new JSONObject(true);
                    info.put("uid", request.uid);
                    info.put("patient_xbid", patient);
                    info.put("address_list", new JSONArray());
                    store.table("prescription_patients").add(info);
                }
                JSONObject account = store.find("accounts", "uid", request.uid);
                info.put("name", name);
                info.put("gender", gender);
                info.put("mobile", account == null ? null : account.getString("account"));
                info.put("birthdate", request.param("birthdate"));
                info.put("address", request.param("address"));
                JSONArray addresses = info.getJSONArray("address_list");
                if (request.param("address") != null && !addresses.contains(request.param("address"))) {
                    addresses.add(request.param("address"));
                }
                info.put("has_chronic_disease", request.param("has_chronic_disease"));
                info.put("chronic_disease", request.param("chronic_disease"));
                JSONArray diseases = new JSONArray();
                if (request.param("chronic_disease") != null) {
                    for (String disease : request.param("chronic_disease").split("[,，、]")) {
                        if (!disease.trim().isEmpty()) {
                            diseases.add(disease.trim());
                        }
                    }
                }
                info.put("chronic_disease_list", diseases);
                return info;
            }
        });
    }

    private static JSONObject release(Store store) throws Api.ApiException {
        List<JSONObject> rows = store.table("app_releases");
        if (rows.isEmpty()) {
            throw new Api.ApiException(Api.NOT_FOUND, "暂无版本信息");
        }
        return rows.get(rows.size() - 1);
    }
}
