/*
 * Manages a grid of photos for a business hall or marketing campaign, held as Bundles in mLstData
 * with the keys fileName, photo_info and imageId. onCreateView fills the list from the photoBundle
 * argument or from a server query. In add or update state it then appends a trailing placeholder
 * whose empty fileName marks the take-photo cell. Camera results arrive in onActivityResult, which
 * fills or removes the clicked entry, and deletions go to the server through deleteImageQuery.
 * Thumbnails are loaded by BitmapLoadTask into an LruCache sized to one eighth of the memory
 * class, and saveData writes the list back into the arguments and the host listener.
 */
package com.talrivex.res.businesshall.fragment;

import android.app.Activity;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.businesshall.R;
import com.talrivex.ui.activity.CameraActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.listener.FragmentInteractionListener;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 拍照片段
 */
public class PhotoInfoFragment extends Fragment implements Observer {
	/**
	 * Set in onAttach only when the activity implements FragmentInteractionListener; saveData
	 * skips the callback while this is null.
	 */
	private FragmentInteractionListener mListener;
	Context context;
	GridView gv;

	PhotoInfoGridAdapter mAdapter;
	/**
	 * Built once per instance from the external storage directory, with a trailing slash so that
	 * file names can be appended.
	 */
	final String PATH = Environment.getExternalStorageDirectory().toString()+ "/DCIM/Camera/";//图片保存路径
	/**
	 * Grid rows; an entry with an empty fileName is the take-photo placeholder.
	 * PhotoInfoGridAdapter reads this list directly.
	 */
	ArrayList<Bundle> mLstData = new ArrayList<Bundle>();// 适配器数据源
	/**
	 * Stays empty in add state until update copies deviceId from the arguments; server requests
	 * send it as DeviceId.
	 */
	String businessHallId = "";//营业厅Id
	/**
	 * Index of the last clicked cell, -1 until set; onActivityResult uses it to choose the entry
	 * that a camera result replaces or removes.
	 */
	int mClickPosition = -1;//点击GridView位置
	/**
	 * "marketing" selects the campaign image operations; any other value, including the
	 * business_hall default, selects the business-hall operations.
	 */
	String mCameraType = "";//相机类型
	String mActivityType = "";//业务类型
	
	/**
	 * Created in onActivityCreated, so the cache methods must not run before that callback.
	 */
	private LruCache<String, Bitmap> mMemoryCache;//内存图片缓存器

	/**
	 * 通过图片名称获取Bitmap对象
	 */
	final Bitmap getBitmapFromDate(String temName, int options) {
		Bitmap bitmap = null;
		String imgPath = temName;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Bounds-only pass: it fills outWidth and outHeight without allocating pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgPath, opts);
		int width=0;
		if (opts.outWidth>opts.outHeight) {
			width = opts.outWidth;
		}else {
			width = opts.outHeight;
		}
		// The sample size comes from the longer side: 3000x2000 gives 3000/1024 = 2, which halves
		// each side. Images up to 1024 keep the caller's options value.
		if (width > 1024)
			options = width / 1024;

