/*
 * Converts between access-method codes and display names in both directions, returning an empty
 * string for any input it does not recognise. The two directions are not inverses: toAccessType
 * recognises many codes, while toAccessCode maps only AG, FTTH and FTTB, to codes toAccessType
 * does not list, so toAccessType(toAccessCode("FTTH")) gives "".
 */
package com.talrivex.res.maintain.util;

import com.talrivex.ui.util.StringUtil;

/**
 * 客户接入类型下拉名称-值 转换工具
 */
public class AccessTypeUtil {

    /**
     * 根据接入方式编码，转换成接入方式
     *
     * @param accessCode 接入方式编码
     * @return 接入方式，无法识别时返回空字符串
     */
    public static String toAccessType(String accessCode) {
        String accessType = "";
        // Codes 5, 4907, 7033 and 22590 map to FTTH and are checked before every other list.
        if (!"5".equalsIgnoreCase(accessCode)
                && !"4907".equalsIgnoreCase(accessCode)
                && !"7033".equalsIgnoreCase(accessCode)
                && !"22590".equalsIgnoreCase(accessCode)) {
            if ("2".equalsIgnoreCase(accessCode)
                    || "4911".equalsIgnoreCase(accessCode)
                    || "7032".equalsIgnoreCase(accessCode)
                    || "22589".equalsIgnoreCase(accessCode)
                    || "22591".equalsIgnoreCase(accessCode)) {
                accessType = "FTTB";
            } else if ("4910".equalsIgnoreCase(accessCode)) {
                accessType = "PSTN";
            } else if (StringUtil.isEmpty(accessCode)) {
                accessType = "FLAN";
            } else if ("1".equalsIgnoreCase(accessCode)
                    || "4909".equalsIgnoreCase(accessCode)
                    || "1102".equalsIgnoreCase(accessCode)
                    || "225911".equalsIgnoreCase(accessCode)) {
                accessType = "AG";
            } else if ("4".equalsIgnoreCase(accessCode)) {
                accessType = "光进铜不退";
            } else if ("3".equalsIgnoreCase(accessCode)) {
                // A code in none of the lists keeps the empty default.
                accessType = "端局接入";
            }

        } else {
            accessType = "FTTH";
        }
        return accessType;
    }

    /**
     * 根据接入方式，转换成接入方式编码
     *
     * @param accessType 接入方式
     * @return 接入方式编码，无法识别时返回空字符串
     */
    public static String toAccessCode(String accessType) {
        String accessCode = "";
        if ("AG".equalsIgnoreCase(accessType)) {
            accessCode = "9023";
        } else if ("FTTH".equalsIgnoreCase(accessType) || "FTTB".equalsIgnoreCase(accessType)) {
            accessCode = "6002";
        } else {
            accessCode = "";
        }
        return accessCode;
    }
}
