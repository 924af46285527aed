/*
 * Checks that text is a complete date-time in the pattern yyyy-MM-dd HH:mm:ss, the same pattern
 * BaseDataMeta uses to print dates.
 */
package com.talrivex.ui.expression.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 表达式与输入框使用的日期时间格式 yyyy-MM-dd HH:mm:ss
 */
public class DateTimeFormats {

    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static final Validator validator = new Validator();

    public static class Validator {
        /**
         * @throws ParseException 文本不是完整的日期时间
         */
        public void validate(String text) throws ParseException {
            // A new formatter is made on each call, because SimpleDateFormat holds state while
            // parsing and the validator instance is shared.
            SimpleDateFormat format = new SimpleDateFormat(DATE_TIME);
            format.setLenient(false);
            java.text.ParsePosition pos = new java.text.ParsePosition(0);
            // Non-lenient parsing rejects out-of-range fields such as month 13, and the index
            // check rejects trailing text after a valid date-time.
            if (format.parse(text, pos) == null || pos.getIndex() != text.length()) {
                throw new ParseException("\u65e5\u671f\u683c\u5f0f\u5e94\u4e3a" + DATE_TIME, pos.getErrorIndex());
            }
        }
    }
}
