package com.health.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the stand-in for the hospital's API server (see StubServer): the network hospital's
 * case records (table "write_cases", one row per order: id, order_id, uid, the patient, state,
 * stateEnums and the written fields in infos) and electronic prescriptions (table
 * "prescriptions": prescriptionId, uid, tips, totalMoney and the drugs in medicine).
 */
public final class NetHospitalApi {

    private NetHospitalApi() {
    }

    public static void register(Api.Router router, final Store store) {
        registerPrescriptions(router, store);
        router.user("writecase/info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject row = own(store, request, "order_id", request.required("order_id"));
                JSONObject data = new JSONObject(true);
                for (String key : new String[]{"id", "patientName", "sex", "age", "orderTime", "telePhone",
                        "state", "stateEnums", "infos"}) {
                    data.put(key, row.get(key));
                }
                return data;
            }
        });
        router.user("writecase/update", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject row = own(store, request, "id", request.required("id"));
                int state = request.intParam("state", -1);
                JSONArray stateEnums = row.getJSONArray("stateEnums");
                if (stateEnums == null || state < 0 || state >= stateEnums.size()) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "请选择患者病情");
                }
                JSONObject infos;
                try {
                    infos = JSON.parseObject(request.required("infos"));
                } catch (RuntimeException e) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "参数格式错误：infos");
                }
                if (infos == null || isBlank(infos.getString("zhusu"))) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "请填写主诉");
                }
                if (isBlank(infos.getString("chuzhiyijian"))) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "请填写处置意见");
                }
                JSONObject saved = row.getJSONObject("infos");
                if (saved == null) {
                    saved = new JSONObject(true);
                    row.put("infos", saved);
                }
                for (String key : infos.keySet()) {
                    saved.put(key, infos.getString(key));
                }
                row.put("state", String.valueOf(state));
                return new JSONObject();
            }
        });
    }

    private static void registerPrescriptions(Api.Router router, final Store store) {
        router.user("prescription/list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                JSONArray list = new JSONArray();
                for (JSONObject row : store.where("prescriptions", "uid", request.uid)) {
                    StringBuilder title = new StringBuilder();
                    JSONArray medicine = row.getJSONArray("medicine");
                    for (int i = 0; medicine != null && i < medicine.size(); i++) {
                        title.append(i == 0 ? "" : "、").append(medicine.getJSONObject(i).getString("name"));
                    }
                    JSONObject item = new JSONObject(true);
                    item.put("prescription_id", row.getString("prescriptionId"));
                    item.put("title", title.toString());
                    item.put("create_time", row.getString("create_time"));
                    list.add(item);
                }
                JSONObject data = new JSONObject();
                data.put("list", list);
                return data;
            }
        });
        router.user("prescription/detail", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject row = store.find("prescriptions", "prescriptionId", request.required("prescription_id"));
                if (row == null || (row.getString("uid") != null && !row.getString("uid").equals(request.uid))) {
                    throw new Api.ApiException(Api.NOT_FOUND, "处方不存在");
                }
                JSONObject data = new JSONObject(true);
                for (String key : new String[]{"prescriptionId", "tips", "totalCost", "totalMoney", "medicine"}) {
                    data.put(key, row.get(key));
                }
                return data;
            }
        });
    }

    /** The user's case found by the field, or NOT_FOUND (also for another user's case). */
    private static JSONObject own(Store store, Api.Request request, String field, String value) throws Api.ApiException {
        JSONObject row = store.find("write_cases", field, value);
        if (row == null || (row.getString("uid") != null && !row.getString("uid").equals(request.uid))) {
            throw new Api.ApiException(Api.NOT_FOUND, "病例不存在");
        }
        return row;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
