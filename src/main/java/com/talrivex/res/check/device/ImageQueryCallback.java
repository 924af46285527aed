/*
 * Turns the image query reply into files and grid entries. Each entry's Base64 payload is decoded
 * and written under the owner's cameraDir as ImageId plus extension, and a map with imageId and
 * the full file path is added to imageList. A ResultKey other than 0 shows ResultValue as a
 * warning; otherwise the adapter shows imageList by its fileName key. An empty add slot is then
 * appended, and in show mode empty slots are removed again and the adapter refreshed.
 */
package com.talrivex.res.check.device;

import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.ImageUtils;
import com.talrivex.ui.view.AlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

//请求成功回调
class ImageQueryCallback implements ResponseCallback {
    final ImageListPresenter owner;

    ImageQueryCallback(ImageListPresenter owner){
        this.owner = owner;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jsonObject = JSONObject.parseObject(result);
        // These stay empty when the reply does not parse, which leads to the warning branch with
        // an empty message.
        String resultKey = "";
        String resultValue = "";
        if(jsonObject != null){
            JSONObject responseContent = jsonObject
                    .getJSONObject("QueryDeviceImageResponse");
            //获得resultMsg中的数据
            resultKey = responseContent.getString("ResultKey");
            resultValue = responseContent.getString("ResultValue");
            //处理ImageInfoReses中的数据
            JSONObject deviceInfoReses = responseContent
                    .getJSONObject("DeviceImageInfoReses");
            // A reply without DeviceImageInfoReses adds no images but still reaches the result
            // handling below.
            if (null != deviceInfoReses) {
                //获得其中的ImageInfoRes数据
                JSONArray jsonArray = deviceInfoReses
                        .getJSONArray("DeviceImageInfoRes");
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject entity = jsonArray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The whole payload is decoded into memory before it is checked and written.
                    byte[] bitmapArray = Base64.decode(entity
                            .getString("DeviceImageStringRes").getBytes(),
                            Base64.DEFAULT);
                    String expandedName = entity.getString("ExpandedName");
                    String imageName = entity.getString("ImageId");
                    String desc = entity.getString("desc");
                    // An entry whose ImageId and extension would resolve outside cameraDir, for
                    // example an ImageId containing ../ segments that climb out, is skipped: no
                    // file is written for it and no map is added.
                    if (!isInsideDir(String.valueOf(owner.cameraDir), imageName + "." + expandedName)) {
                        continue;
                    }
                    map.put("imageId", imageName);
                    //将fileName设置为带绝对路径后的文件名
                    map.put("fileName", owner.cameraDir + imageName + "." + expandedName);
                    //向SD卡写入图片
                    ImageUtils.writeBytes(owner.cameraDir, imageName + "."
                            + expandedName, bitmapArray);
                    owner.imageList.add(map);
                }
            }
        }
        if(!"0".equals(resultKey)){
            AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.WARN, resultValue).show();
        }else{
            //向grid中添加图片信息,fileName表示图片路径的key
            owner.adapter.setImages(owner.imageList,"fileName");
        }
        // An empty slot is added whatever the result; in show mode it is removed right after.
        owner.addEmptyItem();
        //如果是展示照片，则移出空项
        if("show".equalsIgnoreCase(owner.operationType) ){
            owner.removeEmptyItems();
            //向grid中添加图片
            owner.adapter.setImages(owner.imageList,"fileName");
        }
    }

    /**
     * Both paths are resolved canonically, so . and .. segments and symbolic links are settled
     * before the prefix test. The appended separator stops a sibling such as /photos2 from
     * matching /photos, so the target must lie strictly inside the directory. An IOException
     * during resolution counts as outside.
     */
    private static boolean isInsideDir(String dir, String name) {
        try {
            File base = new File(dir).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
