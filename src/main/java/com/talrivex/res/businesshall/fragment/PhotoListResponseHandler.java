package com.talrivex.res.businesshall.fragment;

import android.os.Bundle;
import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

/**
 * Parses the photo list reply. Under nodes, each DeviceImageInfoRes entry inside
 * DeviceImageInfoReses becomes one list item and one saved file. ResultKey and ResultValue at the
 * top level carry the status.
 */
class PhotoListResponseHandler implements ResponseCallback {
    final PhotoInfoFragment fragment;

    PhotoListResponseHandler(
            PhotoInfoFragment photoinfofragment) {
        fragment = photoinfofragment;
    }

    @Override
    public void onComplete(String s) {
        JSONObject jsonobject = JSONObject.parseObject(s);
        JSONArray jsonarray = jsonobject.getJSONArray("nodes");
        String s1 = "";
        String s2 = "";
        // An empty reply still refreshes the adapter, so the grid redraws with its existing data.
        if (jsonarray == null || jsonarray.size() == 0) {
            fragment.mAdapter.notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < jsonarray.size(); i++) {
            JSONObject jsonobject1 = jsonarray.getJSONObject(i);
            if ("DeviceImageInfoReses".equals(jsonobject1.get("nodeName"))) {
                JSONArray jsonarray1 = jsonobject1.getJSONArray("nodes");
                if (jsonarray1 != null) {
                    for (int j = 0; j < jsonarray1.size(); j++) {
                        JSONObject jsonobject2 = jsonarray1.getJSONObject(j);
                        if (!"DeviceImageInfoRes".equals(jsonobject2
                                .get("nodeName")))
                            continue;
                        JSONArray jsonarray2 = jsonobject2.getJSONArray("nodes");
                        Bundle bundle = new Bundle();
                        byte abyte0[] = null;
                        String s3 = null;
                        String s4 = "";
                        String s5 = null;
                        // Field order in the entry does not matter, and unknown node names are
                        // ignored. DeviceIdRes is skipped explicitly.
                        for (int k = 0; k < jsonarray2.size(); k++) {
                            JSONObject jsonobject3 = jsonarray2
                                    .getJSONObject(k);
                            if ("DeviceIdRes".equals(jsonobject3
                                    .get("nodeName")))
                                continue;
                            // Base64 flag 0 is Base64.DEFAULT, so line breaks in the payload are
                            // tolerated.
                            if ("DeviceImageStringRes".equals(jsonobject3
                                    .get("nodeName")))
                                abyte0 = Base64.decode(jsonobject3
                                        .getString("value").getBytes(), 0);
                            else if ("ExpandedName".equals(jsonobject3
                                    .get("nodeName")))
                                s3 = jsonobject3.getString("value");
                            else if ("ImageId".equals(jsonobject3
                                    .get("nodeName")))
                                s4 = jsonobject3.getString("value");
                            else if ("desc".equals(jsonobject3.get("nodeName")))
                                s5 = jsonobject3.getString("value");
                        }

                        // The file name is ImageId plus "." plus ExpandedName. For example, "12"
                        // and "jpg" give "12.jpg", stored as PATH + "12.jpg". Entries failing the
                        // name check are dropped entirely.
                        if (!isPlainFileName(s4 + "." + s3))
                            continue;
                        bundle.putString("imageId", s4);
                        bundle.putString("photo_info", s5);
                        bundle.putString("fileName", fragment.PATH + s4 + "."
                                + s3);
                        fragment.saveBitmap(fragment.PATH, s4 + "." + s3,
                                abyte0);
                        // Items are appended to mLstData. This handler never clears the existing
                        // contents.
                        fragment.mLstData.add(bundle);
                    }

                }
                continue;
            }
            if ("ResultValue".equals(jsonobject1.get("nodeName"))) {
                s1 = jsonobject1.getString("value");
                continue;
            }
            if ("ResultKey".equals(jsonobject1.get("nodeName")))
                s2 = jsonobject1.getString("value");
        }

        // ResultKey "1" shows the server's ResultValue as a warning. Photos parsed before the
        // warning are still kept.
        if ("1".equals(s2))
            AlertDialog.makeToast(fragment.getActivity(),
                    com.talrivex.ui.view.AlertDialog.MsgType.WARN, s1).show();
        
        fragment.mAdapter.notifyDataSetChanged();
    }

    // the image file must be a single name directly inside the photo folder
    private static boolean isPlainFileName(String name) {
        // Rejects forward and back slashes, NUL, "." and "..". This keeps the name a single entry
        // directly under PATH.
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.indexOf('\0') < 0 && !".".equals(name)
                && !"..".equals(name);
    }
}
