package com.health.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the stand-in for the hospital's API server (see StubServer): video diagnosis. The
 * doctor's video places (table vd_schedules), and the patient's condition (upload function
 * submitVideoDiagnosisPatientInfo), which needs the person and a description or a picture and is
 * kept with the uploaded and earlier pictures.
 */
final class VideoConditionApi {

    private VideoConditionApi() {
    }

    static void register(Api.Router router, final Store store) {
        router.user("videodiagnosis/check_register_number", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                int remaining = 0;
                for (JSONObject schedule : store.where("vd_schedules", "doctor_guid", request.required("doctor_guid"))) {
                    remaining += schedule.getIntValue("remaining");
                }
                JSONObject data = new JSONObject(true);
                data.put("haveRegisterNumber", remaining > 0);
                data.put("tips", remaining > 0 ? "" : "该医生暂无视频问诊号源");
                return data;
            }
        });
        router.function("submitVideoDiagnosisPatientInfo", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String personId = request.required("person_id");
                JSONArray images = JSON.parseArray(request.param("file_urls"));
                String earlier = request.param("imageList");
                if (earlier != null) {
                    for (Object image : JSON.parseArray(earlier)) {
                        images.add(((JSONObject) image).getString("url"));
                    }
                }
                if (request.param("diseaseDes") == null && images.isEmpty()) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "请填写病情描述或上传图片");
                }
                JSONObject condition = new JSONObject(true);
                condition.put("condition_id", store.nextId("v"));
                condition.put("uid", request.uid);
                condition.put("person_id", personId);
                condition.put("disease_des", request.param("diseaseDes"));
                condition.put("disease_list", JSON.parseArray(request.param("diseaseList")));
                condition.put("image_list", images);
                store.table("video_conditions").add(condition);
                JSONArray imageList = new JSONArray();
                for (Object url : images) {
                    JSONObject image = new JSONObject();
                    image.put("url", url);
                    imageList.add(image);
                }
                JSONObject data = new JSONObject(true);
                data.put("conditionId", condition.getString("condition_id"));
                data.put("imageList", imageList);
                data.put("diseaseInfoList", condition.get("disease_list"));
                return data;
            }
        });
    }
}
