/*
 * Supplies the circle gallery on the home circle fragment, where each row map gives one circle's
 * maximum, remark and target count. The position chosen through setSelectedPosition, which
 * CircleSelectListener calls on gallery selection, is drawn large and clickable, and the rest are
 * drawn small with thinner rings and smaller text. Every getView call starts a new thread that
 * animates that circle's progress.
 */
package com.talrivex.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.talrivex.ui.util.ViewUtils;
import com.talrivex.framework.view.CircleView;
import com.talrivex.ui.R;

import java.util.List;
import java.util.Map;

public class CircleGalleryAdapter extends BaseAdapter {

	/**
	 * Position drawn as the large middle circle; it starts at 0.
	 */
	public int selectedPosition;

	public List<Map<String, String>> data;
	public Context context;

	final HomeCircleFragment fragment;

	/**
	 * Ring colours circleColor1 to circleColor4, picked by position modulo the data size.
	 */
	public int[] colors;

	public CircleGalleryAdapter(HomeCircleFragment fragment, Context context, List data) {
		this.fragment = fragment;
		this.colors = new int[] { fragment.getResources().getColor(R.color.circleColor1),
				fragment.getResources().getColor(R.color.circleColor2),
				fragment.getResources().getColor(R.color.circleColor3), fragment.getResources().getColor(R.color.circleColor4) };
		this.context = context;
		this.data = data;
	}

	/**
	 * Redraws the list only when the selection actually moves, so reselecting the same item does
	 * nothing.
	 */
	public void setSelectedPosition(int pos) {
		if (selectedPosition != pos) {
			selectedPosition = pos;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return data.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each map must carry numCount and count as integer strings; Integer.parseInt throws on a
		// missing or non-numeric value.
		Map<String, String> item = data.get(position % data.size());
		int count=Integer.parseInt(item.get("numCount"));
		// Views are inflated once and then configured and animated for every position they show.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.home_circle_gallery_item, null);
		}
			CircleView circleView = (CircleView) convertView.findViewById(R.id.circle_view);
			circleView.setMax(Integer.parseInt(item.get("count")));// 设置进度条的最大值
			circleView.setRemark(item.get("remark"));// 设置备注
			circleView.setOuterRoundColor(colors[position % data.size()]);
			// The selected circle is a square twice fragment.selectedCircleR dp wide, so a radius
			// of 60 gives 120 dp; every other circle is fixed at 81 dp.
			if (selectedPosition == position) {
				// 中间圆的大小
				circleView.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dpToPx(fragment.getActivity(),
						fragment.selectedCircleR * 2.0F), ViewUtils.dpToPx(fragment.getActivity(), fragment.selectedCircleR * 2.0F)));
				circleView.setOnClickListener(new CircleItemClickListener(this));
			} else {
				// 左右圆的大小
				circleView.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils
						.dpToPx(fragment.getActivity(), 81.0F), ViewUtils.dpToPx(fragment.getActivity(),
						81.0F)));
				circleView.setOuterRoundWidth(13);// 设置外圆环宽度
				circleView.setInnerRoundWidth(10);// 设置内圆环宽度
				circleView.setNumTextSize(10);// 设置中间数字显示的字号
				circleView.setRemarkTextSize(10);// 设置备注显示的字号
			}
			// Each bound circle gets its own thread that animates its progress up to numCount.
			new Thread(new CircleProgressRunnable(this, position, count,circleView)).start();
		return convertView;
	}

}
