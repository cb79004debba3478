package com.health.stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Part of the stand-in for the hospital's API server (see StubServer): the hospital's position
 * and its configuration (the "info" of a config type, e.g. the map and traffic pages).
 */
final class HospitalApi {

    private HospitalApi() {
    }

    static void register(Api.Router router, final Store store) {
        router.open("hospital/position", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject hospital = hospital(store, request.required("hospital_guid"));
                JSONObject data = new JSONObject(true);
                data.put("hospital_guid", hospital.getString("hospital_guid"));
                data.put("name", hospital.getString("name"));
                data.put("address", hospital.getString("address"));
                data.put("latitude", hospital.getString("latitude"));
                data.put("longitude", hospital.getString("longitude"));
                return data;
            }
        });
        router.open("hospital/config", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject hospital = hospital(store, request.required("guid"));
                JSONObject config = hospital.getJSONObject("config");
                Object info = config == null ? null : config.get(request.required("type"));
                if (info == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "暂无该配置");
                }
                JSONObject data = new JSONObject();
                data.put("info", info);
                if (info instanceof JSONObject) {
                    // an object config is also given at the top level (e.g. "86": channel_list)
                    data.putAll((JSONObject) info);
                }
                return data;
            }
        });
    }

    private static JSONObject hospital(Store store, String guid) throws Api.ApiException {
        JSONObject hospital = store.find("hospitals", "hospital_guid", guid);
        if (hospital == null) {
            throw new Api.ApiException(Api.NOT_FOUND, "医院不存在");
        }
        return hospital;
    }
}
