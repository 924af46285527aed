/*
 * Builds the pending-pickup work order list inside WorkOrderActivity and sends its list and pickup
 * requests. onCreateView picks which tabs to show from the province code (JL, NM, SX/SX_RH, or all
 * others), then wires the click listeners, adapter, load-more listener and a "领单" footer button.
 * queryFetchData builds a ResWorkItemListReq from SysUser values, sort, actType and paging; once
 * isFirstRun is set it also adds woQueryType, operWoType and the JL search fields. refresh clears
 * selectMap and mDataList and resets the page to 1 before querying. fetchWo joins the selectMap
 * values into one orderAcceptNbr for takeOrderAccept.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.FilterValueCallback;
import com.talrivex.ui.view.PageFooterBar4Text;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调配--待领取工单界面
 */
public class FetchList4NMFragment extends Fragment {
	
	ListView4C fetchWoListView;
	FetchNmListAdapter mAdapter;
	/**
	 * Page number sent as pageNo; starts at 1 and refresh sets it back to 1.
	 */
	int mPageNo = 1;
    private int mPageSize = 10;
    
    /**
     * Values are the order accept ids that fetchWo joins into one request; refresh clears it so no
     * selection outlives a reload.
     */
    final HashMap<Integer, String> selectMap = new HashMap<Integer, String>();
    
    private List<String> selectid = new ArrayList<String>();
	
	private String orderType = "";
	
	private ArrayList<HashMap<String, Object>> ary;

    /**
     * Set in onCreateView to half and a third of the display width, and used as tab widths in the
     * two-tab and five-tab layouts.
     */
    int width2,width3;//默认显示cell宽度
    
    String actType = "";
    
    WorkOrderActivity mFragmentActivity;
    
    String sort = "";
    
    String action;
    
    Refreshable fetchWoNMSuccessListener = null;
    
    protected ArrayList<HashMap<String, Object>> mDataList = new ArrayList<HashMap<String, Object>>();

    private final List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    
    private GridView mGridView;
    private int mPageCount;
    private int mCount;
    boolean isAll = false;
    String operWoType;
    int resIds = 0;
    
    /** 查询类型：1 号码，2 单号 */
    int mQueryType = 1;
    
    /**
     * Sent as accNbr when mQueryType is 1, or as soNbr when it is 2, but only for JL and only when
     * isFirstRun is true.
     */
    String queryNumber = "";
    
    /**
	 * 初始化控件
	 * 
	 * @param savedState
	 *            Bundle
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedState) {
		super.onCreateView(inflater, container, savedState);
		mFragmentActivity = (WorkOrderActivity) getActivity();
		final Intent intent = getActivity().getIntent();
		action = intent.getAction();
		View fetchNMLayout = inflater.inflate(R.layout.fetch_list_nm_fragment, null);
		
		final Display display = getActivity().getWindowManager().getDefaultDisplay();
		/* 定义布局参数对象 */
        final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        /* 设置为屏幕宽度 */
        lp.width = (display.getWidth()) * 1;
        // Example: a 1080 px wide display gives width2 = 540 and width3 = (int) 356.4 = 356.
        width2 = (int) (display.getWidth() * 0.5);
        width3 = (int) (display.getWidth() * 0.33);
        getResources().getDisplayMetrics();
        
        fetchWoListView = (ListView4C) fetchNMLayout
				.findViewById(R.id.fetch_wo_list);
		fetchWoListView.setFootView();
		fetchWoListView.setOnItemClickListener(new FetchItemClickListener(this));
		
