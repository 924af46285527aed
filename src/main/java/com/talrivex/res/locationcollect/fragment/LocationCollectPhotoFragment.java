/*
 * Shows the photos attached to one resource in a grid and keeps them in step with the server and
 * with screens that return images. dateList holds one map per tile, beginning with a placeholder
 * for taking a photo, and onStart binds the adapter built in onAttach to the grid. When the page
 * becomes visible with a resource id and refreshFlag, queryPhoto asks the service for images, and
 * queryDeviceImage turns the reply into tiles plus files under PATH. onActivityResult adds,
 * updates or drops tiles, and thumbnails pass through an LRU memory cache that BitmapLoadTask
 * fills on a miss.
 */
package com.talrivex.res.locationcollect.fragment;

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
import com.talrivex.res.locationcollect.R;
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

public class LocationCollectPhotoFragment extends Fragment
{
	/**
	 * Ends with a slash so it joins directly to a file name; downloaded images are written here.
	 */
	private final String PATH = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera/";

	private GridView gv;

	private boolean flag;

	PhotoListAdapter mAdapter;

	/**
	 * One map per tile: photo_info caption, fileName full path (empty for the placeholder) and
	 * imageId once known.
	 */
	ArrayList<Map<String, Object>> dateList = new ArrayList<Map<String, Object>>();

	/**
	 * Stays -1 until set elsewhere; onActivityResult fills the tile at this index when no tile
	 * matches the returned file.
	 */
	int clickPosition = -1;

	private Map<String, String> mAsyncMap = new HashMap<String, String>();
	
	Context context;
	
	/**
	 * 生成bitmap的时候进行低图输出， 大图太耗时
	 * @param path
	 * @param zoom
	 * @return
	 */
	final Bitmap getBitmapFromDate(String path , int zoom) 
	{
		// Reading bounds first lets the sample size be chosen before any pixels are allocated.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path , options);
		
		// The longer side sets the sample size by integer division: 3000x2000 gives 3000 / 1024 =
		// 2, decoding about 1500x1000; at 1024 or less the caller's zoom stays.
		final int width = options.outWidth > options.outHeight ? options.outWidth : options.outHeight;
		if (width > 1024)
		{
			zoom = width / 1024;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = zoom;
		try 
		{
			Bitmap result = BitmapFactory.decodeFile(path , options);
			
			//旋转角度
			int degree = CameraActivity.getExifRotation(path);
			// The decoded bitmap is turned by the angle CameraActivity.getExifRotation reads from
			// the file.
			result = CameraActivity.rotateBitmap(result, degree);
			
			return result;
		} 
		catch (Exception e) 
		{
			throw e;
		}
	}

	/**
	 * 首项为拍照入口
	 */
	private void initData()
	{
		// Appends rather than prepends, so callers clear dateList first when the placeholder must
		// be the first tile.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("photo_info", "点击拍照");
		map.put("fileName", "");
		dateList.add(map);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(R.layout.location_photo_fragment, null);
		gv = (GridView) root.findViewById(R.id.photo_info_gv);
		return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		context = getActivity().getApplicationContext();
		initData();
		
		// Get memory class of this device, exceeding this amount will throw an
		// OutOfMemory exception.
	    final int memClass = ((ActivityManager) context.getSystemService(
	            Context.ACTIVITY_SERVICE)).getMemoryClass();

	    // Use 1/8th of the available memory for this memory cache.
	    final int cacheSize = 1024 * 1024 * memClass / 8;

	    // A 64 MB memory class gives 1024 * 1024 * 64 / 8 = 8388608; cache methods and loadBitmap
	    // need this to have run.
	    mMemoryCache = new PhotoFragmentHelper(this, cacheSize);
	}

	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);

