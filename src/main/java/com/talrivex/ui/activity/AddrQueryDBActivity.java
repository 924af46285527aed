/*
 * Lets the user look up addresses and shows them in a paged list, in one of two modes chosen by
 * intent extras. Without a parent address id it shows a search box and sends keyword queries at
 * the current address level. With one, it hides the box and loads that address's children at once.
 * Both modes share pageNo, totalCount and addrList: each request advances pageNo, and each parsed
 * reply appends rows, takes the page number and total from the server, and sets the list footer.
 * complete() asks for the next page while rows remain, and a level picker's answer comes back
 * through onActivityResult.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.OnLoadCompleteListener;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 地址查询
 */
public class AddrQueryDBActivity extends Activity implements OnLoadCompleteListener {

	/**
	 * ListView
	 */
	private RmsListView listView;

	/**
	 * ListView Adapter
	 */
	private AddrResultAdapter adapter;

	/**
	 * 地址查询功能配置
	 */
	private String addrQueryFunCode;

	/**
	 * 当前地址级别名称
	 */
	String addrLevelName = "小区/自然村";

	/**
	 * 当前地址级别码
	 */
	String addrLevelId = "6";

	/**
	 * 标题栏
	 */
	private TitleBarView titleBar;

	/**
	 * 查询框
	 */
	private EditSearchView searchView;

	/**
	 * 当前所查询的地址页码
	 */
	int pageNo = 0;

	/**
	 * 每页大小
	 */
	private int pageSize = 10;

	/**
	 * 总数
	 */
	private int totalCount = 0;

	/**
	 * 地址ID键名
	 */
	String keyNodeName = "key";

	/**
	 * 地址值键名
	 */
	String valueNodeName = "value";

	/**
	 * 地址级别名称键名
	 */
	String addrLevelNameKey = "mAddrLevelName";

	/**
	 * 地址级别键名
	 */
	String addrLevelKey = "mAddrLevel";

	/**
	 * 父地址ID
	 */
	private String parentAddrId = "";
	
	/**
	 * 查询关键字
	 */
	private String searchKeyword = "";

	/**
	 * Item 点击监听
	 */
	private AdapterView.OnItemClickListener itemClickListener = new DbItemClickListener(this);

	/**
	 * 地址查询结果
	 */
	final ArrayList<HashMap<String, Object>> addrList = new ArrayList<HashMap<String, Object>>();

	/**
	 * 返回
	 */
	private View.OnClickListener leftClickListener = new DbBackListener(this);

	/**
	 * 变更地址级别
	 */
	private View.OnClickListener middleClickListener = new DbRefreshListener(this);