		// Created fresh on each view creation, and only the JL branch fills it here;
		// queryFetchData sends it only when isFirstRun is true.
		woQueryType = new JSONArray();
		// JL gets two half-width tabs, a search bar whose type button starts as "号码" (matching
		// mQueryType 1), a swipe refuse menu, and an immediate first query.
		if("JL".equalsIgnoreCase(SysUser.getProvinceCode())) {
			final LinearLayout obdLayout = (LinearLayout)fetchNMLayout.findViewById(R.id.obd);
			final LinearLayout calcLayout = (LinearLayout) fetchNMLayout.findViewById(R.id.calc);
			LayoutParams paramsObd = null;
			paramsObd = new LayoutParams(width2,
				LayoutParams.WRAP_CONTENT);
			obdLayout.setLayoutParams(paramsObd);
			obdLayout.setVisibility(View.VISIBLE);
			obdLayout.setBackgroundResource(R.drawable.title_bg80);
			obdLayout.setOnClickListener(new ObdTabClickListener(this, obdLayout, calcLayout));
			paramsObd = new LayoutParams(width2,
				LayoutParams.WRAP_CONTENT);
			calcLayout.setLayoutParams(paramsObd);
			calcLayout.setVisibility(View.VISIBLE);
			calcLayout.setOnClickListener(new ShowOtherTabListener(this, calcLayout, obdLayout));
			LinearLayout querytextBarLayout = (LinearLayout)fetchNMLayout.
					findViewById(R.id.layout_search_query);
			Button queryTypeBtn = (Button)fetchNMLayout.
					findViewById(R.id.btn_search_query);
			final EditSearchView searchQueryView = (EditSearchView) fetchNMLayout.
					findViewById(R.id.search_view);
			querytextBarLayout.setVisibility(View.VISIBLE);
			searchQueryView.setHintText("请输入或切换查询条件");
			searchQueryView.setTextSize(16);
			queryTypeBtn.setText("号码");
			
			queryTypeBtn.setOnClickListener(new QueryTypeClickListener(this, queryTypeBtn));
			searchQueryView.setOnSearchClickListener(new SearchQueryClickListener(this, searchQueryView));
			
			RefuseMenuCreator creator = new RefuseMenuCreator(this);
			// set creator
			fetchWoListView.setMenuCreator(creator);
			
			// listener item click event
			fetchWoListView.setOnMenuItemClickListener(new RefuseMenuItemClickListener(this));
			
			// For JL this replaces the FetchItemClickListener set above, because a list holds one
			// item click listener.
			fetchWoListView.setOnItemClickListener(new WorkItemClickListener(this));
			woQueryType.clear();
			// JL starts filtered to operWoType "resConfirm" with a single woType entry of atomRsId
			// 301 and workItemType 501.
			operWoType = "resConfirm";
			JSONObject obj = JsonMap.create().put("atomRsId", "301").put("workItemType", "501")
					.toJSONObject();
			woQueryType.add(obj);
			
			// isFirstRun must be true before refresh, so that queryFetchData takes the branch that
			// sends woType, operWoType and the search fields.
			isFirstRun = true;
			// mAdapter is still null at this point because it is created further down, so refresh
			// skips notifyDataSetChanged and goes straight to the query.
			refresh();
		} else if("NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
			final LinearLayout broadLayout = (LinearLayout) fetchNMLayout.findViewById(R.id.broad);
			LayoutParams paramsAsgn = null;
			paramsAsgn = new LayoutParams(width2,
				LayoutParams.WRAP_CONTENT);
			broadLayout.setLayoutParams(paramsAsgn);
			
			
			final LinearLayout telLayout = (LinearLayout) fetchNMLayout.findViewById(R.id.tel);
			paramsAsgn = new LayoutParams(width2,
					LayoutParams.WRAP_CONTENT);
			telLayout.setLayoutParams(paramsAsgn);
			
			broadLayout.setVisibility(View.VISIBLE);
			telLayout.setVisibility(View.VISIBLE);
			
			broadLayout.setOnClickListener(new NmBroadClickListener(this));
			telLayout.setOnClickListener(new NmTelClickListener(this));
		} else if("SX".equalsIgnoreCase(SysUser.getProvinceCode())
				|| "SX_RH".equalsIgnoreCase(SysUser.getProvinceCode())) {
			// For the terminal receive action, SX shows a single ter tab at full screen width
			// (lp.width) instead of the order and conf tabs.
			if ("rms_res_terminal_receive".equalsIgnoreCase(action)){
				final LinearLayout terLayout = (LinearLayout) fetchNMLayout.findViewById(R.id.ter);
				LayoutParams paramsConf= null;
				paramsConf = new LayoutParams(lp.width,
						LayoutParams.WRAP_CONTENT);
				terLayout.setLayoutParams(paramsConf);
				terLayout.setVisibility(View.VISIBLE);
				
				terLayout.setOnClickListener(new SxTerClickListener(this));
				
			} else {
				final LinearLayout orderLayout = (LinearLayout) fetchNMLayout.findViewById(R.id.order);
				LayoutParams params = null;
				params = new LayoutParams(width2,
					LayoutParams.WRAP_CONTENT);
				orderLayout.setLayoutParams(params);
				
				final LinearLayout confLayout = (LinearLayout) fetchNMLayout.findViewById(R.id.conf);
				params = new LayoutParams(width2,
						LayoutParams.WRAP_CONTENT);
				confLayout.setLayoutParams(params);
				
				orderLayout.setVisibility(View.VISIBLE);
				confLayout.setVisibility(View.VISIBLE);
				
				orderLayout.setOnClickListener(new SxOrderClickListener(this));
				confLayout.setOnClickListener(new SxConfClickListener(this));
			} 
		} else {
			// All other provinces show five tabs at a third of the width each, plus a full-width
			// ter tab when the action is terminal receive.
			final LinearLayout asgnLayout = (LinearLayout) fetchNMLayout.findViewById(R.id.asgn);
			LayoutParams paramsAsgn = null;
			paramsAsgn = new LayoutParams(width3,
				LayoutParams.WRAP_CONTENT);
			asgnLayout.setLayoutParams(paramsAsgn);
			
			final LinearLayout broadLayout = (LinearLayout) fetchNMLayout.findViewById(R.id.broad);
			paramsAsgn = new LayoutParams(width3,
					LayoutParams.WRAP_CONTENT);
			broadLayout.setLayoutParams(paramsAsgn);
			
			final LinearLayout telLayout = (LinearLayout) fetchNMLayout.findViewById(R.id.tel);
			paramsAsgn = new LayoutParams(width3,
				LayoutParams.WRAP_CONTENT);
			telLayout.setLayoutParams(paramsAsgn);
			
			final LinearLayout orderLayout = (LinearLayout) fetchNMLayout.findViewById(R.id.order);
			paramsAsgn = new LayoutParams(width3,
					LayoutParams.WRAP_CONTENT);
			orderLayout.setLayoutParams(paramsAsgn);
			
			final LinearLayout confLayout = (LinearLayout) fetchNMLayout.findViewById(R.id.conf);
			paramsAsgn = new LayoutParams(width3,
				LayoutParams.WRAP_CONTENT);
			confLayout.setLayoutParams(paramsAsgn);
			
			asgnLayout.setVisibility(View.VISIBLE);
			broadLayout.setVisibility(View.VISIBLE);
			telLayout.setVisibility(View.VISIBLE);
			orderLayout.setVisibility(View.VISIBLE);
			confLayout.setVisibility(View.VISIBLE);
			
			if ("rms_res_terminal_receive".equalsIgnoreCase(action)){
				final LinearLayout terLayout = (LinearLayout) fetchNMLayout.findViewById(R.id.ter);
				LayoutParams paramsConf= null;
				paramsConf = new LayoutParams(lp.width,
						LayoutParams.WRAP_CONTENT);
				terLayout.setLayoutParams(paramsConf);
				terLayout.setVisibility(View.VISIBLE);
				
				terLayout.setOnClickListener(new TerClickListener(this));
				
			}
			
			telLayout.setOnClickListener(new TelClickListener(this));
			
			broadLayout.setOnClickListener(new BroadClickListener(this));
			orderLayout.setOnClickListener(new OrderClickListener(this));
			confLayout.setOnClickListener(new ConfClickListener(this));
			asgnLayout.setOnClickListener(new AsgnClickListener(this));
		}
		
		
		// The adapter, like the listeners above, is given this fragment; it is created after the
		// province branch whatever branch was taken.
		mAdapter = new FetchNmListAdapter(this);
		fetchWoListView.setAdapter(mAdapter);
		fetchWoListView.setLoadDataComplete(new FetchLoadMoreListener(this));
		
