/*
 * Lists resource work orders. Its filter tabs, swipe menus, query payload and row icons all branch
 * on SysUser.getProvinceCode() and on the host activity's intent action. onCreateView captures the
 * action, and initView sizes and wires the tabs from the screen width. queryData builds a nested
 * ResWorkItemListReq, with OrderAccept, ResWorkItem and PageInfo parts, and sends it to
 * queryResWorkItemList. queryCount sends a separate count request. The fields actType, sort,
 * operWoType and woQueryType go into every list request, and the listeners constructed with this
 * fragment work on the same instance. refresh resets paging to page 1 and queries again.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.activity.base.BaseListFragment;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.HashMap;

public class WorkOrderList4NMFragment extends BaseListFragment 
{
	/**
	 * Sent as soActType; empty until changed.
	 */
	private String actType = "";
	/**
	 * Sent as stsDateOrder; empty until changed.
	 */
	private String sort = "";
	/**
	 * Intent action of the host activity, set in onCreateView. It may be null; every comparison
	 * puts the constant first, so null simply matches nothing.
	 */
	private String action;
	/**
	 * Array of {atomRsId, workItemType} filter objects sent as woType.
	 */
	JSONArray woQueryType;
	/**
	 * Added to the request only when not blank.
	 */
	String operWoType="";
	/**
	 * False by default. While false, every queryData call rebuilds woQueryType from scratch; when
	 * true, the existing array is sent unchanged.
	 */
	boolean isFirstRun;

	@Override
	protected String getItemUICode() 
	{
		// JL uses its own item UI code; every other province uses the second one.
		return "JL".equalsIgnoreCase(SysUser.getProvinceCode()) ? "50000213"
				: "40004496";
	}

	@Override
	protected void initView() 
	{
		// Tab widths come from the display width: full, half and about a third. For a 1080 px
		// screen that gives 1080, 540 and 356 (1080 × 0.33 = 356.4, truncated).
		Display d = getActivity().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
		// This full-width value is the width used below for single-tab layouts.
		layoutParams.width = (int) (d.getWidth() * 1);
		width2 = (int) (d.getWidth() * 0.5);
		width3 = (int) (d.getWidth() * 0.33);
		// Initialized here so woQueryType is non-null even before the first query.
		woQueryType = new JSONArray();
		JSONObject woType = new JSONObject();
		
		// JL shows a half-width calc tab and a full-width asgn tab.
		if ("JL".equalsIgnoreCase(SysUser.getProvinceCode())) 
		{
			calc.setLayoutParams(new LinearLayout.LayoutParams(width2,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			calc.setOnClickListener(new CalcTabClickListener(this));
			asgn.setLayoutParams(new LinearLayout.LayoutParams(
					layoutParams.width,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			asgn.setVisibility(View.VISIBLE);
			asgn.setBackgroundResource(R.drawable.title_bg80);
			asgn.setOnClickListener(new AsgnFilterClickListener(this));
		}
		else if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) 
		{
			// NM shows broad and tel side by side at half width each.
			broad.setLayoutParams(new LinearLayout.LayoutParams(width2,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			tel.setLayoutParams(new LinearLayout.LayoutParams(width2,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			broad.setVisibility(View.VISIBLE);
			tel.setVisibility(View.VISIBLE);
			broad.setOnClickListener(new TelFilterClickListener(this));
			tel.setOnClickListener(new BroadFilterClickListener(this));
		}
		else if ("SX".equalsIgnoreCase(SysUser.getProvinceCode()) || "SX_RH".equalsIgnoreCase(SysUser.getProvinceCode())) 
		{
			// In SX and SX_RH, the terminal-receive entry shows only the full-width ter tab; any
			// other entry shows order and conf at half width each.
			if ("rms_res_terminal_receive".equalsIgnoreCase(action)) 
			{
				ter.setLayoutParams(new LinearLayout.LayoutParams(
						layoutParams.width,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				ter.setVisibility(View.VISIBLE);
				ter.setOnClickListener(new TerFilterClickListener(this));
			} 
			else 
			{
				order.setLayoutParams(new LinearLayout.LayoutParams(width2,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				conf.setLayoutParams(new LinearLayout.LayoutParams(width2,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				order.setVisibility(View.VISIBLE);
				conf.setVisibility(View.VISIBLE);
				order.setOnClickListener(new OrderFilterClickListener(this));
				conf.setOnClickListener(new ConfAndCancelFilterClickListener(this));
			}
		}
		else
		{
			// Every other province sizes five tabs at a third of the width each. Only the
			// terminal-receive entry swaps them for the full-width ter tab.
			asgn.setLayoutParams(new LinearLayout.LayoutParams(width3,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			broad.setLayoutParams(new LinearLayout.LayoutParams(width3,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			tel.setLayoutParams(new LinearLayout.LayoutParams(width3,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			order.setLayoutParams(new LinearLayout.LayoutParams(width3,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			conf.setLayoutParams(new LinearLayout.LayoutParams(width3,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			if ("rms_res_terminal_receive".equalsIgnoreCase(action)) 
			{
				ter.setLayoutParams(new LinearLayout.LayoutParams(
						layoutParams.width,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				ter.setVisibility(View.VISIBLE);
			} 
			else 
			{
				asgn.setVisibility(View.VISIBLE);
				broad.setVisibility(View.VISIBLE);
				tel.setVisibility(View.VISIBLE);
				order.setVisibility(View.VISIBLE);
				conf.setVisibility(View.VISIBLE);
			}
			// In the non-terminal case the order listener set here is replaced just below. Only
			// the terminal-receive entry keeps OrderOnlyFilterClickListener.
			order.setOnClickListener(new OrderOnlyFilterClickListener(this));
			conf.setOnClickListener(new ConfFilterClickListener(this));
			if ("rms_res_terminal_receive".equalsIgnoreCase(action)) 
			{
				ter.setVisibility(View.VISIBLE);
				ter.setOnClickListener(new WoResTabClickListener(this));
			} 
			else 
			{
				order.setVisibility(View.VISIBLE);
				conf.setVisibility(View.VISIBLE);
				order.setOnClickListener(new OrderTabClickListener(this));
				asgn.setOnClickListener(new AsgnTabClickListener(this));
				broad.setOnClickListener(new BroadTabClickListener(this));
				tel.setOnClickListener(new TelTabClickListener(this));
			}
		}
		// Pull-to-refresh is bound for every province, keyed by this fragment's id.
		mRefreshableView.setOnRefreshListener(new RefreshListener(this), getId());
		// Only JL (unlock) and NM (reserve/contact) get swipe menus. Other provinces have none.
		if ("JL".equalsIgnoreCase(SysUser.getProvinceCode())) 
		{
			UnlockMenuCreator unlockCreator = new UnlockMenuCreator(this);
			mListView.setMenuCreator(unlockCreator);
			mListView.setOnMenuItemClickListener(new UnlockSwipeListener(this));
		}
		else if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) 
		{
			ReserveMenuCreator reserveCreator = new ReserveMenuCreator(this);
			mListView.setMenuCreator(reserveCreator);
			mListView.setOnMenuItemClickListener(new ContactSwipeListener(this));
		}
		mListView.setOnItemClickListener(new WorkOrderItemClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		getActivity();
		// SX skips the result-code check, so any return with request code 999 reloads. Other
		// provinces reload only on RESULT_OK.
		if (Activity.RESULT_OK == resultCode || "SX".equalsIgnoreCase(SysUser.getProvinceCode()))
		{
			if (999 == requestCode) 
			{
				refresh();
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		// Set before calling the base implementation, so action already holds the intent action
		// when the view is created.
		action = getActivity().getIntent().getAction();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void queryCount() 
	{
		String staffId;
		// SX identifies the user by login name, others by staff id. Unlike queryData, the
		// terminal-receive entry does not switch to the login name here.
		if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) 
		{
			staffId = SysUser.getLoginName();
		}
		else
		{
			staffId = SysUser.getStaffId();
		}
		
		JsonMap getCountMap = JsonMap.create().put("localNetId",SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId())
				.put("staffId", staffId);
		
		// The count goes to a different service than the list and is handled by
		// WorkOrderCountResponseHandler.
		new ServiceRequest(getCountMap.toJSONObject(), "rms652MosService",
				"queryResWorkItemListNum",new WorkOrderCountResponseHandler(this),getActivity()).send();
	}

	@Override
	protected void queryData() 
	{
		
		String staffId;
		// 山西及终端领取使用登录名，其余使用员工ID
		if("SX".equalsIgnoreCase(SysUser.getProvinceCode()))
		{
			staffId = SysUser.getLoginName();
		}
		else if("rms_res_terminal_receive".equalsIgnoreCase(action))
		{
			staffId = SysUser.getLoginName();
		}
		else
		{
			staffId = SysUser.getStaffId();
		}
		
		// 按入口和省份组装要查询的工单类型
		if (!isFirstRun) 
		{
			woQueryType = new JSONArray();	
			JSONObject woType = new JSONObject();
			// The checks run in order, and the first match wins. Terminal receive gives one type,
			// 301/504, for any province. The second test reads as (rms_res_asgn and SX) or SX_RH.
			// It gives three types: 301/502, 301/503 and 505, the last with no atomRsId. NM gives
			// 203/1201 and 201/1201; JL gives 301/501. Anything else, such as SX with another
			// action, sends an empty woType array.
			if ("rms_res_terminal_receive".equalsIgnoreCase(action))
			{
				woType = JsonMap.create()
						.put("atomRsId", "301")
						.put("workItemType", "504").toJSONObject();
				woQueryType.add(woType);
			} 
			else if (("rms_res_asgn".equalsIgnoreCase(action) && "SX".equalsIgnoreCase(SysUser.getProvinceCode()))|| "SX_RH".equalsIgnoreCase(SysUser.getProvinceCode())) 
			{
				woType = JsonMap.create()
						.put("atomRsId", "301")
						.put("workItemType", "502").toJSONObject();
				woQueryType.add(woType);
				woType = JsonMap.create()
						.put("atomRsId", "301")
						.put("workItemType", "503").toJSONObject();
				
				woQueryType.add(woType);
				woType = JsonMap.create()
						.put("workItemType", "505").toJSONObject();
				
				woQueryType.add(woType);
			}
			else if ("NM".equalsIgnoreCase(SysUser.getProvinceCode()))
			{
				woType = JsonMap.create().put("atomRsId", "203")
						.put("workItemType", "1201").toJSONObject();
				woQueryType.add(woType);

				woType = JsonMap.create().put("atomRsId", "201")
						.put("workItemType", "1201").toJSONObject(); 
				                                                    
				woQueryType.add(woType);
			} 
			else if ("JL".equalsIgnoreCase(SysUser.getProvinceCode())) 
			{
				// Cleared so that JL requests never carry operWoType.
				operWoType="";
				woType = JsonMap.create()
						.put("atomRsId", "301")
						.put("workItemType", "501").toJSONObject();
				woQueryType.add(woType);
			}
		}
		
		 
		// mPageNo and mPageSize come from the base list fragment; refresh sets mPageNo back to 1.
		JsonMap pageInfo = JsonMap.create()
				.put("pageNo", mPageNo)
				.put("pageSize", mPageSize);
		
		JsonMap orderAccept = JsonMap.create()
				.put("staffId", staffId)
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId());
		// Example body:
		// {"ResWorkItemListReq":{"OrderAccept":{staffId,localNetId,areaId},"ResWorkItem":{stsDateOrder,soActType,woType},"PageInfo":{pageNo,pageSize}}}.
		JsonMap resWorkItem = JsonMap.create()
				.put("stsDateOrder",sort)
				.put("soActType",actType)
				.put("woType", woQueryType);
		// A blank operWoType leaves the key out entirely rather than sending an empty value.
		if(!StringUtil.isBlank(operWoType)){
			resWorkItem.put("operWoType", operWoType);
		}
		JsonMap woReq = JsonMap.create()
				.put("OrderAccept", orderAccept)
				.put("ResWorkItem", resWorkItem);
		woReq.put("PageInfo",pageInfo);
		JsonMap queryMap = JsonMap.create().put("ResWorkItemListReq",woReq);
		
		// Two callbacks are passed: one handles the list response and one handles the refresh
		// state of the list.
		new ServiceRequest(queryMap.toJSONObject(), "rms2MosService",
				"queryResWorkItemList",new WorkOrderListResponseHandler(this),
				new OnListRefreshListener(this),getActivity()).send();
	}

	public void refresh() 
	{
		// Rows are cleared and the adapter is invalidated before the new query. The adapter may be
		// null before the first load.
		mDataList.clear();
		if (mListAdapter != null) 
		{
			mListAdapter.notifyDataSetInvalidated();
		}
		mPageNo = 1;
		queryData();
	}

	@Override
	protected void refreshListItem(View view, int position) 
	{
		ImageView leftImg = (ImageView) view
				.findViewById(R.id.wo_list_left_item);
		// Row data for this position; the same map feeds both the icon choice and fillFromMap.
		final HashMap<String, Object> map = mDataList.get(position);
		// NM and JL choose the icon by soActType and start from the default port image. Codes 1
		// and 2 share icons across both provinces, while code 3 differs by province. Codes 4 to 7
		// change the icon only for NM, so a JL row with soActType 4 keeps the default.
		if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())|| "JL".equalsIgnoreCase(SysUser.getProvinceCode())) 
		{
			if (map.containsKey("soActType")) 
			{
				final String actType = StringUtil.toText(map.get("soActType"));
				leftImg.setImageResource(R.drawable.port);
				if ("1".equals(actType)) 
				{
					leftImg.setImageResource(R.drawable.res_asgn_zimg);
				}
				else if ("2".equals(actType)) 
				{
					leftImg.setImageResource(R.drawable.res_asgn_cimg);
				}
				else if ("3".equals(actType)) 
				{
					if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) 
					{
						leftImg.setImageResource(R.drawable.res_asgn_yimg);
					}
					else
					{
						leftImg.setImageResource(R.drawable.res_asgn_gimg);
					}

				}
				else if ("4".equals(actType)) 
				{
					if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) 
					{
						leftImg.setImageResource(R.drawable.res_asgn_timg);
					}

				}
				else if ("5".equals(actType)) 
				{
					if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) 
					{
						leftImg.setImageResource(R.drawable.res_asgn_gimg);
					}
				}
				else if ("6".equals(actType)) 
				{
					if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) 
					{
						leftImg.setImageResource(R.drawable.res_asgn_zhuanimg);
					}
				}
				else if ("7".equals(actType)) 
				{
					if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) 
					{
						leftImg.setImageResource(R.drawable.res_asgn_ximg);
					}
				}
			}
		}
		else
		{
			// Other provinces need both atomRsId and workItemType; a row missing either keeps
			// whatever icon the recycled view had. workItemType 505 matches with any atomRsId.
			if (map.containsKey("atomRsId") && map.containsKey("workItemType")) 
			{
				final String atomRsId = StringUtil.toText(map.get("atomRsId"));
				final String workItemType = StringUtil.toText(map.get("workItemType"));
				leftImg.setImageResource(R.drawable.port);
				if ("201".equals(atomRsId) && "1201".equals(workItemType)) 
				{
					leftImg.setImageResource(R.drawable.asgn_tel);
				}
				else if ("203".equals(atomRsId) && "1201".equals(workItemType)) 
				{
					leftImg.setImageResource(R.drawable.asgn_board);
				}
				else if ("301".equals(atomRsId) && "502".equals(workItemType)) 
				{
					leftImg.setImageResource(R.drawable.res_asgn_kz);
				}
				else if ("301".equals(atomRsId) && "501".equals(workItemType)) 
				{
					leftImg.setImageResource(R.drawable.asgn_obd);
				}
				else if ("301".equals(atomRsId) && "503".equals(workItemType)) 
				{
					leftImg.setImageResource(R.drawable.asgn_order);
				}
				else if ("301".equals(atomRsId) && "504".equals(workItemType)) 
				{
					leftImg.setImageResource(R.drawable.asgn_rece);
				}
				else if ("505".equals(workItemType)) 
				{
					leftImg.setImageResource(R.drawable.asgn_conf);
				}
				// The pending view is optional in the row layout. When present, it is shown only
				// for 301/503 rows and hidden for all others, so recycled rows do not keep a stale
				// state.
				View pendingView = view.findViewById(ValueConverter.toInt("50000765"));
				if (pendingView != null) 
				{
					if ("301".equals(atomRsId) && "503".equals(workItemType)) 
					{
						pendingView.setVisibility(View.VISIBLE);
					}
					else 
					{
						pendingView.setVisibility(View.GONE);
					}
				}
			}
		}
		// Runs after the icon choice and fills the rest of the row from the map.
		PageBuilder.fillFromMap(view, map);
	}

	// 解锁指定工单
	public void unlock4query(String workItemId) 
	{
		// Sent to the same service as the count request; UnlockResponseHandler receives the reply.
		JsonMap jsonObject = JsonMap.create().put("localNetId", SysUser.getLocalNetId())
		.put("areaId", SysUser.getAreaId())
		.put("workItemId", workItemId);

		new ServiceRequest(jsonObject.toJSONObject(),
				"rms652MosService", "unLockResWorkItem",
				new UnlockResponseHandler(this),getActivity()).send();
	}

}
