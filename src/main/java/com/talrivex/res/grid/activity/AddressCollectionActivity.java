/*
 * Runs a building-information collection form: it builds a scrolling page of collapsible panels
 * from page definitions held in a preference store, fills province, city and district through a
 * chain of address queries, and lets the user complete the rest through picker windows. Pickers
 * are started with startActivityForResult, and their answers come back through onActivityResult,
 * which dispatches on the result code and writes values into views found by tag or id. The levelId
 * array is shared state: each chosen address level stores its id there, and later pickers read the
 * level above to know which children to offer. Saving validates the fields section by section,
 * with isCompleteInfo as a shared failure flag, then sends one request whose reply is handled by
 * readSaveInfo.
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.res.grid.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.SVOQueryDialogActivity;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.layout.widget.EditText4C;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.BaiduLocationHelper;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.LocationCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;

/**
 * Implements LocationCallback so the location helper can report coordinates back through
 * OnFinishLocationListener.
 */
public class AddressCollectionActivity extends BaseActivity implements
		LocationCallback {

	/**
	 * Vertical container inside the scroll view that holds every panel; nearly all field reads and
	 * writes search it by tag or id, so initView must set it before any panel is added.
	 */
	private LinearLayout rootView;

	/**
	 * Created only in onCreate when page data is present, which is why onStop checks it for null.
	 */
	private BaiduLocationHelper mLocation;

	/**
	 * Holds the serialized ADDR_LIST node once readDistrictInfo finds a second district matching
	 * the user's service area; otherwise it stays empty.
	 */
	String mJsonArray = "";

	/**
	 * Row whose picker was last opened by OnAddrInfoClick or OnBuildingInfoClick; the result
	 * handlers write the chosen name and id into it. It is set back to null when the picker is
	 * refused.
	 */
	private View selectedView;

	/**
	 * Ids of the chosen address levels, indexed by level minus one: levelId[0] is the province,
	 * levelId[1] the city and levelId[2] the district, filled in that order by onCreate and the
	 * query callbacks. Levels picked later are stored by the digit at the end of their value tag.
	 */
	private String[] levelId = new String[7];// 省地市县乡村小区

	private ScrollView sv;

	/**
	 * Failure flag shared by saveData and the two info builders: a builder sets it to false when a
	 * required field is empty, and saveData resets it to true before returning so the next save
	 * attempt starts clean.
	 */
	private boolean isCompleteInfo = true;// 判断是否填写所有基本信息

	/**
	 * Dispatches on resultCode rather than requestCode, because several pickers share a request
	 * code; each launcher passes the code it expects back as the "resultCode" extra. For example
	 * OnBuildingInfoClick starts with request code 1 but expects 2, which routes the answer to
	 * setBuildingResult and then to the building detail query.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing intent or RESULT_CANCELED means the picker closed without a choice, so nothing
		// on the form changes.
		if (data == null || resultCode == RESULT_CANCELED) {
			return;
		}

		if (resultCode == 1) {// 地址选择窗口返回
			setAddressSelectedResult(data);
		} else if (resultCode == 2) {// 楼宇选择
			setBuildingResult(data);
			queryDetailInfo(data);
		} else if (3 <= resultCode && resultCode <= 14) {
			Bundle arg = data.getExtras();
			for (String key : arg.keySet()) {
				if (ValueConverter.isBlank(key)) {
					continue;
				}
				View view = rootView.findViewWithTag(key);

				// For the two mobile-network competition keys, a returned text containing 无, is
				// rejected with a conflict toast. The return also drops every key from this result
				// that was not yet applied.
				if (key.equalsIgnoreCase("TELECOM_MOBILE_NET")
						|| key.equalsIgnoreCase("MOBILE_MOBILE_NET")) {// 屏蔽弹出互斥选项
					if (StringUtil.toText(arg.get(key)).contains("无,")) {
						Toast.makeText(this, "选项存在冲突", Toast.LENGTH_SHORT)
								.show();
						return;
					} else {
						if (view != null && view instanceof ValueInput) {
							((ValueInput) view).setValue2(arg.get(key));
						}
						// The continue stops the general step below from writing the same value a
						// second time.
						continue;
					}
				}

				if (view != null && view instanceof ValueInput) {
					((ValueInput) view).setValue2(arg.get(key));
				}
			}

			// The building property from code 4 decides which of four fields apply. "1" shows the
			// first pair and hides and clears the second, "2" does the opposite, and "3" shows all
			// four and clears them. Any other value leaves them as they are.
			if (4 == resultCode) { // 根据楼宇属性控制相关字段的显示
				if ("1".equalsIgnoreCase(arg.getString("property"))) {
					this.rootView.findViewById(
							ValueConverter.toInt(40001218)).setVisibility(View.VISIBLE);
					this.rootView.findViewById(
							ValueConverter.toInt(40001219)).setVisibility(View.VISIBLE);

					EditLabelText4C editLabelText4C = (EditLabelText4C) this.rootView
							.findViewById(ValueConverter.toInt(40001220));
					editLabelText4C.setVisibility(View.GONE);
					editLabelText4C.setValue("");

					editLabelText4C = (EditLabelText4C) this.rootView
							.findViewById(ValueConverter.toInt(40001221));
					editLabelText4C.setVisibility(View.GONE);
					editLabelText4C.setValue("");
				} else if ("2".equalsIgnoreCase(arg.getString("property"))) {
					EditLabelText4C editLabelText4C = (EditLabelText4C) this.rootView
							.findViewById(ValueConverter.toInt(40001218));
					editLabelText4C.setVisibility(View.GONE);
					editLabelText4C.setValue("");

					editLabelText4C = (EditLabelText4C) this.rootView
							.findViewById(ValueConverter.toInt(40001219));
					editLabelText4C.setVisibility(View.GONE);
					editLabelText4C.setValue("");

					this.rootView.findViewById(
							ValueConverter.toInt(40001220)).setVisibility(View.VISIBLE);
					this.rootView.findViewById(
							ValueConverter.toInt(40001221)).setVisibility(View.VISIBLE);
				} else if ("3".equalsIgnoreCase(arg.getString("property"))) {
					EditLabelText4C editLabelText4C = (EditLabelText4C) this.rootView
							.findViewById(ValueConverter.toInt(40001218));
					editLabelText4C.setVisibility(View.VISIBLE);
					editLabelText4C.setValue("");

					editLabelText4C = (EditLabelText4C) this.rootView
							.findViewById(ValueConverter.toInt(40001219));
					editLabelText4C.setVisibility(View.VISIBLE);
					editLabelText4C.setValue("");

					editLabelText4C = (EditLabelText4C) this.rootView
							.findViewById(ValueConverter.toInt(40001220));
					editLabelText4C.setVisibility(View.VISIBLE);
					editLabelText4C.setValue("");

					editLabelText4C = (EditLabelText4C) this.rootView
							.findViewById(ValueConverter.toInt(40001221));
					editLabelText4C.setVisibility(View.VISIBLE);
					editLabelText4C.setValue("");
				}
			}

			// A new area-type choice (code 14) clears both key and value of the picker with id
			// 40004987.
			if (14 == resultCode) {// 区域类型
				View v = rootView.findViewById(ValueConverter.toInt(40004987));
				if (v instanceof SpinnerSelectView4C) {
					((SpinnerSelectView4C) v).setValue("", "");
				}
			}
		} else if (resultCode == 15 || resultCode == 16) {
			Bundle arg = data.getExtras();
			for (String key : arg.keySet()) {
				if ("addr_id3".equalsIgnoreCase(key)) {
					levelId[2] = StringUtil.toText(arg.get(key));
				}

				if (ValueConverter.isBlank(key)) {
					continue;
				}
				View view = rootView.findViewWithTag(key);

				if (view != null && view instanceof ValueInput) {
					((ValueInput) view).setValue2(arg.get(key));
				}
			}
		}
	}

	/**
	 * Builds the page shell first so rootView exists, then adds the six panels only if the
	 * page-definition store holds entries. With an empty store a toast is shown, and no panels,
	 * location helper or address queries are set up. The province comes from the signed-in user,
	 * and getCityInfo starts the chain getCityInfo, readCityData, getDistrictInfo,
	 * readDistrictInfo that fills city and district.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(initView());

		PreferenceStore store = new PreferenceStore("com.talrivex.rms.pageinfo");

		if (store.getAll() == null || store.getAll().size() <= 0) {
			Log.v("null", "null");
			Toast.makeText(this, "界面数据丢失", Toast.LENGTH_LONG).show();
		} else {
			// Each panel's second argument is the store key of its page definition; a panel with
			// no definition is still added but hidden by initPullExpandView.
			rootView.addView(initPullExpandView("地址信息", "40001182"));
			rootView.addView(initPullExpandView("区域基本信息", "40001183"));
			rootView.addView(initPullExpandView("楼宇基本信息", "40001184"));
			rootView.addView(initPullExpandView("楼宇规格信息", "40001185"));
			rootView.addView(initPullExpandView("宽带竞争对手信息", "40001232"));
			rootView.addView(initPullExpandView("移网竞争对手信息", "40001233"));
			// The callback is set before any start call, so the answer to getMyLocation reaches
			// OnFinishLocationListener.
			mLocation = new BaiduLocationHelper();
			mLocation.setCallback(this);

			PageBuilder.setValueByName(rootView, "addr_name1",
					SysUser.getProvinceName());
			PageBuilder.setValueByName(rootView, "addr_id1",
					SysUser.getProvinceId());
			// levelId[0] must be set before getCityInfo, which sends it as the parent address id.
			levelId[0] = SysUser.getProvinceId();

			this.getCityInfo();
		}
	}

	@Override
	public void onStop() {
		// Stops location updates when the page leaves the foreground; the null check covers the
		// case where onCreate did not create the helper.
		if (mLocation != null) {
			mLocation.stop();
		}

		super.onStop();
	}

	/**
	 * Field initializers run during construction, before onCreate, so this listener is ready when
	 * initPullExpandView attaches it to each panel title.
	 */
	View.OnClickListener mOnclickListener = new ExpandToggleClickListener(
			this);

	/**
	 * 解析地市查询结果，回填本地网所属地市并查询区县
	 * 
	 * @param response
	 */
	public void readCityData(String response) {
		// Walks the nodes tree of the city query reply. A ResultInfo node whose ResultCode is "0"
		// shows its remark and the break ends the scan of the remaining nodes. ResultCode defaults
		// to "1" when absent, so a reply without one is treated as usable.
		JSONArray body = JSONObject.parseObject(response).getJSONArray("nodes");

		if (body != null && body.size() > 0) {
			int size = body.size();

			for (int i = 0; i < size; i++) {
				JSONObject node = body.getJSONObject(i);

				if (node == null) {
					continue;
				}

				if ("ResultInfo".equalsIgnoreCase(node.getString("nodeName"))) {
					String result = "1", remark = "";

					JSONArray results = node.getJSONArray("nodes");

					if (results != null && results.size() > 0) {
						for (int j = 0; j < results.size(); j++) {
							JSONObject ele = results.getJSONObject(j);

							if ("ResultCode".equalsIgnoreCase(ele
									.getString("nodeName"))) {
								result = ele.getString("value");
							} else if ("ResultRemarks"
									.equalsIgnoreCase(ele.getString("nodeName"))) {
								remark = ele.getString("value");
							}
						}
					}

					if ("0".equalsIgnoreCase(result)) {
						Toast.makeText(this, remark, Toast.LENGTH_SHORT).show();
						break;
					}
				} else if ("ADDR_LIST".equalsIgnoreCase(node
						.getString("nodeName"))) {
					String addrName = "", addrId = "";

					JSONArray results = node.getJSONArray("nodes");

					if (results != null && results.size() > 0) {
						for (int j = 0; j < results.size(); j++) {
							JSONObject cityADDR_INFO = results.getJSONObject(j);

							if ("ADDR_INFO"
									.equalsIgnoreCase(cityADDR_INFO
											.getString("nodeName"))) {
								JSONArray cityADDR_INFOs = cityADDR_INFO
										.getJSONArray("nodes");

								if (cityADDR_INFOs != null
										&& cityADDR_INFOs.size() > 0) {
									// An entry counts as the user's city only when its
									// LOCAL_NET_ID equals the signed-in user's local net id,
									// compared ignoring case. The flag is set while scanning and
									// acted on after all children are read, so child order within
									// an entry does not matter.
									boolean bDepartment = false;

									for (int k = 0; k < cityADDR_INFOs.size(); k++) {
										JSONObject cityele = cityADDR_INFOs
												.getJSONObject(k);

										if (cityele == null) {
											continue;
										}

										if ("LOCAL_NET_ID"
												.equalsIgnoreCase(cityele
														.getString("nodeName"))) {
											String depart = cityele
													.getString("value");
											if (SysUser.getLocalNetId()
													.equalsIgnoreCase(depart)) {
												bDepartment = true;
											}
										} else if ("ADDR_NAME"
												.equalsIgnoreCase(cityele
														.getString("nodeName"))) {
											addrName = cityele
													.getString("value");
										} else if ("ADDR_ID"
												.equalsIgnoreCase(cityele
														.getString("nodeName"))) {
											addrId = cityele.getString("value");
										}
									}

									// Each matching entry writes the city name and id, sets
									// levelId[1] and then queries districts; getDistrictInfo sends
									// levelId[1], so it has to be set first, as it is here.
									if (bDepartment) {
										PageBuilder.setValueByName(rootView,
												"addr_name2", addrName);
										PageBuilder.setValueByName(rootView,
												"addr_id2", addrId);
										levelId[1] = addrId;

										this.getDistrictInfo();
									}

								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 解析区县查询结果，回填当前服务区域所属区县；匹配多个时改为手动选择
	 * 
	 * @param response
	 */
	public void readDistrictInfo(String response) {
		// Parses the district reply like readCityData, but matches entries on SERVICE_AREA_ID
		// against the user's area id and counts matches in nCount across all ADDR_LIST nodes. A
		// ResultCode of "0" shows the remark and returns without touching the form.
		JSONArray body = JSONObject.parseObject(response).getJSONArray("nodes");
		String addrName = "", addrId = "";

		int nCount = 0;

		if (body != null && body.size() > 0) {
			int size = body.size();

			for (int i = 0; i < size; i++) {
				JSONObject node = body.getJSONObject(i);

				if (node == null) {
					continue;
				}

				if ("ResultInfo".equalsIgnoreCase(node.getString("nodeName"))) {
					String result = "1", remark = "";

					JSONArray results = node.getJSONArray("nodes");

					if (results != null && results.size() > 0) {
						for (int j = 0; j < results.size(); j++) {
							JSONObject ele = results.getJSONObject(j);

							if ("ResultCode".equalsIgnoreCase(ele
									.getString("nodeName"))) {
								result = ele.getString("value");
							} else if ("ResultRemarks"
									.equalsIgnoreCase(ele.getString("nodeName"))) {
								remark = ele.getString("value");
							}
						}
					}

					if ("0".equalsIgnoreCase(result)) {
						Toast.makeText(this, remark, Toast.LENGTH_SHORT).show();
						return;
					}
				} else if ("ADDR_LIST".equalsIgnoreCase(node
						.getString("nodeName"))) {
					String areaName = "", areaId = "";

					JSONArray results = node.getJSONArray("nodes");

					if (results != null && results.size() > 0) {
						for (int j = 0; j < results.size(); j++) {
							JSONObject cityADDR_INFO = results.getJSONObject(j);

							if ("ADDR_INFO"
									.equalsIgnoreCase(cityADDR_INFO
											.getString("nodeName"))) {
								JSONArray cityADDR_INFOs = cityADDR_INFO
										.getJSONArray("nodes");

								if (cityADDR_INFOs != null
										&& cityADDR_INFOs.size() > 0) {
									boolean bDepartment = false;

									for (int k = 0; k < cityADDR_INFOs.size(); k++) {
										JSONObject cityCurr = cityADDR_INFOs
												.getJSONObject(k);

										if (cityCurr == null) {
											continue;
										}

										if ("SERVICE_AREA_ID"
												.equalsIgnoreCase(cityCurr
														.getString("nodeName"))) {
											String area = cityCurr
													.getString("value");
											if (SysUser.getAreaId()
													.equalsIgnoreCase(area)) {
												bDepartment = true;
												nCount++;

												// On the second match the district is left for the
												// user to choose. The whole ADDR_LIST node is kept
												// in mJsonArray, the picker with id 40001192 gets
												// its right image shown (0 is View.VISIBLE) and both
												// click listeners set to mOnThirdAddrQueryClick, and
												// the method returns without filling addr_name3 or
												// addr_id3.
												if (nCount > 1) {// 区域多于等于两个的处理
													mJsonArray = node
															.toString();

													SpinnerSelectView4C SpinnerSelectView4C = (SpinnerSelectView4C) rootView
															.findViewById(ValueConverter
																	.toInt(40001192));
													SpinnerSelectView4C
															.setRightImageVisible(0);
													SpinnerSelectView4C
															.setOnRightImageClickListener(mOnThirdAddrQueryClick);
													SpinnerSelectView4C
															.setOnEditTextClickListener(mOnThirdAddrQueryClick);

													return;
												}
											}
										} else if ("ADDR_NAME"
												.equalsIgnoreCase(cityCurr
														.getString("nodeName"))) {
											addrName = cityCurr
													.getString("value");
										} else if ("ADDR_ID"
												.equalsIgnoreCase(cityCurr
														.getString("nodeName"))) {
											addrId = cityCurr
													.getString("value");
										}
									}

									// With a single match, the name and id read from the matching
									// entry become the district; entries without a match leave
									// areaName and areaId unchanged.
									if (bDepartment) {
										areaName = addrName;
										areaId = addrId;
									}
								}
							}
						}
					}

					// These writes run once per ADDR_LIST node, so with no matching entry the
					// district fields and levelId[2] are set to empty strings.
					PageBuilder.setValueByName(rootView, "addr_name3", areaName);
					PageBuilder.setValueByName(rootView, "addr_id3", areaId);
					levelId[2] = areaId;
				}
			}
		}
	}

	/**
	 * Like mOnclickListener, created at construction, so readDistrictInfo can attach it.
	 */
	View.OnClickListener mOnThirdAddrQueryClick = new CountySelectClickListener(
			this);

	/**
	 * Callback for the save request. It reads the flat list of nodes for returnCode and returnMsg;
	 * "0" means success, and anything else, including a missing code, shows the returned message.
	 */
	public void readSaveInfo(String response) {
		JSONArray body = JSONObject.parseObject(response).getJSONArray("nodes");

		String result = "", remark = "";

		for (int j = 0; j < body.size(); j++) {
			JSONObject ele = body.getJSONObject(j);

			if ("returnCode".equalsIgnoreCase(ele.getString("nodeName"))) {
				result = ele.getString("value");
			} else if ("returnMsg".equalsIgnoreCase(ele.getString("nodeName"))) {
				remark = ele.getString("value");
			}
		}

		if ("0".equalsIgnoreCase(result)) {
			Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, remark, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 解析楼宇详情，回填参数值并根据楼宇属性控制相关字段的显示
	 */
	public void getDetailInfo(String returnedStr) {
		// The view with id 40001211 is shown before the reply is parsed, so it becomes visible
		// even when the reply reports a failure.
		this.rootView.findViewById(ValueConverter.toInt(40001211))
				.setVisibility(View.VISIBLE);

		JSONObject jsonObject = JSONObject.parseObject(returnedStr);
		JSONArray body = jsonObject.getJSONArray("nodes");

		if (body != null && body.size() > 0) {
			int size = body.size();

			for (int i = 0; i < size; i++) {
				JSONObject node = body.getJSONObject(i);

				if (node == null) {
					continue;
				}

				// Unlike the address replies, success here is ResultCode "1". Any other value,
				// including a missing code, shows the remark, but parsing continues with the
				// remaining nodes.
				if ("ResultInfo".equalsIgnoreCase(node.getString("nodeName"))) {
					String result = "", remark = "";

					JSONArray results = node.getJSONArray("nodes");

					if (results != null && results.size() > 0) {
						for (int j = 0; j < results.size(); j++) {
							JSONObject ele = results.getJSONObject(j);

							if ("ResultCode".equalsIgnoreCase(ele
									.getString("nodeName"))) {
								result = ele.getString("value");
							} else if ("ResultRemarks"
									.equalsIgnoreCase(ele.getString("nodeName"))) {
								remark = ele.getString("value");
							}
						}
					}

					if (!"1".equalsIgnoreCase(result)) {
						Toast.makeText(this, remark, Toast.LENGTH_SHORT).show();
					}
				} else if ("ADDR_INFOS".equalsIgnoreCase(node
						.getString("nodeName"))) {

					JSONArray results = node.getJSONArray("nodes");

					if (results != null && results.size() > 0) {
						for (int j = 0; j < results.size(); j++) {
							JSONObject ele = results.getJSONObject(j);

							// 开始解析报文
							if (ele != null
									&& "ADDR_DETAIL_INFO"
											.equalsIgnoreCase(ele
													.getString("nodeName"))) {
								// Each ADDR_DETAIL_INFO entry is one parameter: its PARAM_NAME and
								// PARAM_VALUE children give the field and its value, and bNode
								// marks the entry named property. The value is then written to the
								// view named by the lowercased parameter name, so PARAM_NAME
								// TOP_FLOOR fills top_floor.
								JSONArray myNodes = ele.getJSONArray("nodes");

								if (myNodes != null && myNodes.size() > 0) {
									boolean bNode = false;

									String paramName = "";
									String paramValue = "";
									for (int k = 0; k < myNodes.size(); k++) {
										JSONObject myNode = myNodes
												.getJSONObject(k);
										if ("PARAM_NAME"
												.equalsIgnoreCase(myNode
														.getString("nodeName"))) {
											paramName = myNode
													.getString("value");
											if ("property"
													.equalsIgnoreCase(paramName)) {
												bNode = true;
											}
										} else if ("PARAM_VALUE"
												.equalsIgnoreCase(myNode
														.getString("nodeName"))) {
											paramValue = myNode
													.getString("value");
										}
									}

									// The property value drives the same four fields as code 4 in
									// onActivityResult. "1" keeps the first pair and hides and
									// clears the second, "2" does the reverse, and "3" shows all
									// four but, unlike onActivityResult, does not clear them.
									if (bNode) {
										if ("1".equalsIgnoreCase(paramValue)) {
											this.rootView
													.findViewById(
															ValueConverter
																	.toInt(40001218))
													.setVisibility(View.VISIBLE);
											this.rootView
													.findViewById(
															ValueConverter
																	.toInt(40001219))
													.setVisibility(View.VISIBLE);

											EditLabelText4C editLabelText4C = (EditLabelText4C) this.rootView
													.findViewById(ValueConverter
															.toInt(40001220));
											editLabelText4C
													.setVisibility(View.GONE);
											editLabelText4C.setValue("");

											editLabelText4C = (EditLabelText4C) this.rootView
													.findViewById(ValueConverter
															.toInt(40001221));
											editLabelText4C
													.setVisibility(View.GONE);
											editLabelText4C.setValue("");

										} else if ("2"
												.equalsIgnoreCase(paramValue)) {
											EditLabelText4C editLabelText4C = (EditLabelText4C) this.rootView
													.findViewById(ValueConverter
															.toInt(40001218));
											editLabelText4C
													.setVisibility(View.GONE);
											editLabelText4C.setValue("");

											editLabelText4C = (EditLabelText4C) this.rootView
													.findViewById(ValueConverter
															.toInt(40001219));
											editLabelText4C
													.setVisibility(View.GONE);
											editLabelText4C.setValue("");

											this.rootView
													.findViewById(
															ValueConverter
																	.toInt(40001220))
													.setVisibility(View.VISIBLE);
											this.rootView
													.findViewById(
															ValueConverter
																	.toInt(40001221))
													.setVisibility(View.VISIBLE);

										} else if ("3"
												.equalsIgnoreCase(paramValue)) {
											this.rootView
													.findViewById(
															ValueConverter
																	.toInt(40001218))
													.setVisibility(View.VISIBLE);
											this.rootView
													.findViewById(
															ValueConverter
																	.toInt(40001219))
													.setVisibility(View.VISIBLE);
											this.rootView
													.findViewById(
															ValueConverter
																	.toInt(40001220))
													.setVisibility(View.VISIBLE);
											this.rootView
													.findViewById(
															ValueConverter
																	.toInt(40001221))
													.setVisibility(View.VISIBLE);
										}
									}

									// 回填参数值
									PageBuilder.setValueByName(rootView,
											paramName.toLowerCase(), paramValue);

								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Click handler for an address-level row: the row is the clicked view's grandparent, and
	 * getParentId finds the id of the level above it. With no parent id yet, the picker is refused
	 * and selectedView cleared. Otherwise AddressSelectActivity opens with request and result code
	 * 1, and setAddressSelectedResult later fills the row.
	 */
	public void OnAddrInfoClick(View view) {
		this.selectedView = ((View) view.getParent().getParent());
		String parentId = getParentId(this.selectedView);

		if (StringUtil.isEmpty(parentId)) {
			Toast.makeText(this, "请先选择上级地址信息", Toast.LENGTH_SHORT).show();
			this.selectedView = null;
		} else {
			Intent intent = new Intent(
					"com.talrivex.res.grid.activity.AddressSelectActivity");

			Bundle arg = new Bundle();
			arg.putString("PARENT_ADDRESS_ID", parentId);
			arg.putInt("resultCode", 1);

			intent.putExtras(arg);

			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Opens the same address picker for the building row, with levelId[5], the id stored when
	 * level 6 was chosen, as the parent. The result-code extra is 2 while the request code stays
	 * 1, which routes the answer to setBuildingResult and queryDetailInfo.
	 */
	public void OnBuildingInfoClick(View view) {
		this.selectedView = ((View) view.getParent().getParent());

		if (StringUtil.isEmpty(levelId[5])) {
			Toast.makeText(this, "请先选择上级地址信息", Toast.LENGTH_SHORT).show();
			this.selectedView = null;
		} else {
			Intent intent = new Intent(
					"com.talrivex.res.grid.activity.AddressSelectActivity");

			Bundle arg = new Bundle();
			arg.putString("PARENT_ADDRESS_ID", levelId[5]);
			arg.putInt("resultCode", 2);

			intent.putExtras(arg);

			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Reads the level from the last character of the row's value tag and returns the id stored for
	 * the level above. For example, a value tag ending in 4 reads levelId[2], the district id.
	 * Views other than SpinnerSelectView4C give an empty string.
	 */
	private String getParentId(View view) {
		String result = "";

		if (view instanceof SpinnerSelectView4C) {
			String tag = StringUtil
					.toText(((SpinnerSelectView4C) view).getValueTag());
			String idx = tag.substring(tag.length() - 1, tag.length());

			result = levelId[Integer.valueOf(idx) - 2];
		}

		return result;
	}

	/**
	 * On any exception a bare layout with the error background is returned instead, and rootView
	 * may then be unset.
	 */
	private LinearLayout initView() {
		// Builds the page shell: a title bar, a scroll view holding rootView, and a save button
		// placed under the scroll view.
		LinearLayout result = null;
		try {
			result = new LinearLayout(this);

			TitleBarView bar = new TitleBarView(this);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			result.setLayoutParams(layoutParams);

			result.setOrientation(LinearLayout.VERTICAL);

			bar.setId(ValueConverter.toInt(50000000));
			bar.setTitleBar("楼宇信息采集");
			bar.getTitleLeftButton().setOnClickListener(
					new AddressCollectionBackClickListener(this));

			bar.attachActivity(this);

			result.addView(bar);

			sv = new ScrollView(this);
			sv.setId(ValueConverter.toInt(50000001));
			LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			// Weight 1 lets the scroll view take whatever height the title bar and the 48 dp save
			// button leave, so the button stays visible below the form.
			sp.weight = 1.0f;
			sv.setLayoutParams(sp);
			sv.setBackgroundColor(Color.TRANSPARENT);

			this.rootView = new LinearLayout(this);
			this.rootView.setBackgroundColor(Color.TRANSPARENT);
			this.rootView.setOrientation(LinearLayout.VERTICAL);
			this.rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			this.rootView.setPadding(0, 0, 0, 30);

			sv.addView(rootView);

			result.addView(sv);

			result.setBackgroundResource(R.drawable.background);

			LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					ViewUtils.dpToPx(this, 48.0f));
			dp.leftMargin = ViewUtils.dpToPx(this, 5.0f);
			dp.rightMargin = ViewUtils.dpToPx(this, 5.0f);
			dp.bottomMargin = ViewUtils.dpToPx(this, 5.0f);

			TextView destroyBtn = new TextView(this);

			destroyBtn.setBackgroundResource(R.drawable.orange_radius_rect);
			destroyBtn.setText("保存");
			destroyBtn.setTextColor(Color.WHITE);
			destroyBtn.setTextSize(16f);
			destroyBtn.setGravity(Gravity.CENTER);
			destroyBtn.setLayoutParams(dp);
			destroyBtn
					.setOnClickListener(new AddressCollectionSaveClickListener(
							this));

			result.addView(destroyBtn);
		} catch (Exception ex) {
			ex.printStackTrace();

			result = new LinearLayout(this);

			result.setOrientation(LinearLayout.VERTICAL);

			result.setBackgroundResource(R.drawable.error_404);
		}

		return result;
	}

	/**
	 * Inflates one collapsible panel and fills its content from the page definition stored under
	 * tagId. The title and content areas are found by their tags expand_title and expand_content
	 * in the inflated layout. A missing or empty definition, a UIException from
	 * PageBuilder.createPage, or a null page all hide the panel, so onCreate can add it
	 * unconditionally.
	 */
	private View initPullExpandView(String tag, String tagId) {
		View result = getLayoutInflater().inflate(R.layout.pull_expand_view,
				null);

		TextView et1 = (TextView) result.findViewWithTag("expand_title");
		et1.setOnClickListener(this.mOnclickListener);
		et1.setText(tag);

		LinearLayout et2 = (LinearLayout) result
				.findViewWithTag("expand_content");

		PreferenceStore store = new PreferenceStore("com.talrivex.rms.pageinfo");
		String pageDefine = null;
		// Store keys are the panel ids passed from onCreate.
		if (store.contains(tagId))
			pageDefine = store.getDecodedString(tagId);
		if (StringUtil.isEmpty(pageDefine)) {
			result.setVisibility(View.GONE);
		} else {
			ArrayList<Variable> ValueList = new ArrayList<>();

			View v = null;
			try {
				v = PageBuilder.createPage(this, this, pageDefine, ValueList);
			} catch (UIException e) {
				e.printStackTrace();
				result.setVisibility(View.GONE);
			}

			if (v == null) {
				result.setVisibility(View.GONE);
			} else {
				et2.addView(v);
			}
		}

		return result;
	}

	/**
	 * Writes latitude to pos_x and longitude to pos_y. getAddrBuildingInfo later reads them back
	 * as POS_X and POS_Y, which match because getViewValue lowercases the tag. A non-empty error
	 * message is shown instead, and the fields stay unchanged.
	 */
	@Override
	public void OnFinishLocationListener(LatLng location, String errorMessage) {
		if (StringUtil.isEmpty(errorMessage)) {
			PageBuilder.setValueByName(rootView, "pos_x",
					String.valueOf(location.latitude));
			PageBuilder.setValueByName(rootView, "pos_y",
					String.valueOf(location.longitude));
		} else {
			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Starts a location request whose answer arrives in OnFinishLocationListener.
	 */
	public void getMyLocation(View view) {
		this.mLocation.start();
	}

	/**
	 * Fills the row from the address picker and records its id. The level is the last character of
	 * the row's value tag, and the id goes into levelId at level minus one, so a tag ending in 5
	 * stores into levelId[4]. Nothing happens unless name and id are both non-empty and the
	 * remembered row is a SpinnerSelectView4C.
	 */
	private void setAddressSelectedResult(Intent data) {
		String addrName = data.getStringExtra("name");
		String addrId = data.getStringExtra("id");

		if (!StringUtil.isEmpty(addrName) && !StringUtil.isEmpty(addrId)
				&& (this.selectedView instanceof SpinnerSelectView4C)) {

			String valueTag = StringUtil
					.toText(((SpinnerSelectView4C) this.selectedView)
							.getValueTag());
			String idx = valueTag.substring(valueTag.length() - 1,
					valueTag.length());

			((SpinnerSelectView4C) this.selectedView).setText(addrName);
			((SpinnerSelectView4C) this.selectedView).setValue(addrId);

			levelId[(Integer.valueOf(idx).intValue() - 1)] = addrId;

			// Choosing level 6 also copies the region, area, house number and sub type data the
			// picker returned. It disables the pickers with ids 40001242 and 40004987 by removing
			// both click listeners and hiding the right image, so their values can only come from
			// this choice.
			if (Integer.valueOf(idx).intValue() == 6) {
				PageBuilder.setValueByName(rootView, "region_type",
						data.getStringExtra("regionType"));
				PageBuilder.setValueByName(rootView, "region_type_name",
						data.getStringExtra("regionTypeName"));
				PageBuilder.setValueByName(rootView, "area_name",
						data.getStringExtra("areaName"));
				PageBuilder.setValueByName(rootView, "area_type_name",
						data.getStringExtra("areaTypeName"));
				PageBuilder.setValueByName(rootView, "area_type",
						data.getStringExtra("areaType"));
				PageBuilder.setValueByName(rootView, "housenumbername",
						data.getStringExtra("houseNumberName"));
				PageBuilder.setValueByName(rootView, "sub_type",
						data.getStringExtra("sub_type"));
				PageBuilder.setValueByName(rootView, "sub_type_name",
						data.getStringExtra("sub_type_name"));

				// 隐藏选择按钮
				View v = findViewById(ValueConverter.toInt("40001242"));
				if (v instanceof SpinnerSelectView4C) {
					((SpinnerSelectView4C) v).setOnEditTextClickListener(null);
					((SpinnerSelectView4C) v).setOnRightImageClickListener(null);
					((SpinnerSelectView4C) v).setRightImageVisible(View.INVISIBLE);
				}

				v = findViewById(ValueConverter.toInt("40004987"));
				if (v instanceof SpinnerSelectView4C) {
					((SpinnerSelectView4C) v).setOnEditTextClickListener(null);
					((SpinnerSelectView4C) v).setOnRightImageClickListener(null);
					((SpinnerSelectView4C) v).setRightImageVisible(View.INVISIBLE);
				}
			}

			((SpinnerSelectView4C) this.selectedView).setEtEnabled(false);
		}
	}

	/**
	 * Writes the picked building name and id into the remembered row and copies addr_type and
	 * addr_type_name, which getAddrBasicInfo later requires. Unlike the address handler, it does
	 * not check for empty values.
	 */
	private void setBuildingResult(Intent data) {
		if (this.selectedView instanceof SpinnerSelectView4C) {
			String buildingName = data.getStringExtra("name");
			String buildingId = data.getStringExtra("id");

			((SpinnerSelectView4C) this.selectedView).setText(buildingName);
			((SpinnerSelectView4C) this.selectedView).setValue(buildingId);

			PageBuilder.setValueByName(rootView, "addr_type_name",
					data.getStringExtra("addr_type_name"));
			PageBuilder.setValueByName(rootView, "addr_type",
					data.getStringExtra("addr_type"));
		}
	}

	/**
	 * 查询楼宇详情
	 * 
	 * @param data
	 */
	private void queryDetailInfo(Intent data) {
		// Requests the building's details only when level, addr_type and id all came back
		// non-empty. The reply goes to the method named by the string getDetailInfo, which matches
		// the public method of that name.
		String addrLevel = data.getStringExtra("level");
		String addrType = data.getStringExtra("addr_type");
		String addrId = data.getStringExtra("id");

		if (!StringUtil.isEmpty(addrId) && !StringUtil.isEmpty(addrType)
				&& !StringUtil.isEmpty(addrLevel)) {

			JsonMap reqMap = JsonMap.create().put(
					"CPN_4_MOS_ADDR_DETAIL_REQ",
					JsonMap.create().put("ADDR_ID", addrId)
							.put("ADDR_TYPE", addrType)
							.put("ADDR_LEVEL", addrLevel));

			ServiceRequest request = new ServiceRequest(
					JSONObject.parseObject(reqMap.toString()),
					"rms2MosService",
					"queryAddrDetailFromMos", "getDetailInfo",
					this);
			request.execute();
		}
	}

	/**
	 * 获取地市
	 */
	private void getCityInfo() {
		// Asks for the children of levelId[0], the province, limited to the first page of 200
		// entries, so readCityData sees no cities beyond that page. The loading indicator is
		// turned off for this request.
		JsonMap reqMap = JsonMap
				.create()
				.put("CPN_4_MOS_ADDR_CHILD_REQ",
						JsonMap.create()
								.put("PARENT_ADDRESS_ID", levelId[0])
								.put("PAGE",
										JsonMap.create().put("PAGE_SIZE", "200")
												.put("PAGE_NO", "1")));

		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(reqMap.toString()),
				"rms2MosService",
				"queryChildrenAddrFromMos", "readCityData", this);
		request.setShowLoading(false);
		request.execute();
	}

	/**
	 * 获取区县
	 */
	private void getDistrictInfo() {
		// Asks for the children of levelId[1], the city, with the same first-page limit of 200
		// entries. The reply is parsed by readDistrictInfo.
		JsonMap reqMap = JsonMap
				.create()
				.put("CPN_4_MOS_ADDR_CHILD_REQ",
						JsonMap.create()
								.put("PARENT_ADDRESS_ID", levelId[1])
								.put("PAGE",
										JsonMap.create().put("PAGE_SIZE", "200")
												.put("PAGE_NO", "1")));

		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(reqMap.toString()),
				"rms2MosService",
				"queryChildrenAddrFromMos",
				"readDistrictInfo", this);

		request.setShowLoading(false);

		request.execute();
	}

	/**
	 * Collects the six address levels, the house number and the building address type from the
	 * form. All six names, the house number and addr_type must be non-empty; the ids are sent as
	 * read, without a check. On a gap it shows a toast, clears isCompleteInfo and returns null.
	 * Otherwise the map also carries the staff id, name and service area of the signed-in user.
	 */
	private JsonMap getAddrBasicInfo() {
		String addrId1 = getViewValue("addr_id1");
		String addrId2 = getViewValue("addr_id2");
		String addrId3 = getViewValue("addr_id3");
		String addrId4 = getViewValue("addr_id4");
		String addrId5 = getViewValue("addr_id5");
		String addrId6 = getViewValue("addr_id6");

		String addrName1 = getViewValue("addr_name1");
		String addrName2 = getViewValue("addr_name2");
		String addrName3 = getViewValue("addr_name3");
		String addrName4 = getViewValue("addr_name4");
		String addrName5 = getViewValue("addr_name5");
		String addrName6 = getViewValue("addr_name6");

		String housenumberName = getViewValue("housenumbername");

		String addrType6 = getViewValue("addr_type");

		JsonMap result = null;

		if (StringUtil.isEmpty(addrType6) || StringUtil.isEmpty(addrName3)
				|| StringUtil.isEmpty(addrName1)
				|| StringUtil.isEmpty(addrName2)
				|| StringUtil.isEmpty(addrName4)
				|| StringUtil.isEmpty(addrName5)
				|| StringUtil.isEmpty(addrName6)
				|| StringUtil.isEmpty(housenumberName)) {
			Toast.makeText(this, "请补全地址基本信息", Toast.LENGTH_SHORT).show();
			this.isCompleteInfo = false;
		} else {
			result = JsonMap.create().put("addrId1", addrId1)
					.put("addrId2", addrId2).put("addrId3", addrId3)
					.put("addrId4", addrId4).put("addrId5", addrId5)
					.put("addrId6", addrId6).put("addrName1", addrName1)
					.put("addrName2", addrName2).put("addrName3", addrName3)
					.put("addrName4", addrName4).put("addrName5", addrName5)
					.put("addrName6", addrName6)
					.put("houseNumber", housenumberName)// 屋码/门牌
					.put("sixAddrType", addrType6)
					.put("staffId", SysUser.getStaffId())
					.put("staffName", SysUser.getName())
					.put("serviceAreaId", SysUser.getAreaId());
		}

		return result;
	}

	/**
	 * Validates the building panels in order: building name, region and area types, area name,
	 * basic building data, specification, broadband competition and mobile-network competition. It
	 * stops at the first section with a gap, shows that section's toast, clears isCompleteInfo and
	 * returns null. On success it returns a list of key/value objects built by getElement.
	 */
	private ArrayList getAddrBuildingInfo() {
		String buildingName = getViewValue("NAME");

		ArrayList result = null;

		if (StringUtil.isEmpty(buildingName)) {
			Toast.makeText(this, "请填写楼宇名称", Toast.LENGTH_SHORT).show();
			this.isCompleteInfo = false;
		} else {
			String regionType = getViewValue("REGION_TYPE");// 区域类型
			String areaName = getViewValue("area_name");// 接入区域
			String areaType = getViewValue("AREA_TYPE");// 接入区域类型

			if (StringUtil.isEmpty(regionType) || StringUtil.isEmpty(areaType)) {
				Toast.makeText(this, "请补全地址信息", Toast.LENGTH_SHORT).show();
				this.isCompleteInfo = false;
			} else {
				if (StringUtil.isEmpty(areaName)) {// 接入区域
					Toast.makeText(this, "请补全区域信息", Toast.LENGTH_SHORT)
							.show();
					this.isCompleteInfo = false;
				} else {
					String accessArea = getViewValue("ACCESS_AREA_NAME");// 接入点（互联网）
					String accessAreaId = getViewValue("ACCESS_AREA");
					String buildingArea = getViewValue("BUILDING_AREA");// 楼宇面积
					String finishDate = getViewValue("FINISH_DATE");// 建成日期
					String poX = getViewValue("POS_X");// X坐标
					String poY = getViewValue("POS_Y");// Y坐标
					String property = getViewValue("PROPERTY");// 属性
					String type = getViewValue("BUILDING_TYPE");// 类型
					String enterInhabitantNum = getViewValue("ENTER_INHABITANT_NUM");
					String topFloor = getViewValue("TOP_FLOOR");// 总层数
					String groundFloor = getViewValue("GROUND_FLOOR");// 楼层
					String humanTraffic = getViewValue("human_traffic");// 楼宇人流
					String totalUserCount = getViewValue("TOTAL_USER_COUNT");// 总户数
					String merchantNum = getViewValue("MERCHANT_NUM");// 商户数
					String description = getViewValue("DESCRIPTION");// 描述

					// 湖北以外的省份还需校验接入点
					if (!"HB".equalsIgnoreCase(SysUser.getProvinceCode())
							&& !"HB_GK".equalsIgnoreCase(SysUser
									.getProvinceCode())
							&& !"HB_YX".equalsIgnoreCase(SysUser
									.getProvinceCode())) {
						// Outside the province codes HB, HB_GK and HB_YX the access area is also
						// required. In both branches the last clause needs at least one complete
						// pair: human_traffic with MERCHANT_NUM, or TOTAL_USER_COUNT with
						// ENTER_INHABITANT_NUM. For example, human traffic 500 and merchant count
						// 12 with both others empty passes, while human_traffic alone plus
						// TOTAL_USER_COUNT alone fails.
						if (StringUtil.isEmpty(accessArea)
								|| StringUtil.isEmpty(finishDate)
								|| StringUtil.isEmpty(poX)
								|| StringUtil.isEmpty(poY)
								|| StringUtil.isEmpty(property)
								|| StringUtil.isEmpty(groundFloor)
								|| ((StringUtil.isEmpty(humanTraffic) || StringUtil
										.isEmpty(merchantNum)) && (StringUtil
										.isEmpty(totalUserCount) || StringUtil
										.isEmpty(enterInhabitantNum)))) {
							Toast.makeText(this, "请补全楼宇基本信息",
									Toast.LENGTH_SHORT).show();
							this.isCompleteInfo = false;
							return null;
						}
					} else {// 不包含接入点
						if (StringUtil.isEmpty(finishDate)
								|| StringUtil.isEmpty(poX)
								|| StringUtil.isEmpty(poY)
								|| StringUtil.isEmpty(property)
								|| StringUtil.isEmpty(groundFloor)
								|| ((StringUtil.isEmpty(humanTraffic) || StringUtil
										.isEmpty(merchantNum)) && (StringUtil
										.isEmpty(totalUserCount) || StringUtil
										.isEmpty(enterInhabitantNum)))) {
							Toast.makeText(this, "请补全楼宇基本信息",
									Toast.LENGTH_SHORT).show();
							this.isCompleteInfo = false;
							return null;
						}
					}

					String buildingUnits = getViewValue("building_units");// 单元数
					String floorInhabitantNum = getViewValue("floor_inhabitant_num");
					String unitFloors = getViewValue("unit_floors");

					// Of the specification fields, building_units, floor_inhabitant_num and
					// TOP_FLOOR are required; unit_floors is sent even when empty.
					if (StringUtil.isEmpty(buildingUnits)
							|| StringUtil.isEmpty(floorInhabitantNum)
							|| StringUtil.isEmpty(topFloor)) {
						Toast.makeText(this, "请补全楼宇规格信息",
								Toast.LENGTH_SHORT).show();
						this.isCompleteInfo = false;
					} else {
						String hasMobileBroadband = getViewValue("has_mobile_broadband");// 中国移动宽带
						String hasTelecomBroadband = getViewValue("has_telecom_broadband");// 中国电信宽带
						String hasOtherBroadband = getViewValue("has_other_broadband");// 其他宽带

						if (StringUtil.isEmpty(hasMobileBroadband)
								|| StringUtil.isEmpty(hasTelecomBroadband)
								|| StringUtil.isEmpty(hasOtherBroadband)) {
							Toast.makeText(this, "请补全宽带竞争对手信息",
									Toast.LENGTH_SHORT).show();
							this.isCompleteInfo = false;
						} else {
							String telecomMobileNet = getViewValue("telecom_mobile_net_id");// 中国电信移网竞争
							String mobileMobileNet = getViewValue("mobile_mobile_net_id");// 中国移动移网竞争

							if (StringUtil.isEmpty(telecomMobileNet)
									|| StringUtil.isEmpty(mobileMobileNet)) {
								Toast.makeText(this, "请补全移网竞争对手信息",
										Toast.LENGTH_SHORT).show();
								this.isCompleteInfo = false;
							} else {
								result = new ArrayList();
								result.add(getElement("REGION_TYPE", regionType));

								result.add(getElement("AREA_NAME", areaName));
								result.add(getElement("AREA_TYPE", areaType));

								// For the same non-HB province codes, the ACCESS_AREA_NAME entry
								// is added and carries the ACCESS_AREA value rather than the
								// displayed name. For HB, HB_GK and HB_YX no access-area entry is
								// sent.
								if (!"HB"
										.equalsIgnoreCase(SysUser
												.getProvinceCode())
										&& !"HB_GK".equalsIgnoreCase(SysUser
												.getProvinceCode())
										&& !"HB_YX".equalsIgnoreCase(SysUser
												.getProvinceCode())) {
									result.add(getElement("ACCESS_AREA_NAME",
											accessAreaId));
								}
								result.add(getElement("BUILDING_AREA",
										buildingArea));
								result.add(getElement("FINISH_DATE", finishDate));
								result.add(getElement("POS_X", poX));
								result.add(getElement("POS_Y", poY));
								result.add(getElement("NAME", buildingName));
								result.add(getElement("PROPERTY", property));
								result.add(getElement("BUILDING_TYPE", type));
								result.add(getElement("ENTER_INHABITANT_NUM",
										enterInhabitantNum));
								result.add(getElement("TOP_FLOOR", topFloor));
								result.add(getElement("GROUND_FLOOR", groundFloor));
								result.add(getElement("HUMAN_TRAFFIC", humanTraffic));
								result.add(getElement("TOTAL_USER_COUNT",
										totalUserCount));
								result.add(getElement("MERCHANT_NUM",
										merchantNum));
								result.add(getElement("DESCRIPTION", description));

								result.add(getElement("BUILDING_UNITS",
										buildingUnits));
								result.add(getElement("FLOOR_INHABITANT_NUM",
										floorInhabitantNum));
								result.add(getElement("UNIT_FLOORS", unitFloors));

								result.add(getElement("HAS_MOBILE_BROADBAND",
										hasMobileBroadband));
								result.add(getElement("HAS_TELECOM_BROADBAND",
										hasTelecomBroadband));
								result.add(getElement("HAS_OTHER_BROADBAND",
										hasOtherBroadband));
								result.add(getElement("TELECOM_MOBILE_NET",
										telecomMobileNet));
								result.add(getElement("MOBILE_MOBILE_NET",
										mobileMobileNet));
							}
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Wraps one attribute as a {key, value} JSON object, the shape used for every entry in the
	 * building and other-info lists.
	 */
	private JSONObject getElement(String attrId, String value) {
		JsonMap reqMap = JsonMap.create().put("key", attrId)
				.put("value", value);

		return reqMap.toJSONObject();
	}

	/**
	 * Runs the two builders in order, basic address first, so a gap in the address stops the save
	 * before any building toast appears. After either failure isCompleteInfo is reset to true;
	 * without that reset, one failure would block every later save. The request nests the basic
	 * map, the building list and an otherInfo list under saveBuildingRequest, shows a loading
	 * indicator, and its reply goes to readSaveInfo.
	 */
	final void saveData() {
		JsonMap addrBasicInfo = getAddrBasicInfo();

		if (!this.isCompleteInfo) {
			this.isCompleteInfo = true;
			return;
		}

		ArrayList addrBuildingInfo = getAddrBuildingInfo();

		if (!this.isCompleteInfo) {
			this.isCompleteInfo = true;
			return;
		}

		// 新增的其他信息
		ArrayList otherInfo = new ArrayList();
		otherInfo.add(getElement("SUB_TYPE", getViewValue("sub_type")));// 小区名称
		// IS_BATCH_ADD_ADDR is sent as Y on every save from this form.
		otherInfo.add(getElement("IS_BATCH_ADD_ADDR", "Y"));// 是否为批量导入的地址标识

		// 组装请求信息
		JsonMap reqMap = JsonMap
				.create()
				.put("saveBuildingRequest",
						JsonMap.create()
								.put("maintainAddrBasicInfo", addrBasicInfo)
								.put("maintainAddrBuildingInfo", addrBuildingInfo)
								.put("otherInfo", otherInfo));

		// 执行请求
		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(reqMap.toString()),
				"rms2MosService", "addAddrFromMos",
				"readSaveInfo", this);
		request.setShowLoading(true);
		request.execute();
	}

	/**
	 * Each choose method opens a picker whose code picks the onActivityResult branch. Code 14 here
	 * also clears the picker 40004987 when the answer returns.
	 */
	public void chooseAreaType(View view) {
		queryDictionary(view, "区域类型", "2014090201", 14);
	}

	/**
	 * Code 6 falls in the generic 3 to 14 range, so the returned extras are only written to the
	 * views tagged with their keys.
	 */
	public void chooseBuildingAge(View view) {
		queryDictionary(view, "楼宇建成年份/年代", "2015081802", 6);
	}

	/**
	 * Passes an empty title, and the same category id as chooseRegionType but with result code 7.
	 */
	public void chooseBuildingBelong(View view) {
		queryDictionary(view, "", "2014090202", 7);
	}

	/**
	 * Opens the access-area dialog with code 15, whose answer may also replace the district id in
	 * levelId[2]. As in queryDictionary, the dialog opens even when the clicked view is not inside
	 * a SpinnerSelectView, but then without the key tag, value tag and result code.
	 */
	public void chooseAccessArea(View view) {
		Intent intent = new Intent(
				"com.talrivex.res.grid.activity.AccessAreaDialogActivity");

		Bundle arg = new Bundle();
		SpinnerSelectView spinnerSelectView = getSpinnerSelectView(view);

		if (spinnerSelectView != null) {
			arg.putString("keyNodeName", StringUtil.toText(spinnerSelectView.getKeyTag()));
			arg.putString("valueNodeName", StringUtil.toText(spinnerSelectView.getValueTag()));
			arg.putInt("resultCode", 15);
		}

		intent.putExtras(arg);
		startActivityForResult(intent, 15);
	}

	/**
	 * Code 4 is the onActivityResult branch that toggles the four property-dependent fields by the
	 * returned property value.
	 */
	public void chooseBuildingParam(View view) {
		queryDictionary(view, "楼宇属性", "2015081801", 4);
	}

	/**
	 * Opens the SVO query dialog filtered for building types with code 5, and only when the click
	 * came from inside a SpinnerSelectView. As in the other pickers, the server extra hb65 is
	 * added for HB, HB_GK and HB_YX.
	 */
	public void chooseBuildingType(View view) {
		SpinnerSelectView spinnerSelectView = getSpinnerSelectView(view);

		if (null != spinnerSelectView) {
			Intent intent = new Intent(this, SVOQueryDialogActivity.class);

			Bundle bundle = new Bundle();

			bundle.putString("operation_type", "building_type_select_filter");
			bundle.putString("title", "类型");
			bundle.putString("keyNodeName", StringUtil.toText(spinnerSelectView.getKeyTag()));
			bundle.putString("valueNodeName", StringUtil.toText(spinnerSelectView.getValueTag()));
			bundle.putInt("resultCode", 5);

			if ("HB".equalsIgnoreCase(SysUser.getProvinceCode())
					|| "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
					|| "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
				bundle.putString("server", "hb65");
			}

			intent.putExtras(bundle);
			this.startActivityForResult(intent, 5);
		}
	}

	/**
	 * The mobile, telecom and other broadband pickers share category 001002 and differ only by
	 * title and by codes 9, 8 and 10.
	 */
	public void chooseMobileBroadband(View view) {
		queryDictionary(view, "中国移动宽带竞争", "001002", 9);
	}

	/**
	 * Uses the five-argument queryDictionary, which passes false as the isRadio extra; the telecom
	 * mobile-network picker does the same with code 11. Answers returning the keys
	 * TELECOM_MOBILE_NET or MOBILE_MOBILE_NET go through the conflict check in onActivityResult.
	 */
	public void chooseMobileMobileNet(View view) {
		queryDictionary(view, "中国移动移网竞争", "2015081806", 12, false);
	}

	public void chooseOtherBroadband(View view) {
		queryDictionary(view, "他网宽带竞争", "001002", 10);
	}

	/**
	 * Code 3 is the lowest of the generic dictionary codes handled by onActivityResult.
	 */
	public void chooseRegionType(View view) {
		queryDictionary(view, "所属地域类型", "2014090202", 3);
	}

	/**
	 * Needs a value in the picker with id 40001242 first. That value is passed as type, and the
	 * community picker starts with code 13. If the view is missing or not a SpinnerSelectView4C,
	 * nothing opens and no message is shown.
	 */
	public void chooseSubType(View view) {
		Intent intent = new Intent(
				"com.talrivex.res.grid.activity.CommunitySelectActivity");
		Bundle arg = new Bundle();

		View v = findViewById(ValueConverter.toInt(40001242));

		if (v instanceof SpinnerSelectView4C) {
			String type = ((SpinnerSelectView4C) v).getValue();

			if (StringUtil.isEmpty(type)) {
				AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "请先选择区域类型！").show();
			} else {
				arg.putString("type", type);
				arg.putInt("resultCode", 13);

				if ("HB".equalsIgnoreCase(SysUser.getProvinceCode())
						|| "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
						|| "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
					arg.putString("server", "hb65");
				}

				intent.putExtras(arg);
				this.startActivityForResult(intent, 13);
			}
		}
	}

	public void chooseTelecomBroadband(View view) {
		queryDictionary(view, "中国电信宽带竞争", "001002", 8);
	}

	public void chooseTelecomMobileNet(View view) {
		queryDictionary(view, "中国电信移网竞争", "2015081806", 11, false);
	}

	/**
	 * Opens the SVO dialog filtered for region types with code 14, the same code as
	 * chooseAreaType, so its answer also clears the picker 40004987.
	 */
	public void chooseType(View view) {
		SpinnerSelectView spinnerSelectView = getSpinnerSelectView(view);

		if (spinnerSelectView != null) {
			Intent intent = new Intent(this, SVOQueryDialogActivity.class);

			Bundle arg = new Bundle();
			arg.putString("operation_type", "region_type_select_filter");
			arg.putString("title", "区域类型");
			arg.putString("keyNodeName", StringUtil.toText(spinnerSelectView.getKeyTag()));
			arg.putString("valueNodeName", StringUtil.toText(spinnerSelectView.getValueTag()));
			arg.putInt("resultCode", 14);

			if ("HB".equalsIgnoreCase(SysUser.getProvinceCode())
					|| "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
					|| "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
				arg.putString("server", "hb65");
			}

			intent.putExtras(arg);

			startActivityForResult(intent, 14);
		}
	}

	/**
	 * 获取控件的值
	 * 
	 * @param tag
	 * @return
	 */
	public String getViewValue(String tag) {
		// Looks the view up by the lowercased tag, so callers may pass NAME or name alike. Types
		// are tested in order and the first match wins. An unknown view type, a missing view or a
		// missing rootView gives an empty string, which the save checks treat as unfilled.
		String result = "";

		if (rootView == null) {
			return result;
		}

		View view = rootView.findViewWithTag(tag.toLowerCase());

		if (view != null) {
			if (view instanceof EditLabelText4C) {
				result = StringUtil
						.toText(((EditLabelText4C) view).getValue());
			} else if (view instanceof LabelText4C) {
				result = ((LabelText4C) view).getValue();
			} else if (view instanceof EditText4C) {
				result = StringUtil.toText(((EditText) view).getText());
			} else if (view instanceof TextView4C) {
				result = StringUtil.toText(((TextView4C) view).getText());
			}
		}

		return result;
	}

	/**
	 * Clears the address levels from childRank down, then every building field. For childRank 3
	 * the view pairs for levels 3 to 6 are emptied, and the loop blanks levelId[3], levelId[4] and
	 * levelId[5], that is, indexes childRank through 2 × childRank − 1.
	 */
	private void resetPage(int childRank) {
		// 地址信息需要重置
		if (childRank <= 3) {
			resetView("addr_id3");
			resetView("addr_name3");
		}

		if (childRank <= 4) {
			resetView("addr_id4");
			resetView("addr_name4");
		}

		if (childRank <= 5) {
			resetView("addr_id5");
			resetView("addr_name5");
		}

		if (childRank <= 6) {
			resetView("addr_id6");
			resetView("addr_name6");
		}

		for (int i = 0; i < childRank; i++) {
			levelId[childRank + i] = "";
		}

		// The building fields below are cleared for every rank, including display-name views such
		// as REGION_TYPE_NAME and the broadband *_name views.
		resetView("housenumbername");// 门牌
		resetView("addr_type");// 楼宇地址
		resetView("addr_type_name");// 楼宇地址
		resetView("NAME");// 楼宇名称
		resetView("REGION_TYPE");// 所属地域类型
		resetView("REGION_TYPE_NAME");// 所属地域类型
		resetView("area_name");// 接入区域
		resetView("AREA_TYPE");// 接入区域类型
		resetView("AREA_TYPE_NAME");// 接入区域类型
		resetView("PROPERTY");// 楼宇属性
		resetView("PROPERTY_NAME");// 楼宇属性
		resetView("BUILDING_TYPE");// 楼宇类型
		resetView("BUILDING_TYPE_NAME");// 楼宇类型
		resetView("FINISH_DATE");// 建成日期
		resetView("FINISH_DATE_NAME");// 建成日期
		resetView("POS_X");// X坐标
		resetView("POS_Y");// Y坐标
		resetView("TOP_FLOOR");// 总层数
		resetView("GROUND_FLOOR");// 楼层
		resetView("BUILDING_AREA");// 楼宇面积
		resetView("TOTAL_USER_COUNT");// 客户数
		resetView("ENTER_INHABITANT_NUM");
		resetView("human_traffic");// 楼宇人流
		resetView("MERCHANT_NUM");// 商户数
		resetView("ACCESS_AREA_NAME");// 接入点
		resetView("DESCRIPTION");// 描述

		resetView("building_units");// 单元数
		resetView("floor_inhabitant_num");
		resetView("unit_floors");

		resetView("has_mobile_broadband");// 是否有中国移动宽带
		resetView("has_mobile_broadband_name");// 是否有中国移动宽带
		resetView("has_telecom_broadband");// 是否有中国电信宽带
		resetView("has_telecom_broadband_name");// 是否有中国电信宽带
		resetView("has_other_broadband");// 是否有其他宽带
		resetView("has_other_broadband_name");// 是否有其他宽带
		resetView("telecom_mobile_net");// 是否有其中国电信移网
		resetView("mobile_mobile_net");// 是否有其中国移动移网
	}

	/**
	 * Clears a view found by the lowercased tag. Types are tested in the same order as in
	 * getViewValue, and a missing view or rootView is ignored.
	 */
	private void resetView(String tag) {
		if (rootView == null) {
			return;
		}

		View view = rootView.findViewWithTag(tag.toLowerCase());

		if (view != null) {
			if (view instanceof EditLabelText4C) {
				((EditLabelText4C) view).setValue2("");
			} else if (view instanceof LabelText4C) {
				((LabelText4C) view).setValue2("");
			} else if (view instanceof EditText4C) {
				((EditText) view).setText("");
			} else if (view instanceof TextView4C) {
				((TextView4C) view).setValue2("");
			}
		}
	}

	/**
	 * The clicked control is expected two levels below its SpinnerSelectView; any other layout
	 * gives null. Some choose methods then skip putting tags in the bundle, and others skip
	 * opening the picker.
	 */
	private SpinnerSelectView getSpinnerSelectView(View view) {
		SpinnerSelectView result = null;

		View tempView = (View) view.getParent().getParent();
		if (tempView instanceof SpinnerSelectView) {
			result = (SpinnerSelectView) tempView;
		}

		return result;
	}

	/**
	 * 分类字典窗口弹出
	 * 
	 * @param view
	 * @param title
	 * @param type
	 * @param resultCode
	 */
	private void queryDictionary(View view, String title, String type,
			int resultCode) {
		// The request code equals the result code, and the spinner's key and value tags go along
		// as keyNodeName and valueNodeName. Without a spinner, the dialog still opens, but with an
		// empty bundle.
		Intent intent = new Intent(
				"com.talrivex.ui.activity.DictionaryQueryDialogActivity");
		Bundle arg = new Bundle();

		SpinnerSelectView spinnerSelectView = getSpinnerSelectView(view);

		if (spinnerSelectView != null) {
			arg.putString("keyNodeName", StringUtil.toText(spinnerSelectView.getKeyTag()));
			arg.putString("valueNodeName", StringUtil.toText(spinnerSelectView.getValueTag()));
			arg.putString("categoryId", type);
			arg.putInt("resultCode", resultCode);
			arg.putString("title", title);

			if ("HB".equalsIgnoreCase(SysUser.getProvinceCode())
					|| "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
					|| "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
				arg.putString("server", "hb65");
			}
		}

		intent.putExtras(arg);
		this.startActivityForResult(intent, resultCode);
	}

	/**
	 * Same as the four-argument version, but it also passes the isNull parameter as the isRadio
	 * extra.
	 */
	private void queryDictionary(View view, String title, String type,
			int resultCode, boolean isNull) {
		Intent intent = new Intent(
				"com.talrivex.ui.activity.DictionaryQueryDialogActivity");
		Bundle arg = new Bundle();

		SpinnerSelectView spinnerSelectView = getSpinnerSelectView(view);

		if (spinnerSelectView != null) {
			arg.putString("keyNodeName", StringUtil.toText(spinnerSelectView.getKeyTag()));
			arg.putString("valueNodeName", StringUtil.toText(spinnerSelectView.getValueTag()));
			arg.putString("categoryId", type);
			arg.putBoolean("isRadio", isNull);
			arg.putInt("resultCode", resultCode);
			arg.putString("title", title);

			if ("HB".equalsIgnoreCase(SysUser.getProvinceCode())
					|| "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
					|| "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
				arg.putString("server", "hb65");
			}
		}

		intent.putExtras(arg);
		this.startActivityForResult(intent, resultCode);
	}
}
