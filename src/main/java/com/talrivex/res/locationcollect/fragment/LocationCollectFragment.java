/*
 * Collects coordinates for one network resource and submits them to a remote service as a
 * PositionCollectReq. The user picks a resource type and then a name, or types a name for type
 * 303. The user then sets the resource's own coordinates and a list of coverage points through
 * result screens, each handled in onActivityResult by request code. Those handlers fill the shared
 * fields that positionCollectionSave validates and packs. Picking a new type clears the name and
 * coordinates chosen earlier. Location updates are requested by broadcast on resume and stopped on
 * pause.
 */
package com.talrivex.res.locationcollect.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.locationcollect.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.BaseFragment;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Most fields are package-visible so the listener, adapter and callback classes built with this
 * fragment can read and change them.
 */
public class LocationCollectFragment extends BaseFragment {

	private View view;
	private LinearLayout mFooter;

	/** 人工录入布局 */
	private EditLabelText mResNameEdit;
	/** 本网覆盖范围经纬度 */
	private LabelText mGpsRangeLable;
	TextView mGpsSelfLable;
	private String resName;
	/** 资源类型编码 */
	private String resType;
	/** 资源类型名称 */
	private String resTypeName;
	String resTypeId = "";
	SpinnerSelectView mResTypeSpinner;
	LocationListAdapter mResTypeAdapter;
	SpinnerSelectView mResNameSpinner;
	SpinnerSelectView mResCurrentSpinner;
	SpinnerSelectView mRangeSpinner;
	/**
	 * 资源ID
	 */
	String resId = "";
	/**
	 * 自身经度
	 */
	String selfLongitude;
	/**
	 * 自身纬度
	 */
	String selfLatitude;
	/** 本网覆盖范围经度 */
	String mRangeLongitude;
	/** 本网覆盖范围纬度 */
	String mRangeLatitude;
	private LinearLayout mRange;
	private ListView mListView;
	/**
	 * Rebuilt from mListData on every save attempt, so entries from an earlier save are not sent
	 * again.
	 */
	private ArrayList<HashMap<String, Object>> mSaveData = new ArrayList<HashMap<String, Object>>();
	/**
	 * Coverage points as bundles with string "longitude" and "latitude" extras; the adapter built
	 * in initView lists them.
	 */
	ArrayList<Bundle> mListData = new ArrayList<Bundle>();

	Location mLocation = new Location(LocationManager.GPS_PROVIDER);

	/**
	 * Each listener is built once with this fragment, and initView binds it to both the text and
	 * the right image of its picker.
	 */
	private OnClickListener onResTypeClick = new ResTypeFilterClickListener(
			this);
	private OnClickListener onResNameClick = new ResNameClickListener(this);
	private OnClickListener onResCurrentClick = new CurrentPosClickListener(
			this);
	private OnClickListener onResRangeClick = new RangePosClickListener(this);
	// 自身坐标 点击图片
	private OnClickListener onImgSelfGpsClick = new GpsLocateClickListener(this);

	/**
	 * Binds the layout widgets and must run after the view is inflated, since every lookup goes
	 * through the view field. The tag keys set here are the names that onActivityResult later
	 * passes to PageBuilder.setValueByName.
	 */
	private void initView() {
		mResTypeSpinner = (SpinnerSelectView) view.findViewById(R.id.res_type);
		mResTypeSpinner.setTag4Key("resTypeName");
		mResTypeSpinner.setTag4Value("resType");
		mResTypeSpinner.setTextView("资源类型");
		mResTypeSpinner.setOnEditTextClickListener(onResTypeClick);
		mResTypeSpinner.setOnRightImageClickListener(onResTypeClick);

		mResNameSpinner = (SpinnerSelectView) view.findViewById(R.id.res_name);
		mResNameSpinner.setTag4Key("resName");
		mResNameSpinner.setTag4Value("resId");
		mResNameSpinner.setTextView("资源名称");
		mResNameSpinner.setOnEditTextClickListener(onResNameClick);
		mResNameSpinner.setOnRightImageClickListener(onResNameClick);
		mResNameEdit = (EditLabelText) view.findViewById(R.id.res_namee);

		mResCurrentSpinner = (SpinnerSelectView) view
				.findViewById(R.id.res_current);
		mResCurrentSpinner.setTag4Key("resCurrentName");
		mResCurrentSpinner.setTag4Value("resCurrent");
		mResCurrentSpinner.setTextView("自身坐标");
		mResCurrentSpinner.setOnEditTextClickListener(onResCurrentClick);
		mResCurrentSpinner.setOnRightImageClickListener(onResCurrentClick);
		mGpsSelfLable = (TextView) view.findViewById(R.id.gps);
		ImageView mImgPosition = (ImageView) view.findViewById(R.id.img_gps);
		// The locate image is made visible only for province code SX; otherwise it keeps the
		// visibility the layout gives it.
		if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
			mImgPosition.setVisibility(View.VISIBLE);
		}
		mImgPosition.setOnClickListener(onImgSelfGpsClick);

