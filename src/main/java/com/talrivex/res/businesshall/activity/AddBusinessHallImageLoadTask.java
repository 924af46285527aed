/*
 * Runs the activity's loadImage off the UI thread on the first string argument, stores the result
 * in mPhotoData, then posts empty message 0 to mHandle.
 */
package com.talrivex.res.businesshall.activity;

import android.os.AsyncTask;

class AddBusinessHallImageLoadTask extends AsyncTask {
AddBusinessHallFragmentActivity activity;

@Override
protected Object doInBackground(Object as[])
{
String s = (String)as[0];
activity.mPhotoData = activity.loadImage(s);
activity.mHandle.sendEmptyMessage(0);
return activity.mPhotoData;
}
}
