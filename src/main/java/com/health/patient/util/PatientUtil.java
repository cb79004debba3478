/*
 * Reads one JSON document from a raw resource once, keeps it in a static field, and answers
 * lookups from its named sections: single config values, per-screen string lists, H5 URLs keyed by
 * function id, and item lists parsed into FirstPageItemListModel. getConfig loads the document
 * lazily under the class lock. getSection turns a missing section into an empty object, so every
 * public getter works on a non-null object. When a key is absent, a getter returns an empty list,
 * an empty string or null instead of failing.
 */
package com.health.patient.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取应用配置(res/raw/patient_config.json)：配置项、各界面的配置、H5地址和首页/导航页的条目
 */
public final class PatientUtil {
    private static final String TAG = PatientUtil.class.getSimpleName();
    private static final String KEY_CONFIG_ITEMS = "config_items";
    private static final String KEY_ACTIVITY_CONFIGS = "activity_configs";
    private static final String KEY_H5_ITEMS = "h5_items";
    private static final String KEY_PAGE_ITEMS = "page_items";
    private static final String KEY_CARD_VIEW_ITEMS = "card_view_items";

    /**
     * Cached document; once set, even to an empty object after a failed load, it is never reloaded
     * for the life of the process.
     */
    private static JSONObject sConfig;

    private PatientUtil() {
    }

    /**
     * synchronized so that concurrent first calls read and parse the resource only once and all
     * see the same object.
     */
    private static synchronized JSONObject getConfig(Context context) {
        if (sConfig == null) {
            JSONObject config = null;
            InputStream in = null;
            try {
                in = context.getApplicationContext().getResources().openRawResource(R.raw.patient_config);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Copies the stream in 4096-byte chunks until read returns -1, then decodes all
                // bytes as UTF-8 at once, so a multi-byte character split across two chunks is
                // still decoded correctly.
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                config = JSON.parseObject(new String(out.toByteArray(), Charset.forName("UTF-8")));
            } catch (Exception e) {
                // Any failure, such as a missing resource, an I/O error or malformed JSON, is only
                // logged and config stays null.
                Logger.e(TAG, "load config failed: " + e.getMessage());
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            // A null result is cached as an empty object, so later calls do not retry and every
            // lookup falls back to its empty result.
            sConfig = config != null ? config : new JSONObject();
        }
        return sConfig;
    }

    private static JSONObject getSection(Context context, String section) {
        JSONObject object = getConfig(context).getJSONObject(section);
        return object != null ? object : new JSONObject();
    }

    /**
     * 某个界面的配置列表，没有配置时返回空列表
     */
    public static List<String> getActivityConfigs(Context context, String activityName) {
        List<String> configs = new ArrayList<>();
        // With "activity_configs": {"RegistrationCardListStyle": ["OnlyShowCard"]}, asking for
        // RegistrationCardListStyle yields a one-element list; an unknown name yields an empty
        // list.
        JSONArray array = getSection(context, KEY_ACTIVITY_CONFIGS).getJSONArray(activityName);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                configs.add(array.getString(i));
            }
        }
        return configs;
    }

    /**
     * 单个配置项，没有配置时返回null
     */
    public static String loadConfigItem(Context context, String key) {
        return getSection(context, KEY_CONFIG_ITEMS).getString(key);
    }

    /**
     * 功能对应的H5地址，没有配置时返回空串
     */
    public static String getH5Item(Context context, String functionId) {
        // A null or empty functionId returns before the config is touched.
        if (TextUtils.isEmpty(functionId)) {
            return "";
        }
        String url = getSection(context, KEY_H5_ITEMS).getString(functionId);
        return url == null ? "" : url;
    }

    /**
     * 某个分类下展示的条目
     */
    public static List<FirstPageItemListModel> loadPageItem(Context context, String category) {
        return loadItems(getSection(context, KEY_PAGE_ITEMS), category);
    }

    /**
     * 首页卡片样式的条目
     */
    public static List<FirstPageItemListModel> loadCardViewPageItem(Context context, String category) {
        return loadItems(getSection(context, KEY_CARD_VIEW_ITEMS), category);
    }

    private static List<FirstPageItemListModel> loadItems(JSONObject section, String category) {
        List<FirstPageItemListModel> items = new ArrayList<>();
        // A null or empty category yields an empty list without reading the section.
        if (!TextUtils.isEmpty(category)) {
            JSONArray array = section.getJSONArray(category);
            if (array != null) {
                // Serialises the array back to text and parses it again, so fastjson maps each
                // element onto the fields of FirstPageItemListModel.
                List<FirstPageItemListModel> parsed = JSON.parseArray(array.toJSONString(), FirstPageItemListModel.class);
                if (parsed != null) {
                    items.addAll(parsed);
                }
            }
        }
        return items;
    }

    /**
     * 就诊卡列表只显示卡片(不显示就诊人)
     */
    public static boolean isOnlyShowCards(Context context) {
        // True only when the RegistrationCardListStyle list in activity_configs contains exactly
        // the string OnlyShowCard.
        return getActivityConfigs(context, "RegistrationCardListStyle").contains("OnlyShowCard");
    }
}
