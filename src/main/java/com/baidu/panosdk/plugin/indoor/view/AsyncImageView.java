/*
 * ImageView that shows the shared placeholder centred, then fetches a thumbnail in the background
 * and swaps in the decoded bitmap, cropped to fill, once it arrives.
 */
package com.baidu.panosdk.plugin.indoor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.pano.platform.plugin.PluginHttpExecutor;
import com.baidu.panosdk.plugin.indoor.res.IndoorResGlobal;

public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context) {
        this(context, null);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call starts its own task; a failed load leaves the placeholder in place.
     */
    public void loadImage(String imageURL) {
        new AsyncTask<String, Integer, Bitmap>() {

            @Override
            protected void onPreExecute() {
                // Runs on the UI thread before the fetch, so the placeholder appears immediately.
                AsyncImageView.this.setScaleType(ScaleType.CENTER);
                AsyncImageView.this.setImageBitmap(IndoorResGlobal.PANOPHOTO_DEF);
            }

            @Override
            protected Bitmap doInBackground(String... params) {
                // Null or empty data, any exception, or bytes that do not decode all end as a null
                // result.
                try {
                    byte[] data = PluginHttpExecutor.getThumbnail(getContext(), params[0]);
                    if (data == null || data.length == 0) {
                        return null;
                    }
                    return BitmapFactory.decodeByteArray(data, 0, data.length);
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // Only a decoded bitmap switches to CENTER_CROP so it fills the square cell.
                if (result != null) {
                    AsyncImageView.this.setScaleType(ScaleType.CENTER_CROP);
                    AsyncImageView.this.setAdjustViewBounds(false);
                    AsyncImageView.this.setImageBitmap(result);
                }
            }

        }.execute(imageURL);
    }

}