		// 重置inJustDecodeBounds属性,将inSmapleSize设为压缩比
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = options;
		try {
			bitmap = BitmapFactory.decodeFile(imgPath, opts);
			bitmap = CameraActivity.rotateBitmap(bitmap,
					CameraActivity.getExifRotation(imgPath));
		} catch (Exception e) {
			throw e;
		}
		return bitmap;
	}

	/**
	 * Appends the take-photo placeholder (empty fileName, caption text) unless some entry already
	 * has an empty fileName, so calling it again does not add a second placeholder.
	 */
	private void initDate() {
		for (int i = 0; i < mLstData.size(); i++) {
			if(StringUtil.isEmpty(mLstData.get(i).getString("fileName"))){
				return;
			}
		}
		Bundle bundle = new Bundle();
		String str = "点击拍照";
		bundle.putString("photo_info", str);
		bundle.putString("fileName", "");
		mLstData.add(bundle);
	}
	
	/**
	 * Builds, but does not show, a transparent dialog holding one delete label, two thirds of the
	 * screen wide and 48dp tall. Clicking the label runs DeleteConfirmClickListener with the path,
	 * the image id and this dialog.
	 */
	final Dialog onDeletePopup(final String locationPath,final String imageId) {
		int popupWidth = 2 * getActivity().getWindowManager()
				.getDefaultDisplay().getWidth() / 3;

		TextView tv = new TextView(getActivity());
		tv.setBackgroundResource(R.drawable.edit_label_text_bg);
		tv.setGravity(Gravity.CENTER);
		tv.setText("删除");
		tv.setLayoutParams(new ViewGroup.LayoutParams(popupWidth, ViewUtils.dpToPx(getActivity(), 48.0f)));

		final AlertDialog alert = new AlertDialog.Builder(getActivity(),
				R.style.Theme_Transparent).setView(tv).create();

		tv.setOnClickListener(new DeleteConfirmClickListener(this, locationPath, imageId, alert));

		return alert;
	}

	/**
	 * Writes the bytes to savePath/fileName. Write and close errors are caught without being
	 * reported, and the stream is closed in finally either way.
	 */
	final void saveBitmap(String savePath, String fileName, byte[] out) {
		FileOutputStream fos = null;
		File file = new File(savePath, fileName);
		try {
			fos = new FileOutputStream(file);
			fos.write(out);
		} catch (IOException e) {

		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 将Bitmap缩放到拍照按钮图片的尺寸
	 */
	final Bitmap zoomBitmap(Bitmap bitmap) {

		// A null input is replaced by the ic_error drawable, so scaling always has a bitmap.
		if (null == bitmap) {
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_error);
		}

		//进行缩放
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		Drawable drawable = getResources().getDrawable(
				R.drawable.add_photo_btn_bg);
		// Separate x and y factors stretch the bitmap to the intrinsic size of add_photo_btn_bg: a
		// 200x100 bitmap and a 100x100 button give factors 0.5 and 1.0, so the aspect ratio is not
		// kept.
		float temnum = drawable.getIntrinsicHeight() * 1.0f
				/ (bitmap.getHeight() * 1.0f);
		float num = drawable.getIntrinsicWidth() * 1.0f
				/ (bitmap.getWidth() * 1.0f);
		matrix.postScale(num, temnum);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof FragmentInteractionListener) {
			mListener = (FragmentInteractionListener) activity;
		}
	}

	/**
	 * 将图片名称添加到缓存当中
	 * @param key 图片名称
	 * @param bitmap 需要缓存的图片
	 */
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// An existing entry is kept and a second put for the same key is skipped. A changed image
		// under the same file name therefore needs removeBitmapToMemoryCache first, as
		// onActivityResult does.
		if (getBitmapFromMemCache(key) == null) {
			mMemoryCache.put(key, bitmap);
		}
	}
	
	/**
	 * 删除服务器上所属营业厅的图片
	 * @param imageId 被删除图像文件的ImageId
	 * @param path 需要删除的图像文件
	 */
	public void deleteImageQuery(final String imageId,final String path) {
		// New photos have imageId cleared in onActivityResult, so for them no request is sent and
		// DeleteResponseHandler never runs.
		if(StringUtil.isEmpty(imageId)){
			return;
		}
		String operationName = "";
		if ("marketing".equalsIgnoreCase(mCameraType)) {
			operationName = "deleteCampaignImage";
		} else {
			operationName = "deleteBusinessHallImage";
		}

		// Builds an ImageDeleteRequest holding DeviceId and ImageId; DeleteResponseHandler
		// receives the path along with the reply.
		JsonMap json = JsonMap.create()
				.put("DeviceId", businessHallId)
				.put("ImageId", imageId);
		JsonMap jsonBody = JsonMap.create().put("ImageDeleteRequest",json);
		JSONObject jsonObject = JSONObject.parseObject(jsonBody.toString());
		new ServiceRequest(jsonObject, "rms2MosService", operationName,
				new DeleteResponseHandler(this, path), getActivity()).send();
	
	}
	
	/**
	 * 从缓存中获取需要图片
	 * @param key 图片名称
	 * @return Bitmap
	 */
	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	/**
	 * 加载图片
	 * @param fileName 图片名称
	 * @param imageView 加载到的位置
	 */
	public void loadBitmap(String fileName, ImageView imageView) {
		final String imageKey = fileName;
		final Bitmap bitmap = getBitmapFromMemCache(imageKey);
		// On a cache hit the image is set directly. On a miss ic_empty is shown and BitmapLoadTask
		// is started for the file.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(R.drawable.ic_empty);
			BitmapLoadTask task = new BitmapLoadTask(this, imageView);
			task.execute(fileName);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity().getApplicationContext();

		/** 初始化缓存器 */
		final int maxMemory = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024;
		final int cacheSize = maxMemory / 8;
		mMemoryCache = new PhotoFragmentHolder(this, cacheSize);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without an Intent there is no path or caption to apply.
		if (null == data) {
			return;
		}
		String path = data.getStringExtra("image");
		String desc = data.getStringExtra("desc");
		// resultCode 1 removes the clicked entry and its cached bitmap. consecutiveCount is reset
		// before setAdapter so that the grid rebinds from position 0.
		if (1 == resultCode) {
			mLstData.remove(mClickPosition);
			removeBitmapToMemoryCache(path);
			mAdapter.consecutiveCount=0;
			gv.setAdapter(mAdapter);
			return;
		}else if (!StringUtil.isEmpty(path)) {
			// The guard keeps the stored index inside the list; -1 means no cell has been clicked.
			if(null != mLstData && mClickPosition > -1 && mLstData.size() > mClickPosition) {
				try {
					Bundle bundle = mLstData.get(mClickPosition);
					removeBitmapToMemoryCache(path);//之前有将旧的图片添加到缓存中,在此进行删除
					bundle.putString("fileName", path);
					bundle.putString("photo_info", desc);
					bundle.putString("imageId", "");//新拍照片，清空imageId
					if(mLstData.size()-1 == mClickPosition) {//若拍照新照片，则在之后添加"点击拍照图片"
						initDate();
					}
					mAdapter.consecutiveCount=0;
					gv.setAdapter(mAdapter);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.photo_info_fragment, null);
		gv = (GridView) rootView.findViewById(R.id.photo_info_gv);
		// Cleared so that a recreated view rebuilds the list from the arguments instead of
		// appending to the earlier rows.
		mLstData.clear();
		Bundle bundleArguments = getArguments();
		Bundle bundle = bundleArguments.getBundle("baseInfoBundle");
		// In add state the record has no server id, so businessHallId stays empty here.
		if (null != bundle && !"add".equalsIgnoreCase(bundleArguments.getString("activityState"))) {
			businessHallId = bundle.getString("id");
		}
		String activityState = bundleArguments.getString("activityState");//当前的事件
		mCameraType = bundleArguments.getString("cameraType","business_hall");
		mActivityType = bundleArguments.getString("type","");
		ArrayList<Bundle> photoBundle = bundleArguments.getParcelableArrayList("photoBundle");
		
		// Saved rows from the photoBundle argument, written by saveData, take precedence. Only add
		// state without saved rows starts with the placeholder alone.
		if (photoBundle != null && photoBundle.size() > 0) {
			mLstData.addAll(photoBundle);
		}else if("add".equalsIgnoreCase(activityState)){
			initDate();//初始化时需要添加多拍照标记
		}
	
		// In show state the server is queried only when there are no saved rows, and
		// setEditable(false) strips entries that have an empty fileName.
		if ("show".equalsIgnoreCase(activityState)) {//详情
			setEditable(false);
			if(mLstData != null && mLstData.size()==0) {
				queryPhoto();//查询图片
			}
		} else if ("update".equalsIgnoreCase(activityState)) {//编辑
			// initDate returns early if the saved rows already hold a placeholder, so none is
			// duplicated.
			setEditable(true);
			if(mLstData != null) {//修改时需要添加多拍照标记
				initDate();
			}
		}
		
		mAdapter = new PhotoInfoGridAdapter(this);
		gv.setAdapter(mAdapter);

		gv.setOnItemClickListener(onItemClickListener);

		gv.setOnItemLongClickListener(onItemLongClickListener);
		return rootView;
	}

	/**
	 * Created when the fragment is constructed, before onCreateView attaches them to the grid.
	 */
	AdapterView.OnItemClickListener onItemClickListener = new PhotoItemClickListener(this);

	AdapterView.OnItemLongClickListener onItemLongClickListener = new PhotoItemLongClickListener(this);
	/**
	 * 根据营业厅Id，获取所属营业厅的图片信息
	 */
	private void queryPhoto() {
		String operationName = "";
		if ("marketing".equalsIgnoreCase(mCameraType)) {
			operationName = "queryCampaignImageById";
		} else {
			operationName = "queryBusinessHallImageById";
		}

		// Builds a QueryDeviceImageRequest with the local net id, businessHallId and ImageCount
		// "M"; PhotoListResponseHandler handles the reply.
		JsonMap json = JsonMap.create()
				.put("LocalNetId", SysUser.getLocalNetId())
				.put("DeviceId", businessHallId)
				.put("ImageCount", "M");
		JsonMap jsonBody = JsonMap.create().put("QueryDeviceImageRequest",json);
		JSONObject jsonObject = JSONObject.parseObject(jsonBody.toString());
		new ServiceRequest(jsonObject, "rms2MosService", operationName,
				new PhotoListResponseHandler(this), getActivity()).send();	/** 从后台获取图片数据列表 */
	}

	/**
	 * 从缓存中移除图片
	 */
	public void removeBitmapToMemoryCache(String key) {
		mMemoryCache.remove(key);
	}

	@Override
	public void onStop() {
		// saveData runs first, so the host receives the current rows; a CancelSignalObservable
		// built with this fragment is then marked cancelled.
		saveData();
		CancelSignalObservable cancel = new CancelSignalObservable(this);
		cancel.setCancelled(true);
		super.onStop();

	}

	/** 每次更改数据后需要调用此方法 实现数据的保存 */
	public void saveData() {
		Bundle bunbleArgument = getArguments();
		// A new ArrayList is stored, so later additions to or removals from mLstData do not change
		// the saved list, though the Bundles themselves are shared.
		ArrayList<Bundle> list = new ArrayList<Bundle>();
		list.addAll(mLstData);
		bunbleArgument.putParcelableArrayList("photoBundle", list);
		if (null != mListener) {
			mListener.onFragmentInteraction(bunbleArgument);
		}
	}

	/** 设置该界面是否可编辑 */
	public void setEditable(boolean isEditable) {
		if (null != gv) {
			// Editable mode only reattaches the long-click listener. Read-only mode removes
			// entries with an empty fileName, which covers the placeholder, and disables long
			// clicks.
			if (isEditable) {
				gv.setOnItemLongClickListener(onItemLongClickListener);
			} else {
				if(mLstData != null && mLstData.size() > 0) {
					for (int i = 0; i < mLstData.size(); i++) {
						if(StringUtil.isEmpty(mLstData.get(i).getString("fileName"))){
							mLstData.remove(i);
						}
					}
					if (null != mAdapter) {
						mAdapter.notifyDataSetChanged();
					}
				}
				gv.setOnItemLongClickListener(null);
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		Bundle bundle = getArguments();
		if (null != bundle) {
			String activityState = bundle.getString("activityState");
			if ("add".equalsIgnoreCase(activityState)) {//新建时为防止多次拍照，状态转时需要加载deviceId
				businessHallId = bundle.getString("deviceId","");
			}
			if ("show".equalsIgnoreCase(activityState)) {//详情,清除最后一个之后的标记，为了保存原初始之前的List
				setEditable(false);
			} else if ("update".equalsIgnoreCase(activityState)) {//编辑
				setEditable(true);
				// The placeholder is added and the adapter reattached only once mLstData and
				// mAdapter both exist.
				if((mLstData != null && mAdapter != null) || (mLstData != null && "marketing".equalsIgnoreCase(mCameraType) && mAdapter != null)) {
					//营分的营业厅和模块的营销活动在这儿添加拍照标记的
					initDate();//初始化时需要添加多拍照标记
					gv.setAdapter(mAdapter);//营分的营业厅构建需要统一设置
				}
			}
			// Runs for every state whenever arguments exist.
			saveData();
		}
	}
}
