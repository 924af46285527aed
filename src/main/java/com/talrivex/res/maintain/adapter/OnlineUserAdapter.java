/*
 * Binds a list of string maps, one per port row, into rows of the online user list. getView
 * inflates a row once, keeps its child views in a holder stored as the view tag, then rebinds
 * every field and click listener for the current position. Which fields show depends on the
 * province code read from SysUser. HB, HB_GK and HB_YX hide the series code and logical ID and
 * show SN. SX, SX_RH and DEV add MAC and service user rows and show the ONT id in the logical ID
 * slot. Mark, not ready, unmark and ready clicks reach the ArrangeView handler through small
 * listener classes that read this adapter's package-private fields.
 */
package com.talrivex.res.maintain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.maintain.R;
import com.talrivex.res.maintain.callback.ArrangeView;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 在线网格列表显示Adapter
 */

public class OnlineUserAdapter extends BaseAdapter {

	Context context;
	ArrayList<HashMap<String,String>> items;
	/**
	 * Last isClick value read, shared by getView and ReadyClickListener; each bind and each ready
	 * click overwrites it, so it only reflects the most recent one.
	 */
	String clickFlag;
	/**
	 * Receives every row button action; the listener classes reach it directly through this field.
	 */
	ArrangeView actionHandler;



	public OnlineUserAdapter(Context context,ArrayList<HashMap<String,String>> items,
			ArrangeView handler) {
		this.context = context;
		this.items = items;
		actionHandler = handler;
	}

	public int getCount() {
		return (items != null) ? items.size() : 0;
	}

