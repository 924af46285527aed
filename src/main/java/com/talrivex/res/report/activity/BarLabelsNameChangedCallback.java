/*
 * Turns bar-chart axis values into label text: an integral x from 1 to n returns the stored name
 * at index x-1, any other x gives an empty string, and y shows as a truncated int.
 */
package com.talrivex.res.report.activity;

import java.io.Serializable;
import java.util.ArrayList;

import com.talrivex.res.report.renderer.AxisLabelNameProvider;

/**
 * 柱状图自定义X 轴坐标的数据
 */
class BarLabelsNameChangedCallback implements AxisLabelNameProvider, Serializable {
	// x轴坐标的数据
	private ArrayList<String> mLstData = new ArrayList<String>();

	public String getXLabelsName(double value) {
		String lableName = "";
		// X轴坐标为在List中的索引
		if (mLstData != null) {
			if (value % 1 == 0) {
				if (value > 0 && value < mLstData.size() + 1) {
					lableName += mLstData.get((int) value - 1);
				} else {
					lableName = "";
				}
			} else {
				lableName = "";
			}
		} else {
			lableName = "";
		}
		return lableName;
	}

	public String getYLabelsName(double value) {
		return (int) value + "";
	}

	public void setData(ArrayList<String> value) {
		// Appends, so repeated calls keep earlier names.
		mLstData.addAll(value);
	}
}
