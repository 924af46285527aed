/*
 * Device image fragment whose behaviour comes entirely from the presenter set up in the
 * constructor. The constructor names the query, delete and upload operations and the service to
 * call, turns on album mode, sets the operation type to modify and supplies a watermark list.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;

import com.talrivex.res.check.device.ImageListPresenter;
import com.talrivex.ui.fragment.PhotoInfoMvpFragment;
import com.talrivex.ui.util.Watermark;

import java.util.ArrayList;

public class DevicePictureFragment extends PhotoInfoMvpFragment {

    public DevicePictureFragment() {
        // Configured in the constructor, so the presenter is complete before any lifecycle
        // callback of the base photo fragment runs.
        mPhotoInfoPresenter = new ImageListPresenter();
        mPhotoInfoPresenter.setOperationType("modify");
        mPhotoInfoPresenter.setQueryOperation("queryDeviceImageById");
        mPhotoInfoPresenter.setDeleteOperation("deleteDeviceImageById");
        mPhotoInfoPresenter.setUploadOperation("uploadDeviceImage");
        ((ImageListPresenter) mPhotoInfoPresenter).setAlbum(true);
        ((ImageListPresenter) mPhotoInfoPresenter).setServiceName("rms90Business2MosService");
        // Four watermarks of types 5, 1, 2 and 3 are added in that order; each is a fresh
        // Watermark object because the list holds references.
        ArrayList<Watermark> watermarks = new ArrayList<Watermark>();
        Watermark watermark = new Watermark();
        watermark.setType(5);
        watermarks.add(watermark);

        watermark = new Watermark();
        watermark.setType(1);
        watermarks.add(watermark);

        watermark = new Watermark();
        watermark.setType(2);
        watermarks.add(watermark);

        watermark = new Watermark();
        watermark.setType(3);
        watermarks.add(watermark);
        mPhotoInfoPresenter.setWatermarks(watermarks);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
