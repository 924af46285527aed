/*
 * Drives an image editing screen: it reads request settings from the hosting activity's intent,
 * uploads a picked image file as compressed base64, and deletes or replaces the stored image by
 * sending service requests whose replies arrive in separate callback classes. attachActivity must
 * run first, since the other methods use the activity and the service names it sets. The busy flag
 * is shared with those callbacks: submit, deleteImage and replaceImage set it and return early
 * while it is set, and the callbacks clear it on failure. On success the activity is finished with
 * a result Intent carrying imageId, fileName and a cameraAction.
 */
package com.talrivex.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.ListPresenter;
import com.talrivex.ui.util.ImageUtils;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.LoadingDialog;

/**
 * 图片编辑（如广告和设备图片）
 *
 */
public class BaseImageEditor extends BasePresenter implements ListPresenter {

    /**
     * Service method names for delete and upload, and the service they belong to; attachActivity
     * sets them from the intent extras "delete", "upload" and "serviceName", or from the defaults
     * given there.
     */
    protected String deleteService;
    protected String uploadService;
    protected String serviceName;
    /**设备ID*/
    protected String deviceId;
    /**操作*/
    protected String action;
    /**
     * Host activity, used for toasts, dialogs and returning the result; null until attachActivity
     * runs.
     */
    protected Activity activity;
    /**上传成功后返回的imageId */
    protected String imageId;
    /**HttpRequest是否繁忙标记 */
    protected boolean busy;
    /**图片路径 */
    protected String fileName;

    @Override
    public Msg getMsg() {
        return null;
    }

    @Override
    public void onAttachContext(Context context) {
    }

    @Override
    public void attachActivity(Activity activity) {
        this.activity = activity;

        //补充请求的公共参数
        Bundle bundle = this.activity.getIntent().getExtras();
        // With no extras the method stops here, so the fields below, service names included, keep
        // their prior values, which are null on a fresh editor.
        if (bundle == null) {
            return;
        }
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            params.put(key, value);
        }