		LinearLayout bottomPanel = (LinearLayout) fetchNMLayout.findViewById(R.id.fetch_footer);
        // The footer is 48 dp high, and its middle "领单" button triggers onFetchWoClick.
        PageFooterBar4Text fetchDetailFooterBar = new PageFooterBar4Text(getActivity());
        fetchDetailFooterBar.setLayoutParams(new LayoutParams(
        		LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(getActivity(), 48)));
        String backTxt = "领单";
        fetchDetailFooterBar.setMiddleText(backTxt, onFetchWoClick, true);
		bottomPanel.addView(fetchDetailFooterBar);
		
		// JL has no pickup footer; its list uses the swipe refuse menu instead.
		if("JL".equalsIgnoreCase(SysUser.getProvinceCode())) {
			bottomPanel.setVisibility(View.GONE);
		}
		
		return fetchNMLayout;
	}
	
	/** 点击领单 */
	private final View.OnClickListener onFetchWoClick = new FetchWoClickListener(this);

	/**
	 * Defaults to false; the JL branch of onCreateView sets it to true.
	 */
	boolean isFirstRun;
	/** 服务类型 */
	JSONArray woQueryType;
	protected void queryFetchData() {
		// NM and DEV identify the staff by SysUser.getEmployee() instead of the staff id.
		String staffId = SysUser.getStaffId();
		if("NM".equalsIgnoreCase(SysUser.getProvinceCode())
				|| "DEV".equalsIgnoreCase(SysUser.getProvinceCode())) {
			staffId = SysUser.getEmployee();
		}
		JsonMap requestJson = null;
		// Without isFirstRun the request carries a fixed queryType "1" and no woType or search
		// fields.
		if(!isFirstRun) {
			requestJson = JsonMap.create().put("ResWorkItemListReq",
					JsonMap.create()
						.put("OrderAccept", JsonMap.create()
								.put("staffId", staffId)
								.put("localNetId", SysUser.getLocalNetId())
								.put("areaId", SysUser.getAreaId()))
						.put("ResWorkItem", JsonMap.create()
								.put("stsDateOrder",sort)
								.put("soActType",actType)
								.put("queryType", "1"))
						.put("PageInfo", JsonMap.create()
								.put("pageNo",mPageNo)
								.put("pageSize",mPageSize)));
			
		} else {
			JsonMap jsonItem = JsonMap.create().put("stsDateOrder",sort)
				.put("soActType",actType).put("woType",woQueryType);
			// A non-empty operWoType is sent in place of queryType; JL with an empty operWoType
			// sends neither.
			if(!StringUtil.isEmpty(operWoType)) {
				jsonItem.put("operWoType", operWoType);
			} else if(!"JL".equalsIgnoreCase(SysUser.getProvinceCode())) {
				jsonItem.put("queryType", "1");
			}
			if("JL".equalsIgnoreCase(SysUser.getProvinceCode())) {
				// Any mQueryType other than 1 or 2 sends no search field, so the query is not
				// narrowed.
				if(1 == mQueryType) {
					jsonItem.put("accNbr", queryNumber);
				} else if(2 == mQueryType) {
					jsonItem.put("soNbr", queryNumber);
				}
			}
			requestJson = JsonMap.create().put("ResWorkItemListReq",
				JsonMap.create()
					.put("OrderAccept", JsonMap.create()
							.put("staffId", staffId)
							.put("localNetId", SysUser.getLocalNetId())
							.put("areaId", SysUser.getAreaId()))
					.put("ResWorkItem", jsonItem)
					.put("PageInfo", JsonMap.create()
							.put("pageNo",mPageNo)
							.put("pageSize",mPageSize)));
		}
		
	    // The reply goes to WorkItemListCallback, which is given this fragment.
	    new ServiceRequest(requestJson.toJSONObject(),
	    		"rms2MosService",
	    		"queryResWorkItemList",
	    		new WorkItemListCallback(this), getActivity()).execute();
	}
	
	/** 刷新 */
    final void refresh() {
    	// Selection, rows and page are all reset before the query, so the first reply fills an
    	// empty list from page 1.
    	selectMap.clear();
        mDataList.clear();
        mPageNo = 1;
        
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
        queryFetchData();
    }
	
	/** 领取 */
    final void fetchWo() {
    	// Example: selectMap values "A1" and "B2" build "A1,B2,", and removing the last char
    	// leaves "A1,B2". The order follows HashMap iteration, not the order of selection.
    	StringBuffer buffer = new StringBuffer();
        if (selectMap.size() > 0){
        	for (String orderAcceptId : selectMap.values()){
                buffer.append(orderAcceptId).append(",");
            }

        	//去掉末尾逗号
        	buffer.deleteCharAt(buffer.length() - 1);
        	
        	JsonMap requestJson = JsonMap.create().put("OrderAcceptReq",
        			JsonMap.create()
        				.put("orderAccept", JsonMap.create()
        						.put("orderAcceptNbr",buffer)
        						.put("solveStaffId", SysUser.getStaffId())
        						.put("solveStaffName", SysUser.getLoginName())));
        	new ServiceRequest(
        			requestJson.toJSONObject(),
        			"rms2MosService",
        			"takeOrderAccept",
        			new ResultInfoCallback(this), getActivity()).execute();
        } else {
        	// With nothing selected, no request is sent and the user is asked to select first.
        	Toast.makeText(getActivity(), "请先选中要领取的工单", Toast.LENGTH_SHORT).show();
        }
    }
    
    final void showWoDetail(Integer position) {
    	
    }
	
    protected FilterValueCallback onFilterItemListener = new FetchFilterItemListener(this);
	
    /**
     * Stores the Refreshable that is kept in fetchWoNMSuccessListener.
     */
    public void setFetchWoNMSuccessListener(Refreshable listener) {
        this.fetchWoNMSuccessListener = listener;
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    	super.setUserVisibleHint(isVisibleToUser);
    }
    
    /**
     * Unlocks one work item through rms652MosService (not rms2MosService), sending the local net,
     * area and workItemId; the result goes to UnlockResultCallback.
     */
    public void unlock4query(String workItemId) {
    	JsonMap requestJson = JsonMap.create()
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId())
				.put("workItemId", workItemId);
    	
	    new ServiceRequest(requestJson.toJSONObject(),
	    		"rms652MosService",
	    		"unLockResWorkItem",
	    		new UnlockResultCallback(this), getActivity()).execute();
    }
    
}
