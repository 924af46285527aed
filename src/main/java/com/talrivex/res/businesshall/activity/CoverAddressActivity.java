/*
 * Searches addresses by keyword and address level and shows paged results in a multiple-choice
 * list with a save button. queryAddr sends a request for the next page. getData parses the
 * node-tree response: it appends one map per ADDR_INFOS node to mLstData, reads the total count
 * from PageInfo, then either shows a toast with the description or sets the load-more footer.
 * searchAddrLevel opens a dictionary picker, whose result sets the level and the title text.
 * Listeners and the data callback receive this activity and work on its package-visible fields.
 */
package com.talrivex.res.businesshall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.businesshall.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 地址的列表展示界面
 */
public class CoverAddressActivity extends BaseActivity {
	private TitleBarView mTitleBarView;
	RmsListView mListView;
	ArrayList<HashMap<String, String>> mLstData = new ArrayList<HashMap<String, String>>();
	CoverAddressAdapter mAdapter;
	/**
	 * Last page number requested; queryAddr pre-increments it before building each request.
	 */
	int mPageNo = 0;
	int mPageSize = 10;
	/**
	 * Total row count from the last response's PageInfo Count node; compared with mPageNo *
	 * mPageSize to decide whether more pages remain.
	 */
	int mPageCount = 0;
	
	/**
	 * 选择地址级别返回代码
	 */
	private final int QUERY_ADDRESS_RESULT_CODE = 1;
	
	/**
	 * Sent as ADDR_LEVEL; starts at 6 and is replaced by the value chosen in the level picker.
	 */
	int mAddrLevel = 6;
	/**
	 * Search keyword sent as ADDR_INFO in each query.
	 */
	String keyWord;
	
	/**
	 * str is the raw response text. A null parse result, or a missing or empty nodes array, leaves
	 * the list, adapter and footer untouched. Top-level nodes are matched by nodeName, ignoring
	 * case.
	 */
	final void getData(final String str) {
		final JSONObject json = JSONObject.parseObject(str);
		if (json != null) {
			// Both stay empty when the response has no matching nodes, so the code falls to the
			// footer branch.
			String respCode = "", respDesc = "";
			JSONArray nodes = json.getJSONArray("nodes");
			if (nodes != null && nodes.size() > 0) {
				int len = nodes.size();
				for (int i = 0; i < len; i++) {
					JSONObject node = nodes.getJSONObject(i);
					String name = node.getString("nodeName");
					if ("RESP_CODE".equalsIgnoreCase(name)) {
						respCode = node.getString("value");
					} else if ("RESP_DESC".equalsIgnoreCase(name)) {
						respDesc = node.getString("value");
					} else if ("PageInfo".equalsIgnoreCase(name)) {
						JSONArray child = node.getJSONArray("nodes");
						if (child != null && child.size() > 0) {
							int iLen = child.size();
							for (int j = 0; j < iLen; j++) {
								JSONObject chlidNode = child.getJSONObject(j);
								String nodeName = chlidNode.getString("nodeName");
								// Only the Count child is read; any other PageInfo children are
								// ignored.
								if ("Count".equalsIgnoreCase(nodeName)) {
									mPageCount = ValueConverter.toInt(chlidNode.getString("value"));
								}
							}
						}
					} else if (name.equalsIgnoreCase("ADDR_INFOS")) {
						HashMap<String, String> data = new HashMap<String, String>();
						JSONArray child = node.getJSONArray("nodes");
						if (child != null && child.size() > 0) {
							int iLen = child.size();
							for (int j = 0; j < iLen; j++) {
								JSONObject chlidNode = child.getJSONObject(j);
								String nodeName = chlidNode.getString("nodeName");
								if ("ADDR_ID".equalsIgnoreCase(nodeName)) {
									data.put("addrId", chlidNode.getString("value"));
								} else if ("DETAIL_ADDR".equalsIgnoreCase(nodeName)) {
									data.put("addrDetail", chlidNode.getString("value"));
								} else {
									data.put(nodeName.toLowerCase(), chlidNode.getString("value"));
								}
							}
						}
						// 添加到列表
						mLstData.add(data);
					}
				}
				// Update list
				mAdapter.notifyDataSetChanged();

				// Show execute info
				if ("1".equalsIgnoreCase(respCode)) {
					AlertDialog.makeToast(this, MsgType.INFO, respDesc).show();
				} else {
					// Hides load-more once the pages fetched cover the total. With page size 10
					// and page 3 just fetched (30 rows), a Count of 25 hides it, while a Count of
					// 42 resets it so another page can load.
					if (mPageCount <= (mPageNo * mPageSize)) {
						mListView.setFooterBarState(FooterBarState.GONE_STATE);
					} else {
						mListView.setFooterBarState(FooterBarState.RESET_STATE);
					}
				}
			}
		}
	}
	
