/*
 * Loads one photo bitmap off the UI thread and shows it in a list row. doInBackground runs
 * decodeImage on the worker thread, and decodeImage caches the bitmap in the fragment's memory
 * cache. onPostExecute then passes the result to showImage on the UI thread. As an Observer of
 * LoadCancelObservable, the task cancels itself when that observable reports cancelled.
 */
package com.talrivex.res.asgn.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

class BitmapLoadTask extends AsyncTask implements Observer {
    final PhotoInfoFragment fragment;

    String fileName;

    /**
     * Held weakly so a pending task does not keep a discarded row view alive; get() can therefore
     * return null by the time the bitmap is ready.
     */
    private WeakReference imageViewRef;

    BitmapLoadTask(final PhotoInfoFragment fragment,
            final ImageView imageView) {
        super();
        this.fragment = fragment;
        this.imageViewRef = new WeakReference(imageView);
    }

    protected Bitmap decodeImage(String... fname) {
        // Kept in a field because showImage runs later on the UI thread and must compare this name
        // against the view's tag.
        fileName = fname[0];
        Bitmap imageBitmap = fragment.zoomBitmap(
                this.fragment.getBitmapFromDate(
                        fileName, 1));
        this.fragment.addBitmapToMemoryCache(fileName,
                imageBitmap);
        return imageBitmap;
    }

    protected void showImage(Bitmap bitmap) {
        if (this.imageViewRef != null && bitmap != null) {
            ImageView imageView = (ImageView) imageViewRef.get();
            // A recycled row may by now be tagged with a different file, and then the bitmap is
            // dropped so it is not drawn into the wrong row.
            if (imageView != null && fileName.equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.decodeImage((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showImage((Bitmap) result);
    }

    @Override
    public void update(Observable o, Object arg) {
        // The cast requires that this task is only registered with a LoadCancelObservable; a false
        // flag leaves the task running.
        boolean cancelled = ((LoadCancelObservable) o).cancelled;
        if (cancelled) {
            this.cancel(true);
        }
    }
}
