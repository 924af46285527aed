/*
 * Loads one photo off the UI thread and shows it in a list row's ImageView. doInBackground reads
 * the file through the fragment, scales it and stores it in the fragment's memory cache.
 * onPostExecute then sets the bitmap only if the view still exists and is still tagged with the
 * same file name. As an Observer of CancelSignal, the task cancels itself, with interruption, once
 * that signal reports cancelled.
 */
package com.talrivex.res.locationcollect.fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

/**
 * 异步加载图片
 *
 */
class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> implements
        Observer {

    /**
     * Weak so that a pending task does not keep a scrolled-away row's view alive; a cleared
     * reference just skips display.
     */
    private WeakReference imageViewRef;
    final LocationCollectPhotoFragment fragment;
    String fileName;

    BitmapLoadTask(LocationCollectPhotoFragment fragment, ImageView iv) {
        this.fragment = fragment;
        imageViewRef = new WeakReference(iv);
    }

    protected Bitmap loadBitmapInBackground(String... params) {
        fileName = params[0];
        Bitmap bitmap = fragment.getBitmapFromDate(fileName, 1);
        bitmap = fragment.zoomBitmap(bitmap);
        fragment.addBitmapToMemoryCache(fileName, bitmap);
        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        if (imageViewRef != null && bitmap != null) {
            final ImageView imageView = (ImageView) imageViewRef.get();
            if (imageView != null && fileName.equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return this.loadBitmapInBackground(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        this.showBitmap(bitmap);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (((CancelSignal) observable).cancelled) {
            this.cancel(true);
        }
    }
}
