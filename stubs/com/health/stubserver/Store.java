package com.health.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in for the hospital's API server (see StubServer): its in-memory data,
 * seeded from seed.json. Each table is a list of JSON objects named like the seed's keys
 * (accounts, hospitals, cards, schedules, appointments, bills, orders...). Handlers run one at
 * a time (the server holds the store's lock), so they read and change it freely.
 */
public final class Store {

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    /** token -> uid */
    final Map<String, String> tokens = new HashMap<>();
    /** account -> verification code last sent */
    final Map<String, String> codes = new HashMap<>();
    private int sequence = 1000;

    Store(String seedJson) {
        JSONObject seed = JSON.parseObject(seedJson);
        for (String name : seed.keySet()) {
            JSONArray rows = seed.getJSONArray(name);
            List<JSONObject> list = table(name);
            for (int i = 0; i < rows.size(); i++) {
                list.add(rows.getJSONObject(i));
            }
        }
    }

    /** Where the seed's pictures are served (StubServer); a seed value "images/NAME.png" names one. */
    static final String IMAGES = "images/";

    /** Makes the seed's picture paths full addresses on the server at base. */
    void resolveImages(String base) {
        for (List<JSONObject> rows : tables.values()) {
            for (JSONObject row : rows) {
                for (Map.Entry<String, Object> field : row.entrySet()) {
                    if (field.getValue() instanceof String && ((String) field.getValue()).startsWith(IMAGES)) {
                        field.setValue(base + field.getValue());
                    }
                }
            }
        }
    }

    /** The table's rows (created empty on first use). */
    public List<JSONObject> table(String name) {
        List<JSONObject> list = tables.get(name);
        if (list == null) {
            list = new ArrayList<>();
            tables.put(name, list);
        }
        return list;
    }

    /** The first row whose field equals value, or null. */
    public JSONObject find(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JSONObject row : table(table)) {
            if (value.equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    /** The rows whose field equals value. */
    public List<JSONObject> where(String table, String field, String value) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (value != null && value.equals(row.getString(field))) {
                result.add(row);
            }
        }
        return result;
    }

    public String nextId(String prefix) {
        return prefix + (++sequence);
    }

    public String newToken(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        return token;
    }

    public String uidOf(String token) {
        return token == null ? null : tokens.get(token);
    }
}
