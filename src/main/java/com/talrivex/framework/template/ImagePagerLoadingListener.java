/*
 * Tracks the load of one pager image: the spinner passed in shows when loading starts and hides
 * when loading completes or fails. On failure it maps the reason type to a short English message
 * and toasts it through the adapter's activity.
 */
package com.talrivex.framework.template;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * 模版演示功能，ViewPager中显示单张大图时，图片的加载状态回调监听
 */
class ImagePagerLoadingListener extends
        com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ImagePagerAdapter owner;
    final ProgressBar progressBar;

    ImagePagerLoadingListener(ImagePagerAdapter owner, ProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Each listener holds the spinner of the page it was created for, so pages do not toggle
        // each other's spinners.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Stays null for any failure type that none of the cases below matches.
        String message = null;
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
        }
        Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();

        // Also hidden after a failure, so a failed page does not keep showing the spinner.
        progressBar.setVisibility(View.GONE);
    }
}
