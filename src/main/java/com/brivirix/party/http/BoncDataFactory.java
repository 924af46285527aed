/*
 * Turns response bytes into data by mode number: mode 0 returns them unchanged, mode 1 runs them
 * through ZlibUtils.inflate, and any other mode yields null. decodeString builds text from the
 * result and returns null whenever decoding gave null.
 */
package com.brivirix.party.http;

import android.util.Log;

public class BoncDataFactory {
    private static final String tag = "boncDataFactory";

    public static byte[] decodeBytes(byte[] data, int mode) {
        byte[] returnValue = null;
        switch (mode) {
            case 0:
                return data;
            case 1:
                try {
                    byte[] decode = ZlibUtils.inflate(data);
                    returnValue = decode;
                    break;
                } catch (Exception e) {
                    // An inflate failure is only logged; the method then returns null.
                    Log.e(tag, e.toString());
                    break;
                }
            default:
                returnValue = null;
                break;
        }
        return returnValue;

    }

    public static String decodeString(byte[] data, int mode) {
        byte[] byteStr = decodeBytes(data, mode);
        if (null == byteStr) {
            return null;
        }
        // Uses the platform default charset.
        return new String(byteStr);
    }

}