	/**
	 * 查询地址
	 */
	final void queryAddr(){
		final JsonMap addrInfo = JsonMap.create().put("ADDR_INFO", keyWord);
		// PageNo is ++mPageNo, so each call requests the page after the last one. TYPE is always
		// the string "0", and the staff's login name is sent as STAFF_NAME.
		final JsonMap addrReq = JsonMap
				.create()
				.put("ADDR_QUERY_REQ",
						JsonMap.create()
								.put("ADDR_INFO", keyWord)
								.put("LOCAL_NET_ID",
										SysUser.getLocalNetId())
								.put("TYPE", "0")
								.put("AREA_ID",
										SysUser.getAreaId())
								.put("ADDR_LEVEL", mAddrLevel)
								.put("PagInfo",
										JsonMap.create()
												.put("PageNo", ++mPageNo)
												.put("PageSize", mPageSize))
								.put("ACCESS_INFO",
										JsonMap.create()
												.put("STAFF_ID",
														SysUser.getStaffId())
												.put("STAFF_NAME",
														SysUser.getLoginName())));

		// The request is serialized and reparsed into a fastjson JSONObject; the callback later
		// passes the response on for parsing.
		final JSONObject reqJson = JSONObject.parseObject(addrReq.toString());
		final ServiceRequest req = new ServiceRequest(reqJson,"rms2MosService", "addrQuery4CPN", new CoverAddressDataCallback(this),this);
		req.execute();
	}
	
	/**
	 * 查询地址级别
	 * 
	 */
	final void searchAddrLevel() {
		// The picker is started through an intent action string and told which node names hold the
		// key and the value.
		Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryDialogActivity");
		Bundle args = new Bundle();
		args.putString("keyNodeName", "key");
		args.putString("valueNodeName", "value");
		args.putString("categoryId", "2015111201");
		// The picker is told to reply with QUERY_ADDRESS_RESULT_CODE as its result code, which is
		// the value onActivityResult matches.
		args.putInt("resultCode", QUERY_ADDRESS_RESULT_CODE);
		args.putString("title", "地址级别");
		intent.putExtras(args);
		this.startActivityForResult(intent, QUERY_ADDRESS_RESULT_CODE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The match is on resultCode, not requestCode. The chosen key becomes the title text, and
		// the value, converted by ValueConverter.toInt, becomes the level for later queries.
		if (QUERY_ADDRESS_RESULT_CODE == resultCode) {
			mTitleBarView.setTitleText(data.getStringExtra("key"));
			mAddrLevel = ValueConverter.toInt(data.getStringExtra("value"));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.cover_address_activity);
		
		mTitleBarView = (TitleBarView)this.findViewById(R.id.title_cover_address);
		mTitleBarView.setTitleText("地址查询");
		mTitleBarView.setTitleRightButtonVisibility(View.GONE);
		mTitleBarView.setTitleBar(getResources().getString(R.string.addr_def_level), 0, View.GONE, 0, true);
		mTitleBarView.setLeftBtnClickListener(new CoverAddressBackClickListener(this));
		mTitleBarView.setMiddleBtnClickListener(new CoverAddressSearchClickListener(this));
		// list
		mListView = (RmsListView)this.findViewById(R.id.lv_cover_address);
		mAdapter = new CoverAddressAdapter(this);
		mListView.setAdapter(mAdapter);
		// Multiple choice lets several addresses be selected before the save button is pressed.
		mListView.setChoiceMode(RmsListView.CHOICE_MODE_MULTIPLE);
		
		mListView.setOnItemClickListener(new CoverAddressItemClickListener(this));
		EditSearchView mSearchView = (EditSearchView)findViewById(R.id.addr_search);
		mSearchView.setOnSearchClickListener(new CoverAddressSearchViewClickListener(this, mSearchView));
		// The scroll listener holds this activity and handles loading further pages.
		mListView.setScrollListener(new CoverAddressLoadMoreListener(this));
		// bottom foot view
		LinearLayout mFootView = (LinearLayout)this.findViewById(R.id.foot_view);
		PageFooterBar4Text mFooterBar = new PageFooterBar4Text(this);
		mFooterBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The middle footer button carries the save label and a confirm listener that receives
		// this activity.
		mFooterBar.setMiddleText("保存", new CoverAddressConfirmClickListener(this), true);
		mFootView.addView(mFooterBar);
	}
}
