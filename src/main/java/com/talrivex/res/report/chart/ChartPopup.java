/*
 * Builds and shows one shared popup that lists labelled values with colour markers for a chart
 * point. Callers get the instance, pass rows whose maps carry "color", "valueLabel" and "value" to
 * createContent, hand the returned view to applyContent, and then call showAt; dismiss hides the
 * popup. createContent stores the container and an estimated size in instance fields, and
 * applyContent copies them into the single static PopupWindow, so the two calls must pair on the
 * same view.
 */
package com.talrivex.res.report.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrivex.res.report.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.List;
import java.util.Map;

/**
 * 图表点通过标签弹出框
 */
class ChartPopup {
	
	/**
	 * Created together on the first getInstance call and shared by every caller after that.
	 */
	private static ChartPopup instance;
	private static PopupWindow popupWindow;
	private LinearLayout container;
	private int popupWidth = 0;
	private int popupHeight = 0;
	/**
	 * Context from the first getInstance call; later calls that pass another context still get
	 * views built with this one.
	 */
	private Context context;
	
	private ChartPopup(Context context) {
		this.context = context; 
	}
	
	public static ChartPopup getInstance(Context context) {
		if (instance == null) {
			synchronized (context) {
				// The second null test inside the lock stops two racing callers from both building
				// an instance.
				if (instance == null) {
					instance = new ChartPopup(context);
					popupWindow = new PopupWindow();
				}
			}
		}
		return instance;
	}
	
	public View createContent(List<Map<String,Object>> dataList, String title) {
		//动态创建,指定大小
		int maxLenofName = 0, maxLenofValue = 0;
		// Each call replaces the container, so a view returned by an earlier call no longer
		// matches in applyContent.
		container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setBackgroundResource(R.drawable.chart_popup_backgroup);
        container.setGravity(Gravity.CENTER);
		//first line ,show the title
        TextView tt1 = new TextView(context);
        tt1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tt1.setTextColor(Color.WHITE);
        tt1.setTypeface(Typeface.DEFAULT_BOLD);
        tt1.setPadding(10, 0, 0, 0);
        tt1.setText(title);
        container.addView(tt1);
		//sencond line, show the data of the item
        for (int i = 0; i < dataList.size(); i++) {
            LinearLayout dataLine = new LinearLayout(context);
            dataLine.setGravity(Gravity.CENTER_VERTICAL);
            dataLine.setOrientation(LinearLayout.HORIZONTAL);
            dataLine.setPadding(10, 5, 10, 5);
            dataLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //标识颜色
            TextView tt2 = new TextView(context);
            tt2.setLayoutParams(new LinearLayout.LayoutParams(12, 12));
            tt2.setBackgroundColor(ValueConverter.toInt(dataList.get(i).get("color")));
            dataLine.addView(tt2);
            //值的名称
            TextView tt3 = new TextView(context);
            tt3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tt3.setTextColor(Color.WHITE);
            tt3.setTypeface(Typeface.DEFAULT_BOLD);
            tt3.setPadding(5, 0, 0, 0);
            String s = ValueConverter.toTrimmedString(dataList.get(i).get("valueLabel"));
            // A blank label leaves the name cell empty and does not count toward the name width
            // estimate.
            if (!StringUtil.isBlank(s)) {
                tt3.setText(s + " : ");
                if (maxLenofName <= s.length()) {
                    maxLenofName = s.length();
                }
            }
            dataLine.addView(tt3);
            //值
            TextView tt7 = new TextView(context);
            tt7.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tt7.setTextColor(Color.WHITE);
            tt7.setTypeface(Typeface.DEFAULT_BOLD);
            String text = ValueConverter.toTrimmedString(dataList.get(i).get("value"));
            tt7.setText(text);
            dataLine.addView(tt7);
            //当值过长时，调整最大长度
            if (maxLenofValue <= text.length()) {
                maxLenofValue = text.length();
            }
            container.addView(dataLine);
        }
        //计算整个字符串的宽度
        int charMinSize = (int)tt1.getTextSize();
        popupWidth = (int)((maxLenofName + maxLenofValue + 3) * charMinSize / 1.5) + 22;
        popupHeight = (int)((dataList.size() + 1) * charMinSize * 1.5) + 22;
        return container;
	}
	
	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	
	public void applyContent(View v) {
		// Only the container from the latest createContent call is applied, because popupWidth and
		// popupHeight describe that build; any other view is ignored.
		if (container != null && container.equals(v)) {
			popupWindow.setWidth(popupWidth);
			popupWindow.setHeight(popupHeight);
			popupWindow.setContentView(container);
		}
	}
	
	public void showAt(View parent, int gravity, int x, int y) {
		popupWindow.showAtLocation(parent, gravity, x, y);
	}
	
	/**
	 * Reports the size applyContent last set on the window, not the estimate from a later
	 * createContent call.
	 */
	public int getPopupWidth() {
		return popupWindow.getWidth();
	}
	
	public int getPopupHeight() {
		return popupWindow.getHeight();
	}

}