		mRangeSpinner = (SpinnerSelectView) view.findViewById(R.id.res_range);
		mRangeSpinner.setTag4Key("resRangeName");
		mRangeSpinner.setTag4Value("resRange");
		mRangeSpinner.setTextView("覆盖范围");
		mRangeSpinner.setOnEditTextClickListener(onResRangeClick);
		mRangeSpinner.setOnRightImageClickListener(onResRangeClick);
		mRange = (LinearLayout) view.findViewById(R.id.range);
		/** 覆盖范围列表 */
		mListView = (ListView) view.findViewById(R.id.gps_list);
		/** 覆盖范围经纬度 */
		mResTypeAdapter = new LocationListAdapter(this);
		mListView.setAdapter(mResTypeAdapter);

		// 添加保存按钮
		mFooter = (LinearLayout) view.findViewById(R.id.footer_view);
		PageFooterBar4Text mPageFooterBar = new PageFooterBar4Text(
				getActivity());
		mPageFooterBar.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(
						getActivity(), 48.0F)));
		// The footer bar is created in code and added to footer_view, so the save button exists
		// only after initView runs.
		mPageFooterBar.setMiddleText("保存", onSaveClick, true);
		mFooter.addView(mPageFooterBar);
	}

	private final View.OnClickListener onSaveClick = new View.OnClickListener() {
		public void onClick(View v) {
			positionCollectionSave();
		}
	};

	/**
	 * Checks run in order and the first failure shows a toast and returns: first the resource,
	 * then the self coordinates, then the point count. No request is sent until all three pass.
	 */
	final void positionCollectionSave() {
		mSaveData.clear();
		// 如果是人工录入
		if ("303".equals(resTypeId)) {
			String current = String.valueOf(System.currentTimeMillis());
			resId = current.substring(0, current.length() - 3);
			resName = mResNameEdit.getValue();
		}
		if (resId == null || resName == null || resTypeId == null
				|| "".equals(resId) || "".equals(resName)) {
			Toast.makeText(getActivity(), "资源信息不能为空", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (selfLongitude == null || selfLatitude == null
				|| "".equals(selfLongitude) || "".equals(selfLatitude)) {
			Toast.makeText(getActivity(), "自身经纬度不能为空", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// Up to 10 points are accepted and 11 are rejected.
		if (mListData.size() > 10) {
			Toast.makeText(getActivity(), "覆盖范围经纬度不能大于10个",
					Toast.LENGTH_SHORT).show();
			return;
		}
		for (int i = 0; i < mListData.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			Bundle b = mListData.get(i);
			String longitude = b.getString("longitude", "");
			String latitude = b.getString("latitude", "");
			double lon = 0;
			double lat = 0;
			// An unparsable or missing value sets both lon and lat to 0, so a bad latitude also
			// zeroes a good longitude. For example, "116.4" and "x" are sent as "0.00000000" for
			// both.
			try {
				lon = Double.valueOf(longitude);
				lat = Double.valueOf(latitude);
			} catch (Exception e) {
				lon = 0;
				lat = 0;
			}
			// Each value is padded to eight decimals, so "116.4" becomes "116.40000000".
			longitude = String.format("%.8f", lon);
			latitude = String.format("%.8f", lat);
			mRangeLongitude = longitude;
			mRangeLatitude = latitude;

			map.put("gpsLongitude", mRangeLongitude);
			map.put("gpsLatitude", mRangeLatitude);
			map.put("bdLongitude", "");
			map.put("bdLatitude", "");
			map.put("googleLongitude", "");
			map.put("googleLatitude", "");
			// Seq numbers start at 1 and follow the list order.
			map.put("seq", "" + (i + 1));
			mSaveData.add(map);
		}

		// Types 101 to 105 are sent with positionType "100" and every other type with "300".
		String positionType = "300";
		if ("101".equals(resTypeId) || "102".equals(resTypeId)
				|| "103".equals(resTypeId) || "104".equals(resTypeId)
				|| "105".equals(resTypeId)) {
			positionType = "100";
		}
		JsonMap json = new JsonMap();
		json = JsonMap
				.create()
				.put("PositionCollectReq",
						JsonMap.create()
								.put("positionType", positionType) // 地址类型
								.put("resType", resTypeId)
								.put("resId", resId)
								.put("resName", resName)
								.put("staffId", SysUser.getStaffId())
								.put("staffName", SysUser.getName())
								.put("localNetId", SysUser.getLocalNetId())
								.put("areaId", SysUser.getAreaId())
								.put("gpsSelfLongitude", selfLongitude)
								.put("gpsSelfLatitude", selfLatitude)
								.put("bdSelfLongitude", "")
								.put("bdSelfLatitude", "")
								.put("googleSelfLongitude", "")
								.put("googleSelfLatitude", "")
								.putList("position", mSaveData));

		// The JsonMap is serialized and reparsed into a fastjson object for the request.
		// SaveResultCallback receives the service reply.
		ServiceRequest req = new ServiceRequest(
				JSONObject.parseObject(json.toString()), "rms2MosService",
				"position_collect", new SaveResultCallback(this),
				getActivity());
		req.send();

	}

	/**
	 * 查询标准地址的经纬度。 HB
	 */
	private void queryAddrPosition() {
		// Sends the same position_collect action as a save, but with an empty position array and
		// no coordinates. The reply goes to PositionQueryCallback instead.
		JsonMap json = new JsonMap();

		json = JsonMap
				.create()
				.put("PositionCollectReq",
						JsonMap.create()
								.put("localNetId", SysUser.getLocalNetId())
								.put("areaId", SysUser.getAreaId())
								.put("position", new JSONArray())
								.put("resType", resTypeId)
								.put("positionType", "300")
								.put("resId", resId)
								.put("resName", resName)
								.put("staffId", SysUser.getStaffId())
								.put("staffName", SysUser.getName()));

		ServiceRequest req = new ServiceRequest(
				JSONObject.parseObject(json.toString()), "rms2MosService",
				"position_collect", new PositionQueryCallback(this),
				getActivity());
		req.send();

	}

	/**
	 * 根据序号排序
	 */
	final JSONArray sortData4Seq(JSONArray array) {
		if (array != null) {
			for (int i = 0; i < array.size() - 1; i++) {
				for (int j = 0; j < array.size() - 1 - i; j++) {
					// 前面的序号比后面的大则交换
					if (array.getJSONObject(j).getIntValue("seq")
							- array.getJSONObject(j + 1).getIntValue("seq") > 0) {
						JSONObject temp = array.getJSONObject(j);
						array.set(j, array.get(j + 1));
						array.set(j + 1, temp);
					}
				}
			}

		}
		return array;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data is ignored. The request code picks which picker's result the
		// extras belong to.
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (567 == requestCode) {// 资源类型
				// A new type invalidates everything chosen under the old one, so the name, id,
				// self coordinates and point list are all cleared below.
				resTypeId = bundle.getString("resType");
				PageBuilder.setValueByName(mResTypeSpinner, "resType", resTypeId);

				resTypeName = bundle.getString("resTypeName");
				PageBuilder
						.setValueByName(mResTypeSpinner, "resTypeName", resTypeName);

				if ("303".equals(resTypeId)) {// 如果是人工录入
					mResNameSpinner.setVisibility(View.GONE);
					mResNameEdit.setLabel("资源名称");
					mResNameEdit.setVisibility(View.VISIBLE);
				} else {
					mResNameEdit.setVisibility(View.GONE);
					mResNameSpinner.setVisibility(View.VISIBLE);
				}
				resetAllView(mResNameSpinner);
				selfLatitude = "";
				selfLongitude = "";
				if (mResNameEdit != null) {
					mResNameEdit.setValue("");
				}
				resName = "";
				resId = "";
				// The values are written onto the host activity's own intent, not onto a new one.
				Intent t = getActivity().getIntent();

				double lat = 0;
				double lon = 0;
				// Both fields were just set to "", so parsing throws and the latitude and
				// longitude extras are always 0 here.
				try {
					lat = Double.valueOf(selfLatitude);
					lon = Double.valueOf(selfLongitude);
				} catch (Exception e) {
					lat = 0;
					lon = 0;
				}

				t.putExtra("refreshFlag", true);
				t.putExtra("resTypeId", resTypeId);
				t.putExtra("resTypeName", resTypeName);
				t.putExtra("resId", resId);
				t.putExtra("latitude", lat);
				t.putExtra("longitude", lon);

				mGpsSelfLable.setText("");

				mListData.clear();
				mResTypeAdapter.notifyDataSetInvalidated();

			} else if (568 == requestCode) {// 资源名称
				// A new resource clears the self label and the point list, but selfLongitude and
				// selfLatitude keep their values unless the NM branch below replaces them.
				resId = bundle.getString("resId");
				PageBuilder.setValueByName(mResNameSpinner, "resId", resId);

				resName = bundle.getString("resName");
				PageBuilder.setValueByName(mResNameSpinner, "resName", resName);

				Intent t = getActivity().getIntent();
				t.putExtra("refreshFlag", true);
				t.putExtra("resId", resId);
				t.putExtra("resName", resName);

				mGpsSelfLable.setText("");
				mListData.clear();
				mResTypeAdapter.notifyDataSetChanged();

				// 内蒙：资源类型为104或103时，先取资源自身的经纬度
				if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())
						&& ("104".equals(resTypeId) || "103".equals(resTypeId))) {
					String longitude2 = StringUtil.toText(bundle.get("longitude"));
					String latitude2 = StringUtil.toText(bundle.get("latitude"));
					double lon = 0;
					double lat = 0;
					try {
						lon = Double.valueOf(longitude2);
						lat = Double.valueOf(latitude2);
					} catch (Exception e) {
						lon = 0;
						lat = 0;
					}
					selfLongitude = String.format("%.8f", lon);
					selfLatitude = String.format("%.8f", lat);
					mGpsSelfLable.setText(selfLongitude + "," + selfLatitude);

					t.putExtra("latitude", lat);
					t.putExtra("longitude", lon);
				}

				// 湖北：资源类型为301或302时，查询地址的经纬度
				if ("HB".equalsIgnoreCase(SysUser.getProvinceCode())
						&& ("301".equals(resTypeId) || "302".equals(resTypeId))) {
					queryAddrPosition();
				}

			} else if (569 == requestCode) {
				// 自定义获取自身地址经纬度
				String longitude = bundle.getString("longitude");
				String latitude = bundle.getString("latitude");
				double lon = 0;
				double lat = 0;
				try {
					// Gives the same zero fallback and eight-decimal format as the coverage
					// points, so this label shows exactly what will be sent.
					lon = Double.valueOf(longitude);
					lat = Double.valueOf(latitude);
				} catch (Exception e) {
					lon = 0;
					lat = 0;
				}

				selfLongitude = String.format("%.8f", lon);
				selfLatitude = String.format("%.8f", lat);
				mGpsSelfLable.setText(selfLongitude + "," + selfLatitude);

				Intent t = getActivity().getIntent();
				t.putExtra("latitude", lat);
				t.putExtra("longitude", lon);
			} else if (570 == requestCode) {

				// The returned points are appended to mListData. For the province codes tested
				// below the list is cleared first, so a return replaces the points. For other
				// codes points pile up across returns until the save check caps them at 10.
				ArrayList<Bundle> p = bundle
						.getParcelableArrayList("list");

				// 这些省份每次返回时先清空列表
				if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())
						|| "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
						|| "HB".equalsIgnoreCase(SysUser.getProvinceCode())
						|| "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
					mListData.clear();
				}
				if (p != null) {
					mListData.addAll(p);
					mResTypeAdapter.notifyDataSetChanged();
				}

			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// With a null root, the layout's own root layout params are not applied.
		view = inflater.inflate(R.layout.activity_location_collect, null);
		initView();
		return view;
	}

	/**
	 * Sends ACTION 101 on "LocationRequest" and unregisters the receiver that onResume registered,
	 * keeping the two calls paired.
	 */
	@Override
	public void onPause() {
		// 停止GPS
		Intent intent = new Intent("LocationRequest");
		Bundle bundle = new Bundle();
		bundle.putInt("ACTION", 101);
		intent.putExtras(bundle);
		getActivity().sendBroadcast(intent);
		getActivity().unregisterReceiver(mBroadcastReceiver);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The receiver is registered before the start request goes out, so a fast
		// "LocationResponse" is not missed.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("LocationResponse");
		// only the app's own location service may answer, as its request receiver does
		if (Build.VERSION.SDK_INT >= 33) {
			getActivity().registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
		}
		// 启动GPS
		Intent intent = new Intent("LocationRequest");
		Bundle bundle = new Bundle();
		bundle.putInt("ACTION", 100);
		intent.putExtras(bundle);
		getActivity().sendBroadcast(intent);
	}

	/**
	 * Created with the fragment and reused for every resume and pause pair.
	 */
	BroadcastReceiver mBroadcastReceiver = new LocationReceiver(this);

}
