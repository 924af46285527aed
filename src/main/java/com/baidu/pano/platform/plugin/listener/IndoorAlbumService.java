/*
 * Contract for showing an indoor photo album for an id over a PanoramaView, then toggling its
 * visibility without rebuilding it.
 */
package com.baidu.pano.platform.plugin.listener;

import android.content.Context;

import com.baidu.lbsapi.panoramaview.PanoramaView;

public interface IndoorAlbumService {

    /**
     * 显示室内相册
     */
    void showIndoorAlbum(Context mContext, PanoramaView mPanoramaView, String mIID);

    /**
     * 设置室内相册可见
     */
    void setIndoorAlbumVisible();

    /**
     * 设置室内相册隐藏
     */
    void setIndoorAlbumGone();

}
