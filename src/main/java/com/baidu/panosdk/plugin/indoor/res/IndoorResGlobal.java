/*
 * Loads the album placeholder bitmap from a PNG packaged on the classpath into a static field that
 * AsyncImageView shows while thumbnails load.
 */
package com.baidu.panosdk.plugin.indoor.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class IndoorResGlobal {

    /**
     * 室内相册默认背景
     */
    public static Bitmap PANOPHOTO_DEF;

    /**
     * Reads through the class loader rather than Android resources, and closes the stream whatever
     * decoding does.
     */
    private static Bitmap getResource(String resFileName) {
        InputStream is = IndoorResGlobal.class.getClassLoader()
                .getResourceAsStream(resFileName);
        try {
            return BitmapFactory.decodeStream(is);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Each call reloads and replaces the bitmap.
     */
    public static void initResource(Context ctx) {
         PANOPHOTO_DEF = getResource("com/baidu/panosdk/plugin/indoor/res/panophoto_def.9.png");
    }


}
