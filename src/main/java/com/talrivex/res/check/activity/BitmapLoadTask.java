/*
 * Decodes one image file off the UI thread and shows it in a grid ImageView. doInBackground passes
 * the first parameter, the file name, to decodeInBackground. That method decodes, scales and
 * caches the bitmap through the fragment, and onPostExecute hands the result to applyBitmap. As an
 * Observer of CancelObservable, the task cancels itself once the cancelled flag is set.
 */
package com.talrivex.res.check.activity;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

class BitmapLoadTask extends android.os.AsyncTask implements java.util.Observer
{
    String fileName;
    private java.lang.ref.WeakReference imageRef;
    final com.talrivex.res.check.activity.CameraFragment fragment;
    
    BitmapLoadTask(com.talrivex.res.check.activity.CameraFragment fragment, android.widget.ImageView imageview) {
        super();
        this.fragment = fragment;
        // The view is held weakly so that a pending task does not keep a discarded row alive;
        // applyBitmap checks for a cleared reference.
        imageRef = new WeakReference(imageview);
    }
    
    protected android.graphics.Bitmap decodeInBackground(String[] fileNames) {
        // fileNames[0] is the file name. It is also the memory cache key.
        String name = fileNames[0];
        fileName = name;
        Bitmap decoded = fragment.getBitmapFromDate(name, 1);
        Bitmap bitmap = fragment.zoomBitmap(decoded);
        fragment.addBitmapToMemoryCache(name, bitmap);
        return bitmap;
    }
    
    protected void applyBitmap(android.graphics.Bitmap bitmap) {
        if(imageRef != null && bitmap != null) {
            android.widget.ImageView imageview = (android.widget.ImageView)imageRef.get();
            // The tag check skips a view that was recycled for a different file while the decode
            // ran.
            if(imageview != null && fileName.equals(imageview.getTag()))
                imageview.setImageBitmap(bitmap);
        }
    }
    
    @Override
    protected Object doInBackground(Object[] params) {
        return decodeInBackground(new String[]{(String) params[0]});
    }
    
    @Override
    protected void onPostExecute(Object obj) {
        applyBitmap((Bitmap)obj);
    }
    
    @Override
    public void update(java.util.Observable observable, Object obj) {
        if(((com.talrivex.res.check.activity.CancelObservable)observable).cancelled)
            cancel(true);
    }
    
    
}
