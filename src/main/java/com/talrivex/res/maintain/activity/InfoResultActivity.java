/*
 * Result screen that shows the query's pages and lets the user search again without leaving.
 * onCreate keeps the launch extras as the shared bundle, sets up the title bar and the
 * ResultObservable, and wires the search field's enter key. On each new search, reqData registers
 * every current Observer fragment and sends the request; readData then rebuilds the same bundle in
 * place and publishes it. The bundle is published on failure as well, so the pages always redraw,
 * possibly with partial data. onCreate must have run before reqData, or no observers are
 * registered.
 */
package com.talrivex.res.maintain.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.activity.UIFragmentActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.EditSearchView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.TitleBarView;

import java.util.List;
import java.util.Observer;

/**
 * 资源信息查询结果页面
 */
public class InfoResultActivity extends UIFragmentActivity {

	/**
	 * The extras the query page hands on (null when none), then reused and cleared on each
	 * response, so fragments holding this reference see it emptied.
	 */
	Bundle bundle;
	/**
	 * The number of the latest search; readData writes it into the bundle as "num".
	 */
	private String num;
	
	/**
	 * Its right-hand "保存" text is set here; fragments hide it when they leave view.
	 */
	private TitleBarView titleBarView;
	
	/**
	 * Returns the live instance, so callers see the clear and refill that readData later does to
	 * it.
	 */
	public Bundle getBundle() {
		return bundle;
	}

	public TitleBarView getTitleBar(){
		return titleBarView;
	}

	@Override
	public String getViewID() {
		return "40000213";
	}
	
	/**
	 * Notifies the registered fragments each time readData finishes, whether the query succeeded
	 * or failed.
	 */
	ResultObservable mObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 // Window features must be requested before content is added, so this runs before
		 // super.onCreate.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Assigned before super.onCreate, so getBundle already returns the launch extras if
		// anything built during that call asks for them.
		bundle = getIntent().getExtras();
		super.onCreate(savedInstanceState);
		titleBarView = (TitleBarView) findViewById(ValueConverter.toInt(40000228));
		titleBarView.setRightText("保存", null);
		
		mObserver = new ResultObservable(this);
		
