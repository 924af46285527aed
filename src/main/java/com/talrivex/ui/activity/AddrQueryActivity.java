/*
 * Searches addresses by keyword and shows the results in two swipeable list tabs. The first tab
 * lists nodeList and the second lists addrList. A search calls queryAddrs or queryNextPage, which
 * send a paged request through ServiceRequest to rms2MosService. Results come back through the
 * response handler or callback classes. parseAddrResponse appends the parsed ADDR_INFOS items to
 * addrList and updates the paging fields pageNo and totalCount. The title bar's middle button
 * opens a dictionary dialog for the address level, and onActivityResult stores the chosen level in
 * addrLevel for later queries.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class AddrQueryActivity extends Activity {

	/**
	 * List for the first tab (tabViews[0]), backed by nodeList through nodeAdapter.
	 */
	RmsListView nodeListView;

	/**
	 * List for the second tab (tabViews[1]), backed by addrList through addrAdapter; its footer
	 * state is set by parseAddrResponse.
	 */
	private RmsListView addrListView;

	EditSearchView searchView;
	ViewPager viewPager;

	/**
	 * Shared with addrAdapter, so it must change in place and then be followed by
	 * notifyDataSetChanged; parseAddrResponse only appends to it.
	 */
	final ArrayList<HashMap<String, Object>> addrList = new ArrayList<HashMap<String, Object>>();
	/**
	 * Shared with nodeAdapter in the same way as addrList is with addrAdapter.
	 */
	final ArrayList<HashMap<String, Object>> nodeList = new ArrayList<HashMap<String, Object>>();

	private AddrQueryListAdapter addrAdapter;

	AddrQueryListAdapter nodeAdapter;

	TitleBarView titleBar;

	String addrKeyword;

	// 地址查询页码
	int pageNo = 0;
	/**
	 * Page counter used only by queryAddrs, which pre-increments it, so the first request asks for
	 * page 1; it is separate from pageNo.
	 */
	int pageNum = 0;
	int pageSize = 10;

	/**
	 * Total row count reported in the response's PageInfo node; it is compared with pageNo *
	 * pageSize to decide whether more pages exist.
	 */
	int totalCount = 0;
	int levelCount = 0;

	// 地址返回后的resultCode
	int resultCode = 0;
	/**
	 * Taken from the launching intent's extras in onCreate, defaulting to "key"; valueNodeName
	 * defaults to "value".
	 */
	String keyNodeName = "";
	String valueNodeName = "";

	// 字典查询activity code
	private final int dictRequestCode = 1;

	// addr level
	private int addrLevel = 6;
	/**
	 * A value of -1 means no level, so queryAddrs leaves ADDR_LEVEL out of the request; any other
	 * value is sent as is.
	 */
	private int addrIndexLevel = -1;

	// 选择的级别
	String selectedLevelName = "";

	/** Tab数组 */
	String[] tabTitles = { "索引查询", "数据库查询" };

	/**
	 * Holds one page view per tab title, so it has two slots; onCreate fills it before the pager
	 * adapter shows the pages.
	 */
	View[] tabViews = new View[tabTitles.length];

	/** 联想层级记录 */
	final ArrayList<HashMap<String, Object>> levelItems = new ArrayList<HashMap<String, Object>>();

	/** 联想层级列表 */
	private ListView popupListView;

	/** 联想层级适配器 */
	AddrAssociateListAdapter levelAdapter;

	/** 联想层级弹出窗口 */
	PopupWindow levelPopup;

	/**
	 * Level bounds read from extras (defaults 3 and 9) and passed on unchanged to the level
	 * dialog.
	 */
	private int minLevel;
	private int maxLevel;

	String title = "";

	/**
	 * 解析地址查询返回结果
	 * 
	 * @param response
	 *            返回的json字符串
	 */
	final void parseAddrResponse(final String response) {
		// If parseObject yields null, the method returns early, leaving the list and the footer
		// state untouched.
		JSONObject root = JSONObject.parseObject(response);
		if (root == null) {
			return;
		}
		// Each top-level node is matched by its nodeName; without any nodes, nothing is parsed and
		// the adapter is not notified.
		JSONArray array = root.getJSONArray("nodes"); // 首先每次筛选需要通过所有子节点nodes来筛选
		// 判断nodes下面是否含有子节点（正常如果有数据nodes下面会有子节点）
		if ((array == null) || (array.size() <= 0)) {
			return;
		}
		// 返回交易执行成功标识
		String respCode = "";
		String respDesc = "";
		// 循环子节点列表获取每个子节点的数据
		int arrayLen = array.size();
		for (int ic = 0; ic < arrayLen; ic++) {
			// 获取每次循环的子节点
			JSONObject children = array.getJSONObject(ic);
			// 获取每次子节点名称（分支节点必须包含子信息，否则没有分析意义）
			String childrenName = children.getString("nodeName");

			// Comparing from the constant side keeps a null nodeName from throwing in these two
			// checks.
			if ("RESP_CODE".equalsIgnoreCase(childrenName)) {
				respCode = children.getString("value");
			} else if ("RESP_DESC".equalsIgnoreCase(childrenName)) {
				respDesc = children.getString("value");
			} else {
				// 多列表数据准备
				if ("PageInfo".equalsIgnoreCase(childrenName)) {
					// 指定返回值部分参数
					JSONArray children2Array = children.getJSONArray("nodes");
					if ((children2Array != null) && (children2Array.size() > 0)) {
						int childrenArrayLen2 = children2Array.size();
						for (int j = 0; j < childrenArrayLen2; j++) {
							// 获取每个子节点的内部的子列表
							JSONObject children2 = children2Array
									.getJSONObject(j);
							// 获取每个子内部子的名称
							String children2Name = children2
									.getString("nodeName");
							// The response's PageNo replaces the local pageNo, so the next
							// queryNextPage continues from the page the server reports.
							if ("PageNo".equalsIgnoreCase(children2Name)) {
								pageNo = ValueConverter.toInt(children2
										.getString("value"));
							} else if ("Count".equalsIgnoreCase(children2Name)) {
								totalCount = ValueConverter.toInt(children2
										.getString("value"));
							}
						}
					}
				} else if (childrenName.equalsIgnoreCase("ADDR_INFOS")) {
					// Each ADDR_INFOS node produces one new row map, and the row is added even if
					// it has no child nodes.
					HashMap<String, Object> addrItem = new HashMap<String, Object>();
					// 获取对象下子树
					JSONArray child = children.getJSONArray("nodes");
					// 判断字数组是否存在（这部其实是根据需求是否需要数据的下一层子树数据获取这里实际也相当于验证）
					if ((child != null) && (child.size() > 0)) {
						// 计算一下子树的规模用于遍历
						int childrenCount = child.size();
						// 同样的套路子树知道规模了那么就直接循环将固定的值放入MAP中（这里是每一个子树中的nodeName中的值就是你定义的key具体的值就是value）
						for (int i = 0; i < childrenCount; i++) {
							// 获取每个子树节点
							JSONObject item = child.getJSONObject(i);
							// 获取每个子节点的name值
							String itemName = item.getString("nodeName");
							// 根据子节点的值来获取对应的值存入
							if ("ADDR_ID".equalsIgnoreCase(itemName)) {
								// ADDR_ID is renamed to "id"; every other child name is
								// lowercased, so a node named ABC_DEF is stored under abc_def.
								addrItem.put("id", item.getString("value"));
							} else {
								addrItem.put(itemName.toLowerCase(),
										item.getString("value"));
							}
						}
					}
					// Rows are appended after the existing ones, so successive pages build up in
					// addrList.
					addrList.add(addrItem);
				}
			}
		}
		// Any other code, including an empty one when RESP_CODE is absent, takes the success
		// branch.
		if ("1".equalsIgnoreCase(respCode)) {
			// 执行失败，提示失败原因
			AlertDialog.makeToast(AddrQueryActivity.this, MsgType.INFO,
					respDesc).show();
		} else {
			addrAdapter.notifyDataSetChanged();
			// Example: with totalCount 25 and pageSize 10, pageNo 2 gives 25 > 20, so the footer
			// resets for more loading; pageNo 3 gives 25 <= 30, so the footer is hidden.
			if (totalCount <= pageNo * pageSize) {
				addrListView.setFooterBarState(FooterBarState.GONE_STATE);
			} else {
				addrListView.setFooterBarState(FooterBarState.RESET_STATE);
			}
		}

	}

	/**
	 * 地址查询
	 * 
	 * @param adapterRef
	 *            结果列表引用
	 * @param isPageDown
	 *            请求标志，同时传给回调
	 */
	final void queryAddrs(final ArrayList<HashMap<String, Object>> adapterRef,
			final boolean isPageDown) {
		JsonMap jsonMap = JsonMap.create();
		// A blank keyword only shows a toast; no request is sent and pageNum is not advanced.
		if (!StringUtil.isBlank(addrKeyword)) {
			jsonMap.put("ADDR_INFO", addrKeyword);
			// With a level chosen, the request carries ADDR_INFO plus ADDR_LEVEL.
			if (addrIndexLevel != -1) {
				jsonMap.put("ADDR_LEVEL", addrIndexLevel);
			}
			// Wraps the keyword map, with network, area, TYPE "2", page info and staff info added,
			// under ADDR_QUERY_REQ; the page key is spelled "PagInfo" as the request expects.
			jsonMap = JsonMap
					.create()
					.put("ADDR_QUERY_REQ",
							jsonMap.put("LOCAL_NET_ID", SysUser.getLocalNetId())
									.put("TYPE", "2")
									.put("AREA_ID", SysUser.getAreaId())
									.put("PagInfo",
											JsonMap.create().put("PageNo",
													++pageNum).put("PageSize",
													pageSize))
									.put("ACCESS_INFO",
											JsonMap.create()
													.put("STAFF_ID",
															SysUser.getStaffId())
													.put("STAFF_NAME",
															SysUser.getLoginName())));
			// The JsonMap is converted through its string form into a fastjson JSONObject. The
			// handler receives the target list and the page-down flag so it can act on the right
			// data.
			ServiceRequest serviceRequest = new ServiceRequest(
					JSONObject.parseObject(jsonMap.toString()),
					"rms2MosService", funCode, new AddrQueryResponseHandler(
							AddrQueryActivity.this, adapterRef, isPageDown),
					AddrQueryActivity.this);
			// The same page-down flag is also set on the request itself.
			serviceRequest.setPageDown(isPageDown);
			serviceRequest.send(); // 发送请求
		} else {
			AlertDialog.makeToast(this, MsgType.INFO, "关键字为空！").show();
		}
	}

	/**
	 * 打开地址级别选择窗口
	 */
	final void openLevelDialog() {
		// Starts the dialog through an action string and asks for a result with dictRequestCode.
		Intent intent = new Intent(
				"com.talrivex.ui.activity.DictionaryQueryDialogActivity");
		Bundle mBundle = new Bundle();
		mBundle.putString("keyNodeName", "key");
		mBundle.putString("valueNodeName", "value");
		mBundle.putString("categoryId", "2015111201");
		mBundle.putInt("minLevel", this.minLevel);
		mBundle.putInt("maxLevel", this.maxLevel);
		// The dialog receives dictRequestCode as the "resultCode" extra, which onActivityResult
		// compares against.
		mBundle.putInt("resultCode", dictRequestCode);
		mBundle.putString("title", "地址级别");// 标题内容
		intent.putExtras(mBundle);
		startActivityForResult(intent, dictRequestCode);
	}

	final void queryNextPage() {
		// pageNo is incremented before the keyword check, so a blank keyword still advances the
		// page.
		++pageNo;
		JsonMap jsonMap = JsonMap.create();
		if (!StringUtil.isBlank(addrKeyword)) {
			jsonMap.put("ADDR_INFO", addrKeyword);
		} else {
			AlertDialog.makeToast(this, MsgType.INFO, "关键字为空！").show();
			return;
		}
		// Unlike queryAddrs, this sends TYPE "0" and always sends ADDR_LEVEL from addrLevel, which
		// is 6 by default or the level picked in the dialog.
		jsonMap = JsonMap
				.create()
				.put("ADDR_QUERY_REQ",
						jsonMap.put("LOCAL_NET_ID", SysUser.getLocalNetId())
								.put("TYPE", "0")
								.put("AREA_ID", SysUser.getAreaId())
								.put("ADDR_LEVEL", addrLevel)
								.put("PagInfo",
										JsonMap.create().put("PageNo", pageNo)
												.put("PageSize", pageSize))
								.put("ACCESS_INFO",
										JsonMap.create()
												.put("STAFF_ID",
														SysUser.getStaffId())
												.put("STAFF_NAME",
														SysUser.getLoginName())));
		// Uses AddrQueryCallback rather than the adapter-aware handler used by queryAddrs.
		new ServiceRequest(JSONObject.parseObject(jsonMap.toString()),
				"rms2MosService", funCode, new AddrQueryCallback(
						AddrQueryActivity.this), this).send(); // 发送请求
	}

	/**
	 * 初始化联想弹窗
	 */
	public void initPopupWindow() {
		// Builds the list shown in the suggestion popup, backed by levelItems through
		// levelAdapter.
		popupListView = new ListView(getApplicationContext());
		popupListView.setBackground(getResources().getDrawable(
				R.drawable.border_gray));
		popupListView.setDivider(getResources().getDrawable(
				R.drawable.border_gray));
		popupListView.setDividerHeight(ViewUtils.dpToPx(
				getApplicationContext(), 1.0F));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(10, 0, 10, 0);
		lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
		popupListView.setLayoutParams(lp);
		levelAdapter = new AddrAssociateListAdapter(this, levelItems);
		popupListView.setAdapter(levelAdapter);
		popupListView
				.setOnItemClickListener(new AddrQueryItemClickListener(this));
		// The popup is 22 dp narrower than searchView's measured width and 150 dp tall, so
		// searchView must already have been measured when this runs.
		levelPopup = new PopupWindow(
				popupListView,
				searchView.getMeasuredWidth()
						- ViewUtils.dpToPx(getApplicationContext(), 22.0F),
				ViewUtils.dpToPx(getApplicationContext(), 150.0F));
		// INPUT_METHOD_NEEDED keeps the soft keyboard usable while the popup is showing.
		levelPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches the returned resultCode, not requestCode, against dictRequestCode. The key
		// becomes the title text and selectedLevelName, and the value is parsed into addrLevel for
		// queryNextPage.
		if (dictRequestCode == resultCode) {
			String key = data.getStringExtra("key");
			selectedLevelName = key;
			this.titleBar.setTitleText(key);
			String value = data.getStringExtra("value");
			addrLevel = ValueConverter.toInt(value);
		}
	}

	/**
	 * Function code sent with every request; onCreate replaces it with the "funCode" extra when
	 * one is present.
	 */
	private String funCode = "addrQuery";

	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every extra has a default, so a missing bundle or missing keys leave the field defaults
		// in place.
		selectedLevelName = getResources().getString(R.string.addr_def_level);
		// 获取初始化参数
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			resultCode = bundle.getInt("resultCode", 0);
			keyNodeName = bundle.getString("keyNodeName", "key");
			valueNodeName = bundle.getString("valueNodeName", "value");
			title = bundle.getString("title", "");
			this.addrLevel = bundle.getInt("addrLevel", 6);
			this.addrIndexLevel = bundle.getInt("addrIndexLevel", -1);
			this.minLevel = bundle.getInt("minLevel", 3);
			this.maxLevel = bundle.getInt("maxLevel", 9);
			this.funCode = bundle.getString("funCode", "addrQuery");
		}
		// The layout must be set before the findViewById calls below.
		this.setContentView(R.layout.addr_query_activity);
		titleBar = (TitleBarView) findViewById(R.id.addr_query_activity_title);
		titleBar.setTitleText("地址查询");
		titleBar.setTitleRightButtonVisibility(View.GONE);
		titleBar.setLeftBtnClickListener(new AddrQueryBackClickListener(this));
		/* 地址列表 */
		nodeListView = new RmsListView(this);
		tabViews[0] = nodeListView;

		addrListView = new RmsListView(this);
		tabViews[1] = addrListView;

		ViewPagerSlideTitle tabBar = (ViewPagerSlideTitle) this
				.findViewById(R.id.vpagerTitle_addr_query);
		viewPager = (ViewPager) this.findViewById(R.id.vpager_addr_query);
		// pagerAdapter is a field initializer, so it already exists when onCreate runs.
		viewPager.setAdapter(pagerAdapter);
		tabBar.setmViewPagerId(viewPager.getId());
		tabBar.setCurrentItem(0);
		tabBar.setOnPageSelectListener(new AddrQueryTitleListener(this));

		nodeListView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		nodeAdapter = new AddrQueryListAdapter(this, nodeList);
		nodeListView.setAdapter(nodeAdapter);
		nodeListView.setScrollListener(new AddrQueryLocalLoadMoreListener(
				this));
		nodeListView.setOnItemClickListener(new AddrQueryLocalItemClickListener(
				this));

		addrListView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		addrAdapter = new AddrQueryListAdapter(this, addrList);
		addrListView.setAdapter(addrAdapter);
		addrListView.setScrollListener(new AddrQueryRemoteLoadMoreListener(
				this));
		addrListView
				.setOnItemClickListener(new AddrQueryRemoteItemClickListener(
						this));

		/* 搜索 */
		searchView = (EditSearchView) this.findViewById(R.id.addr_search);
		searchView.setEtMargins(ViewUtils.dpToPx(this, 20.0F), 0,
				ViewUtils.dpToPx(this, 5.0F), 0);
		searchView
				.setOnSearchClickListener(new AddrQueryTabSearchClickListener(this));
		searchView.setTextChangedListener(new AddrQueryTextWatcher(this));

		timer = new Timer();
		// Runs AddrQueryInputShowTask once, one second after creation, on the Timer's background
		// thread.
		timer.schedule(new AddrQueryInputShowTask(this), 1000L);

		titleBar.getTitleMiddleButton().setOnClickListener(
				new AddrQueryLevelClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer drops the pending task if the activity is destroyed within that
		// first second.
		timer.cancel();
		super.onDestroy();
	}

	/** ViewPagerAdapter子类 */
	android.support.v4.view.PagerAdapter pagerAdapter = new AddrQueryPagerAdapter(
			this);
}
