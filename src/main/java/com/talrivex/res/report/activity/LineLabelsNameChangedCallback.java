/*
 * Turns line-chart axis values into label text: an integral x from 0 to n-1 returns the stored
 * name at index x, any other x gives an empty string, and y shows as a truncated int; setData
 * appends names.
 */
package com.talrivex.res.report.activity;

import java.io.Serializable;
import java.util.ArrayList;

import com.talrivex.res.report.renderer.AxisLabelNameProvider;

/**
 * 折线图自定义X 轴坐标的数据
 */
class LineLabelsNameChangedCallback implements AxisLabelNameProvider, Serializable {
	// x轴坐标的数据
	private ArrayList<String> mLstData = new ArrayList<String>();

	public String getXLabelsName(double value) {
		String lableName = "";
		// X轴坐标为在List中的索引
		if (value % 1 == 0) {
			if (value >= 0 && value < mLstData.size()) {
				lableName += mLstData.get((int) value);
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
		mLstData.addAll(value);
	}
}
