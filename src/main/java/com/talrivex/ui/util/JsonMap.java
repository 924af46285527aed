/*
 * Stores key/value pairs in a Hashtable and writes them out as JSON text by hand: toString quotes
 * each key with quote and renders each value with toJsonValue, so entry order follows Hashtable
 * enumeration, not insertion. toJSONObject reparses that text with fastjson. The static toMap and
 * toMapList call each other recursively to turn a fastjson tree into nested HashMaps and
 * ArrayLists.
 */
package com.talrivex.ui.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

/**
 *  简单的json对象构建类，按键值保存数据并输出json格式字符串。 <br>
 *  同时提供将fastjson的JSONObject、JSONArray转换成HashMap、ArrayList的方法。
 */
public class JsonMap{

    /**
     * Hashtable rejects null keys and values, so put deletes the key instead of storing a null.
     */
    private Hashtable<String,Object> data = new Hashtable();


    public static final JsonMap create()
    {
        return new JsonMap();
    }  


    /**
     * JSONArray对象转位ArrayList对象
     * @param json
     * @return
     */
    public static ArrayList<HashMap<String,Object>> toMapList(JSONArray json){
    	// A null array gives an empty list, not null.
    	ArrayList<HashMap<String,Object>> alist = new ArrayList<HashMap<String,Object>>();
    	if(json != null){
    		for(int i=0;i<json.size();i++){
    			JSONObject jsonObject = json.getJSONObject(i);
    			// The put below overwrites any "jsonStr" key the object already had.
    			HashMap<String,Object> map = toMap(jsonObject);
    			//添加jsonStr属性，保存原始json字符串
    			map.put("jsonStr", jsonObject.toJSONString());
    			alist.add(map);
    		}
    	}
     	return alist;
    }
    
    /**
     * JSONObject 对象转为HashMap
     * @param jsonObject
     * @return
     */
    public static HashMap<String,Object> toMap(JSONObject jsonObject) {
    	HashMap<String,Object> map = new HashMap<String,Object>();
    	Set<Map.Entry<String,Object>> set= jsonObject.entrySet();
    	for (Map.Entry<String,Object> entry : set) {
			Object obj = entry.getValue();
			// Nested objects recurse through toMap. An array becomes a list of maps only when all
			// its elements are objects; an empty array qualifies and becomes an empty list. A
			// mixed array is kept unchanged as a JSONArray.
			if(obj instanceof JSONObject){
				map.put(entry.getKey(),toMap((JSONObject)obj));
			}else if(obj instanceof JSONArray && isObjectArray((JSONArray)obj)){
				map.put(entry.getKey(),toMapList(((JSONArray)obj)));
			}else{
				map.put(entry.getKey(),entry.getValue());
			}
		}
    	return map;
    }

    private static boolean isObjectArray(JSONArray array) {
    	for (int i = 0; i < array.size(); i++) {
    		if (!(array.get(i) instanceof JSONObject)) {
    			return false;
    		}
    	}
    	return true;
    }

    static void validate(Object o){
    }

    static String toJsonValue(Object o) {

        String val;
        // The equals(null) test also renders as null any object whose equals treats null as a
        // match.
        if ((o == null) || o.equals(null)) {
            val = "null";
        } else {
            if (o instanceof JSONObject) {
                Object valTmp = null;
                try
                {
                    valTmp = ((JSONObject)o).toJSONString();
                }
                catch(Exception ex)
                {
                    throw new JSONException("");
                }
                if ((valTmp instanceof String))
                	val = (String)valTmp;
                else
                	throw new JSONException("Bad value from toJSONString: " + valTmp);
            } else {
                // Integral boxes, Boolean, JsonMap and JSONArray are written bare through
                // toString, and a nested JsonMap serialises itself recursively. Everything else is
                // quoted, including Float and Double, so 1.5 is written as "1.5" with quotes.
                if ((o instanceof Byte) || 
                    (o instanceof Short) || 
                    (o instanceof Integer) || 
                    (o instanceof Long)) {
                    if (o == null) {
                        val = "";
                    } else
                        val = o.toString();
                }
                else if ((o instanceof Boolean) || (o instanceof JsonMap) || (o instanceof JSONArray))
                    val = o.toString();
                else {
                    val = quote(o.toString());
                }
            }
        }

        return val;
    }

    /**
     * Produces a double-quoted JSON literal; null or empty input gives just two quote characters.
     * b holds the previous character, so "/" is escaped only after "<", which turns "</" into
     * "<\/".
     */
    private static String quote(String string)
    {
        char c = '\000';
        int i = 0;
        if ((string == null) || (string.length() == 0)) {
            return "\"\"";
        }
        int len = string.length();
        StringBuffer sb = new StringBuffer(len + 4);

        sb.append('"');
        for (i = 0; i < len; ++i) {
            char b = c;
            c = string.charAt(i);
            switch (c) {
            case '"':
            case '\\':
                sb.append('\\');
                sb.append(c);
                break;
            case '/':
                if (b == '<') {
                    sb.append('\\');
                }
                sb.append(c);
                break;
            case '\b':
                sb.append("\\b");
                break;
            case '\t':
                sb.append("\\t");
                break;
            case '\n':
                sb.append("\\n");
                break;
            case '\f':
                sb.append("\\f");
                break;
            case '\r':
                sb.append("\\r");
                break;
            default:
            	if (c < ' '){
            		String t = "000" + Integer.toHexString(c);
            		sb.append("\\u" + t.substring(t.length() - 4));
            	} else
            		sb.append(c);
            }
        }
        sb.append('"');
        return sb.toString();
    }

    public JsonMap put(String key, int value) {
        put(key, new Integer(value));
        return this;
    }

    public JsonMap put(String key, Object value) {
        // A null key throws, and a null value removes the key, so every stored value is non-null.
        if (key == null) {
            throw new JSONException("Null key.");
        }
        if (value != null) {
            validate(value);
            this.data.put(key, value);
        } else {
            remove(key);
        }
        return this;
    }

    /**
     * Copies the list element by element into a JSONArray; toJsonValue later writes that array
     * through its own toString.
     */
    public JsonMap putList(String key, ArrayList list) {
        int _l = list.size();
        JSONArray _ja = new JSONArray();
        for (int i = 0; i < _l; ++i) {
            _ja.add(list.get(i));
        }
        put(key, _ja);
        return this;
    }

    public Object get(String key) {
        return (key == null) ? null : this.data.get(key);    
    }

    public JSONObject toJSONObject()
    {
      // Because this round-trips through the text form, values that toJsonValue quoted, such as
      // floats, come back as strings.
      return JSONObject.parseObject(toString());
    }

    public String getString(String name)
    {
      // The key must be present: for a missing key, get returns null and toString then throws a
      // NullPointerException.
      return get(name).toString();
    }

    public Object remove(String key) {
        return this.data.remove(key);
    }

    @Override
    public String toString() {
        String str = null;
        try {
            Enumeration keys = this.data.keys();
            StringBuffer sb = new StringBuffer("{");
            while (keys.hasMoreElements()) {
                // The buffer starts as "{", so a length above one means an entry is already
                // written and needs a separating comma.
                if (sb.length() > 1) {
                    sb.append(',');
                }
                Object o = keys.nextElement();
                sb.append(quote(o.toString()));
                sb.append(':');
                sb.append(toJsonValue(this.data.get(o)));
            }
            sb.append('}');
            str = sb.toString();
            }
        catch (Exception e) {
        }
        // An exception while building leaves str null, so this can return null.
        return str;
    }
}
