package com.baidu.panosdk.plugin.indoor.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class IndoorResGlobal {

    /**
     * 室内相册默认背景
     */
    public static Bitmap PANOPHOTO_DEF;

    /**
     * Reads from class-loader resources, not the Android resource table. decodeByteArray-style
     * decoding returns null when the data cannot be decoded.
     */
    private static Bitmap getResource(String resFileName) {
        return BitmapFactory.decodeStream(IndoorResGlobal.class.getClassLoader()
                .getResourceAsStream(resFileName));
    }

    public static void initResource(Context ctx) {
         // Reloaded on every showIndoorAlbum call.
         PANOPHOTO_DEF = getResource("com/baidu/panosdk/plugin/indoor/res/panophoto_def.9.png");
    }


}
