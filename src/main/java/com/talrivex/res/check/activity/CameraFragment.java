/*
 * Manages the photos of one device in a grid: on creation it reads the device ID from the intent,
 * seeds the list with a tap-to-shoot entry and asks the service for stored images, which
 * queryDeviceImage writes under the camera folder and appends to dateList. PhotoAdapter renders
 * dateList, loading thumbnails through an LruCache and a BitmapLoadTask on a miss. Results from
 * the camera screen update, add or remove list entries and drop the matching cache key so the
 * thumbnail is decoded again. The grid adapter and listeners are attached in onStart.
 */
package com.talrivex.res.check.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.util.LruCache;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.R;
import com.talrivex.ui.activity.CameraActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 拍照管理Fragment
 */
public class CameraFragment extends Fragment {

    /**
     * 外部存储路径
     */
    private final String PATH = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera/";

    /**
     * 上下文Context
     */
    Context context;
    /**
     * 是否锁定
     */
    boolean isLock;
    /**
     * 设备ID
     */
    String deviceId;
    /**
     * 设备子类型
     */
    String deviceSubType;
    /**
     * 经纬度
     */
    double latitude, longitude;
    /**
     * 点击位置
     */
    int clickPosition = -1;
    /**
     * 缓存控制布尔
     */
    private boolean flag;

    /**
     * 图片缓存属性
     */
    // 图片数据列表(图片数组)
    ArrayList<Map<String, Object>> dateList = new ArrayList<Map<String, Object>>();
    // 图片预览控件
    private GridView gv;
    /**
     * 内存中图片缓存
     */
    private LruCache<String, Bitmap> mMemoryCache;
    /**
     * 异步请求映射
     */
    private Map<String, String> mAsyncMap = new HashMap<String, String>();

    /**
     * 自定义照片适配器
     */
    PhotoAdapter mAdapter;
    /**
     * 控件监听事件
     */
    AdapterView.OnItemClickListener OnItemClickListener = new PhotoItemClickListener(this);
    AdapterView.OnItemLongClickListener onItemLongClickListener = new PhotoItemLongClickListener(this);

