/*
 * Binds work-order rows, each a map of strings and objects, to a layout with an icon, the acc_nbr
 * value, a type, a lock state, customer details and up to six buttons. The step code under
 * "stepid" picks the type label and which refuse and back-business click listeners are attached. A
 * "woflag" of "RES" shows the release, resWait and GPS buttons plus a lock-state label. Each bind
 * creates click listener objects holding the row position. They call back into the six listener
 * fields set by the constructor, which is why those fields are package-visible.
 */
package com.talrivex.res.asgn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：工单数据的适配器
 */
public class WoListAdapter extends BaseAdapter {

	/**
	 * Replaced by the caller's list in the constructor, and getItem returns its maps directly.
	 */
	private List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

	private Context context;

	/**
	 * Package-visible so the click listener classes in this package can invoke them through the
	 * adapter.
	 */
	OnRefuseListener refuseListener;
	OnAllocationListener allocationListener;
	OnBackBusinessListener backBusinessListener;
	OnReleaseListener releaseListener; // 资源释放
	OnResWaitListener resWaitListener;
	OnGpsClickListener gpsListener;// GPS

	public WoListAdapter(Context ctx, List<HashMap<String, Object>> items, OnRefuseListener refuseListener,
			OnAllocationListener allocationListener, OnBackBusinessListener backBusinessListener,
			OnReleaseListener releaseListener, OnResWaitListener resWaitListener, OnGpsClickListener gpsListener) {
		super();

		this.context = ctx;
		this.items = items;
		this.refuseListener = refuseListener;
		this.allocationListener = allocationListener;
		this.backBusinessListener = backBusinessListener;
		this.releaseListener = releaseListener;
		this.resWaitListener = resWaitListener;
		this.gpsListener = gpsListener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int i, View view, ViewGroup arg2) {
		WoListViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new WoListViewHolder(this);
			// A null parent means the XML layout params on the row root are not applied.
			view = LayoutInflater.from(context).inflate(R.layout.wo_list_item, null);

			viewHolder.mainContent = (RelativeLayout) view.findViewById(R.id.main_content);

			viewHolder.icon = (ImageView) view.findViewById(R.id.left);

			viewHolder.accNbr = (TextView) view.findViewById(R.id.acc_nbr);

			viewHolder.woType = (TextView) view.findViewById(R.id.tv_woType);
			viewHolder.pronName = (TextView) view.findViewById(R.id.tv_pron_name);
			viewHolder.lockState = (TextView) view.findViewById(R.id.tv_lock_state);

			viewHolder.customName = (TextView) view.findViewById(R.id.custom_name);

			viewHolder.contactInfo = (TextView) view.findViewById(R.id.contact_info);

			viewHolder.situated = (TextView) view.findViewById(R.id.situsted);

			viewHolder.allocationButton = (Button) view.findViewById(R.id.btn_allocation);

			viewHolder.refusedButton = (Button) view.findViewById(R.id.btn_refused);
			viewHolder.backBusinessButton = (Button) view.findViewById(R.id.btn_back_bussiness);
			viewHolder.releaseButton = (Button) view.findViewById(R.id.btn_release_wo);
			viewHolder.resWaitButton = (Button) view.findViewById(R.id.btn_res_wait);
			viewHolder.gpsButton = (Button) view.findViewById(R.id.btn_gps_wo);

			view.setTag(viewHolder);
		} else {
			viewHolder = (WoListViewHolder) view.getTag();
			// A recycled row hides these four buttons and clears the lock text first, because below
			// they are set only for matching step codes or a "RES" flag.
			viewHolder.backBusinessButton.setVisibility(View.GONE);
			viewHolder.releaseButton.setVisibility(View.GONE);
			viewHolder.resWaitButton.setVisibility(View.GONE);
			viewHolder.gpsButton.setVisibility(View.GONE);
			viewHolder.lockState.setText("");
		}

		HashMap<String, Object> item = items.get(i);