        // The "id" extra is the device id; imageId here is the already stored image, which
        // deleteImage and replaceImage require.
        imageId = bundle.getString("imageId");
        deviceId = bundle.getString("id");
        fileName = bundle.getString("fileName");
        action = bundle.getString("action");
        // The two-argument getString returns the default when the key is absent or maps to null,
        // so the advertisement services are used unless the intent names others.
        deleteService = bundle.getString("delete", "deleteAdvertisementImage");
        uploadService = bundle.getString("upload", "uploadAdvertisementImage");
        serviceName = bundle.getString("serviceName", "rms2MosService");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are ignored: any returned Intent with extras replaces fileName,
        // and one without a fileName extra sets it to null, which makes submit return early.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        fileName = bundle.getString("fileName");
    }

    @Override
    public void attachFragment(Fragment fragment) {
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void putExtra(String key, String value) {

    }

    /**
     * 处理上传响应
     *
     * @param response 上传响应
     */
    public void handleUploadResponse(String response) {

        // Reads a node-list reply: a top-level "nodes" array of objects, each with a nodeName and
        // either a value or a nested nodes array.
        JSONArray nodes = JSONObject.parseObject(response).getJSONArray("nodes");

        // A missing or empty list counts as failure, and busy is cleared so the user can retry.
        if (nodes != null && nodes.size() >= 1) {

            for (int i = 0; i < nodes.size(); i++) {
                JSONObject obj = nodes.getJSONObject(i);

                if ("ResultKey".equals(obj.get("nodeName"))) {
                    String resultKey = obj.getString("value");

                    // A ResultKey of "1" is failure and returns at once, even if an ImageId was
                    // already read; any other value shows the success toast and the loop goes on.
                    if ("1".equalsIgnoreCase(resultKey)) {
                        busy = false;
                        AlertDialog.makeToast(activity, MsgType.WARN, "上传保存失败，请重新上传！").show();
                        return;
                    } else {
                        AlertDialog.makeToast(activity, MsgType.INFO, "保存成功 ！").show();
                    }
                } else if ("SucessUploads".equals(obj.get("nodeName"))) {
                    // Walks SucessUploads, then each SucessUpload, then its ImageId nodes; with
                    // several ImageId nodes the last one read is kept.
                    JSONArray sucessUploads = obj.getJSONArray("nodes");

                    for (int j = 0; j < sucessUploads.size(); j++) {
                        JSONObject su = sucessUploads.getJSONObject(j);

                        if ("SucessUpload".equals(su.get("nodeName"))) {
                            JSONArray nodes2 = su.getJSONArray("nodes");
                            for (int k = 0; k < nodes2.size(); k++) {
                                JSONObject o = nodes2.getJSONObject(k);
                                if ("ImageId".equals(o.getString("nodeName"))) {
                                    imageId = o.getString("value");
                                }
                            }
                        }

                    }
                }
            }
        } else {
            busy = false;
            AlertDialog.makeToast(activity, MsgType.WARN, "上传保存失败，请重新上传！").show();
            return;
        }
        // Reached when nodes was non-empty and no ResultKey was "1", including when no ResultKey
        // node exists; imageId may then still be the value taken from the intent.
        busy = false;
        Intent data = new Intent();
        data.putExtra("imageId", imageId);
        data.putExtra("fileName", fileName);
        // Only action "modify", in any letter case, reports cameraModify; null or any other action
        // reports cameraAdd.
        if ("modify".equalsIgnoreCase(action)) {
            //修改
            data.putExtra("cameraAction", "cameraModify");
        } else {
            //新增
            data.putExtra("cameraAction", "cameraAdd");
        }
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * 删除图片
     */
    @Override
    public void deleteImage() {
        // An existing imageId is required, and nothing is sent while another request is pending.
        if (busy || StringUtil.isEmpty(imageId)) {
            return;
        }
        // Stays true until GenericImageDeleteCallback clears it on failure; on success the
        // activity finishes instead.
        busy = true;

        JsonMap imageDeleteMap = JsonMap.create()
                .put("DeviceId", deviceId)
                .put("ImageId", imageId);

        JsonMap parameters = JsonMap.create().put("ImageDeleteRequest", imageDeleteMap);

        // The JsonMap is serialised and parsed back into a fastjson object, giving
        // {"ImageDeleteRequest":{"DeviceId":…,"ImageId":…}}.
        ServiceRequest request = new ServiceRequest(JSONObject.parseObject(parameters.toString()), serviceName,
                deleteService, new GenericImageDeleteCallback(this), activity);
        request.execute();
    }

    /**
     * 删除旧图片，成功后重新上传
     */
    @Override
    public void replaceImage() {
        if (busy || StringUtil.isEmpty(imageId)) {
            return;
        }
        busy = true;

        JsonMap imageDeleteMap = JsonMap.create()
                .put("DeviceId", deviceId)
                .put("ImageId", imageId);

        JsonMap parameters = JsonMap.create().put("ImageDeleteRequest", imageDeleteMap);

        // Same delete request as deleteImage with a different callback:
        // GenericImageDeleteRetryCallback clears busy and calls submit once the delete succeeds,
        // so fileName should already hold the new image.
        ServiceRequest request = new ServiceRequest(JSONObject.parseObject(parameters.toString()), serviceName,
                deleteService, new GenericImageDeleteRetryCallback(this), activity);
        request.execute();
    }


    /**
     * 上传设备图片
     */
    @Override
    public void submit() {
        // A picked image path is required, and nothing is sent while busy.
        if (busy || StringUtil.isEmpty(fileName)) {
            return;
        }

        busy = true;

        // The dialog covers only compression and request building; it is dismissed before execute,
        // so no dialog shows during the network wait.
        LoadingDialog mLoadingDlg = new LoadingDialog(activity);
        try {

            mLoadingDlg.show();

            // A failure while compressing or building the request lands in the catch, which resets
            // busy so the user can retry.
            String DeviceImageString = ImageUtils.compressToBase64(fileName);

            // Nested body UploadDeviceImageRequest, DeviceImageInfoReqs, DeviceImageInfoReq
            // holding the device id, the user's local net and area ids, the image data, a fixed
            // "jpg" extension and an empty desc.
            JsonMap jParam = JsonMap.create()
                    .put("UploadDeviceImageRequest",
                            JsonMap.create().put("DeviceImageInfoReqs",
                                    JsonMap.create().put("DeviceImageInfoReq",
                                            JsonMap.create()
                                                    .put("DeviceIdReq", deviceId)
                                                    .put("LocalNetId", SysUser.getLocalNetId())
                                                    .put("DeviceImageStringReq", DeviceImageString)
                                                    .put("DeviceImageExpandedNameReq", "jpg")
                                                    .put("desc", "")
                                                    .put("ServiceAreaId", SysUser.getAreaId())
                                    )
                            )
                    );

            ServiceRequest request = new ServiceRequest(JSONObject.parseObject(jParam.toString()), serviceName,
                    uploadService, new GenericUploadCallback(this), activity);
            mLoadingDlg.dismiss();
            // busy stays true until handleUploadResponse, reached through GenericUploadCallback,
            // clears it or finishes the activity.
            request.execute();

        } catch (Exception e) {
            busy = false;
            mLoadingDlg.dismiss();
            AlertDialog.makeToast(activity, MsgType.WARN, "上传失败，请重新上传！！！").show();
        }
    }

    /**
     * Clears the busy flag, so a stuck request no longer blocks the next one.
     */
    @Override
    public void clearState() {
        busy = false;
    }
}
