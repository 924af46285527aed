/*
 * Loads one image off the UI thread and shows it in an ImageView that is held weakly.
 * doInBackground takes the path from the first execute argument. loadBitmap decodes it through the
 * fragment, scales it with zoomBitmap and stores it in the fragment's memory cache under that
 * path. onPostExecute then hands the result to showBitmap. The task also observes a
 * CancelSignalObservable and cancels itself when that signal is raised.
 */
package com.talrivex.res.businesshall.fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

class BitmapLoadTask extends AsyncTask implements Observer {
    final PhotoInfoFragment  fragment;
    String          imagePath;
    /**
     * The reference is weak so a pending task does not keep a detached view alive, which means
     * get() may return null by the time the bitmap is ready.
     */
    private WeakReference imageViewRef;

    BitmapLoadTask(PhotoInfoFragment photoinfofragment, ImageView imageview) {
        fragment = photoinfofragment;
        imageViewRef = new WeakReference(imageview);
    }

    /**
     * Runs on the background thread and sets imagePath, which showBitmap reads later, so
     * showBitmap depends on this having run first.
     */
    protected Bitmap loadBitmap(String s[]) {
        imagePath = s[0];
        Bitmap bitmap = fragment.getBitmapFromDate(imagePath, 1);
        bitmap = fragment.zoomBitmap(bitmap);
        fragment.addBitmapToMemoryCache(imagePath, bitmap);
        return bitmap;
    }

    // only set the bitmap if the view has not been reused for another path
    protected void showBitmap(Bitmap bitmap) {
        if (imageViewRef != null && bitmap != null) {
            ImageView imageview = (ImageView) imageViewRef.get();
            if (imageview != null && imagePath.equals(imageview.getTag()))
                imageview.setImageBitmap(bitmap);
        }
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        return loadBitmap(new String[]{(String) aobj[0]});
    }

    @Override
    protected void onPostExecute(Object obj) {
        showBitmap((Bitmap) obj);
    }

    @Override
    public void update(Observable observable, Object obj) {
        // cancel(true) may interrupt the worker, and onPostExecute is then skipped, so no bitmap
        // is shown.
        if (((CancelSignalObservable) observable).cancelled)
            cancel(true);
    }
}