		// Created here so it exists before onStart binds it or setUserVisibleHint notifies it.
		mAdapter = new PhotoListAdapter(this);
	}
	
	
	private void saveBitmap(String path , String fileName, byte[] frame)
	{
		FileOutputStream fos = null;
		try
		{
			File base = new File(path);
			File file = new File(base , fileName);
			// Comparing canonical paths skips names such as "../x" that resolve outside the
			// directory, without any report.
			if (!file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator))
			{
				return;
			}
			fos = new FileOutputStream(file);

			fos.write(frame);
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(fos != null)
			{
				try
				{
					fos.close();
				} 
				catch (IOException e)
				{
				}
			}
		}
	}

	@SuppressWarnings({ "deprecation" })
	public void queryDeviceImage(final String result)
	{
		// The reply needs a top-level "nodes" array; a missing or empty one only rebinds the grid.
		JSONObject resultObj = JSONObject.parseObject(result);

		JSONArray resultArray = resultObj.getJSONArray("nodes");
		if (resultArray == null || resultArray.size() == 0)
		{
			this.onStart();
			return;
		}
		for (int i = 0; i < resultArray.size(); i++)
		{
			JSONObject jObj = resultArray.getJSONObject(i);
			Object nodeName = jObj.get("nodeName");

			if ("DeviceImageInfoReses".equals(nodeName))
			{
				// Each DeviceImageInfoReses node holds DeviceImageInfoRes nodes whose own "nodes"
				// carry one image's fields.
				JSONArray jArray = jObj.getJSONArray("nodes");
				if (jArray == null)
				{
					continue;
				}
				for (int j = 0; j < jArray.size(); j++)
				{
					JSONObject mapObj = jArray.getJSONObject(j);
					Object mapType = mapObj.get("nodeName");
					if ("DeviceImageInfoRes".equals(mapType))
					{
						JSONArray mapArray = mapObj.getJSONArray("nodes");
						Map<String, Object> map = new HashMap<String, Object>();
						byte[] imageStringRes = null;
						String desc = null;
						String imageId = "";
						String expandedName = null;
						// Fields match by nodeName; DeviceIdRes and unknown names are ignored, and
						// absent ones keep the defaults above.
						for (int k = 0; k < mapArray.size(); k++)
						{
							JSONObject resObj = mapArray.getJSONObject(k);
							Object resType = resObj.get("nodeName");
							if ("DeviceIdRes".equals(resType))
							{
								continue;
							}
							else if ("DeviceImageStringRes".equals(resType))
							{
								imageStringRes = Base64.decode(resObj.getString("value").getBytes(), Base64.DEFAULT);
							}
							else if ("ExpandedName".equals(resType))
							{
								expandedName = resObj.getString("value");
							}
							else if ("ImageId".equals(resType))
							{
								imageId = resObj.getString("value");
							}
							else if ("desc".equals(resType))
							{
								desc = resObj.getString("value");
							}
						}
						map.put("imageId", imageId);
						map.put("photo_info", desc);
						// imageId 42 with extension jpg gives PATH + "42.jpg", the same name the
						// write below uses, so tile and file agree.
						map.put("fileName", PATH + imageId + "." + expandedName);
						saveBitmap(PATH , imageId + "." + expandedName , imageStringRes);
						dateList.add(map);
					}
				}

			}
			else if ("ResultValue".equals(nodeName))
			{
			}
			else if ("ResultKey".equals(nodeName))
			{
				String resultValue = jObj.getString("value");
				// A ResultKey of "1" ends the scan, so later top-level nodes are not read.
				if ("1".equals(resultValue))
				{
					break;
				}
			}
		}

		
		
		this.onStart();
	}


	@Override
	public void onStart() 
	{
		super.onStart();
		
		// Setting the adapter again rebuilds the grid from dateList, which is why other methods
		// call onStart directly.
		gv.setAdapter(mAdapter);
		gv.setOnItemClickListener(OnItemClickListener);
		gv.setOnItemLongClickListener(onItemLongClickListener);
	}
	
	@Override
	public void onStop() 
	{
		new CancelSignal(this).setCancelled(true);
		System.gc();
		super.onStop();
	}

	/**点击删除图片
	 * 
	 * @param imageId
	 * @param fileName
	 * @return
	 */
	final Dialog onDeletePopup(String imageId , String fileName)
	{
		int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		// Two thirds of the screen width, e.g. 720 on a 1080-pixel display, by 48 dp high.
		int width1 = width * 2 / 3;
		
		TextView textView = new TextView(getActivity());
		textView.setBackgroundResource(R.drawable.edit_label_text_bg);
		textView.setGravity(Gravity.CENTER);
		textView.setText("删除");
		textView.setLayoutParams(new ViewGroup.LayoutParams(width1 ,
				ViewUtils.dpToPx(getActivity(), 48.0f)));
		
		AlertDialog dialog = new AlertDialog.Builder(getActivity() ,R.style.Theme_Transparent).setView(textView).create();
		
		// The dialog is returned unshown, so the caller must show it.
		textView.setOnClickListener(new DeleteConfirmClickListener(this, imageId, fileName, dialog));
		
		return dialog;
	}

	/**
	 * Both item listeners are built with this fragment at construction and attached to the grid in
	 * onStart.
	 */
	AdapterView.OnItemClickListener OnItemClickListener = new PhotoItemClickListener(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode: 0 brings a file to add or update, 1 a file to
		// drop.
		switch (resultCode)
		{
		case 0:
			if (data != null)
			{
				String fileName = data.getStringExtra("image");
				String desc = data.getStringExtra("desc");
				String imageId = data.getStringExtra("imageId");
				boolean flag = true;
				for(int i = 0 ; i < dateList.size() ; i ++)
				{
					// Every case-insensitive match takes the new id and caption, and its cached
					// thumbnail is evicted so loadBitmap decodes it again.
					if (dateList.get(i).get("fileName").toString().equalsIgnoreCase(fileName))
					{
						try
						{
							Map<String, Object> map = dateList.get(i);
							if(ValueConverter.isBlank(desc))
								desc = "";
							map.put("imageId", imageId);
							map.put("photo_info", desc);
							map.put("fileName", fileName);
							
							removeBitmapToMemoryCache(fileName);
							mAdapter.repeatCount = 0;
							mAdapter.notifyDataSetChanged();
							mAdapter.notifyDataSetInvalidated();
							flag = false;
						} 
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
				// No tile matched, so the clicked tile takes the file and a fresh placeholder is
				// appended: [placeholder] with clickPosition 0 becomes [photo, placeholder].
				if (flag){
					try
					{
						Map<String, Object> map = dateList.get(clickPosition);
						if(ValueConverter.isBlank(desc))
							desc = "";
						map.put("imageId", imageId);
						map.put("photo_info", desc);
						map.put("fileName", fileName);
						initData();
						
						removeBitmapToMemoryCache(fileName);
						mAdapter.repeatCount = 0;
						mAdapter.notifyDataSetChanged();
						mAdapter.notifyDataSetInvalidated();
					} 
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			else
			{
				return;
			}
			break;
			
		case 1:
			String fileName = data.getStringExtra("image");
			for(int i = 0 ; i < dateList.size() ; i ++)
			{
				if (dateList.get(i).get("fileName").toString().equalsIgnoreCase(fileName))
				{
					try
					{
						dateList.remove(i);
						// Stepping back rechecks the entry that slid into this index, so adjacent
						// duplicates are all removed.
						i--;
						removeBitmapToMemoryCache(fileName);
						mAdapter.repeatCount = 0;
						mAdapter.notifyDataSetChanged();
						mAdapter.notifyDataSetInvalidated();
					} 
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			break;

		default:
			break;
		}
		
		if(clickPosition == 0)
			this.onStart();
		
	}

	/**查询图片信息
	 * 
	 */
	private void queryPhoto()
	{
		// resId is sent as DeviceId, so it must be set before this runs.
		JsonMap queryDeviceImageRequestMap = JsonMap.create().put("LocalNetId",
				SysUser.getLocalNetId()).put("DeviceId", resId).put("ImageCount", "M");
		JsonMap params = JsonMap.create().put("QueryDeviceImageRequest", queryDeviceImageRequestMap);
		// The fragment itself and the method name queryDeviceImage are handed to ServiceRequest
		// with the service and operation names.
		new ServiceRequest(JSONObject.parseObject(params.toString()),
				"rms2MosService", "queryDeviceImageById", "queryDeviceImage",
				this, getActivity()).send();

	}
	
	/**缩放bitmap
	 * 
	 * @param icon 图片
	 * @return
	 */
	final Bitmap zoomBitmap(Bitmap icon)
	{
		if (icon == null)
		{
			icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_error);
		}
		Matrix matrix = new Matrix();
		
		Drawable drawable = getResources().getDrawable(R.drawable.add_photo_btn_bg);
		
		// Each axis scales separately to the add_photo_btn_bg size, so aspect ratio is lost: a
		// 400x300 icon and a 100x100 drawable give sx 0.25, sy about 0.333 and a 100x100 bitmap.
		float sy = drawable.getIntrinsicHeight() * 1.0f / (icon.getHeight() * 1.0f);
		float sx = drawable.getIntrinsicWidth() * 1.0f / (icon.getWidth() * 1.0f);
		
		matrix.postScale(sx, sy);
		
		Bitmap bitmap = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);
		
		return bitmap;
	}
	
	/**
	 * Filled from the host activity's extras in setUserVisibleHint whenever the page becomes
	 * visible.
	 */
	String resId = "";
	private String resName = "";
	private String resTypeId = "";
	private String resTypeName = "";
	double latitude;
	double longitude;
	String deviceSubType;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) 
	{
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser)
		{
			Intent intent = this.getActivity().getIntent();
			Bundle bundle = intent.getExtras();
			if (intent != null)
			{
				resId = bundle.getString("resId" , "");
				resName = bundle.getString("resName" ,"");
				resTypeId = bundle.getString("resTypeId" , "");
				resTypeName = bundle.getString("resTypeName" , "");
				latitude = bundle.getDouble("latitude", 0);
				longitude = bundle.getDouble("longitude", 0);
				
				
				// Without a resource id the grid is emptied, placeholder included.
				if (StringUtil.isEmpty(resId))
				{
					dateList.clear();
					mAdapter.notifyDataSetChanged();
				}
				else 
				{
					if (isVisibleToUser)
					{
						if(getView() != null)
						{
							if (intent.getBooleanExtra("refreshFlag", false))
							{
								dateList.clear();
								initData();
								queryPhoto();
								// Clearing the flag stops later visibility changes from querying
								// again until the intent sets it anew.
								intent.putExtra("refreshFlag", false);
							}
						}
					}
				}
			}
		}
	}
	
	public void deleteImageQuery(String imageId , String fileName)
	{
		// Tiles without an image id send no delete request.
		if(StringUtil.isEmpty(imageId)) 
			return;
		
		JsonMap imageDeleteRequestMap = JsonMap.create().put("DeviceId", resId).put("ImageId", imageId);
		JsonMap params = JsonMap.create().put("ImageDeleteRequest", imageDeleteRequestMap);
		new ServiceRequest(JSONObject.parseObject(params.toString()), "rms2MosService",
				"deleteImage", new DeletePhotoCallback(this, fileName), this.getActivity()).send();
	}
	
	/**图片内存缓存
	 */
	private LruCache<String , Bitmap> mMemoryCache;
	public void addBitmapToMemoryCache(String key , Bitmap bitmap)
	{
		// Stores only when the key is absent, so replacing a thumbnail needs
		// removeBitmapToMemoryCache first.
		if(getBitmapFromMemCache(key) == null){
			mMemoryCache.put(key,bitmap);
		}
	}
	public Bitmap getBitmapFromMemCache(String key)
	{
		return mMemoryCache.get(key);
	}
	
	public void removeBitmapToMemoryCache(String key)
	{
		mMemoryCache.remove(key);
	}
	

	public void loadBitmap(String fileName , ImageView view)
	{
		final Bitmap bitmap = getBitmapFromMemCache(fileName);
		if (bitmap != null)
		{
			view.setImageBitmap(bitmap);
		}
		else {
			// On a miss ic_empty is set and a BitmapLoadTask is started for the file name.
			view.setImageResource(R.drawable.ic_empty);
			BitmapLoadTask task = new BitmapLoadTask(this, view);
	    	task.execute(fileName);
		}
	}

	AdapterView.OnItemLongClickListener onItemLongClickListener = new PhotoItemLongClickListener(this);
}
