/*
 * Drives a grid of device photos that the user adds, replaces or deletes through a separate camera
 * activity. imageList is the shared model: each entry maps "imageId" and "fileName", and a
 * trailing entry with empty strings acts as the add slot. attachView either shows only that slot
 * (in "add" mode or when skipLoad is set) or calls loadData, whose ImageQueryCallback fills
 * imageList. onItemClick records the tapped position and launches the camera, and onActivityResult
 * applies the returned action to that same position and then resets it to -1. imageIds collects
 * the ids of images added or replaced through the camera.
 */
package com.talrivex.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.adapter.ImageAdapter;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.WatermarkPresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.Watermark;
import com.talrivex.ui.view.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ImageCameraPresenter extends BasePresenter implements WatermarkPresenter {
    public Activity activity;
    public ImageAdapter adapter;
    /**
     * Backing list shared with ImageAdapter and both callbacks; removeEmptyItems treats any entry
     * whose fileName is exactly empty as an add placeholder.
     */
    public ArrayList<HashMap<String, String>> imageList = new ArrayList();
    /**
     * Folder where ImageQueryCallback writes downloaded images; the trailing slash lets a file
     * name be appended directly to form a full path.
     */
    public final String cameraDir = Environment.getExternalStorageDirectory()
            .toString() + "/DCIM/Camera/";
    public String operationType;
    protected String deviceId;
    protected boolean isAlbum;
    protected ArrayList<Watermark> watermarks;
    /**
     * Default service operation names. All three go to the camera activity as extras, and query
     * and delete are also used by this presenter's own requests; the setters below replace them.
     */
    protected String deleteOperation = "deleteAdvertisementImage";
    protected String queryOperation = "queryAdvertisementImageById";
    protected String uploadOperation = "uploadAdvertisementImage";
    protected String serviceName = "rms2MosService";
    protected boolean isOpenLocation;
    private boolean skipLoad;
    /**
     * Index of the item whose camera activity is open. It is set just before
     * startActivityForResult and reset to -1 after a result with request code 590; a cancelled
     * result returns early and leaves it set.
     */
    protected int position = -1;

    /**
     * Exposed by getImageIds. loadData does not fill it; add results append an id, delete results
     * remove one, and modify results swap the old id for the new one.
     */
    public ArrayList<String> imageIds = new ArrayList();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or data-less result changes nothing, including position.
        if (Activity.RESULT_OK != resultCode || null == data) {
            return;
        }

        Bundle bundle = data.getExtras();
        String fileName = bundle.getString("fileName");
        String imageId = bundle.getString("imageId");
        String cameraAction = bundle.getString("cameraAction");
        // 590 is the request code onItemClick passes to startActivityForResult, so only results
        // from that launch are handled.
        if (590 == requestCode) {
            if ("cameraAdd".equalsIgnoreCase(cameraAction)) {
                // The tapped placeholder is filled in place. addEmptyItem then appends a fresh
                // blank entry, so the new image takes the old slot and an add slot follows it.
                HashMap<String, String> item = imageList.get(position);
                item.put("fileName", fileName);
                item.put("imageId", imageId);
                addEmptyItem();
                imageIds.add(imageId);
                adapter.setImages(imageList, "fileName");
            } else if ("cameraDelete".equalsIgnoreCase(cameraAction)) {
                adapter.removeImage(position);
                if (imageIds.contains(imageId))
                    imageIds.remove(imageId);
            } else if ("cameraModify".equalsIgnoreCase(cameraAction)) {
                HashMap<String, String> item = imageList.get(position);
                // The previous id is removed before the new one is added, so imageIds does not
                // keep both the replaced image and its replacement.
                if (imageIds.contains(item.get("imageId")))
                    imageIds.remove(item.get("imageId"));
                imageIds.add(imageId);
                item.put("fileName", fileName);
                item.put("imageId", imageId);
                adapter.setImages(imageList, "fileName");
            }
            position = -1;
        }
    }

    @Override
    public void attachActivity(Activity activity) {
    }

    @Override
    public void onAttachContext(Context context) {
    }

    @Override
    public void attachFragment(Fragment fragment) {
        this.activity = fragment.getActivity();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent camera = new Intent("com.talrivex.ui.activity.CameraMVPActivity");
        // In "add" mode with no deviceId, the camera is not opened and a warning asks the user to
        // save the basic information first.
        if (StringUtil.isBlank(deviceId) && "add".equalsIgnoreCase(operationType)) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "请先保存基础信息！").show();
        } else {
            camera.putExtra("id", deviceId);
            camera.putExtra("watermarkList", watermarks);
            camera.putExtra("isAlbum", isAlbum);
            camera.putExtra("isOpenLocation", isOpenLocation);
            camera.putExtra("query", queryOperation);
            camera.putExtra("upload", uploadOperation);
            camera.putExtra("delete", deleteOperation);
            camera.putExtra("serviceName", serviceName);
            // This position is the tapped grid index, not the field, and it indexes imageList
            // directly. The adapter must therefore show imageList in the same order.
            camera.putExtra("imageId", imageList.get(position).get("imageId"));

            String fileName = imageList.get(position).get("fileName");
            camera.putExtra("fileName", fileName);
            // A blank fileName marks the placeholder, so the camera opens with action "add". When
            // the province code is "TJ", the session's operations must include "add"; otherwise an
            // info toast is shown and nothing launches.
            if (StringUtil.isBlank(fileName)) {
                String sessionKey = StringUtil.valueOf(MosApp.getInstance().getSessionKey());
                if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
                    if (!SysUser.getOperations(sessionKey).contains("add")) {
                        AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "您没有权限,请联系管理员!").show();
                        return;
                    }
                }
                camera.putExtra("action", "add");
            } else {
                // Existing photos cannot be changed in "add" mode. In other modes the presenter's
                // own operationType, such as "modify" or "show", is passed on after the same "TJ"
                // check for "edit".
                if ("add".equalsIgnoreCase(operationType)) {
                    AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "新增操作不支持照片修改！").show();
                    return;
                }
                String sessionKey = StringUtil.valueOf(MosApp.getInstance().getSessionKey());
                if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
                    if (!SysUser.getOperations(sessionKey).contains("edit")) {
                        AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "您没有权限,请联系管理员!").show();
                        return;
                    }
                }
                camera.putExtra("action", operationType);
            }
            // The field is stored only after every check passes, so onActivityResult updates the
            // item that was actually opened.
            this.position = position;
            activity.startActivityForResult(camera, 590);
        }
    }

    @Override
    public void setAdapter(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setOperationType(String type) {
        this.operationType = type;
    }

    @Override
    public void setWatermarks(ArrayList<Watermark> watermarks) {
        this.watermarks = watermarks;
    }

    @Override
    public void setAlbum(boolean album) {
        this.isAlbum = album;
    }

    @Override
    protected void putExtra(String key, String value) {

    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // Both the "add" mode and skipLoad skip the server query and show only the add
        // placeholder; every other mode loads the images for deviceId.
        if ("add".equalsIgnoreCase(operationType) || skipLoad) {
            addEmptyItem();
            adapter.setImages(imageList, "fileName");
        } else {
            loadData();
        }
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSkipLoad(boolean skipLoad) {
        this.skipLoad = skipLoad;
    }

    @Override
    public void refreshList() {

        // 修改时在末尾追加新增占位项，查看时移除占位项
        if ("modify".equalsIgnoreCase(operationType)) {
            addEmptyItem();
        } else if ("show".equalsIgnoreCase(operationType)) {
            removeEmptyItems();
        }
        adapter.setImages(imageList, "fileName");

    }

    @Override
    public void setDeleteOperation(String operation) {
        this.deleteOperation = operation;
    }

    @Override
    public BaseView getController() {
        return viewController;
    }

    @Override
    public void loadData() {
        // With no deviceId, nothing is cleared or requested, and the current list stays as it is.
        if (!StringUtil.isBlank(deviceId)) {
            // Model and adapter are emptied first because ImageQueryCallback appends to imageList
            // rather than replacing it.
            imageList.clear();
            adapter.clearImages();
            JsonMap queryRes = JsonMap.create().put("LocalNetId", SysUser.getLocalNetId()).put("DeviceId",
                    deviceId).put("ImageCount", "M");
            JsonMap queryResRequest = JsonMap.create().put("QueryDeviceImageRequest", queryRes);

            // 请求service
            JSONObject req = JSONObject.parseObject(queryResRequest.toString());
            ServiceRequest serviceRequest = new ServiceRequest(req, serviceName,
                    queryOperation, new ImageQueryCallback(this), activity);
            serviceRequest.send();
        }
    }

    @Override
    public String getText() {
        return operationType;
    }


    @Override
    public void setQueryOperation(String operation) {
        this.queryOperation = operation;
    }

    @Override
    public void setUploadOperation(String operation) {
        this.uploadOperation = operation;
    }

    @Override
    public Msg getMsg() {
        return null;
    }

    @Override
    public void setServiceName(String name) {
        this.serviceName = name;
    }

    @Override
    public void deleteResCover(int position) {
        // The server-side delete runs only in "modify" mode for a saved device and an item that
        // has an id. The placeholder has an empty id and returns here.
        if (!"modify".equalsIgnoreCase(operationType) || StringUtil.isBlank(deviceId))
            return;
        String imageId = imageList.get(position).get("imageId");
        if (StringUtil.isBlank(imageId))
            return;
        JsonMap deleteRes = JsonMap.create().put("DeviceId", deviceId).put("imageId",
                imageId);
        JsonMap deleteResRequest = JsonMap.create().put(
                "ImageDeleteRequest", deleteRes);

        // 请求service
        JSONObject req = JSONObject.parseObject(deleteResRequest.toString());
        ServiceRequest serviceRequest = new ServiceRequest(req, serviceName,
                deleteOperation, new ImageDeleteCallback(this, position), activity);
        serviceRequest.send();
    }

    public ArrayList<String> getImageIds() {
        return imageIds;
    }

    public void addEmptyItem() {
        // Existing blanks are cleared first, so the list ends with exactly one placeholder, in
        // last place.
        removeEmptyItems();

        HashMap<String, String> addImage = new HashMap<String, String>();
        addImage.put("imageId", "");
        addImage.put("fileName", "");
        imageList.add(addImage);
    }

    public void removeEmptyItems() {
        Iterator<HashMap<String, String>> iterator = imageList.iterator();
        while (iterator.hasNext()) {
            // The match is on fileName being exactly empty; an entry whose fileName is null is
            // kept.
            if ("".equalsIgnoreCase(iterator.next().get("fileName"))) {
                iterator.remove();
            }
        }

    }


}