		// The search field uses id 40004697, the same id resQueryClick reads.
		EditSearchView4C editSerachView = (EditSearchView4C) getView().findViewById(ValueConverter.toInt(40004697));
		editSerachView.setOnKeyEnterClickListener(new SearchInputClickListener(this, editSerachView), this);
	}
	

	public void readData(String response) {
		// The bundle is null when the activity was launched with no extras; later searches then
		// get a fresh one.
		if(bundle == null) {
			bundle = new Bundle();
		}
		// The bundle is emptied in place, so a fragment holding the old reference sees it emptied
		// and refilled.
		bundle.clear();
		bundle.putString("num", num);
		JSONObject json = JSONObject.parseObject(response);

		if ("rootNode".equalsIgnoreCase((String) json.get("nodeName"))) {
			JSONArray dataArr = json.getJSONArray("nodes");
			if (dataArr != null && dataArr.size() > 0) {
				int size = dataArr.size();
				for (int i = 0; i < size; i++) {
					JSONObject itemObj = (JSONObject) dataArr.get(i);
					String nodeName = itemObj.getString("nodeName");
					if ("RESP_CODE".equalsIgnoreCase(nodeName)) {
						if (!"0".equalsIgnoreCase(itemObj.getString("value"))) {
							AlertDialog.makeToast(getApplicationContext(),
									AlertDialog.MsgType.ERROR, "查询失败")
									.show();
							// Failure still publishes, so observers redraw with whatever was
							// collected before the failing code.
							mObserver.publish(bundle);
							return;
						}
					} else if ("RES_INFO".equalsIgnoreCase(nodeName)) {
						JSONArray dataArr1 = itemObj.getJSONArray("nodes");
						if (dataArr1 != null && dataArr1.size() > 0) {
							int size1 = dataArr1.size();
							for (int j = 0; j < size1; j++) {
								JSONObject itemObj1 = (JSONObject) dataArr1
										.get(j);
								String itemName = itemObj1.getString("nodeName");
								if ("LINE_INFO".equalsIgnoreCase(itemName)) {
									bundle.putString("LINE_INFO",
											itemObj1.toString());
								} else if ("DEVICE_INFO"
										.equalsIgnoreCase(itemName)) {
									JSONArray dataArr2 = itemObj1
											.getJSONArray("nodes");
									if (dataArr2 != null && dataArr2.size() > 0) {
										int size2 = dataArr2.size();
										for (int k = 0; k < size2; k++) {
											JSONObject itemObj2 = (JSONObject) dataArr2
													.get(k);
											String name = itemObj2
													.getString("value");
											if ("xDSL端口资源服务"
													.equalsIgnoreCase(name)) {
												bundle.putString("specialDn",
														itemObj1.toString());
											} else if ("语音用户端口资源服务"
													.equalsIgnoreCase(name)) {
												bundle.putString("loginDn",
														itemObj1.toString());
											} else if ("综合端口资源服务"
													.equalsIgnoreCase(name)) {
												bundle.putString("commonDn",
														itemObj1.toString());
											} else if ("LAN端口资源服务"
													.equalsIgnoreCase(name)) {
												bundle.putString("lanDn",
														itemObj1.toString());
											}
										}
									}
								} else if ("ACCESS_INFO"
										.equalsIgnoreCase(itemName)) {
									JSONArray dataArr2 = itemObj1
											.getJSONArray("nodes");
									if (dataArr2 != null && dataArr2.size() > 0) {
										int size2 = dataArr2.size();
										for (int k = 0; k < size2; k++) {
											JSONObject itemObj2 = (JSONObject) dataArr2
													.get(k);
											String itemName2 = itemObj2
													.getString("nodeName");
											if ("ACCESS_TYPE"
													.equalsIgnoreCase(itemName2)) {
												bundle.putString("access_type",
														itemObj2.getString("value"));
											}
										}
									}
								}
							}
						}
					} else if ("CUSTOMER_INFO".equalsIgnoreCase(nodeName)) {
						bundle.putString("CUSTOMER_INFO", itemObj.toString());
					} else if ("NBR_INFO".equalsIgnoreCase(nodeName)) {
						bundle.putString("NBR_INFO", itemObj.toString());
					} else if ("Return_Code".equals(nodeName)) {
						if (!"0".equalsIgnoreCase(itemObj.getString("value"))) {
							AlertDialog.makeToast(getApplicationContext(),
									AlertDialog.MsgType.ERROR, "查询失败")
									.show();
							mObserver.publish(bundle);
							return;
						}
					} else if ("RESPONSE".equalsIgnoreCase(nodeName)) {
						JSONArray dataArr1 = itemObj.getJSONArray("nodes");
						if (dataArr1 != null && dataArr1.size() > 0) {
							for (int j = 0; j < dataArr1.size(); j++) {
								JSONObject jsonObject = dataArr1
										.getJSONObject(j);
								if ("Return_Code"
										.equalsIgnoreCase(jsonObject
												.getString("nodeName"))) {
									if (!"0".equalsIgnoreCase(jsonObject
											.getString("value"))
											) {
										AlertDialog.makeToast(
										getApplicationContext(),
										AlertDialog.MsgType.ERROR, "查询失败")
										.show();
										mObserver.publish(bundle);
										return;
									}
								}
							}
						}
					}
				}

			}
		}
		// Success path: observers get the fully rebuilt bundle.
		mObserver.publish(bundle);
	}

	/**
	 * 查询请求。
	 */
	public void reqData(String num) {
		// Registration runs on every search, so fragments added since the last search are picked
		// up.
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		try { // 注册页面中的观察者
			if (mObserver != null) {
				for (int i = 0; i < fragments.size(); i++) {
					if (fragments.get(i) instanceof Observer) {
						mObserver.addObserver((Observer) fragments.get(i));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		this.num = num;
		JsonMap jsonMap = JsonMap.create().put(
				"RES_INFO_REQ",
				JsonMap.create().put("ACC_NBR", num).put("FROM", "rms")
						.put("AREA_CODE", "0" + SysUser.getLocalNetId()));
		// Callbacks are passed as objects here instead of by method name; ReadDataCallback and
		// BundleClearListener receive this activity.
		ServiceRequest serviceRequest = new ServiceRequest(
				JSONObject.parseObject(jsonMap.toString()),
				"rms2MosService", "resQuery", new ReadDataCallback(this), new BundleClearListener(this), this);
		serviceRequest.setShowLoading(true);
		serviceRequest.send();
	}

	
	public void resQueryClick(View view) {
		View input  = getView().findViewById(ValueConverter.toInt(40004697));
		if (input != null && input instanceof EditSearchView4C) {
			// getData reads the same search field that the enter-key listener wired in onCreate
			// watches.
			String num = ((EditSearchView4C) input).getData();
			if (StringUtil.isBlank(num)) {
				Toast.makeText(InfoResultActivity.this, "请输入号码",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// 请求
			reqData(num);

		}
		
	}

}