	/**
	 * 点击查询
	 */
	private View.OnClickListener searchClickListener = new AddrQueryResetListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// For province code TJ the default level becomes 六级地址 with id 101012; the extras read
		// below still override it.
		if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
			addrLevelName = "六级地址";
			addrLevelId = "101012";
		}
		setContentView(R.layout.addr_query_db_activity);
		final Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Each extra replaces its default only when it is present and non-empty, so a caller
			// can pass just the keys it needs.
			String tempKeyNodeName = bundle.getString("keyNodeName");
			if (!StringUtil.isEmpty(tempKeyNodeName))
				keyNodeName = tempKeyNodeName;
			String tempValueNodeName = bundle.getString("valueNodeName");
			if (!StringUtil.isEmpty(tempValueNodeName))
				valueNodeName = tempValueNodeName;
			final String tempMAddrLevelName = bundle.getString("addrLevelName", "");
			if (!StringUtil.isEmpty(tempMAddrLevelName)) {
				addrLevelName = tempMAddrLevelName;
			}
			final String tempMAddrLevel = bundle.getString("addrLevel", "");
			if (!StringUtil.isEmpty(tempMAddrLevel)) {
				addrLevelId = tempMAddrLevel;
			}
			final String tempParentAddrId = bundle.getString("parentAddrId", "");
			if (!StringUtil.isEmpty(tempParentAddrId)) {
				parentAddrId = tempParentAddrId;
			}
			// addrQueryFunCode is taken as given, so a missing or empty value falls through to the
			// province default below.
			addrQueryFunCode = bundle.getString("addrQueryFunCode", "");
		}
		// The service function code defaults to addrQuery4CPN for province codes SX and JL and to
		// addrQuery otherwise.
		if (StringUtil.isEmpty(addrQueryFunCode)) {
			if ("SX".equalsIgnoreCase(SysUser.getProvinceCode()) || "JL".equalsIgnoreCase(SysUser.getProvinceCode())) {
				addrQueryFunCode = "addrQuery4CPN";
			} else {
				addrQueryFunCode = "addrQuery";
			}
		}

		initViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a reply carrying data for request code 581, the code used by startAddrLevelSelect,
		// changes the level: the name goes straight to the title and the id is used by the next
		// keyword query.
		if (data != null) {
			switch (requestCode) {
			case 581:
				addrLevelName = data.getStringExtra("name");
				titleBar.setTitleText(addrLevelName);
				addrLevelId = data.getStringExtra("id");
				break;
			}
		}
	}

	/**
	 * 初始化布局组件
	 */
	private void initViews() {
		// Title
		titleBar = (TitleBarView) findViewById(R.id.addr_query_activity_title);
		// The down arrow and the middle button's level picker are offered only while the level
		// name is empty or one of the two default names, so a caller that passes its own level
		// name fixes the level.
		if (StringUtil.isEmpty(addrLevelName) || "小区/自然村".equals(addrLevelName) || "六级地址".equals(addrLevelName)) {
			titleBar.setTitleText(addrLevelName);
			titleBar.setTitleDownArrowVisibility(View.VISIBLE);
			titleBar.setMiddleBtnClickListener(middleClickListener);
		} else {
			titleBar.setTitleText(addrLevelName);
			titleBar.setTitleDownArrowVisibility(View.GONE);
		}
		titleBar.setLeftBtnClickListener(leftClickListener);
		titleBar.setTitleMiddleButtonClickable(true);
		titleBar.setTitleRightButtonVisibility(View.GONE);

		searchView = (EditSearchView) findViewById(R.id.addr_search);
		// The mode is decided by parentAddrId alone; in child mode the first page is requested
		// here, before the user does anything.
		if (StringUtil.isEmpty(parentAddrId)) {
			searchView.setVisibility(View.VISIBLE);
			searchView.setOnClickListener(searchClickListener);
		} else {
			searchView.setVisibility(View.GONE);
			// 加载地址子记录
			loadChildrenAddr(parentAddrId);
		}

		listView = (RmsListView) findViewById(R.id.addr_list);
		listView.setOnItemClickListener(itemClickListener);
		// The adapter is given addrList itself, so the parsers only append to that list and then
		// call notifyDataSetChanged.
		adapter = new AddrResultAdapter(this, addrList);
		listView.setAdapter(adapter);
		// Registers this activity so that complete() is called when the list wants more rows.
		listView.setScrollListener(this);
	}

	/**
	 * 加载地址子记录
	 */
	private void loadChildrenAddr(String parentAddrId) {
		// pageNo is advanced before sending, so the first call asks for page 1; the reply then
		// overwrites it with the server's page number.
		pageNo++;
		JsonMap root = JsonMap.create();
		root.put("CPN_4_MOS_ADDR_CHILD_REQ", JsonMap.create().put("PARENT_ADDRESS_ID", parentAddrId).put("PAGE", JsonMap.create().put("PAGE_SIZE", pageSize).put("PAGE_NO", pageNo)));
		// The request names readChildrenAddr together with this activity, and that method parses
		// the child-address reply.
		ServiceRequest request = new ServiceRequest(JSONObject.parseObject(root.toString()), "rms2MosService", "queryChildrenAddrFromMos", "readChildrenAddr", this);
		request.setShowProgress(true);
		request.send();

	}

	/**
	 * 开始选择地址级别
	 */
	final void startAddrLevelSelect() {
		// Opens the level picker by action string. The bundle asks it to list address types and
		// answer with code 581, and for province TJ it adds a server value of 9.0.
		Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryDialogActivity");

		Bundle bundle = new Bundle();
		bundle.putString("operationType", "appResCover_Addr_Type_select");
		bundle.putString("title", "地址级别");
		bundle.putInt("resultCode", 581);
		if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
			bundle.putString("server", "9.0");
		}
		intent.putExtras(bundle);
		startActivityForResult(intent, 581);
	}

	/**
	 * 解析地址查询结果
	 */
	final void readAddrQueryResult(String strResult) {
		// The reply is a tree of nodes, each with a nodeName and either a value or child nodes.
		// The loop picks out the response code and description, the paging info, and one row per
		// ADDR_INFOS node.
		JSONObject jsonResult = JSONObject.parseObject(strResult);
		if (jsonResult != null) {
			JSONArray userInfoArray = jsonResult.getJSONArray("nodes");
			if (userInfoArray != null && userInfoArray.size() > 0) {
				String respCode = "";
				String respDesc = "";
				int len = userInfoArray.size();
				for (int i = 0; i < len; i++) {
					JSONObject itemInfo = userInfoArray.getJSONObject(i);
					String infoName = itemInfo.getString("nodeName");
					if ("RESP_CODE".equalsIgnoreCase(infoName)) {
						respCode = itemInfo.getString("value");
					} else if ("RESP_DESC".equalsIgnoreCase(infoName)) {
						respDesc = itemInfo.getString("value");
					} else if ("PageInfo".equalsIgnoreCase(infoName)) {
						JSONArray pageInfoArray = itemInfo.getJSONArray("nodes");
						if (pageInfoArray != null && pageInfoArray.size() > 0) {
							int pageInfoLen = pageInfoArray.size();
							for (int j = 0; j < pageInfoLen; j++) {
								JSONObject pageInfoItem = pageInfoArray.getJSONObject(j);
								String pageInfoItemName = pageInfoItem.getString("nodeName");
								if ("PageNo".equalsIgnoreCase(pageInfoItemName)) { // 当前页码
									pageNo = ValueConverter.toInt(pageInfoItem.getString("value"));
								} else if ("Count".equalsIgnoreCase(pageInfoItemName)) { // 总数
									totalCount = ValueConverter.toInt(pageInfoItem.getString("value"));
								}
							}
						}
					} else if (infoName.equalsIgnoreCase("ADDR_INFOS")) {
						// Each row map stores ADDR_ID under id and every other field under its
						// lowercased node name; for example ADDR_NAME becomes addr_name.
						HashMap<String, Object> itemMap = new HashMap<String, Object>();

						JSONArray addrArray = itemInfo.getJSONArray("nodes");
						if (addrArray != null && addrArray.size() > 0) {
							int addrLen = addrArray.size();
							for (int j = 0; j < addrLen; j++) {
								JSONObject addrItem = addrArray.getJSONObject(j);
								String addrName = addrItem.getString("nodeName");
								if ("ADDR_ID".equalsIgnoreCase(addrName)) {
									itemMap.put("id", addrItem.getString("value"));
								} else {
									itemMap.put(addrName.toLowerCase(), addrItem.getString("value"));
								}
							}
						}
						// Rows are appended and not cleared here, so successive pages accumulate
						// in addrList.
						addrList.add(itemMap);
					}
				}
				// Response code 1 means nothing was found: the description is shown in a toast and
				// the adapter and footer are left untouched.
				if ("1".equalsIgnoreCase(respCode)) { // 查询不到结果
					AlertDialog.makeToast(this, MsgType.INFO, respDesc).show();
				} else { // 正常获取地址列表
					adapter.notifyDataSetChanged();
					// The footer hides once the loaded pages cover the total. With totalCount 25
					// and pageSize 10, page 2 covers 20 rows, so the footer resets for more; page
					// 3 covers 30, so it hides.
					if (totalCount <= pageNo * pageSize) {
						listView.setFooterBarState(FooterBarState.GONE_STATE);
					} else {
						listView.setFooterBarState(FooterBarState.RESET_STATE);
					}
				}
			}
		}
	}

	/**
	 * Sends a keyword search for the search box text at the current level, paged by pageNo and
	 * pageSize, with the user's local net, area and staff details; the listener passed in receives
	 * the reply.
	 */
	final void requestAddrQuery() {
		pageNo++;
		JsonMap root = JsonMap.create();
		JsonMap reqMap = JsonMap.create();
		if (!StringUtil.isEmpty(searchView.getText().toString())) { // 查询关键字不为空
			reqMap.put("ADDR_INFO", searchView.getText().toString());
			root.put("ADDR_QUERY_REQ", reqMap.put("LOCAL_NET_ID", SysUser.getLocalNetId()).put("TYPE", "0").put("AREA_ID", SysUser.getAreaId())
					.put("ADDR_LEVEL", addrLevelId).put("PagInfo", JsonMap.create().put("PageNo", pageNo).put("PageSize", pageSize))
					.put("ACCESS_INFO", JsonMap.create().put("STAFF_ID", SysUser.getStaffId()).put("STAFF_NAME", SysUser.getLoginName())));
			final ServiceRequest request = new ServiceRequest(JSONObject.parseObject(root.toString()), "rms2MosService", addrQueryFunCode, new AddrQueryCompleteListener(this), this);
			request.send();
		} else {
			// No request is sent for an empty keyword; only a toast is shown.
			AlertDialog.makeToast(this, MsgType.INFO, "关键字为空！").show();
		}
	}

	/**
	 * Scroll callback: it fetches the next page only while totalCount exceeds the rows covered by
	 * pageNo pages, and picks the request type by parentAddrId just as initViews does.
	 */
	@Override
	public void complete(int scrollState, Object view) {
		if (totalCount > pageNo * pageSize) {
			if (StringUtil.isEmpty(parentAddrId)) {
				requestAddrQuery();
			} else {
				loadChildrenAddr(parentAddrId);
			}
		}
	}

	/**
	 * 解析地址子记录查询结果
	 */
	public void readChildrenAddr(String strReq) {
		// The child reply uses different node names from the keyword reply: ResultInfo, ADDR_LIST
		// holding ADDR_INFO rows, and PAGE with PAGE_NO and ROW_COUNT.
		JSONObject result = JSONObject.parseObject(strReq);
		JSONArray nodes = result.getJSONArray("nodes");
		if (nodes != null && nodes.size() > 0) {
			int len = nodes.size();
			for (int i = 0; i < len; i++) {
				JSONObject node = nodes.getJSONObject(i);
				if (node != null) {
					if ("ResultInfo".equalsIgnoreCase(node.getString("nodeName"))) { // 调用结果
						// resultCode starts at 1, so a ResultInfo node without a ResultCode does
						// not stop parsing.
						String resultCode = "1";
						String resultRemarks = "";
						JSONArray resultNodes = node.getJSONArray("nodes");
						if (resultNodes != null && resultNodes.size() > 0) {
							for (int j = 0; j < resultNodes.size(); j++) {
								JSONObject resultNode = resultNodes.getJSONObject(j);
								if ("ResultCode".equalsIgnoreCase(resultNode.getString("nodeName"))) {
									resultCode = resultNode.getString("value");
								} else if ("ResultRemarks".equalsIgnoreCase(resultNode.getString("nodeName"))) {
									resultRemarks = resultNode.getString("value");
								}
							}
						}
						// A ResultCode of 0 shows the remarks and returns at once, which skips any
						// later nodes and the list refresh.
						if ("0".equalsIgnoreCase(resultCode)) {
							Toast.makeText(AddrQueryDBActivity.this, resultRemarks, Toast.LENGTH_SHORT).show();
							return;
						}
					} else if ("ADDR_LIST".equalsIgnoreCase(node.getString("nodeName"))) {
						JSONArray tempArray = node.getJSONArray("nodes");
						if (tempArray != null && tempArray.size() > 0) {
							for (int j = 0; j < tempArray.size(); j++) {
								JSONObject tempItem = tempArray.getJSONObject(j);
								if ("ADDR_INFO".equalsIgnoreCase(tempItem.getString("nodeName"))) {
									JSONArray addrInfos = tempItem.getJSONArray("nodes");
									if (addrInfos != null && addrInfos.size() > 0) {
										// Rows are built the same way as in readAddrQueryResult:
										// ADDR_ID goes under id and the other fields under their
										// lowercased names.
										HashMap<String, Object> itemMap = new HashMap<String, Object>();
										for (int k = 0; k < addrInfos.size(); k++) {
											JSONObject addrItem = addrInfos.getJSONObject(k);
											String addrName = addrItem.getString("nodeName");
											if (addrItem != null) {
												if ("ADDR_ID".equalsIgnoreCase(addrItem.getString("nodeName"))) {
													itemMap.put("id", addrItem.getString("value"));
												} else {
													itemMap.put(addrName.toLowerCase(), addrItem.getString("value"));
												}
											}
										}
										addrList.add(itemMap);
									}
								}
							}
						}
					} else if ("PAGE".equalsIgnoreCase(node.getString("nodeName"))) {
						JSONArray tempArray = node.getJSONArray("nodes");
						if (tempArray != null && tempArray.size() > 0) {
							int tempLen = tempArray.size();
							for (int k = 0; k < tempLen; k++) {
								JSONObject tempItem = tempArray.getJSONObject(k);
								if ("PAGE_NO".equalsIgnoreCase(tempItem.getString("nodeName"))) {
									pageNo = ValueConverter.toInt(tempItem.getString("value"));
								} else if ("ROW_COUNT".equalsIgnoreCase(tempItem.getString("nodeName"))) {
									totalCount = ValueConverter.toInt(tempItem.getString("value"));
								}
							}
						}
					}
				}
			}
			// The refresh and footer rule match readAddrQueryResult and run whenever the reply has
			// any top-level nodes.
			adapter.notifyDataSetChanged();
			if (totalCount <= pageNo * pageSize) {
				listView.setFooterBarState(FooterBarState.GONE_STATE);
			} else {
				listView.setFooterBarState(FooterBarState.RESET_STATE);
			}
		}
	}
}
