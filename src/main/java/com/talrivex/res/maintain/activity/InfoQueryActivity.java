/*
 * Number-lookup screen that starts a resource query and opens the result page. resQuery reads the
 * number from the input tagged "num". reqData stores the number and sends a resQuery request to
 * rms2MosService that names readData as its callback. readData walks the tree-shaped response,
 * copies selected nodes as JSON strings into a Bundle, and starts InfoResultActivity with it. A
 * non-zero result code at any of three places shows an error toast and stops, so the result page
 * does not open.
 */
package com.talrivex.res.maintain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.activity.UIActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

/**
 * 信息查询。
 */
public class InfoQueryActivity extends UIActivity {
	@Override
	public String getViewID() {
		return "40000205";
	}

	/**
	 * Set by reqData and read back in readData, so the response is labelled with the most recently
	 * requested number.
	 */
	private String num;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void reqData(String num) {
		this.num = num;
		// AREA_CODE is "0" followed by the local net id; for example, an id of 25 gives "025".
		JsonMap jsonMap = JsonMap.create().put(
				"RES_INFO_REQ",
				JsonMap.create().put("ACC_NBR", num)
						.put("AREA_CODE", "0" + SysUser.getLocalNetId()));
		// "readData" names the callback method by its string, so renaming readData breaks delivery
		// of the response.
		ServiceRequest serviceRequest = new ServiceRequest(
				JSONObject.parseObject(jsonMap.toString()),
				"rms2MosService", "resQuery", "readData", this);
		serviceRequest.setShowLoading(true);
		serviceRequest.send();
	}

	public void readData(String response) {
		Bundle bundle = new Bundle();
		bundle.clear();
		bundle.putString("num", num);
		JSONObject json = JSONObject.parseObject(response);

		// If the root's nodeName is not rootNode, nothing is parsed, and the result page still
		// opens with only "num" in the bundle.
		if ("rootNode".equalsIgnoreCase((String) json.get("nodeName"))) {
			JSONArray dataArr = json.getJSONArray("nodes");
			if (dataArr != null && dataArr.size() > 0) {
				int size = dataArr.size();
				for (int i = 0; i < size; i++) {
					JSONObject itemObj = (JSONObject) dataArr.get(i);
					String nodeName = itemObj.getString("nodeName");
					if ("RESP_CODE".equalsIgnoreCase(nodeName)) {
						// Any value other than "0", including a missing value, counts as failure,
						// and everything collected so far is dropped.
						if (!"0".equalsIgnoreCase(itemObj.getString("value"))) {
							AlertDialog.makeToast(getApplicationContext(),
									AlertDialog.MsgType.ERROR, "查询失败")
									.show();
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
									// Nodes are stored as the JSON text of the whole node; the
									// result pages parse that text again.
									bundle.putString("LINE_INFO",
											itemObj1.toString());
								} else if ("DEVICE_INFO"
										.equalsIgnoreCase(itemName)) {
									JSONArray dataArr2 = itemObj1
											.getJSONArray("nodes");
									if (dataArr2 != null && dataArr2.size() > 0) {
										int size2 = dataArr2.size();
										// The whole DEVICE_INFO node is filed under a key picked
										// by a child's value. If one child reads xDSL端口资源服务 and
										// another LAN端口资源服务, the same node is stored under both
										// specialDn and lanDn.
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
											// Only the ACCESS_TYPE value is kept, not its node;
											// CustomerInfoFragment converts it for display.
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
							return;
						}
					} else if ("RESPONSE".equalsIgnoreCase(nodeName)) {
						// A second place where a failure code can appear: a Return_Code child
						// nested under RESPONSE, with the same failure rule.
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
										return;
									}
								}
							}
						}
					}
				}

			}
		}
		// bundle 转发跳转页面
		Intent intent = new Intent();
		// InfoResultActivity receives these extras through getIntent().getExtras() in its
		// onCreate.
		intent.putExtras(bundle);
		intent.setClass(this, InfoResultActivity.class);
		startActivity(intent);

	}

	public void resQuery(View view) {
		// If no view carries the "num" tag, or it is not an EditLabelText4C, the click does
		// nothing.
		View input = getView().findViewWithTag("num");
		if (input != null && input instanceof EditLabelText4C) {
			String num = ((EditLabelText4C) input).getValue();
			// A blank number stops here with a toast, and no request is sent.
			if (StringUtil.isBlank(num)) {
				Toast.makeText(InfoQueryActivity.this, "请输入号码",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// 请求
			reqData(num);

		}
	}

}
