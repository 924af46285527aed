/*
 * Turns the server's photo list reply into grid entries. The top-level JSON nodes are scanned for
 * a DeviceImageInfoReses group. Each DeviceImageInfoRes child in it carries Base64 image data, an
 * extension, an image id and a description; each accepted image is written to the fragment's PATH
 * folder and added to mLstData as a Bundle. ResultKey and ResultValue nodes are collected along
 * the way, a key of "1" shows the value as a warning, and the adapter is notified once parsing has
 * been done.
 */
package com.talrivex.res.businesshall.fragment;

import android.os.Bundle;
import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class PhotoListResponseHandler implements ResponseCallback {
    final PhotoInfoFragment fragment;

    PhotoListResponseHandler(
            PhotoInfoFragment photoinfofragment) {
        fragment = photoinfofragment;
    }

    @Override
    public void onComplete(String response) {
        JSONObject json = JSONObject.parseObject(response);
        JSONArray nodes = json.getJSONArray("nodes");
        String resultValue = "";
        String resultKey = "";
        // With nothing to read, the adapter is still notified, so the grid redraws from whatever
        // mLstData already holds.
        if (nodes == null || nodes.size() == 0) {
            fragment.mAdapter.notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < nodes.size(); i++) {
            JSONObject node = nodes.getJSONObject(i);
            if ("DeviceImageInfoReses".equals(node.get("nodeName"))) {
                JSONArray imageNodes = node.getJSONArray("nodes");
                if (imageNodes != null) {
                    for (int j = 0; j < imageNodes.size(); j++) {
                        JSONObject imageNode = imageNodes.getJSONObject(j);
                        if (!"DeviceImageInfoRes".equals(imageNode
                                .get("nodeName")))
                            continue;
                        JSONArray fields = imageNode.getJSONArray("nodes");
                        Bundle bundle = new Bundle();
                        byte imageBytes[] = null;
                        String extension = null;
                        String imageId = "";
                        String desc = null;
                        // Fields are matched by nodeName; unknown names are ignored, and a
                        // repeated name overwrites the earlier value.
                        for (int k = 0; k < fields.size(); k++) {
                            JSONObject field = fields
                                    .getJSONObject(k);
                            if ("DeviceIdRes".equals(field
                                    .get("nodeName")))
                                continue;
                            // Base64.DEFAULT tolerates line breaks in the payload.
                            if ("DeviceImageStringRes".equals(field
                                    .get("nodeName")))
                                imageBytes = Base64.decode(field
                                        .getString("value").getBytes(), Base64.DEFAULT);
                            else if ("ExpandedName".equals(field
                                    .get("nodeName")))
                                extension = field.getString("value");
                            else if ("ImageId".equals(field
                                    .get("nodeName")))
                                imageId = field.getString("value");
                            else if ("desc".equals(field.get("nodeName")))
                                desc = field.getString("value");
                        }

                        // The name is built from id and extension: id "17" and extension "jpg"
                        // give "17.jpg", while a missing extension stays null and yields
                        // "17.null". A rejected name skips the entry entirely, so nothing is saved
                        // or listed for it.
                        if (!isPlainFileName(imageId + "." + extension))
                            continue;
                        bundle.putString("imageId", imageId);
                        bundle.putString("photo_info", desc);
                        // The list stores the full path, since DeleteResponseHandler later
                        // compares entries by this whole value, while saveBitmap takes the folder
                        // and the name separately.
                        bundle.putString("fileName", fragment.PATH + imageId + "."
                                + extension);
                        fragment.saveBitmap(fragment.PATH, imageId + "." + extension,
                                imageBytes);
                        fragment.mLstData.add(bundle);
                    }

                }
                // Moves straight on after the group so the group node is not also tested as a
                // ResultValue or ResultKey.
                continue;
            }
            if ("ResultValue".equals(node.get("nodeName"))) {
                resultValue = node.getString("value");
                continue;
            }
            if ("ResultKey".equals(node.get("nodeName")))
                resultKey = node.getString("value");
        }

        // Only a ResultKey of "1" warns, and images read before it in the same reply stay listed.
        if ("1".equals(resultKey))
            AlertDialog.makeToast(fragment.getActivity(),
                    com.talrivex.ui.view.AlertDialog.MsgType.WARN, resultValue).show();
        
        fragment.mAdapter.notifyDataSetChanged();
    }

    // the image file must be a single name directly inside the photo folder
    private static boolean isPlainFileName(String name) {
        // Rejects names containing '/', '\\' or a NUL character, such as "a/b.jpg", as well as the
        // bare names "." and "..".
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.indexOf('\0') < 0 && !".".equals(name)
                && !"..".equals(name);
    }
}
