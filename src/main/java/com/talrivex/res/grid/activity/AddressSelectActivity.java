/*
 * Lists the child addresses of one parent address, fetched page by page from the rms2MosService
 * service, and lets the user pick exactly one row. queryAddrChild sends a request for the next
 * page, and readChildData parses the node-tree reply, appends rows to dataLst and shows them
 * through mFilterResultLst. Typing in the search box filters loaded rows locally, while a scroll
 * or an explicit search can restart paging from page 1 with the new name. selectOrderDev toggles a
 * single checked row and copies its fields into the address fields that clearIntentDate resets.
 */
package com.talrivex.res.grid.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.grid.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.UIActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.Button4C;
import com.talrivex.ui.layout.widget.EditSearchView4C;
import com.talrivex.ui.layout.widget.ImageView4C;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddressSelectActivity extends UIActivity {

	/**
	 * Every row parsed from all pages loaded for the current search, in arrival order; cleared
	 * whenever paging restarts.
	 */
	private final ArrayList<HashMap<String, Object>> dataLst = new ArrayList<HashMap<String, Object>>();

	/**
	 * Rows the list currently shows, either a full copy of dataLst or the subset from keyFilter;
	 * selectOrderDev reads this list by list position.
	 */
	private final ArrayList<HashMap<String, Object>> mFilterResultLst = new ArrayList<HashMap<String, Object>>();

	/**
	 * 分页
	 */
	private int mPageSize = 10;

	/**
	 * 分页
	 */
	private int mCount = 0;

	/**
	 * 分页
	 */
	private int mPageSum = 0;

	/**
	 * 分页
	 */
	private int mPageNo = 0;

	/**
	 * 地址树查询键值
	 */
	private String addrName = "";

	/**
	 * 地址树数据过滤键值
	 */
	private final String filterKey = "addr_name";

	/**
	 * Sent as PARENT_ADDRESS_ID with every page request; stays null when the intent has no extras.
	 */
	private String parentId;

	private EditSearchView4C editSearchView;
	private ListView4C lv;
	
	/**
	 * Read from the "resultCode" extra; Bundle.getInt gives 0 when the key is absent.
	 */
	int mResultCode;

	@Override
	public String getViewID() {
		return "40001200";
	}

	/**
	 * Fields of the chosen row, set by selectOrderDev and reset by clearIntentDate; address_id
	 * starts as "" so the equals check when unchecking has a value to compare.
	 */
	String address_name, address_id = "", address_level, address_type,
			addr_type_name = "", addr_type = "", sub_type_name = "",
			sub_type = "";
	/**
	 * These stay null until clearIntentDate runs or a level "6" row is selected.
	 */
	String addressTypeName, houseNumberName, regionType, regionTypeName,
			areaName, areaTypeName, areaType;

	/**
	 * 清除意图数据
	 */
	private void clearIntentDate() {
		// Every selection field is set back to "", so a new search keeps no values from an earlier
		// pick.
		address_name = "";
		address_id = "";
		address_level = "";// 初始化返回层级
		address_type = "";// 初始化返回地址类型
		addressTypeName = "";// 初始化返回地址类型名称
		regionType = "";
		houseNumberName = "";// 初始化返回门牌号
		regionTypeName = "";// 初始化返回镇区名称
		areaName = "";// 初始化返回楼宇区域
		areaTypeName = "";// 初始化返回楼宇区域名称
		areaType = "";// 初始化返回楼宇区域
		addr_type_name = "";
		addr_type = "";
		sub_type_name = "";// 初始化返回楼宇区域子类名称
		sub_type = "";// 初始化返回楼宇区域子类
	}

	/**
	 * 通过键值过滤
	 */
	final void keyFilter(String key) {
		// Rebuilds the shown list from the loaded rows only, keeping those whose addr_name
		// contains key as a case-sensitive substring; no request is sent. For key "Road", "North
		// Road 5" stays and "north road" is dropped; an empty key keeps every row with a non-empty
		// name.
		mFilterResultLst.clear();
		int cnt = dataLst.size();
		for (int i = 0; i < cnt; i++) {
			HashMap<String, Object> map = dataLst.get(i);
			if (null != map) {
				String c = StringUtil.toStr(map.get(filterKey));
				if (!StringUtil.isEmpty(c)) {
					if (c.contains(key)) {
						mFilterResultLst.add(map);
					}
				}
			}
		}
		PageBuilder.setListData(lv, mFilterResultLst);
	}

	private void queryAddrChild() {
		// The page number rises before the request is built, so after a reset to 0 the first
		// request asks for page 1.
		mPageNo++;
		// The request body nests the parent ID, the name filter and a PAGE block with page number
		// and size under CPN_4_MOS_ADDR_CHILD_REQ.
		JsonMap req2MosJsonMap = JsonMap
				.create()
				.put("CPN_4_MOS_ADDR_CHILD_REQ",
						JsonMap.create()
								.put("PARENT_ADDRESS_ID", parentId)
								.put("ADDR_NAME", addrName)
								.put("PAGE",
										JsonMap.create()
												.put("PAGE_NO", mPageNo)
												.put("PAGE_SIZE", mPageSize)));
		// The fourth argument names readChildData, the method that parses this response, with this
		// activity as its target.
		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(req2MosJsonMap.toString()),
				"rms2MosService", "queryChildrenAddrFromMos", "readChildData",
				this);
		request.setShowProgress(true);
		request.execute();
	}

	public void CallScrollStateChanged(AbsListView view, int scrollState) {
		// Compares the search text with the last one case-insensitively. A changed text resets
		// paging and both lists and fetches page 1, while the same text fetches the next page only
		// while mPageNo < mPageSum. For example, after page 2 of 3 the call asks for page 3, and
		// after page 3 nothing is sent.
		String newAddrName = StringUtil.toStr(editSearchView.getText());
		if (!newAddrName.equalsIgnoreCase(addrName)) {
			addrName = newAddrName;
			mPageNo = 0;
			mCount = 0;
			mPageSum = 0;
			dataLst.clear();
			mFilterResultLst.clear();
			queryAddrChild();
		} else {
			if (mPageNo < mPageSum) {
				queryAddrChild();
			}
		}

	}

	@Override
	public View initFootView() {
		// Builds a footer with a confirm and a cancel button side by side, each with weight 1 and
		// 10-pixel side margins.
		LinearLayout middleLayout = new LinearLayout(this);
		middleLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		middleLayout.setOrientation(LinearLayout.HORIZONTAL);
		middleLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		Button4C fbtn = new Button4C(this);
		fbtn.setId(ValueConverter.toInt(40001134));
		LinearLayout.LayoutParams fbtnparam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		fbtnparam.setMargins(10, 0, 10, 0);
		fbtn.setLayoutParams(fbtnparam);
		fbtn.setText("确定");
		fbtn.setOnClickListener(OnConfirmBtnClickListener);
		middleLayout.addView(fbtn);

		Button4C sbtn = new Button4C(this);
		// The cancel button reuses the confirm button's layout params, so both get the same weight
		// and margins.
		sbtn.setLayoutParams(fbtnparam);
		sbtn.setId(ValueConverter.toInt(40001155));
		sbtn.setText("取消");
		sbtn.setOnClickListener(new AddressSelectBackClickListener(this));
		middleLayout.addView(sbtn);
		return middleLayout;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras are read before the first query so parentId is already set when page 1 is
		// requested.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			this.mResultCode = bundle.getInt("resultCode");
			this.parentId = bundle.getString("PARENT_ADDRESS_ID");
		}
		editSearchView = (EditSearchView4C) this
				.findViewById(ValueConverter.toInt(40001204));
		lv = (ListView4C) this.findViewById(ValueConverter.toInt(40001206));
		// Page 1 is requested at once with an empty name; the text listener is attached only
		// afterwards.
		queryAddrChild();
		editSearchView
				.setTextChangedListener(new AddressSelectFilterListener(this));
	}

	/**
	 * Created during field initialisation, before onCreate, so it is ready when initFootView
	 * assigns it to the confirm button.
	 */
	View.OnClickListener OnConfirmBtnClickListener = new AddressSelectConfirmClickListener(
			this);

	public void readChildData(String jsonStr) {
		// The reply is a tree of objects with nodeName, optional value and child nodes; the top
		// level may hold ResultInfo, ADDR_LIST and PAGE in any order.
		JSONObject jsonResultObj = JSONObject.parseObject(jsonStr);
		JSONArray jsonArray = jsonResultObj.getJSONArray("nodes");
		JSONObject tempObj = null;
		JSONArray jsonArray2 = null;
		JSONArray jsonArray3 = null;
		// Stays "1" unless ResultInfo sets it; only an explicit "0" stops processing.
		String resultCode = "1";
		String resultRemarks = "";
		int cnt = 0;

		if (jsonArray != null && jsonArray.size() > 0) {
			cnt = jsonArray.size();
			for (int i = 0; i < cnt; i++) {
				tempObj = jsonArray.getJSONObject(i);
				if (tempObj != null) {
					// 获取返回代码
					if ("ResultInfo".equalsIgnoreCase(tempObj
							.getString("nodeName"))) {
						resultCode = "1";
						resultRemarks = "";
						jsonArray2 = tempObj.getJSONArray("nodes");
						if (jsonArray2 != null && jsonArray2.size() > 0) {
							for (int j = 0; j < jsonArray2.size(); j++) {
								tempObj = jsonArray2.getJSONObject(j);
								if ("ResultCode".equalsIgnoreCase(tempObj
										.getString("nodeName"))) {
									resultCode = tempObj.getString("value");
								} else if ("ResultRemarks"
										.equalsIgnoreCase(tempObj
												.getString("nodeName"))) {
									resultRemarks = tempObj.getString("value");
								}
							}
						}
						// On "0" the remarks are shown and the method returns before the list and
						// footer are updated, although mPageNo was already advanced.
						if ("0".equalsIgnoreCase(resultCode)) {
							Toast.makeText(this, resultRemarks,
									Toast.LENGTH_SHORT).show();
							return;
						}
					} else if ("ADDR_LIST".equalsIgnoreCase(tempObj
							.getString("nodeName"))) {
						jsonArray2 = tempObj.getJSONArray("nodes");
						if (jsonArray2 != null) {
							for (int j = 0; j < jsonArray2.size(); j++) {
								tempObj = jsonArray2.getJSONObject(j);
								if ("ADDR_INFO".equalsIgnoreCase(tempObj
										.getString("nodeName"))) {
									jsonArray3 = tempObj.getJSONArray("nodes");
									// One map per ADDR_INFO: plain children go in under their
									// nodeName in lower case, so ADDR_NAME becomes addr_name, the
									// filter key. An OTHER_INFO_MAP child adds one entry keyed by
									// its PARAM_NAME value with its PARAM_VALUE value, and both
									// are "" if those nodes are missing.
									HashMap<String, Object> devInfoMap = new HashMap<String, Object>();
									if (jsonArray3 != null
											&& jsonArray3.size() > 0) {
										for (int k = 0; k < jsonArray3.size(); k++) {
											tempObj = jsonArray3
													.getJSONObject(k);
											if (tempObj != null) {
												if ("OTHER_INFO_MAP"
														.equalsIgnoreCase(tempObj
																.getString("nodeName"))) {
													JSONArray jsonArray4 = tempObj
															.getJSONArray("nodes");
													String value = "", key = "";
													for (int k2 = 0; k2 < jsonArray4
															.size(); k2++) {
														tempObj = jsonArray4
																.getJSONObject(k2);
														if ("PARAM_NAME"
																.equalsIgnoreCase(tempObj
																		.getString("nodeName"))) {
															key = tempObj
																	.getString("value");
														} else if ("PARAM_VALUE"
																.equalsIgnoreCase(tempObj
																		.getString("nodeName"))) {
															value = tempObj
																	.getString("value");
														}
													}
													devInfoMap.put(key, value);
												} else {
													devInfoMap
															.put(tempObj
																	.getString(
																			"nodeName")
																	.toLowerCase(),
																	StringUtil
																			.toStr(tempObj
																					.getString("value")));
												}
											}
										}
									}
									// 设置勾选的图片
									devInfoMap.put("icon",
											R.drawable.checkbox_normal);
									// Rows are appended, so dataLst grows across pages, each new
									// row starting with the unchecked icon.
									dataLst.add(devInfoMap);
								}
							}
						}
					} else if ("PAGE".equalsIgnoreCase(tempObj
							.getString("nodeName"))) {
						jsonArray2 = tempObj.getJSONArray("nodes");
						if (jsonArray2 != null && jsonArray2.size() > 0) {
							for (int j = 0; j < jsonArray2.size(); j++) {
								tempObj = jsonArray2.getJSONObject(j);
								if ("PAGE_SUM".equalsIgnoreCase(tempObj
										.getString("nodeName"))) {
									// PAGE_SUM is the total page count that gates further queries;
									// ROW_COUNT goes into mCount.
									mPageSum = ValueConverter.toInt(tempObj
											.getString("value"));
								} else if ("ROW_COUNT"
										.equalsIgnoreCase(tempObj
												.getString("nodeName"))) {
									mCount = ValueConverter.toInt(tempObj
											.getString("value"));
								}
							}
						}
					}
				}
			}
		}
		// The shown list is replaced by all loaded rows, dropping any filter applied earlier by
		// keyFilter.
		mFilterResultLst.clear();
		mFilterResultLst.addAll(dataLst);
		PageBuilder.setListData(lv, mFilterResultLst);
		// 设置显示页的状态
		if (mPageNo >= mPageSum) {
			// The footer is hidden once the current page reaches the total, for example page 3 of
			// 3, and also while mPageSum is still 0 after a reset with no PAGE data.
			lv.setFooterBarState(FooterBarState.GONE_STATE);
		} else {
			lv.setFooterBarState(FooterBarState.RESET_STATE);
		}
	}

	/**
	 * 查询地址
	 */
	public void searchAddress(View view) {
		// Unlike the scroll path, a search also clears the selection state before fetching page 1
		// with the box's text.
		mPageNo = 0;
		mCount = 0;
		mPageSum = 0;
		clearIntentDate();
		position = -1;
		isSelected = false;
		dataLst.clear();
		mFilterResultLst.clear();
		addrName = StringUtil.toStr(editSearchView.getText());
		queryAddrChild();
	}

	/**
	 * List index of the row last chosen, -1 when none; isSelected tells whether that row is
	 * currently checked.
	 */
	private int position = -1;
	private boolean isSelected = false;

	public void selectOrderDev(AdapterView<?> parent, View view,
			final Integer position2, Long id) {
		Adapter adapter = parent.getAdapter();
		final int totalCount = adapter.getCount() - 1;
		// The first tap records its row. While one row is checked a tap on another only warns; a
		// tap on the checked row unchecks it. Example: tap 2 checks it, tap 4 warns, tap 2
		// unchecks, then tap 4 is accepted.
		if (position == -1) {
			position = position2;
		}
		if (isSelected && position2 != position) {
			AlertDialog.makeToast(this, MsgType.INFO, "请只选择一条记录！").show();
			return;
		} else {
			position = position2;
		}

		final ImageView4C img = (ImageView4C) view
				.findViewById(ValueConverter.toInt(40001231));
		isSelected = !isSelected;
		if (img instanceof ImageView4C) {
			if (isSelected) {
				img.setImageResource(R.drawable.checkbox_checked);
				// The checked state is also stored in the row's map under "icon".
				Map map = (Map) parent.getAdapter().getItem(position2);
				if (map.containsKey("icon")) {
					map.put("icon", R.drawable.checkbox_checked);
				}
				// addr_id, addr_name, addr_type and addr_level are read with toString, so each
				// must be present in the row; the other fields go through StringUtil.toStr.
				address_id = mFilterResultLst.get(position2).get("addr_id")
						.toString();
				address_name = mFilterResultLst.get(position2).get("addr_name")
						.toString();
				address_type = mFilterResultLst.get(position2).get("addr_type")
						.toString();
				address_level = mFilterResultLst.get(position2)
						.get("addr_level").toString();
				addr_type_name = StringUtil.toStr(mFilterResultLst.get(position2)
						.get("addr_type_name"));
				addr_type = StringUtil.toStr(mFilterResultLst.get(position2).get(
						"addr_type"));
				// Only rows at level "6" also copy the house number, region, area and sub-type
				// fields.
				if ("6".equalsIgnoreCase(address_level)) {
					addressTypeName = StringUtil.toStr(mFilterResultLst.get(
							position2).get("addr_type_name"));
					houseNumberName = StringUtil.toStr(mFilterResultLst.get(
							position2).get("house_number_name"));
					regionType = StringUtil.toStr(mFilterResultLst
							.get(position2).get("region_type"));
					regionTypeName = StringUtil.toStr(mFilterResultLst.get(
							position2).get("region_type_name"));
					areaName = StringUtil.toStr(mFilterResultLst.get(position2).get(
							"area_name"));
					areaTypeName = StringUtil.toStr(mFilterResultLst
							.get(position2).get("area_type_name"));
					areaType = StringUtil.toStr(mFilterResultLst.get(position2).get(
							"area_type"));
					sub_type_name = StringUtil.toStr(mFilterResultLst.get(
							position2).get("sub_type_name"));
					sub_type = StringUtil.toStr(mFilterResultLst.get(position2)
							.get("sub_type"));
				}
			} else {

				// The row's icon is reset only when its addr_id matches the stored address_id; the
				// address fields keep their values.
				img.setImageResource(R.drawable.checkbox_normal);
				Map map = (Map) parent.getAdapter().getItem(position2);
				if (map.containsKey("icon") && address_id.equals(map.get("addr_id").toString())) {
					map.put("icon", R.drawable.checkbox_normal);
				}

			}
		}
	}

}
