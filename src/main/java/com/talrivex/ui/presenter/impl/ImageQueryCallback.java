/*
 * Turns the reply to ImageCameraPresenter.loadData's query into local files and list entries. The
 * reply is a tree of "nodes" arrays; each "DeviceImageInfoRes" under "DeviceImageInfoReses" yields
 * an id, a Base64 image body and an extension. These are written to the presenter's cameraDir as
 * "imageId.extension" and appended to imageList. ResultKey and ResultValue are read at the top
 * level, and a key other than "0" shows ResultValue as a warning. Finally the add placeholder is
 * removed in "show" mode or appended otherwise, and the adapter is rebound.
 */
package com.talrivex.ui.presenter.impl;

import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.ImageUtils;
import com.talrivex.ui.view.AlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

class ImageQueryCallback
        implements ResponseCallback {
    final ImageCameraPresenter presenter;

    ImageQueryCallback(ImageCameraPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Both paths are resolved canonically, so ".." parts and symbolic links are followed, and the
     * target must start with the base plus a separator. For example, the name "../x.jpg" resolves
     * outside dir and returns false, as does a name that resolves to dir itself. An I/O error
     * while resolving also returns false.
     */
    private static boolean isInsideDir(String dir, String name) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onComplete(String res) {
        JSONObject resNote = JSONObject.parseObject(res);
        JSONArray arr = resNote == null ? null : resNote.getJSONArray("nodes");
        // A null parse result or a reply with no nodes returns before the placeholder step,
        // leaving the list and adapter as loadData cleared them.
        if ((arr == null) || (arr.size() == 0)) {
            return;
        }
        String resultValue = "";
        String resultKey = "";

        for (int i = 0; i < arr.size(); i++) {
            JSONObject obj = arr.getJSONObject(i);
            if ("DeviceImageInfoReses".equals(obj.get("nodeName"))) {
                // nodes
                JSONArray nodes = obj.getJSONArray("nodes");
                if (nodes != null) {
                    for (int j = 0; j < nodes.size(); j++) {
                        JSONObject node = nodes.getJSONObject(j);
                        if ("DeviceImageInfoRes".equals(node.get("nodeName"))) {
                            // nodes
                            JSONArray nodeArray = node.getJSONArray("nodes");
                            // One map per image record; child nodes other than the ones matched
                            // below are ignored.
                            HashMap<String, String> image = new HashMap<String, String>();
                            String imageId = "";
                            String extend = null;
                            byte[] data = null;
                            for (int innerIndex = 0; innerIndex < nodeArray.size(); innerIndex++) {
                                JSONObject innerObject = nodeArray.getJSONObject(innerIndex);
                                // nodeName
                                Object innerNodeName = innerObject.get("nodeName");
                                if ("DeviceIdRes".equals(innerNodeName)) {
                                } else if ("DeviceImageStringRes".equals(innerNodeName)) {
                                    String DeviceImageFileRes = innerObject.getString("value");
                                    // The decoded bytes are only kept here. The file is written
                                    // after all child nodes are read, so their order in the reply
                                    // does not matter.
                                    data = Base64.decode(DeviceImageFileRes.getBytes(),
                                            Base64.DEFAULT);
                                } else if ("ExpandedName".equals(innerNodeName)) {
                                    extend = innerObject.getString("value");
                                } else if ("ImageId".equals(innerNodeName)) {
                                    imageId = innerObject.getString("value");
                                } else if ("desc".equals(innerNodeName)) {
                                    innerObject.getString("value");
                                }
                            }
                            // A record whose id and extension would resolve outside cameraDir is
                            // dropped, with no file written and no list entry added.
                            if (!isInsideDir(presenter.cameraDir, imageId + "." + extend)) {
                                continue;
                            }
                            // 图片名称Map
                            image.put("imageId", imageId);
                            // fileName holds the full path, and the adapter is told to read images
                            // through this "fileName" key.
                            image.put("fileName", presenter.cameraDir + imageId + "." + extend);

                            // 生成文件
                            ImageUtils.writeBytes(presenter.cameraDir, imageId + "." + extend, data);
                            // Entries are appended in reply order after whatever imageList already
                            // holds.
                            presenter.imageList.add(image);
                        }
                    }
                }
                // 已获取要查询的图片信息
                continue;
            } else if ("ResultValue".equals(obj.get("nodeName"))) {
                resultValue = obj.getString("value");
            } else if ("ResultKey".equals(obj.get("nodeName"))) {
                resultKey = obj.getString("value");
            }
        }
        // resultKey stays "" if no ResultKey node arrives. That also differs from "0", so the
        // warning is shown with ResultValue, which may be empty.
        if (!"0".equals(resultKey)) {
            AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.WARN, resultValue).show();
        }

        // 查看时移除新增占位项，其它情况在末尾追加新增占位项
        if ("show".equalsIgnoreCase(presenter.operationType)) {
            presenter.removeEmptyItems();
            presenter.adapter.setImages(presenter.imageList, "fileName");
        } else {
            // addEmptyItem puts the placeholder after the loaded images.
            presenter.addEmptyItem();
            presenter.adapter.setImages(presenter.imageList, "fileName");
        }

    }
}
