/*
 * Shows work-order rows, each a map of strings and objects, with a type label, icon, check box,
 * address, number, customer name and contact text. getView reuses the FetchWoViewHolder stored in
 * a recycled row's tag. It then rebinds every widget for the current position, including fresh
 * click listeners that carry that position back to the OnFetchListener and OnDetailListener given
 * at construction. The list passed in is kept by reference, and no method here replaces it.
 */
package com.talrivex.res.asgn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FetchWoListAdapter extends BaseAdapter {

	private Context m_Context;
	private List<HashMap<String, Object>> m_Items = new ArrayList<HashMap<String, Object>>();

	/**
	 * Package-visible so FetchClickListener and DetailClickListener can reach them through the
	 * adapter.
	 */
	OnFetchListener fetchListener;
	OnDetailListener detailListener;

	public FetchWoListAdapter(Context context, List<HashMap<String, Object>> items,
			OnFetchListener fetchListener, OnDetailListener detailListener) {
		super();

		this.m_Context = context;
		this.m_Items = items;
		this.fetchListener = fetchListener;
		this.detailListener = detailListener;
	}

	@Override
	public int getCount() {
		return m_Items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int i, View view, ViewGroup arg2) {
		FetchWoViewHolder wiewHolder = null;
		if (view == null) {
			wiewHolder = new FetchWoViewHolder(this);
			// A null parent means the XML layout params on the row root are not applied.
			view = LayoutInflater.from(m_Context).inflate(R.layout.fetch_wo_list_item, null);
			wiewHolder.accNbr = (TextView) view.findViewById(R.id.acc_nbr);
			wiewHolder.customName = (TextView) view.findViewById(R.id.custom_name);
			wiewHolder.contactInfo = (TextView) view.findViewById(R.id.contact_info);
			wiewHolder.situated = (TextView) view.findViewById(R.id.situsted);
			wiewHolder.woType = (TextView) view.findViewById(R.id.tv_woType);
			wiewHolder.checkBox = (CheckBox) view.findViewById(R.id.fetch_wo_list_check_box);
			wiewHolder.icon = (ImageView) view.findViewById(R.id.act_type_img);
			wiewHolder.fetchButton = (Button) view.findViewById(R.id.btn_fetch);
			wiewHolder.detailButton = (Button) view.findViewById(R.id.btn_detail);
			view.setTag(wiewHolder);
		} else {
			wiewHolder = (FetchWoViewHolder) view.getTag();

		}
		HashMap<String, Object> item = m_Items.get(i);
		// New listeners are made on every bind because a recycled row must report its current
		// position, not the one it was first built for.
		wiewHolder.fetchButton.setOnClickListener(new FetchClickListener(this, i));
		wiewHolder.detailButton.setOnClickListener(new DetailClickListener(this, i));
		// The box shows its own row's check, so a recycled row does not keep another row's mark.
		wiewHolder.checkBox.setOnClickListener(new CheckClickListener(item));
		// Only a stored Boolean.TRUE checks the box. A missing key, null or any other value leaves
		// it unchecked.
		wiewHolder.checkBox.setChecked(Boolean.TRUE.equals(item.get("isChecked")));

		if (item.containsKey("icon")) {
			// ValueConverter turns the stored value into a drawable resource id. A row without the
			// key has its image cleared, so a recycled row shows no icon from an earlier row.
			int resId = ValueConverter.toInt(item.get("icon"));
			wiewHolder.icon.setImageResource(resId);
		} else {
			wiewHolder.icon.setImageDrawable(null);
		}

		// Reads the key "stepId"; step codes other than the three below leave the type text
		// empty.
		wiewHolder.woType.setText("");
		if (item.containsKey("stepId")) {
			String stepId = StringUtil.toText(item.get("stepId"));
			if ("SP0088".equals(stepId)) {
				wiewHolder.woType.setText("OBD配置单");
			} else if ("SP0089".equals(stepId)) {
				wiewHolder.woType.setText("ONU领用单");
			} else if ("SP0000".equals(stepId)) {
				wiewHolder.woType.setText("资源确认单");
			}

		}

		// The customer name comes from key "custName", and each value passes through
		// StringUtil.toText.
		wiewHolder.situated.setText(StringUtil.toText(item.get("situated")));
		wiewHolder.accNbr.setText(StringUtil.toText(item.get("accNbr")));
		wiewHolder.customName.setText(StringUtil.toText(item.get("custName")));
		wiewHolder.contactInfo.setText(StringUtil.toText(item.get("contactInfo")));

		return view;
	}
}
