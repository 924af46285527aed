/*
 * Confirms a terminal origin choice. When woFlag is "PRERES" and no origin is selected, it shows
 * an error toast. Otherwise it stores the origin under "origin" in the terminalInfoList entry at
 * index, points fragment.flag at the target spinner's tag and asks the fragment to fetch that
 * terminal.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.HashMap;

class TerminalOriginConfirmListener implements View.OnClickListener
{
	final ResConfirm4HBFragment fragment;
	final SpinnerSelectView spinner;
	final int index;
	final SpinnerSelectView targetSpinner;

	TerminalOriginConfirmListener(ResConfirm4HBFragment fragment, SpinnerSelectView spinner, int index, SpinnerSelectView targetSpinner)
	{
		this.fragment = fragment;
		this.spinner = spinner;
		this.index = index;
		this.targetSpinner = targetSpinner;
	}

	@Override
	public void onClick(View v)
	{
		// Outside PRERES a blank origin is stored as it is.
		if ("PRERES".equalsIgnoreCase(fragment.woFlag) && StringUtil.isBlank(spinner.getValue()))
		{
			AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.ERROR, "请先选择终端来源!").show();
		}
		else
		{
			((HashMap) fragment.terminalInfoList.get(index)).put("origin", spinner.getValue());
			fragment.flag = targetSpinner.getTag().toString();
			fragment.terminalGet(targetSpinner.getTag().toString());
		}
	}
}
