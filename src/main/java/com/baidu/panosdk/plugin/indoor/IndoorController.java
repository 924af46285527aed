/*
 * Turns the JSON that PanoramaRequest returns for an indoor id into a flat list of PhotoInfo
 * points, one per point across all floors. A lazily created singleton keeps the context from the
 * first getInstance call and uses it for every later request.
 */
package com.baidu.panosdk.plugin.indoor;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.panosdk.plugin.indoor.model.PhotoInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndoorController {

    private static Context mContext;
    private static volatile IndoorController instance = null;


    private IndoorController() {
    }


    /**
     * Double-checked locking on a volatile field; a ctx passed after the first call is not stored.
     */
    public static IndoorController getInstance(Context ctx) {
        if (instance == null) {
            synchronized (IndoorController.class) {
                if (instance == null) {
                    mContext = ctx;
                    instance = new IndoorController();
                }
            }
        }
        return instance;
    }

    /**
     * Returns an empty list, not null, when the response is empty, reports a nonzero error, or has
     * no content; a JSONException keeps the points parsed before it. Example: two floors with 3
     * and 2 points give 5 entries in floor order.
     */
    public ArrayList<PhotoInfo> getPhotoList(String iid) {
        ArrayList<PhotoInfo> mPhotoList = new ArrayList<PhotoInfo>();
        // 查询Json数据
        String json = PanoramaRequest.getInstance(mContext).getPanoramaByIIdWithJson(iid);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject root = new JSONObject(json);
                JSONObject error = root.getJSONObject("result");
                if (error.optInt("error") != 0) {
                    return mPhotoList;
                }
                // optString yields an empty string for a missing key, so this check covers an
                // absent content key too.
                if (root.optString("content") == null || "".equals(root.optString("content"))) {
                    return mPhotoList;
                }

                JSONArray contents = root.getJSONArray("content");
                JSONObject content = contents.getJSONObject(0);
                JSONObject interinfo = content.getJSONObject("interinfo");
                JSONArray floorsArr = interinfo.getJSONArray("Floors");
                if (floorsArr != null) {
                    for (int i = 0; i < floorsArr.length(); i++) {
                        JSONObject oneFloors = floorsArr.getJSONObject(i);
                        // 遍历每层楼的点信息
                        JSONArray pointsArr = oneFloors.getJSONArray("Points");
                        if (pointsArr != null) {
                            for (int j = 0; j < pointsArr.length(); j++) {
                                PhotoInfo mPhotoInfo = new PhotoInfo();
                                mPhotoInfo.pid = pointsArr.getJSONObject(j).getString("PID");
                                mPhotoInfo.photoName = pointsArr.getJSONObject(j).getString("name");
                                // photoURL holds the PID; IndoorAlbumView builds the thumbnail
                                // address from it.
                                mPhotoInfo.photoURL = pointsArr.getJSONObject(j).getString("PID");
                                mPhotoList.add(mPhotoInfo);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mPhotoList;
    }


}
