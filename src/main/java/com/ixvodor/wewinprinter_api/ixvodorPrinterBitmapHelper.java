package com.ixvodor.wewinprinter_api;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap encoding for the XML print data.
 */
public class ixvodorPrinterBitmapHelper {

    /** PNG bytes of the bitmap as Base64 text without line breaks. */
    static String Bitmap2Base64String(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 图片格式枚举类型
     *
     */
    public enum compressType {
        /**
         * PNG
         */
        png,
        /**
         * JPG
         */
        jpg
    }
}
