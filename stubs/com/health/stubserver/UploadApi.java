package com.health.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the hospital's API server (see StubServer): multipart uploads. The
 * files are kept in memory under a url each. common/picturesUpload answers the urls;
 * common/perform_upload_file passes the "param" JSON, with the urls added as "file_urls", to the
 * function named by "function_id".
 */
final class UploadApi {

    private UploadApi() {
    }

    static void register(final Api.Router router, final Store store) {
        router.function("updateAvatar", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONArray urls = JSON.parseArray(request.required("file_urls"));
                JSONObject account = store.find("accounts", "uid", request.uid);
                if (urls.isEmpty() || account == null) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "请选择图片");
                }
                account.put("avatar", urls.getString(0));
                JSONObject data = new JSONObject();
                data.put("avatar", urls.getString(0));
                return data;
            }
        });
        router.user("common/picturesUpload", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                if (request.files.isEmpty()) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "请选择图片");
                }
                JSONArray images = new JSONArray();
                for (Object url : keep(store, request)) {
                    JSONObject image = new JSONObject();
                    image.put("url", url);
                    images.add(image);
                }
                JSONObject data = new JSONObject();
                data.put("imageList", images);
                return data;
            }
        });
        router.user("common/perform_upload_file", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                Api.Handler function = router.functions.get(request.required("function_id"));
                if (function == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "不支持的操作：" + request.param("function_id"));
                }
                JSONArray urls = keep(store, request);
                Map<String, String> fields = new LinkedHashMap<>();
                String param = request.param("param");
                if (param != null) {
                    JSONObject json = JSON.parseObject(param);
                    for (String key : json.keySet()) {
                        Object value = json.get(key);
                        // the app writes a missing value as the string "null"
                        if (value != null && !"null".equals(value)) {
                            fields.put(key, value.toString());
                        }
                    }
                }
                fields.put("file_urls", urls.toJSONString());
                Api.Request call = new Api.Request(request.path, fields);
                call.uid = request.uid;
                return function.handle(call);
            }
        });
    }

    /** Keeps the request's files; their urls in the order of the part names (file0, file1..). */
    private static JSONArray keep(Store store, Api.Request request) {
        List<String> names = new ArrayList<>(request.files.keySet());
        Collections.sort(names, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
            }
        });
        JSONArray urls = new JSONArray();
        for (String name : names) {
            byte[] file = request.files.get(name);
            JSONObject upload = new JSONObject();
            upload.put("url", "upload/" + store.nextId("f") + ".jpg");
            upload.put("size", file.length);
            store.table("uploads").add(upload);
            urls.add(upload.getString("url"));
        }
        return urls;
    }
}
