/*
 * Provides emptiness tests and null-safe text conversion. isEmpty checks value types in turn, and
 * isBlank and isNotEmpty build on it. valueOf turns null into the empty string, and the many
 * same-shaped methods after it all delegate to it. decode reverses Base64 and GZIP, and unwrap
 * simply calls it.
 */
package com.talrivex.ui.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Base64;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * 字符串工具类：判空与各类对象到字符串的转换
 */
public class StringUtil {

    /**
     * null、空串、空集合/JSON、空数组、空Bundle、空的文本控件均视为空
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        // CharSequence covers String, StringBuilder and Editable; whitespace counts as content
        // here, unlike in isBlank.
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        if (value instanceof Bundle) {
            return ((Bundle) value).isEmpty();
        }
        // An Intent that has an action but no extras still counts as empty.
        if (value instanceof Intent) {
            Bundle extras = ((Intent) value).getExtras();
            return extras == null || extras.isEmpty();
        }
        // Recurses on the displayed text, so a TextView showing only spaces is not empty.
        if (value instanceof TextView) {
            return isEmpty(((TextView) value).getText());
        }
        // Array.getLength also works for primitive arrays, so new int[0] is empty. Anything else,
        // such as the number 0, is not empty.
        if (value.getClass().isArray()) {
            return Array.getLength(value) == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * 空或只含空白字符
     */
    public static boolean isBlank(Object value) {
        // String.trim drops only characters up to U+0020, so a full-width space is not blank.
        // Non-text values fall back to isEmpty, so a TextView showing spaces is not blank either.
        if (value instanceof CharSequence) {
            return value.toString().trim().length() == 0;
        }
        return isEmpty(value);
    }

    public static boolean isNull(Intent intent) {
        return intent == null;
    }

    /**
     * null 转为空串，其它对象取 String.valueOf
     */
    public static String valueOf(Object value) {
        // String.valueOf on a null Object gives the text null; this check returns the empty string
        // instead. Every method from asString to textOf below delegates here.
        return value == null ? "" : String.valueOf(value);
    }

    public static String asString(Object value) {
        return valueOf(value);
    }

    public static String toText(Object value) {
        return valueOf(value);
    }

    public static String toStr(Object value) {
        return valueOf(value);
    }

    public static String toStringValue(Object value) {
        return valueOf(value);
    }

    public static String nullToEmpty(Object value) {
        return valueOf(value);
    }

    public static String toStringSafe(Object value) {
        return valueOf(value);
    }

    public static String toSafeString(Object value) {
        return valueOf(value);
    }

    public static String toStringOrEmpty(Object value) {
        return valueOf(value);
    }

    public static String formatValue(Object value) {
        return valueOf(value);
    }

    public static String objToString(Object value) {
        return valueOf(value);
    }

    public static String getString(Object value) {
        return valueOf(value);
    }

    public static String stringValue(Object value) {
        return valueOf(value);
    }

    public static String safeString(Object value) {
        return valueOf(value);
    }

    public static String asText(Object value) {
        return valueOf(value);
    }

    public static String textOf(Object value) {
        return valueOf(value);
    }

    /**
     * 输入框内容去掉首尾空白
     */
    public static String getTrimmedText(Editable text) {
        return valueOf(text).trim();
    }

    public static String trimmedText(Editable text) {
        return getTrimmedText(text);
    }

    /**
     * 数值转文本，不用科学计数法
     */
    public static String formatDouble(double value) {
        // BigDecimal.valueOf goes through Double.toString, so 1.0E-5 gives 0.000010 and 1.0 gives
        // 1.0; NaN and infinities throw NumberFormatException.
        return BigDecimal.valueOf(value).toPlainString();
    }

    /**
     * 还原服务端响应的传输编码：Base64 解码后 GZIP 解压，得到加密串
     */
    public static String decode(String body) throws IOException {
        if (body == null) {
            throw new IOException("empty response");
        }
        byte[] zipped;
        // Base64 errors are rethrown as IOException so callers see one failure type; only the
        // message is kept.
        try {
            zipped = Base64.decode(body.trim(), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage());
        }
        // The GZIPInputStream constructor reads the header, so non-GZIP data throws IOException
        // here, before the try, when there is nothing to close.
        InputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at end of stream. All bytes are gathered before UTF-8 decoding, so a
            // multi-byte character split across reads stays whole.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }

    public static String unwrap(String body) throws IOException {
        return decode(body);
    }
}
