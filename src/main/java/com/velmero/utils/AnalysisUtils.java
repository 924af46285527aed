/*
 * Parses JSON text into plain Java values by walking the parsed tree recursively: objects become
 * HashMaps and arrays become ArrayLists. A top-level array, string or number, or text that fails
 * to parse, gives a new empty map.
 */
package com.velmero.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads the launch info (JSON text) into plain values: objects become Maps, arrays Lists.
 * Text that is not JSON gives an empty Map.
 */
public class AnalysisUtils {

    public static Object getValue(String text) {
        try {
            Object value = convert(new JSONTokener(text).nextValue());
            // Only the first value in the text is read.
            return value instanceof Map ? value : new HashMap<String, Object>();
        } catch (JSONException e) {
            return new HashMap<String, Object>();
        }
    }

    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<String, Object>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, convert(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null, so a map can hold a key with a null value; other
        // leaves pass through as parsed.
        return value == JSONObject.NULL ? null : value;
    }
}
