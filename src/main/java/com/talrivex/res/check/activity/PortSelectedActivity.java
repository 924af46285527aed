/*
 * Shows a half-height dialog window at the bottom of the screen that lists the available ports of
 * a device page by page and returns the chosen row to the caller. onCreate builds the content from
 * a page definition stored in preferences and reads the device and query parameters from the
 * intent. It then wraps the grid in a pull-to-refresh container and starts the first request.
 * requestPortData asks for one page at a time, and ResponseApinfos appends rows to portList,
 * updates pageNo, pageCount and totalCount, and decides whether more pages can be pulled.
 * customerInfo reads a row of portList back by position and finishes with it as the activity
 * result.
 */
package com.talrivex.res.check.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.widget.GridView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.PullRefreshCallback;
import com.talrivex.ui.view.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortSelectedActivity extends Activity implements PullRefreshCallback {

	// 类全路径
	private String requestClass;

	/**
	 * Rows shown in the grid, one map per INFO node, keyed by lower-cased node names plus "sts";
	 * this same list is handed to the grid and indexed by customerInfo, so its order must match
	 * the displayed order.
	 */
	private List<Map<String, Object>> portList = new ArrayList<Map<String, Object>>();
	/**
	 * Both come from the DEVICE_ID and QUERY_TYPE intent extras and are sent unchanged in every
	 * page request.
	 */
	private String deviceId;
	private String queryType;

	private TextView titleText;
	private Button cancelButton;
	private GridView4C gridView;
	// 分页动态数据变量
	private int pageNo = 0;
	/**
	 * Rows requested per page; it is also multiplied by pageNo to decide whether totalCount has
	 * been reached.
	 */
	private int pageSize = 9;
	/**
	 * Starts at 1 so that the first requestPortData call, with pageNo 0, is not taken for the last
	 * page; each response then overwrites it from the PagCount node.
	 */
	private int pageCount = 1;
	/**
	 * Filled from the Count node and compared with pageSize * pageNo to hide the load-more footer.
	 */
	private int totalCount;

	/** 下拉翻页列表控件 */
	private PullToRefreshGridView refreshView;
	// 数据返回之后进行打开页面和关闭页面的处理

	private int resultCode;

	/**
	 * 初始化页面
	 */
	private void initContent() {
		// Each failure path (blank page id, no stored source, or a UIException from the builder)
		// ends in an error view, so setContentView always receives a view.
		View contentView;
		if (StringUtil.isBlank(getPageId())) {
			contentView = createErrorView("界面打开失败,界面标识为空");
		} else {
			PreferenceStore handler = new PreferenceStore("com.talrivex.rms.pageinfo");
			String pageSource = null;
			// The stored value is only decoded when the key exists; otherwise pageSource stays
			// null and the blank check below shows the error view.
			if (handler.getPreferences().contains(getPageId())) {
				pageSource = handler.getDecodedString(getPageId());
			}
			if (StringUtil.isBlank(pageSource)) {
				contentView = createErrorView("界面打开失败,界面数据无法获取");
			} else {
				List<Variable> variables = getVariables();
				try {
					// getVariables returns null here; a subclass can override it to pass variables
					// to the page builder.
					contentView = PageBuilder.createPage(this, this, pageSource, variables);
					contentView.setBackgroundColor(Color.WHITE);
				} catch (UIException e) {
					e.printStackTrace();
					contentView = createErrorView("界面打开失败,界面数据无法获取");
				}
			}
		}
		setContentView(contentView);
	}

	/**
	 * 解析交易返回数据
	 * 
	 * @param response
	 */
	public void ResponseApinfos(String response) {

		// Walks the top-level nodes in order: RES_INFOS rows are appended and PAGE_INFO updates
		// the paging state. A RESPONSE node with Return_Code "1" shows Return_Msg as a toast and
		// returns before the grid is updated, and any rows already appended stay in portList.
		JSONObject object = JSONObject.parseObject(response);
		JSONArray array2 = object.getJSONArray("nodes");
		JSONObject objtemp = null;

		if (array2 != null && array2.size() > 0) {
			int size2 = array2.size();
			for (int i = 0; i < size2; i++) {
				objtemp = array2.getJSONObject(i);
				if (objtemp == null) {
					continue;
				}
				String name = objtemp.getString("nodeName");
				if ("RES_INFOS".equals(name)) {
					JSONArray sons = objtemp.getJSONArray("nodes");
					if (sons != null && sons.size() > 0) {
						int size = sons.size();
						for (int i1 = 0; i1 < size; i1++) {
							JSONObject temp = sons.getJSONObject(i1);
							if (temp == null) {
								continue;
							}
							if ("INFO".equals(temp.getString("nodeName"))) {
								JSONArray array = temp.getJSONArray("nodes");
								if (array != null) {
									Map<String, Object> map = new HashMap<String, Object>();

									for (int k = 0; k < array.size(); k++) {
										JSONObject o = (JSONObject) array.get(k);
										if (o != null) {
											// Every INFO row gets the same status icon; a child
											// node named RES_ID becomes the key "res_id", which is
											// the key customerInfo reads.
											map.put("sts", R.drawable.device_port_lv);
											map.put(o.getString("nodeName").toLowerCase(), o.get("value").toString());
										}
									}
									portList.add(map);
								}
							}
						}
					}

				} else if ("PAGE_INFO".equals(name)) {
					// 获取前页和下一页的信息

					JSONArray array = objtemp.getJSONArray("nodes");
					if (array != null && array.size() > 0) {
						for (int i1 = 0; i1 < array.size(); i1++) {
							JSONObject o = (JSONObject) array.get(i1);
							// Node names are matched exactly, including the spelling "PagCount".
							if ("PageNo".equals(o.get("nodeName"))) { // 本次查询的页面编号
								pageNo = ValueConverter.toInt(o.get("value"));
							} else if ("PagCount".equals(o.get("nodeName"))) {// 总的页数
								pageCount = ValueConverter.toInt(o.get("value"));
							} else if ("Count".equals(o.get("nodeName"))) { // 记录总数
								totalCount = ValueConverter.toInt(o.get("value"));
							}
						}
					}

				} else if ("RESPONSE".equals(name)) {
					JSONArray array = objtemp.getJSONArray("nodes");
					if (array != null && array.size() > 0) {
						String returnCode = null;
						String returnMsg = null;
						for (int i1 = 0; i1 < array.size(); i1++) {
							JSONObject o = (JSONObject) array.get(i1);
							if ("Return_Code".equals(o.get("nodeName"))) {
								returnCode = o.getString("value");
							} else if ("Return_Msg".equals(o.get("nodeName"))) {
								returnMsg = o.getString("value");
							}
						}

						if ("1".equals(returnCode)) {
							AlertDialog.makeToast(this, MsgType.INFO, returnMsg).show();
							return;
						}
					}

				}

			}
		}
		// Rows are handed to the grid before the paging checks below run.
		PageBuilder.setListData(gridView, portList);

		// Example: with pageSize 9 and totalCount 20, page 1 gives 20 <= 9, which is false, so the
		// load-more text stays; page 3 gives 20 <= 27, so the footer hides and pulling stops. A
		// page number below 1 resets pageNo to 0, so the next request starts again at page 1.
		if (pageNo < 1) {
			portList.clear();
			pageNo = 0;
		} else {
			if (totalCount <= (pageSize * pageNo)) {
				refreshView.setTvVisible(View.GONE);
				refreshView.setEnablePullLoadMoreDataStatus(false);
			} else {
				refreshView.setTvVisible(View.VISIBLE);
			}
		}
	}

	/**
	 * Builds a vertically centred layout with an error image, the given message and a button
	 * labelled with the back string; initContent uses it in place of the page.
	 */
	public View createErrorView(String error) {

		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.FILL_PARENT,
				android.widget.LinearLayout.LayoutParams.FILL_PARENT));
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER_VERTICAL);
		ll.setBackgroundResource(R.drawable.background);

		ImageView iv = new ImageView(this);
		iv.setImageResource(R.drawable.error_404);
		ll.addView(iv);

		TextView textView = new TextView(this);
		textView.setLayoutParams(new LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
		textView.setText(error);
		textView.setGravity(Gravity.CENTER);
		ll.addView(textView);

		Button button = new Button(this);
		button.setLayoutParams(new LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
		button.setBackgroundResource(R.drawable.feed_back_btn);
		button.setText(R.string.back);
		ll.addView(button);

		return ll;
	}

	protected List<Variable> getVariables() {
		return null;
	}

	/**
	 * 下拉刷新回调函数
	 */
	@Override
	public void onRefresh(PullToRefreshGridView listView) {
		// Each pull on the footer asks for the next page.
		requestPortData();
	}

	/**
	 * 请求端子端口信息数据
	 */
	public void requestPortData() {
		// pageNo is 0 before the first request or after a reset, and the list is emptied so the
		// grid starts fresh.
		if (pageNo < 1) {
			portList.clear();
			pageNo = 0;
		}
		// Once the last reported page has been fetched, pulling is disabled and no request goes
		// out; on the first call pageNo 0 differs from the initial pageCount 1, so a request is
		// sent.
		if (pageNo == pageCount) {
			refreshView.setEnablePullLoadMoreDataStatus(false);
			return;
		} else {
			// 请求接口数据
			JsonMap accessInfo = JsonMap.create().put("STAFF_ID", SysUser.getLoginName()).put("STAFF_NAME", SysUser.getName());
			// pageNo is incremented before it is sent, so the request carries the page being
			// fetched; for example, 0 becomes 1 on the first call.
			JsonMap pageInfo = JsonMap.create().put("PAGE_NO", ++pageNo).put("PAGE_SIZE", pageSize);
			JsonMap qryPortCtrInfoReq = JsonMap.create().put("LOCAL_NET_ID", SysUser.getLocalNetId())
					.put("DEVICE_ID", deviceId).put("QUERY_TYPE", queryType).put("PAGE_INFO", pageInfo)
					.put("ACCESS_INFO", accessInfo);

			JsonMap portCtrReq = JsonMap.create().put("AVIALABLE_PORT_CTR_QUERY_Request", qryPortCtrInfoReq);
			// The JsonMap tree is serialised and parsed into a fastjson object for ServiceRequest,
			// and the response handler is passed by its name "ResponseApinfos", so renaming that
			// method requires changing this argument too.
			JSONObject json = JSONObject.parseObject(portCtrReq.toString());
			// 定义请求进行的操作
			new ServiceRequest(json, "rms2MosService", "avialablePortCtrQuery", "ResponseApinfos", this).send();
		}
	}

	/**
	 * Key for looking up the page source in the "com.talrivex.rms.pageinfo" preferences.
	 */
	public String getPageId() {
		return "40001120";
	}

	/**
	 * Reads the row at position from portList. sts, res_id and res_name are converted with
	 * toString, while res_type and link_type may be missing and are then passed as null. These
	 * values and the caller's requestClass are returned through setResult with the resultCode from
	 * the intent, and the activity closes.
	 */
	public void customerInfo(AdapterView<?> parent, View view, Integer position, Long id) {
		String sts = portList.get(position).get("sts").toString();
		String resId = portList.get(position).get("res_id").toString();
		String resName = portList.get(position).get("res_name").toString();
		Object res_type = portList.get(position).get("res_type");
		Object link_type = portList.get(position).get("link_type");
		String resTypeStr = null;
		String linkTypeStr = null;
		if (res_type != null) {
			resTypeStr = res_type.toString();
		}
		if (link_type != null) {
			linkTypeStr = link_type.toString();
		}

		Bundle bundle = new Bundle();
		bundle.putString("sts", sts);
		bundle.putString("res_id", resId);
		bundle.putString("res_name", resName);
		bundle.putString("requestClass", requestClass);
		bundle.putString("res_type", resTypeStr);
		bundle.putString("link_type", linkTypeStr);

		Intent intent = new Intent();
		intent.putExtras(bundle);
		// 设置回调结果的序列号
		setResult(resultCode, intent);
		this.finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before super.onCreate and before initContent calls setContentView, because
		// window features cannot be requested once content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		super.onCreate(savedInstanceState);
		// 页面初始化
		initContent();
		// Extras are read after the content is built but before the first request, which needs
		// deviceId and queryType; without extras both stay null and resultCode stays 0.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			deviceId = extras.getString("DEVICE_ID");
			queryType = extras.getString("QUERY_TYPE");
			requestClass = extras.getString("requestClass");
			resultCode = extras.getInt("resultCode", 0);
		}
		// 点击外部消失
		this.setFinishOnTouchOutside(true);

		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.dialog_title);
		// 修改窗口风格可以很随意的自定义窗口风格，如果修改此处默认的窗口风格，要在values/style中重写样式
		this.getWindow().setWindowAnimations(R.style.CustomDialogStyle);

		// 外观模式
		Display mdisp = this.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams wl = this.getWindow().getAttributes();
		// The window takes half the display height and the full width and is pinned to the bottom;
		// for example, a 1920-pixel-tall display gives a 960-pixel window.
		wl.height = (int) (mdisp.getHeight() * 0.5);
		wl.width = mdisp.getWidth();
		this.getWindow().setAttributes(wl);
		// 位置
		this.getWindow().setGravity(Gravity.BOTTOM);
		// 初始化悬浮窗的数据

		gridView = (GridView4C) findViewById(ValueConverter.toInt(40001131));

		// The grid is absent when the error view was shown. Otherwise it is moved into a
		// PullToRefreshGridView under the same parent so that footer pulls reach onRefresh, and
		// the first request is sent only when the grid exists.
		if (gridView != null) {
			ViewGroup parent = (ViewGroup) gridView.getParent();
			parent.removeView(gridView);
			refreshView = new PullToRefreshGridView(this);
			refreshView.addView(gridView);
			parent.addView(refreshView);
			refreshView.setOnFooterRefreshListener(this);// 相关事件
		}

		// These ids come from the custom title layout set above, not from the page content.
		titleText = (TextView) findViewById(R.id.dialog_title_text);
		titleText.setText("可用端子端口选中界面");
		cancelButton = (Button) findViewById(R.id.cancle_btn);
		// 设置取消按钮的监听事件
		cancelButton.setOnClickListener(new PortSelectedCancelListener(this));
		// 请求端子端口信息数据
		if (gridView != null) {
			requestPortData();
		}
	}

}