		// Set only when the key exists, and ValueConverter turns the value into a drawable
		// resource id.
		if (item.containsKey("icon")) {
			int resId = ValueConverter.toInt(item.get("icon"));
			viewHolder.icon.setImageResource(resId);
		}
		viewHolder.accNbr.setText(StringUtil.toText(item.get("acc_nbr")));

		// Step codes SP0088 and SP0089 hide the refuse button. SP0000 and SP0001 show refuse and
		// back-business but bind different listener classes, and both classes end at the same
		// refuseListener and backBusinessListener callbacks. Any other code changes neither the
		// type text nor the buttons.
		if (item.containsKey("stepid")) {
			String stepId = StringUtil.toText(item.get("stepid"));
			if ("SP0088".equals(stepId)) {
				viewHolder.woType.setText("OBD配置单");
				viewHolder.refusedButton.setVisibility(View.GONE);
			} else if ("SP0089".equals(stepId)) {
				viewHolder.woType.setText("ONU领用单");
				viewHolder.refusedButton.setVisibility(View.GONE);
			} else if ("SP0000".equals(stepId)) {
				viewHolder.woType.setText("资源确认单");
				viewHolder.refusedButton.setVisibility(View.VISIBLE);
				viewHolder.refusedButton.setOnClickListener(new ConfirmRefuseClickListener(this, i));
				viewHolder.backBusinessButton.setVisibility(View.VISIBLE);
				viewHolder.backBusinessButton.setOnClickListener(new ConfirmBackBusinessClickListener(this, i));
			} else if ("SP0001".equals(stepId)) {
				viewHolder.woType.setText("资源确认单");
				viewHolder.refusedButton.setVisibility(View.VISIBLE);
				viewHolder.refusedButton.setOnClickListener(new ConfirmRefuseSecondClickListener(this, i));
				viewHolder.backBusinessButton.setVisibility(View.VISIBLE);
				viewHolder.backBusinessButton.setOnClickListener(new BackBusinessSecondClickListener(this, i));
			}
		}

		// 写死为 FTTH
		viewHolder.pronName.setText("FTTH");
		// Customer name, contact and address come from "user_name", "user_contact" and
		// "addr_name", each through StringUtil.toText.
		viewHolder.customName.setText(StringUtil.toText(item.get("user_name")));
		viewHolder.contactInfo.setText(StringUtil.toText(item.get("user_contact")));
		viewHolder.situated.setText(StringUtil.toText(item.get("addr_name")));
		// Allocation is bound on every row regardless of step or flag.
		viewHolder.allocationButton.setOnClickListener(new AllocationClickListener(this, i));

		String woFlag = StringUtil.toText(item.get("woflag"));// 工单标识
		// equalsIgnoreCase means "res" also qualifies. For example, woflag "RES" with halt "2"
		// shows all three buttons and the locked label, while halt "1" or a missing halt shows the
		// unlocked label.
		if ("RES".equalsIgnoreCase(woFlag)) {
			viewHolder.releaseButton.setVisibility(View.VISIBLE);
			viewHolder.resWaitButton.setVisibility(View.VISIBLE);
			viewHolder.gpsButton.setVisibility(View.VISIBLE);
			viewHolder.gpsButton.setText("GPS补录");
			// "halt" is read only for RES rows, and "2" is the sole value that shows the locked
			// label.
			String halt = StringUtil.toText(item.get("halt"));
			if ("2".equals(halt)) {
				viewHolder.lockState.setText("已锁定");
			} else {
				viewHolder.lockState.setText("未锁定");
			}
		}
		// These listeners are set on every bind, visible or not, so each carries the current row
		// position.
		viewHolder.releaseButton.setOnClickListener(new ReleaseClickListener(this, i));
		viewHolder.resWaitButton.setOnClickListener(new ResWaitClickListener(this, i));
		viewHolder.gpsButton.setOnClickListener(new GpsClickListener(this, i));

		return view;
	}
}
