/*
 * Wraps one private SharedPreferences file, chosen by name and opened through MosApp's instance.
 * get dispatches on the requested class and returns a fixed default for absent keys, while put
 * dispatches on the runtime type of the value. putEncoded and getDecodedString are a Base64 pair.
 * Every write goes through commit, which saves synchronously.
 */
package com.talrivex.ui.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.util.ValueConverter;

import java.util.HashMap;
import java.util.Map;

public class PreferenceStore {

    // Application prefs
    private final SharedPreferences prefs;

    /**
     * Needs MosApp.getInstance() to be non-null, so the store can only be built after the
     * application's onCreate.
     */
    public PreferenceStore(String name) {
        this.prefs = MosApp.getInstance().getSharedPreferences(name,
                Context.MODE_PRIVATE);
    }

    /**
     * 获取指定类型的键值
     *
     * @return 默认值：String=""、int=0、boolean=false、float=0.0F、long=0L、Object=new
     *         Object()
     */
    public <T> T get(String key, Class<T> dataType) {
        // For any class other than the five handled below, the plain Object is returned. For
        // example, get(k, Double.class) makes the caller's assignment to Double throw
        // ClassCastException.
        Object t = new Object();
        if (dataType == String.class) {
            t = prefs.getString(key, "");
        } else if (dataType == Integer.class) {
            t = prefs.getInt(key, 0);
        } else if (dataType == Boolean.class) {
            t = prefs.getBoolean(key, false);
        } else if (dataType == Float.class) {
            t = prefs.getFloat(key, 0.0f);
        } else if (dataType == Long.class) {
            t = prefs.getLong(key, 0L);
        }
        return (T) t;
    }

    /**
     * 以指定的键取得被译码后的字符串<br>
     * 注：存储至首选项中的字符串值均经过Base64编码处理过。
     *
     * @return 键对应值为空时，本方法返回null
     */
    public String getDecodedString(String key) {
        String temp = prefs.getString(key, "");
        // A missing key and an empty stored value both give null.
        if ("".equals(temp)) {
            return null;
        }
        // Decodes the text stored by putEncoded; both sides convert between String and bytes with
        // the platform default charset.
        return new String(Base64.decode(temp, Base64.DEFAULT));
    }

    /**
     * 获取全部键值
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getAll() {
        return (HashMap<String, Object>) prefs.getAll();
    }

    /**
     * 添加预定义键值对<br>
     * 不会进行Base64编码处理
     */
    public void putAll(JSONObject kv) {
        if (kv != null) {
            Editor editor = prefs.edit();
            // Every value is stored as a trimmed string, so these keys must be read back as
            // String.
            for (Map.Entry<String, Object> entry : kv.entrySet()) {
                editor.putString(entry.getKey(),
                        ValueConverter.toTrimmedString(entry.getValue()));
            }
            editor.commit();
        }
    }

    /**
     * 存储指定键值至首选项中<br>
     * 不会进行Base64编码处理
     */
    public <T> void put(String key, T value) {
        // A null key is ignored. A value of any other type, null included, still commits an edit
        // that changes nothing.
        if (key != null) {
            Editor editor = prefs.edit();
            if (value instanceof Integer) {
                editor.putInt(key, ValueConverter.toInt(value));
            } else if (value instanceof Long) {
                editor.putLong(key, ValueConverter.toLong(value));
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, ValueConverter.toBoolean(value));
            } else if (value instanceof String) {
                editor.putString(key, ValueConverter.toTrimmedString(value));
            } else if (value instanceof Float) {
                editor.putFloat(key, ValueConverter.toFloat(value));
            }
            editor.commit();
        }
    }

    /**
     * 以指定的键存储字符串首选项<br>
     * 该字符串将进行Base64编码处理
     */
    public void putEncoded(String key, String value) {
        Editor editor = prefs.edit();
        // NO_WRAP keeps the text on one line; the DEFAULT decode in getDecodedString still reads
        // it.
        editor.putString(key, new String(Base64.encode(value.getBytes(),
                Base64.NO_WRAP)));
        editor.commit();
    }

    /**
     * 清空所有首选项
     */
    public void clear() {
        Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 查找指定键是否已存在
     */
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /**
     * 获取该首选项对应的{@link SharedPreferences}对象
     */
    /**
     * 同 getDecodedString：取 Base64 编码存放的字符串
     */
    public String getString(String key) {
        // Unlike get(key, String.class), which returns the stored text as it is, this method
        // Base64-decodes the value.
        return getDecodedString(key);
    }

    /**
     * 全部键名
     */
    public java.util.Set<String> getKeys() {
        // Taken from the map returned by getAll, so later writes do not appear in this set.
        return prefs.getAll().keySet();
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }

}