    /**
     * 以最省内存的方式读取本地资源的图片
     *
     * @param pathName 图片路径
     * @param sdcardPic 图片不超过1024时的缩放比例
     * @return 按拍摄方向旋转后的图片
     */
    final Bitmap getBitmapFromDate(String pathName, int sdcardPic) {

        // 根据图片大小进行缩放
        BitmapFactory.Options options = null;
        // A first pass with inJustDecodeBounds fills only outWidth and outHeight, so no pixel
        // memory is taken and bm is null after this call.
        options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bm = BitmapFactory.decodeFile(pathName, options);

        // 设置缩放比例
        int scale = sdcardPic;
        // 计算缩放比例
        int sizeT = 0;
        // The longer side decides the sample size; when it is at most 1024 the caller's sdcardPic
        // value is used unchanged.
        if (options.outWidth > options.outHeight) {
            sizeT = options.outWidth;
        } else {
            sizeT = options.outHeight;
        }
        // Integer division gives the factor: a 3000 x 2000 photo yields 3000 / 1024 = 2, so it
        // decodes at 1500 x 1000, while a 2047-pixel side still gives 1.
        if (sizeT > 1024) {
            scale = sizeT / 1024;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        try {
            bm = BitmapFactory.decodeFile(pathName, options);
            // The decoded bitmap is turned by the EXIF orientation of the file so pictures show
            // upright whichever way the camera was held.
            int exifRotation = CameraActivity.getExifRotation(pathName);
            bm = CameraActivity.rotateBitmap(bm, exifRotation);
        } catch (Exception e) {
            throw e;
        }
        return bm;
    }

    /**
     * 初始化添加图片按钮项
     */
    private void initDate() {

        // Each call appends one more tap-to-shoot entry at the end of dateList; onActivityResult
        // calls it after filling an entry so a fresh add slot stays at the end.
        Map<String, Object> map_add = new HashMap<String, Object>();
        map_add.put("photo_info", "点击拍照");
        map_add.put("fileName", "");
        dateList.add(map_add);
    }

    /**
     * 删除图片示意
     *
     * @param imageId 图片ID
     * @param fileName 图片文件名
     * @return 删除弹框
     */
    final Dialog onDeletePopup(final String imageId, final String fileName) {
        // The popup is two thirds of the screen width and 48 dp tall, for example 720 px wide on a
        // 1080 px display.
        int width = getActivity().getWindowManager().getDefaultDisplay()
                .getWidth() * 2 / 3;

        final TextView tvMsg = new TextView(getActivity());
        tvMsg.setBackgroundResource(R.drawable.edit_label_text_bg);
        tvMsg.setGravity(Gravity.CENTER);
        tvMsg.setText("删除");
        tvMsg.setLayoutParams(new ViewGroup.LayoutParams(width, ViewUtils
                .dpToPx(getActivity(), 48.0F)));

        // The dialog is built before the click listener so the same dialog object can be handed to
        // DeleteImageClickListener together with the image ID and file name.
        Dialog dialogPop = new AlertDialog.Builder(getActivity(),
                R.style.Theme_Transparent).setView(tvMsg).create();
        // 条目点击事件绑定
        tvMsg.setOnClickListener(new DeleteImageClickListener(this, imageId, fileName, dialogPop));
        return dialogPop;
    }

    // 请求后台获取图片
    private void queryPhoto() {
        // ImageCount is sent as M along with the local network ID and device ID, and the whole
        // body is wrapped under QueryDeviceImageRequest.
        JsonMap requestContent = JsonMap.create()
                .put("LocalNetId", SysUser.getLocalNetId())
                .put("DeviceId", deviceId).put("ImageCount", "M");
        JsonMap request = JsonMap.create().put("QueryDeviceImageRequest",
                requestContent);

        // The request runs asynchronously and passes this fragment with the name queryDeviceImage,
        // which is the name of the response parser method below.
        new ServiceRequest(JSONObject.parseObject(request.toString()),
                "rms2MosService", "queryDeviceImageById", "queryDeviceImage",
                this, getActivity()).execute();

    }

    /**
     * 将图片数据写入文件
     *
     * @param path 目录
     * @param imageName 文件名
     * @param imageStream 图片数据
     */
    private void saveBitmap(String path, String imageName, byte[] imageStream) {
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(path, imageName);

            // An existing file with the same name is truncated and replaced. If writing fails, the
            // IOException is swallowed and any partly written file is removed.
            fileOutputStream = new FileOutputStream(file);

            fileOutputStream.write(imageStream);

        } catch (IOException e) {
            new File(path, imageName).delete();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 判断文件是否位于指定目录下
     *
     * @param path 目录
     * @param name 文件名
     * @return 位于目录下时为true
     */
    private boolean isInFolder(String path, String name) {
        try {
            // Both paths are made canonical so dot-dot segments are resolved before comparing;
            // base /sdcard/DCIM/Camera with name ../x.jpg resolves to /sdcard/DCIM/x.jpg and
            // returns false.
            String base = new File(path).getCanonicalPath();
            String target = new File(path, name).getCanonicalPath();
            // Appending the separator keeps a sibling folder such as Camera2 from passing the
            // prefix test, and means the folder itself does not count as inside it.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Scales a bitmap to exactly the intrinsic size of the add-photo button image so grid cells
     * match it, ignoring the source aspect ratio; a null input is replaced by the error icon
     * first.
     */
    final Bitmap zoomBitmap(Bitmap sdcardPic) {
        if (sdcardPic == null) {
            sdcardPic = BitmapFactory.decodeResource(getResources(),
                    R.drawable.ic_error);
        }
        Matrix matrix = new Matrix();

        // 按添加按钮图片的大小计算缩放比例
        Drawable drawable = getResources().getDrawable(
                R.drawable.add_photo_btn_bg);
        // Each axis gets its own factor: a 120 x 120 button and a 480 x 360 bitmap give scaleWidth
        // 0.25 and scaleHeight about 0.333, producing a 120 x 120 result.
        float scaleHeight = ((float) drawable.getIntrinsicHeight() * 1.0f)
                / ((float) sdcardPic.getHeight() * 1.0f);
        float scaleWidth = ((float) drawable.getIntrinsicWidth() * 1.0f)
                / ((float) sdcardPic.getWidth() * 1.0f);
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(sdcardPic, 0, 0, sdcardPic.getWidth(),
                sdcardPic.getHeight(), matrix, true);

    }

    /**
     * 将图片加入到缓存中
     *
     * @param key 缓存键
     * @param bitmap 图片
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // An existing entry for the key is kept rather than overwritten, which is why
        // onActivityResult removes the key before an updated photo can be cached again.
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    /**
     * 删除一张照片 无id不处理(增加的图片)
     *
     * @param imageId 图片ID
     */
    public void deleteImageQuery(String imageId, String fileName) {
        // Images without an ID, such as ones just added locally, send no request.
        if (!StringUtil.isEmpty(imageId)) {
            JsonMap requestContent = JsonMap.create().put("DeviceId", deviceId)
                    .put("ImageId", imageId);
            JsonMap request = JsonMap.create().put("ImageDeleteRequest",
                    requestContent);

            // DeleteImageCallback is given this fragment and the file name for handling the reply.
            new ServiceRequest(JSONObject.parseObject(request.toString()),
                    "rms2MosService", "deleteImage",
                    new DeleteImageCallback(this, fileName), getActivity()).execute();
        }
    }

    /**
     * 根据key其取缓存图片
     *
     * @param key 缓存键
     * @return 缓存的图片
     */
    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    /**
     * 加载图片，缓存中没有时异步加载
     *
     * @param key 图片路径
     * @param imageView 显示控件
     */
    public void loadBitmap(String key, ImageView imageView) {
        final String imageKey = key;
        // On a miss the empty placeholder is shown until the BitmapLoadTask started for this path
        // finishes; a hit needs no task.
        final Bitmap bitmap = getBitmapFromMemCache(imageKey);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.ic_empty);
            BitmapLoadTask task = new BitmapLoadTask(this, imageView);
            task.execute(imageKey);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity().getApplicationContext();
        Bundle bundle = getActivity().getIntent().getExtras();
        // The hosting activity's intent must carry extras, since the bundle is used here without a
        // null check.
        deviceId = bundle.getString("device_id");
        deviceSubType = bundle.getString("deviceType");
        // 设备ID为空提示
        if (null == deviceId) {
            com.talrivex.ui.view.AlertDialog.makeToast(getActivity(),
                    com.talrivex.ui.view.AlertDialog.MsgType.INFO, "设备ID为空，请选择设备ID！！！").show();
        } else {
            // For the listed device subtypes on server code 9.0 the method returns here, so no
            // list is seeded, no photos are queried and the memory cache below is not created.
            if (("60002".equalsIgnoreCase(deviceSubType)
                    || "401102".equalsIgnoreCase(deviceSubType)
                    || "60001".equalsIgnoreCase(deviceSubType)
                    || "401101".equalsIgnoreCase(deviceSubType)
                    || "91".equalsIgnoreCase(deviceSubType) || "20051"
                    .equalsIgnoreCase(deviceSubType))
                    && "9.0".equalsIgnoreCase(SysUser.getServerCode())) {
                return;
            }
            // Latitude and longitude are read from the extras only for the three province codes
            // listed and otherwise keep their default of 0.
            if ("HB".equalsIgnoreCase(SysUser.getProvinceCode())
                    || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
                    || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
                // 记录经纬度
                latitude = bundle.getDouble("latitude", 0);
                longitude = bundle.getDouble("longitude", 0);
            }
            // 初始化
            dateList.clear();
            // 初始化照片
            initDate();

            // The list is cleared and reseeded with the add entry before the query, so downloaded
            // photos are appended after it and the add entry comes first.
            queryPhoto();
        }
        // 取应用内存上限的1/8作为图片缓存
        final int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // memoryClass is in megabytes; an app limit of 64 gives 64 * 1024 * 1024 / 8 = 8,388,608,
        // the size handed to CameraFragmentLoader.
        final int cacheSize = memoryClass * 1024 * 1024 / 8;
        mMemoryCache = new CameraFragmentLoader(this, cacheSize);
    }

    /**
     * 拍照结束时回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The branch is chosen by result code rather than request code: 0 is a capture and 1 a
        // deletion, and any other code only reaches the first-item check at the end.
        switch (resultCode) {
            // 拍照
            case 0: {

                if (data == null) {
                    return;
                }
                String fileName = data.getStringExtra("image");
                String desc = data.getStringExtra("desc");
                String imageId = data.getStringExtra("imageId");

                // nomDate stays true when no entry has the returned file name, compared ignoring
                // case, meaning a new photo rather than an edited one.
                boolean nomDate = true;
                for (int i = 0; i < dateList.size(); i++) {
                    if (dateList.get(i).get("fileName").toString()
                            .equalsIgnoreCase(fileName)) {
                        try {
                            Map<String, Object> map = dateList.get(i);
                            if (ValueConverter.isBlank(desc)) {
                                desc = "";
                            }
                            map.put("imageId", imageId);
                            map.put("photo_info", desc);
                            map.put("fileName", fileName);

                            // Dropping the cached thumbnail for this path makes the next load miss
                            // the cache and decode the updated file instead of showing the old
                            // bitmap.
                            removeBitmapToMemoryCache(fileName);
                            mAdapter.reuseCount = 0;
                            mAdapter.notifyDataSetChanged();
                            mAdapter.notifyDataSetInvalidated();
                            nomDate = false;
                        }

                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }
                // A new photo is written into the entry at clickPosition and initDate appends a
                // fresh add entry; if clickPosition is out of range, such as its initial -1, the
                // exception is caught and printed and the list is left as it was.
                if (nomDate) {
                    try {
                        // 增加
                        Map<String, Object> map = dateList.get(clickPosition);

                        if (ValueConverter.isBlank(desc)) {
                            desc = "";
                        }
                        map.put("imageId", imageId);
                        map.put("photo_info", desc);
                        map.put("fileName", fileName);
                        // 重新加载默认数据
                        initDate();
                        removeBitmapToMemoryCache(fileName);
                        // 通知数据改变
                        mAdapter.reuseCount = 0;
                        mAdapter.notifyDataSetChanged();
                        mAdapter.notifyDataSetInvalidated();
                    }

                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                break;
            }
            // 删除图片
            case 1: {

                // Entries whose file name matches, ignoring case, are removed along with their
                // cached thumbnail.
                String fileName = data.getStringExtra("image");

                for (int i = 0; i < dateList.size(); i++) {

                    if (dateList.get(i).get("fileName").toString()
                            .equalsIgnoreCase(fileName)) {

                        try {
                            // 删除
                            dateList.remove(i);
                            removeBitmapToMemoryCache(fileName);
                            // 通知数据改变
                            mAdapter.reuseCount = 0;
                            mAdapter.notifyDataSetChanged();
                            mAdapter.notifyDataSetInvalidated();
                        }

                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                break;
            }
        }
        // 点击的是第一项时重新绑定显示
        if (clickPosition == 0) {
            // Tapping the first item leads to onStart running again, which re-sets the adapter and
            // both listeners on the grid.
            onStart();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated without a parent and the adapter is created here, but both are
        // attached to the grid only in onStart.
        View v = inflater.inflate(R.layout.fragment_photo_info, null);
        // 图片预览控件
        gv = (GridView) v.findViewById(R.id.photo_info_gv);

        // 图片适配器
        mAdapter = new PhotoAdapter(this);

        //返回视图
        return v;
    }

    /**
     * 界面加载显示
     */
    @Override
    public void onStart() {
        super.onStart();
        // 图片适配器
        gv.setAdapter(mAdapter);
        // 条目点击事件
        gv.setOnItemClickListener(OnItemClickListener);
        // 条目长按事件
        gv.setOnItemLongClickListener(onItemLongClickListener);
    }

    /**
     * 界面停止
     */
    @Override
    public void onStop() {
        // 取消加载开启的线程
        new CancelObservable(this).setCancelled(true);

        // 垃圾回收
        System.gc();
        super.onStop();
    }

    /**
     * 将返回的报文解析成图片
     *
     * @param xml 返回报文
     */
    public void queryDeviceImage(String xml) {
        // The response is a tree of nodes with nodeName and value fields; only DeviceImageInfoRes
        // children of DeviceImageInfoReses become photos, each holding the image as Base64 plus
        // ExpandedName, ImageId and desc.
        JSONObject responsXmlObj = JSONObject.parseObject(xml);
        // 得到返回头消息
        JSONArray nodesArr = responsXmlObj.getJSONArray("nodes");
        // 执行错误
        if (nodesArr == null || nodesArr.size() == 0) {
            // 不处理
        } else {
            // 开始解析图片
            for (int k = 0; k < nodesArr.size(); k++) {
                JSONObject nodesObj = nodesArr.getJSONObject(k);
                //标题"nodeName":"ResultKey";"value":"1"代表失败
                if ("DeviceImageInfoReses".equals(nodesObj.get("nodeName"))) {// 成功则循环报文
                    JSONArray numNodesArr = nodesObj.getJSONArray("nodes");
                    if (numNodesArr != null) {
                        for (int j = 0; j < numNodesArr.size(); j++) {
                            JSONObject subNumObj = numNodesArr.getJSONObject(j);
                            if ("DeviceImageInfoRes".equals(subNumObj.get("nodeName"))) {// 成功则循环报文
                                // 图片数据
                                JSONArray bodySubArr = subNumObj.getJSONArray("nodes");
                                Map<String, Object> map = new HashMap<String, Object>();
                                // imgaeStream
                                byte[] imgae = null;
                                // photo_info
                                String photo_info = null;
                                //imageId
                                String imageId = "";
                                // 扩展名
                                String fileName = null;
                                // Fields may come in any order; unknown node names are ignored and
                                // a missing field keeps its starting value.
                                for (int l = 0; l < bodySubArr.size(); l++) {
                                    JSONObject bodySubObj = bodySubArr.getJSONObject(l);
                                    if ("DeviceIdRes".equals(bodySubObj.get("nodeName"))) {
                                        // 设备ID不处理
                                    } else if ("DeviceImageStringRes".equals(bodySubObj.get("nodeName"))) {
                                        // The image arrives as Base64 text and is decoded to the
                                        // raw file bytes that saveBitmap writes.
                                        imgae = Base64.decode(bodySubObj
                                                .getString("value").getBytes(), Base64.DEFAULT);
                                    } else if ("ExpandedName".equals(bodySubObj.get("nodeName"))) {
                                        fileName = bodySubObj.getString("value");
                                    } else if ("ImageId".equals(bodySubObj.get("nodeName"))) {
                                        imageId = bodySubObj.getString("value");
                                    } else if ("desc".equals(bodySubObj.get("nodeName"))) {
                                        photo_info = bodySubObj.getString("value");
                                    }
                                }
                                // The local name is ImageId.ExpandedName, for example 123.jpg; a
                                // name that resolves outside PATH skips this image before anything
                                // is written.
                                if (!isInFolder(PATH, imageId + "." + fileName)) {
                                    continue;
                                }
                                // 放数据
                                map.put("imageId", imageId);
                                map.put("photo_info", photo_info);
                                map.put("fileName", PATH + imageId + "." + fileName);
                                // The file is written before the existence check because
                                // saveBitmap swallows write errors and deletes the partial file,
                                // so a missing file afterwards means the write failed and the
                                // entry is left out.
                                saveBitmap(PATH, imageId + "." + fileName, imgae);
                                if (!new File(PATH, imageId + "." + fileName).exists()) {
                                    continue;
                                }
                                // Photos are appended after the add entry in response order.
                                dateList.add(map);
                            }
                        }
                    }
                } else if ("ResultValue".equals(nodesObj.get("nodeName"))) {
                    // 不处理
                } else if ("ResultKey".equals(nodesObj.get("nodeName"))) {
                    // A ResultKey of 1 stops the scan of the remaining top-level nodes, but images
                    // already appended stay in the list.
                    if ("1".equals(nodesObj.getString("value")))
                        break;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 根据key清理图片缓存
     *
     * @param key 缓存键
     */
    public void removeBitmapToMemoryCache(String key) {
        mMemoryCache.remove(key);
    }
}