	/**
	 * Returns the position itself, not the row map, so callers needing row data must index items
	 * directly.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		OnlineUserViewHolder holder = null;
		// A null convertView means a fresh row: inflate it and look up every child once; a
		// recycled row reuses the holder stored in its tag instead of searching the tree again.
		if (convertView == null) {
			holder = new OnlineUserViewHolder();
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.online_user_list_item, null);
			holder.portName = (TextView) convertView
					.findViewById(R.id.port_name);
			holder.portLabel = (TextView) convertView
					.findViewById(R.id.port_label);
			holder.logicValue = (TextView) convertView
					.findViewById(R.id.logic_value);
			holder.logicalLabel = (TextView) convertView
					.findViewById(R.id.logical_label);
			holder.portNameTwo = (TextView) convertView
					.findViewById(R.id.port_name);
			holder.ontStatus = (TextView) convertView
					.findViewById(R.id.ont_status);
			holder.markTv = convertView.findViewById(R.id.mark_tv);
			holder.readyTv = convertView.findViewById(R.id.ready_tv);
			// Keeps the layout's original ready background under the ready_tv key so each bind can
			// restore it before applying the isClick highlight.
			holder.readyTv.setTag(R.id.ready_tv, holder.readyTv.getBackground());
			holder.notReadyTv = convertView.findViewById(R.id.not_ready_tv);
			holder.unMarkTv = convertView.findViewById(R.id.unMark_tv);
			holder.seriesLabel = (TextView) convertView
					.findViewById(R.id.series_label);
			holder.seriesValue = (TextView) convertView
					.findViewById(R.id.series_value);
			holder.snValue = (TextView) convertView
					.findViewById(R.id.SN_value);
			holder.markValue = (TextView) convertView
					.findViewById(R.id.mark_value);
			holder.baseInfoLayout = convertView
					.findViewById(R.id.base_info_layout);
			holder.logicalInfoLayout = convertView
					.findViewById(R.id.logical_info_layout);
			holder.snLayout = convertView
					.findViewById(R.id.sn_layout);
			holder.snValueLayout = convertView
					.findViewById(R.id.SN_layout);
			holder.macLayout = convertView
					.findViewById(R.id.MAC_layout);
			holder.macValue = (TextView) convertView
					.findViewById(R.id.MAC_value);
			holder.markLayout = convertView
					.findViewById(R.id.mark_layout);
			holder.servUserNameLayout = convertView
					.findViewById(R.id.serv_user_name_layout);
			holder.servUserName = (TextView) convertView
					.findViewById(R.id.serv_user_name);
			holder.servUserStsLayout = convertView
					.findViewById(R.id.serv_user_sts_layout);
			holder.servUserSts = (TextView) convertView
					.findViewById(R.id.serv_user_sts);

			convertView.setTag(holder);
		} else {
			holder = (OnlineUserViewHolder) convertView.getTag();
		}
		//更新标签
		HashMap<String,String> map = items.get(position);
		// Keys are read in lower case such as odddzid and checkresult; a missing key yields null,
		// which the listeners carry as is.
		final String mOrderId = map.get("odddzid");
		final String mBarCode = map.get("barcode");
		final String mCheckResult = map.get("checkresult");
		final String dzxh = map.get("dzxh");
		final String eid = map.get("eid");
		final String ontId = map.get("ontid");
		final String macAddress = map.get("macaddress");
		// Listeners are created again on every bind because a recycled row must act on the current
		// position's order id, barcode and check result, not those of the row it last showed.
		holder.unMarkTv.setOnClickListener(new UnMarkClickListener(this, mOrderId, mBarCode));
		// Giving the mark view the row position as its id is how MarkClickListener tells the
		// handler which row was clicked.
		holder.markTv.setId(position);
		holder.markTv.setOnClickListener(new MarkClickListener(this, mCheckResult));
		
		holder.notReadyTv.setOnClickListener(new NotReadyClickListener(this, mOrderId, mBarCode));
		holder.portName.setText(map.get("dzmc"));
		holder.portName.setTextColor(Color.BLACK);

		// Reset first; otherwise a recycled row that was highlighted for isClick true would stay
		// orange when it shows a row without it.
		holder.readyTv.setBackgroundDrawable((Drawable) holder.readyTv.getTag(R.id.ready_tv));
		if (map.containsKey("isClick")) {
			clickFlag = ValueConverter.toTrimmedString(map
					.get("isClick"));
			// Only the text true, in any case, highlights the ready button; a missing key or any
			// other value leaves the restored background.
			if("true".equalsIgnoreCase(clickFlag)){
				holder.readyTv.setBackgroundResource(R.drawable.orange_radius_rect);//"完成"文字颜色
			}
				
		}
		
		holder.readyTv.setOnClickListener(new ReadyClickListener(this, map,position,mOrderId,mBarCode));


		
		String logicalid = map.get("logicalid");
		// For HB provinces the logical ID row is hidden; elsewhere a blank logical ID is shown as
		// empty text.
		if("HB".equalsIgnoreCase(SysUser.getProvinceCode())||"HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())||"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())){
			holder.seriesValue.setVisibility(View.GONE);
			holder.snLayout.setVisibility(View.GONE);
			holder.logicValue.setVisibility(View.GONE);
			holder.logicalInfoLayout.setVisibility(View.GONE);
		}else if (StringUtil.isBlank(logicalid)&&!"null".equalsIgnoreCase(logicalid)) {
			holder.logicValue.setText("");
		} else {
			holder.logicValue.setText(logicalid);
		}

		// Blank or the text null counts as unmarked, so the mark button gets the orange background
		// and no barcode shows. For example barcode null empties the value, while A123 shows A123
		// and swaps the two backgrounds.
		if (StringUtil.isBlank(mBarCode)||"null".equalsIgnoreCase(mBarCode)) {
			holder.markValue.setText("");
			holder.markTv.setBackgroundResource(R.drawable.orange_radius_rect);//“标记”文字颜色
			holder.unMarkTv.setBackgroundResource(R.drawable.online_modify_list_item);//"未标记"文字颜色
		} else {
			holder.markValue.setText(mBarCode);
			holder.markTv.setBackgroundResource(R.drawable.online_modify_list_item);//"标记"文字颜色
			holder.unMarkTv.setBackgroundResource(R.drawable.orange_radius_rect);//“未标记”文字颜色
		}

		String series_code = map.get("series_code");
		// Outside HB provinces the SN rows are hidden and the series code is shown instead.
		if("HB".equalsIgnoreCase(SysUser.getProvinceCode())||"HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())||"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())){
			holder.seriesValue.setVisibility(View.GONE);
			holder.snLayout.setVisibility(View.GONE);
		}else{
			holder.snValue.setVisibility(View.GONE);
			holder.snValueLayout.setVisibility(View.GONE);
			if (StringUtil.isBlank(series_code)&&!"null".equalsIgnoreCase(series_code)) {
				holder.seriesValue.setText("");
			} else {
				holder.seriesValue.setText(series_code);
			}
		}

		String sn = map.get("sn");
		if("HB".equalsIgnoreCase(SysUser.getProvinceCode())||"HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())||"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())){
			holder.seriesValue.setVisibility(View.GONE);
			holder.snLayout.setVisibility(View.GONE);
			if (StringUtil.isBlank(sn)&&!"null".equalsIgnoreCase(logicalid)) {
				holder.snValue.setText("");
			} else {
				holder.snValue.setText(sn);
			}
		}else{
			holder.snValue.setVisibility(View.GONE);
			holder.snValueLayout.setVisibility(View.GONE);
		}
		// Runs after the earlier branches, so for SX, SX_RH and DEV the logical value text is
		// replaced by the ONT id and both labels are renamed; the MAC and service user rows are
		// made visible here.
		if("SX".equalsIgnoreCase(SysUser.getProvinceCode())||"SX_RH".equalsIgnoreCase(SysUser.getProvinceCode())||"DEV".equalsIgnoreCase(SysUser.getProvinceCode())){
			holder.macLayout.setVisibility(View.VISIBLE);
			holder.snValueLayout.setVisibility(View.GONE);
			holder.macValue.setText(macAddress);
			holder.portLabel.setText("端子序号: ");
			holder.logicalLabel.setText("ONTID: ");
			holder.logicValue.setText(ontId);
		    holder.snLayout.setVisibility(View.GONE);
		    holder.servUserNameLayout.setVisibility(View.VISIBLE);
		    holder.servUserName.setText(StringUtil.toStringOrEmpty(map.get("username")));
		    holder.servUserStsLayout.setVisibility(View.VISIBLE);
		    holder.servUserSts.setText(StringUtil.toStringOrEmpty(map.get("usernamestsname")));
		}
		// Status text and row background are set only when the map has a checkresult key.
		if (map.containsKey("checkresult")) {
			String result = ValueConverter.toTrimmedString(map
					.get("checkresult"));
			// Codes 2 and 3 both mean checked and 1 means pending; 4 keeps a white row, 5 greys
			// the row, and any other value clears the status. For example 5 gives a gray row whose
			// status text is left as it was.
			if ("2".equalsIgnoreCase(result)) {
				holder.ontStatus.setText("已核查");
				convertView.setBackgroundColor(Color.WHITE);
				
			} else if ("3".equalsIgnoreCase(result)) {
				holder.ontStatus.setText("已核查");
				convertView.setBackgroundColor(Color.WHITE);
				
			} else if ("1".equalsIgnoreCase(result)) {
				holder.ontStatus.setText("待核查");
				convertView.setBackgroundColor(Color.WHITE);
				
			} else if ("4".equalsIgnoreCase(result)) {
				convertView.setBackgroundColor(Color.WHITE);
			} else if ("5".equalsIgnoreCase(result)) {
				convertView.setBackgroundColor(Color.GRAY);
			} else {
				holder.ontStatus.setText("");
				convertView.setBackgroundColor(Color.WHITE);
				
			}
			holder.ontStatus.setTextColor(Color.BLACK);
		}
		return convertView;
	}
}
