/*
 * Lists a device's photos in a grid and keeps that list in step with the server and the camera
 * screen. setDeviceId records the device, and on a change it clears the list and raises a flag.
 * When the fragment becomes visible with that flag set, a query is sent, and queryDeviceImage
 * turns the response into list entries: it decodes each Base64 image, writes it to the camera
 * folder, and then appends a "tap to take photo" placeholder entry. Grid cells load bitmaps
 * through an LruCache, falling back to a background BitmapLoadTask. onActivityResult updates, adds
 * or removes entries from the camera screen's result, and a delete dialog sends a delete request
 * for one image.
 */
package com.talrivex.res.asgn.activity;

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
import com.talrivex.res.asgn.R;
import com.talrivex.ui.activity.CameraActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PhotoInfoFragment extends Fragment {
	String deviceId;
	/**
	 * Holds the device id the list was last cleared for, so setDeviceId can tell a real change
	 * from a repeat.
	 */
	private String deviceIdl;
	/**
	 * Set on a device change and cleared once setUserVisibleHint has sent the photo query, so each
	 * device is queried once per change.
	 */
	private boolean flag;
	private GridView gv;
	boolean isLock;
	private LruCache<String, Bitmap> mMemoryCache;
	/**
	 * The path ends with a separator, so PATH + name forms a file path, while saveBitmap uses PATH
	 * as the directory.
	 */
	private final String PATH = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera/";
	PhotoInfoAdapter mAdapter;
	/**
	 * Each entry maps "photo_info", "fileName" and usually "imageId". The trailing entry from
	 * initDate has an empty fileName.
	 */
	ArrayList<Map<String, Object>> dateList = new ArrayList<Map<String, Object>>();
	Context context;
	/**
	 * Stays -1 until a position is assigned. onActivityResult uses it to choose the entry a new
	 * photo fills and to decide whether to rerun onStart.
	 */
	int clickPosition = -1;
	private Map<String, String> mAsyncMap = new HashMap<String, String>();

	/**
	 * 获取bitmap，并对图片进行压缩
	 * @param pathString
	 * @param inSampleSize
	 * @return Bitmap
	 */
	final Bitmap getBitmapFromDate(String pathString,int inSampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the dimensions, so the longer side can choose the sample
		// size before any pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathString, options);
		int oldValue = (options.outWidth > options.outHeight) ? options.outWidth : options.outHeight;
		// Images longer than 1024 px are sampled by longest/1024 using integer division, for
		// example 3000 px gives 2. Smaller images use the caller's value.
		int realSampleSize = oldValue > 1024 ? oldValue / 1024 : inSampleSize;
		options.inJustDecodeBounds = false;
		options.inSampleSize = realSampleSize;
		try {
			Bitmap bitmap = BitmapFactory.decodeFile(pathString, options);
			// The decoded bitmap is rotated by its EXIF orientation so it displays upright.
			bitmap = CameraActivity.rotateBitmap(bitmap, CameraActivity.getExifRotation(pathString));

			return bitmap;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * 初始化数据
	 */
	private void initDate() {
		Map<String, Object> map = new HashMap<String, Object>();
		// This placeholder cell carries the prompt text and an empty file name.
		map.put("photo_info", "点击拍照");
		map.put("fileName", "");
		dateList.add(map);
	}

	/**
	 * 删除弹出框
	 * @param imageId
	 * @param fileName
	 * @return
	 */
	final Dialog onDeletePopup(final String imageId,final String fileName) {
		// The label is two thirds of the screen width and 48 dp high, so a 1080 px screen gives a
		// 720 px label. The dialog is returned without being shown.
		int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();

		TextView deleteLabel = new TextView(getActivity());
		deleteLabel.setBackgroundResource(R.drawable.edit_label_text_bg);
		deleteLabel.setGravity(Gravity.CENTER);
		deleteLabel.setText("删除");
		deleteLabel.setLayoutParams(new ViewGroup.LayoutParams(width * 2 / 3, ViewUtils.dpToPx(getActivity(), 48.0F)));
		final Dialog dd = new AlertDialog.Builder(getActivity(), R.style.Theme_Transparent)
		.setView(deleteLabel).create();
		deleteLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delete request needs getActivity(), so a tap after the fragment is detached
				// does nothing.
				if (isAdded()) {
					deleteImageQuery(imageId,fileName);
				}
			}
		});
		return dd;
	}

	/**
	 * 查询图片
	 */
	private void queryPhoto() {
		JsonMap queryDeviceImage = JsonMap.create()
				.put("LocalNetId", SysUser.getLocalNetId())
				.put("DeviceId", deviceId)
				.put("ImageCount", "M");
		// The fields are wrapped under QueryDeviceImageRequest. The "queryDeviceImage" string
		// matches the name of the response method below.
		JsonMap queryDeviceImageRequest = JsonMap.create()
				.put("QueryDeviceImageRequest", queryDeviceImage);
		ServiceRequest sr = new ServiceRequest(JSONObject.parseObject(queryDeviceImageRequest.toString()),
				"rms2MosService", "queryDeviceImageById", "queryDeviceImage", this, getActivity());
		sr.send();
	}

	/**
	 * 保存至本地
	 * @param fileName
	 * @param id
	 * @param buff
	 */
	private void saveBitmap(String fileName, String id, byte[] buff) {
		FileOutputStream out = null;
		try {
			File dir = new File(fileName);
			File file = new File(dir, id);
			// Both paths are resolved canonically, and the write is skipped unless the file lies
			// inside the directory, so an id containing "../" cannot place a file outside PATH.
			if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
				return;
			}
			out = new FileOutputStream(file);
			out.write(buff);
		} catch (IOException e) {
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 图片缩放至控件大小
	 * @param bitmap
	 * @return Bitmap
	 */
	final Bitmap zoomBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			// A null bitmap is replaced by the error drawable so the scaling below still has a
			// source.
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_error);
		}
		Matrix matrix = new Matrix();
		Drawable drawable = getResources().getDrawable(R.drawable.add_photo_btn_bg);
		// Each axis is scaled to the add-photo drawable's intrinsic size, and aspect ratio is not
		// kept. For example, a 400×300 bitmap with a 200×200 drawable scales by 0.5 and about
		// 0.667 to give 200×200.
		float px1 = drawable.getIntrinsicHeight() * 1.0f / (bitmap.getHeight() * 1.0f);
		float px2 = drawable.getIntrinsicWidth() * 1.0f / (bitmap.getWidth() * 1.0f);
		matrix.postScale(px2, px1);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 将图片加入到缓存
	 * @param key
	 * @param bitmap
	 */
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// An existing entry is kept. A changed image must first be evicted with
		// removeBitmapToMemoryCache, as onActivityResult does.
		if (getBitmapFromMemCache(key) == null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	/**
	 * 删除图片请求
	 * @param imageId
	 * @param fileName
	 */
	public void deleteImageQuery(final String imageId,final String fileName) {
		// A blank id, such as on the placeholder entry, sends no request. The file name goes to
		// the callback along with the request.
		if (!StringUtil.isBlank(imageId)) {
			JsonMap queryData = JsonMap.create()
					.put("DeviceId", deviceId)
					.put("ImageId", imageId);
			JsonMap data = JsonMap.create()
					.put("ImageDeleteRequest", queryData);
			ServiceRequest sr = new ServiceRequest(JSONObject.parseObject(data.toString()),
					"rms2MosService", "deleteImage", new DeleteImageResultCallback(this,fileName), getActivity());
			sr.send();
		}
	}

	/**
	 * 从缓存获取图片
	 * @param key
	 * @return Bitmap
	 */
	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	/**
	 * 加载图片
	 * @param key
	 * @param imageView
	 */
	public void loadBitmap(String key, ImageView imageView) {
		final String imageKey = key;
		Bitmap bitmap = getBitmapFromMemCache(imageKey);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			// The empty drawable shows until the background task finishes.
			imageView.setImageResource(R.drawable.ic_empty);
			BitmapLoadTask task = new BitmapLoadTask(this, imageView);
			task.execute(imageKey);
		}
	}

	/**
	 * Both listeners are created with this fragment when the fragment is constructed, and onStart
	 * attaches them.
	 */
	AdapterView.OnItemClickListener OnItemClickListener = new PhotoItemClickListener(this);

	AdapterView.OnItemLongClickListener onItemLongClickListener = new PhotoItemLongClickListener(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity().getApplicationContext();
		// 缓存大小为应用可用内存的八分之一
		final int cacheSize = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1048576 / 8;

		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Sizes are counted in bytes so they match the byte-based limit above.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, not requestCode: 0 means a photo was saved and 1 means one
		// was removed.
		switch (resultCode) {
		case 0:
			if (data != null) {
				final String fileName = data.getStringExtra("image");
				String lng = data.getStringExtra("desc");
				final String imageId = data.getStringExtra("imageId");
				boolean add = true;
				for (int i = 0; i < dateList.size(); i++) {
					// Entries are matched by file name, ignoring case. A match is updated in place
					// and its cached bitmap is evicted so the new file is decoded again.
					if (dateList.get(i).get("fileName").toString().equalsIgnoreCase(fileName)) {
						try {
							final Map<String, Object> map = dateList.get(i);
							if (StringUtil.isBlank(lng)) {
								lng = "";
							}
							map.put("imageId", imageId);
							map.put("photo_info", lng);
							map.put("fileName", fileName);
							removeBitmapToMemoryCache(fileName);
							mAdapter.repeatCount = 0;
							mAdapter.notifyDataSetChanged();
							mAdapter.notifyDataSetInvalidated();
							add = false;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// With no match, the new photo fills the entry at clickPosition and a fresh
				// placeholder is appended after it.
				if (add) {
					try {
						Map<String, Object> map = dateList.get(clickPosition);
						if (StringUtil.isBlank(lng)) {
							lng = "";
						}
						map.put("imageId", imageId);
						map.put("photo_info", lng);
						map.put("fileName", fileName);
						initDate();
						removeBitmapToMemoryCache(fileName);
						mAdapter.repeatCount = 0;
						mAdapter.notifyDataSetChanged();
						mAdapter.notifyDataSetInvalidated();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				// Returning here skips the clickPosition check below.
				return;
			}
			break;
		case 1:
			final String fileName = data.getStringExtra("image");
			for (int i = 0; i < dateList.size(); i++) {
				if (dateList.get(i).get("fileName").toString().equalsIgnoreCase(fileName)) {
					try {
						dateList.remove(i);
						removeBitmapToMemoryCache(fileName);
						mAdapter.repeatCount = 0;
						mAdapter.notifyDataSetChanged();
						mAdapter.notifyDataSetInvalidated();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			break;
		}
		// Position 0 reruns onStart, which reattaches the adapter and both listeners to the grid.
		if (clickPosition == 0) {
			onStart();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The adapter is created here but is set on the grid in onStart, after the view exists.
		View view = inflater.inflate(R.layout.fragment_photo_info, null);
		gv = (GridView) view.findViewById(R.id.photo_info_gv);
		mAdapter = new PhotoInfoAdapter(this);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		gv.setAdapter(mAdapter);
		gv.setOnItemClickListener(OnItemClickListener);
		gv.setOnItemLongClickListener(onItemLongClickListener);
	}

	@Override
	public void onStop() {
		new LoadCancelObservable(this).setCancelled(true);
		System.gc();
		super.onStop();
	}

	/**
	 * 根据返回值,加载图片
	 * @param res
	 */
	public void queryDeviceImage(String res) {
		// The response is a node tree. Top-level "nodes" holds a DeviceImageInfoReses node whose
		// DeviceImageInfoRes children each list their fields as named value nodes.
		JSONObject jres = JSONObject.parseObject(res);
		JSONArray jArrayRows = jres.getJSONArray("nodes");

		if (jArrayRows != null && jArrayRows.size() != 0) {
			for (int i = 0; i < jArrayRows.size(); i++) {
				final JSONObject jo = jArrayRows.getJSONObject(i);
				if ("DeviceImageInfoReses".equals(jo.get("nodeName"))) {
					JSONArray jArrayRows1 = jo.getJSONArray("nodes");
					if (jArrayRows1 != null) {
						for (int n = 0; n < jArrayRows1.size(); n++) {
							JSONObject jo1 = jArrayRows1.getJSONObject(n);
							if ("DeviceImageInfoRes".equals(jo1.get("nodeName"))) {
								JSONArray jArrayRows0 = jo1.getJSONArray("nodes");
								Map<String, Object> map = new HashMap<String, Object>();
								byte[] buff = null;
								String lng = null;
								String imageId = "";
								String expandedName = null;
								for (int j = 0; j < jArrayRows0.size(); j++) {
									JSONObject jo0 = jArrayRows0.getJSONObject(j);
									if ("DeviceIdRes".equals(jo0.get("nodeName"))) {
									} else if ("DeviceImageStringRes".equals(jo0.get("nodeName"))) {
										buff = Base64.decode(jo0.getString("value").getBytes(), Base64.DEFAULT);
									} else if ("ExpandedName".equals(jo0.get("nodeName"))) {
										expandedName = jo0.getString("value");
									} else if ("ImageId".equals(jo0.get("nodeName"))) {
										imageId = jo0.getString("value");
									} else if ("desc".equals(jo0.get("nodeName"))) {
										lng = jo0.getString("value");
									}
								}
								map.put("imageId", imageId);
								map.put("photo_info", lng);
								// An imageId of 123 with the expanded name "jpg" becomes PATH +
								// "123.jpg", both in the list entry and on disk.
								map.put("fileName", PATH + imageId + "." + expandedName);
								saveBitmap(PATH, imageId + "." + expandedName, buff);
								dateList.add(map);
							}
						}
					}
				} else {
					if ("ResultValue".equals(jo.get("nodeName"))) {
					} else if ("ResultKey".equals(jo.get("nodeName"))) {
						// A ResultKey of "1" stops the outer loop, and entries added from earlier
						// nodes are kept.
						if ("1".equals(jo.getString("value"))) {
							break;
						}
					}
				}
			}
		}
		// The placeholder is appended after the results, and it is also appended when the response
		// has no images.
		initDate();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 从缓存删除图片
	 * @param key
	 */
	public void removeBitmapToMemoryCache(String key) {
		mMemoryCache.remove(key);
	}

	/**
	 * 设置设备ID，保证唯一性
	 * @param deviceId
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
		// Passing the current id again keeps the list and does not trigger another query. Clearing
		// also removes the placeholder until the next response adds it back.
		if (!this.deviceId.equals(deviceIdl)) {
			deviceIdl = deviceId;
			dateList.clear();
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
			flag = true;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			getRetainInstance();
			// The toast only warns, and the flag check below still runs.
			if (deviceId == null) {
				com.talrivex.ui.view.AlertDialog.makeToast(getActivity(), MsgType.INFO, "设备ID为空，请选择设备ID！！！").show();
			}
			if (flag) {
				queryPhoto();
				// The flag is cleared after sending, so returning to this tab does not query again
				// until the device changes.
				flag = false;
			}
		}
	}

}
