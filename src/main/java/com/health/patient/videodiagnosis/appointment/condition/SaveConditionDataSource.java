/*
 * Sends a video-diagnosis case record to the server as one multipart upload: local picture paths
 * go as files and everything else as a JSON parameter string. savePatientInfo parses the
 * JSON-array arguments and builds the parameters at once, but the request only starts when the
 * returned Single is subscribed. The response handler then passes the parsed
 * SaveConditionResultModel or the failure to its emitter. The helper methods turn empty inputs
 * into empty strings or empty arrays, so all four parameter keys are always present.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioRestClientUtil;
import com.evtario.appbase.bean.BaseImageInfo;
import com.evtario.mvp.base.AsyncHttpResponseHandlerUseSingle;
import com.seldafen.util.Logger;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class SaveConditionDataSource implements SaveConditionContract.DataSource<SaveConditionResultModel> {

    /**
     * Function id naming the server operation, sent with the app id on each upload.
     */
    private final String UPLOAD_FILES_FUNCTION_ID = "submitVideoDiagnosisPatientInfo";
    private final EvtarioRestClientUtil restClient;
    private final String TAG = getClass().getSimpleName();

    @Inject
    public SaveConditionDataSource(EvtarioRestClientUtil restClient) {
        this.restClient = restClient;
    }

    /**
     * 保存病历资料。
     *
     * @param personId           用户id
     * @param diseaseDes         病情描述
     * @param uploadFilesJsonStr 待上传的文件（JSONArray字符串）
     * @param networkPicsJsonStr 网络图片url数组字符串（JSONArray格式字符串）
     * @param diseaseInfoJsonStr 疾病信息（JSONArray格式字符串）
     * @return 病历提交结果
     */
    @Override
    public Single<SaveConditionResultModel> savePatientInfo(String personId,
                                                            String diseaseDes,
                                                            String uploadFilesJsonStr,
                                                            String networkPicsJsonStr,
                                                            String diseaseInfoJsonStr) {
        // The parameters and file list are computed here on the calling thread, so every
        // subscription to the returned Single re-sends the same values.
        final String finalAppId = String.valueOf(66);
        final String params = generateParams(personId, diseaseDes, networkPicsJsonStr, diseaseInfoJsonStr);
        final List<String> files = JSONArray.parseArray(uploadFilesJsonStr, String.class);
        return Single.create(new SingleOnSubscribe<SaveConditionResultModel>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<SaveConditionResultModel> emitter) throws Exception {
                Logger.d(TAG, "appId=" + finalAppId + ",functionId=" + UPLOAD_FILES_FUNCTION_ID + ", files=" + files.toString() + ",params=" + params);
                // Each subscription issues its own upload; the handler completes the Single from
                // the server response, parsed as a SaveConditionResultModel.
                restClient.uploadPictureWithParam(finalAppId, UPLOAD_FILES_FUNCTION_ID,
                        files, params,
                        new AsyncHttpResponseHandlerUseSingle(emitter, SaveConditionResultModel.class));
            }
        });
    }

    /**
     * Builds a four-key object. For example, a null person_id and an empty description both become
     * "", so those keys are sent with empty values rather than omitted.
     */
    private String generateParams(String personId,
                                  String description,
                                  String networkPicsJsonStr,
                                  String diseaseRelatedInfoStr) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("person_id", TextUtils.isEmpty(personId) ? "" : personId);
        jsonObject.put("diseaseDes", TextUtils.isEmpty(description) ? "" : description);
        jsonObject.put("imageList", convertImageData(networkPicsJsonStr));
        jsonObject.put("diseaseList", convertDiseaseData(diseaseRelatedInfoStr));
        return jsonObject.toJSONString();
    }

    /**
     * Wraps each URL of a JSON string array in a BaseImageInfo, so ["a.jpg","b.jpg"] gives two
     * objects carrying those URLs; empty input gives an empty list.
     */
    private List<BaseImageInfo> convertImageData(String networkPicsJsonStr) {
        List<BaseImageInfo> tempList = new ArrayList<>();
        if (TextUtils.isEmpty(networkPicsJsonStr)) {
            Logger.d(TAG, "networkPicsJsonStr is empty!");
        } else {
            List<String> networkPics = JSONArray.parseArray(networkPicsJsonStr, String.class);
            BaseImageInfo baseImageInfo;
            for (String item : networkPics) {
                baseImageInfo = new BaseImageInfo();
                baseImageInfo.setUrl(item);
                tempList.add(baseImageInfo);
            }
        }
        return tempList;
    }

    /**
     * Reduces each disease item to selectedDiseaseIds, extendInfo and type. A null id set becomes
     * an empty set and empty text becomes "", so the server always gets those fields.
     */
    private JSONArray convertDiseaseData(String diseaseRelatedInfoStr) {
        JSONArray jsonArray = new JSONArray();
        if (TextUtils.isEmpty(diseaseRelatedInfoStr)) {
            Logger.d(TAG, "networkPicsJsonStr is empty!");
        } else {
            List<PatientDiseaseInfoItem> diseaseInfoItems = JSONArray.parseArray(diseaseRelatedInfoStr, PatientDiseaseInfoItem.class);
            JSONObject jsonObject;
            String extentInfo;
            HashSet<String> selectedDiseaseSet;
            for (PatientDiseaseInfoItem item : diseaseInfoItems) {
                jsonObject = new JSONObject();
                selectedDiseaseSet = item.getSelectedDiseaseIds();
                if (selectedDiseaseSet == null) {
                    selectedDiseaseSet = new HashSet<>();
                }
                jsonObject.put("selectedDiseaseIds", selectedDiseaseSet);
                extentInfo = item.getExtendInfo();
                if (TextUtils.isEmpty(extentInfo)) {
                    extentInfo = "";
                }
                jsonObject.put("extendInfo", extentInfo);
                jsonObject.put("type", item.getType());
                jsonArray.add(jsonObject);
            }
        }
        return jsonArray;
    }
}
