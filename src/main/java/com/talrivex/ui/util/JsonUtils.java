package com.talrivex.ui.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Null-safe reads of a fastjson object: a null object or a missing key gives null.
 */
public class JsonUtils {

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json == null ? null : json.getJSONObject(key);
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        return json == null ? null : json.getJSONArray(key);
    }

    public static String getString(JSONObject json, String key) {
        return json == null ? null : json.getString(key);
    }
}
