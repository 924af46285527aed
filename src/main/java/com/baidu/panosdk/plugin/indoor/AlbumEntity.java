/*
 * Implements IndoorAlbumService by keeping the last context, panorama view and album id, and
 * managing an IndoorAlbumView child of that panorama view. showIndoorAlbum either re-shows an
 * existing album for the same id or drops old album views. It then fetches the photo list on a
 * background thread and adds a new album strip at the bottom once results arrive. The visibility
 * methods act on the first IndoorAlbumView child found and do nothing until showIndoorAlbum has
 * stored a context and view.
 */
package com.baidu.panosdk.plugin.indoor;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.pano.platform.plugin.listener.IndoorAlbumService;
import com.baidu.panosdk.plugin.indoor.model.PhotoInfo;
import com.baidu.panosdk.plugin.indoor.res.IndoorResGlobal;
import com.baidu.panosdk.plugin.indoor.view.IndoorAlbumView;

import java.util.ArrayList;

public class AlbumEntity implements IndoorAlbumService {

    Context mContext;  //模块上下文
    PanoramaView mPanoramaView;  // 全景 view
    private String mIID;   //iid

    public AlbumEntity() {

    }

    @Override
    public void setIndoorAlbumGone() {
        // Only the first album child found is hidden; with no album child this does nothing.
        if (mContext == null || mPanoramaView == null) {
            return;
        }
        for (int i = 0; i < mPanoramaView.getChildCount(); i++) {
            if (mPanoramaView.getChildAt(i) instanceof IndoorAlbumView) {
                mPanoramaView.getChildAt(i).setVisibility(View.GONE);
                return;
            }
        }
    }

    @Override
    public void setIndoorAlbumVisible() {
        // Also needs an id, so it does nothing until showIndoorAlbum has run.
        if (mContext == null || mPanoramaView == null || mIID == null) {
            return;
        }
        for (int i = 0; i < mPanoramaView.getChildCount(); i++) {
            if (mPanoramaView.getChildAt(i) instanceof IndoorAlbumView) {
                mPanoramaView.getChildAt(i).setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override
    public void showIndoorAlbum(Context mContext, PanoramaView panoramaView, String iid) {
        // 如果显示的是同一个相册，且已有相册视图，则直接显示
        // 如果是不同相册，则移除老相册，再更新上下文、全景view、iid参数
        if (this.mContext != null && this.mPanoramaView != null && this.mIID != null) {
                // Same id: if the album view is still attached it is just revealed; if it was
                // removed, control falls through and the album is reloaded.
                if (this.mIID.equals(iid)) {
                    for (int i = 0; i < panoramaView.getChildCount(); i++) {
                        if (panoramaView.getChildAt(i) instanceof IndoorAlbumView) {
                            panoramaView.getChildAt(i).setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                } else {
                    // 移除老相册
                    for (int i = panoramaView.getChildCount() - 1; i >= 0; i--) {
                        // Iterates backwards so removing a child does not shift the indices still
                        // to be visited.
                        if (panoramaView.getChildAt(i) instanceof IndoorAlbumView) {
                            panoramaView.removeViewAt(i);
                        }
                    }
                }
        }

        // 更新相册
        this.mContext = mContext;
        this.mPanoramaView = panoramaView;
        this.mIID = iid;
        // Captured so the callback can tell whether a newer showIndoorAlbum call replaced the id
        // meanwhile.
        final String requestIid = iid;

        IndoorResGlobal.initResource(mContext);
        new AsyncTask<String, Integer, ArrayList<PhotoInfo>>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected ArrayList<PhotoInfo> doInBackground(String... params) {
                return IndoorController.getInstance(AlbumEntity.this.mContext).getPhotoList(params[0]);
            }

            @Override
            protected void onPostExecute(ArrayList<PhotoInfo> result) {
                // Adds the strip only for a non-empty list whose id is still current, so a slow
                // response for an earlier album is dropped; e.g. after requests for A then B, A's
                // result finds mIID equal to B and is ignored.
                if (result != null && result.size() > 0 && TextUtils.equals(requestIid, AlbumEntity.this.mIID)) {
                    IndoorAlbumView iav = new IndoorAlbumView(AlbumEntity.this.mContext);
                    iav.setPhotos(mPanoramaView, result);
                    // Full width, content height, pinned to the bottom of the panorama view.
                    FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    flp.gravity = Gravity.BOTTOM;
                    mPanoramaView.addView(iav, flp);
                }
            }

        }.execute(mIID);

    }

}
