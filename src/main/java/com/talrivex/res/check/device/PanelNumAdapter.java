/*
 * Feeds the panel's side list one row per entry of panelNumbers and shows each number as text. The
 * presenter supplies the context used to inflate the rows.
 */
package com.talrivex.res.check.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.check.R;

class PanelNumAdapter extends BaseAdapter {

	final DevicePanelPresenter presenter;
	private int[] panelNumbers;

	public PanelNumAdapter(DevicePanelPresenter presenter,
			int[] panelNumbers) {
		super();
		this.presenter = presenter;
		this.panelNumbers = panelNumbers;
	}

	@Override
	public int getCount() {

		// A null array, as before any maxRow has arrived, gives an empty list.
		return panelNumbers != null ? panelNumbers.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PanelNumHolder holder = null;

		// New rows are inflated and get a holder as their tag; recycled rows reuse that holder.
		if (convertView == null) {

			holder = new PanelNumHolder(this.presenter);
			// presenter.context must be non-null, so rows can be built only while an activity is
			// attached.
			LayoutInflater inflater = (LayoutInflater) this.presenter.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.device_panel_detail_left_item, parent, false);
			holder.numText = (TextView) convertView
					.findViewById(R.id.panel_num_tv);

			convertView.setTag(holder);
		} else {
			holder = (PanelNumHolder) convertView.getTag();
		}

		int num = panelNumbers[position];
		holder.numText.setText("" + num);

		return convertView;
	}

}
