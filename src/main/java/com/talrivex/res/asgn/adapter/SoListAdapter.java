/*
 * Lists orders as string maps, each row showing order number, operator, access number and address,
 * with a process button and a reverse button. getView caches the widgets in a SoListViewHolder
 * kept in the row's tag. On each bind it attaches new ProcessClickListener and
 * ReverseClickListener objects that carry the row position back to the listeners given at
 * construction. Whether the reverse button is hidden depends on the province code read from
 * SysUser.
 */
package com.talrivex.res.asgn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SoListAdapter extends BaseAdapter {
	private Context context;
	
	private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	
	OnProcessListener processListener;
	OnReverseListener reverseListener;

	public SoListAdapter(Context context, OnProcessListener processListener , OnReverseListener reverseListener) {
		super();
		this.context = context;
		this.processListener = processListener;
		this.reverseListener = reverseListener;
	}

	public void setItems(ArrayList<HashMap<String, String>> itemsList) {
		// Swaps the list reference without calling notifyDataSetChanged, so the ListView picks up
		// the new rows only on its next layout or refresh.
		this.items = itemsList;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SoListViewHolder holder = null;
		if (view == null) {
			holder = new SoListViewHolder(this);
			// Inflated with a null parent, so the XML layout params on the row root are not
			// applied.
			view = LayoutInflater.from(context).inflate(R.layout.item_so_list_activity, null);
			holder.staffName = (TextView) view.findViewById(R.id.staff_name);
			holder.soNbr = (TextView) view.findViewById(R.id.so_nbr);
			holder.accNbr = (TextView) view.findViewById(R.id.acc_nbr);
			holder.address = (TextView) view.findViewById(R.id.addr);
			holder.processButton = (Button) view.findViewById(R.id.btn_process);
			holder.reverseButton = (Button) view.findViewById(R.id.btn_reverse);

			view.setTag(holder);
		} else {
			holder = (SoListViewHolder) view.getTag();
		}
		
		// 订单号
		holder.soNbr.setText(StringUtil.toText(items.get(position).get("sonbr")));	
		// 操作人
		holder.staffName.setText(StringUtil.toText(items.get(position).get("username")));		
		// 接入号
		holder.accNbr.setText(StringUtil.toText(items.get(position).get("accnbr")));			
		// 地址
		holder.address.setText(StringUtil.toText(items.get(position).get("addrname")));
		// 订单处理按钮
		holder.processButton.setOnClickListener(new ProcessClickListener(this, position));
		// 省份为 HB_GK、HB、HB_YX 时隐藏 reverse 按钮

		if ("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB".equalsIgnoreCase(SysUser.getProvinceCode())
				|| "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
			// The comparison ignores case, so a code of "hb" also hides the button.
			holder.reverseButton.setVisibility(View.GONE);
		}
		// The listener is attached even when the button is hidden.
		holder.reverseButton.setOnClickListener(new ReverseClickListener(this, position));

		return view;
	}
}
