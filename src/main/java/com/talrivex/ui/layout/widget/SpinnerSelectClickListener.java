/*
 * Opens another activity for a SpinnerSelectView4C from its url, which has the form
 * action?name=value;name=value. The extras carry those pairs, the key and value tag names, the
 * current selection and the values of related input fields. An editable widget first registers its
 * activityResultListener on the hosting UI activity, then starts the activity for result.
 */
package com.talrivex.ui.layout.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talrivex.ui.activity.UIActivity;
import com.talrivex.ui.activity.UIFragmentActivity;
import com.talrivex.ui.entity.RelationComp;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

class SpinnerSelectClickListener implements View.OnClickListener {
	final SpinnerSelectView4C view;
	SpinnerSelectClickListener(SpinnerSelectView4C view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (!ValueConverter.isBlank(view.getUrl())) {
			Bundle bundle = new Bundle();
			// The url must split into exactly two parts; "act?" splits into one, since split drops
			// the trailing empty part, so it shows an error toast.
			String[] parts = view.getUrl().split("\\?");
			Integer resultCode = -1;
			if (parts.length != 2) {
				AlertDialog.makeToast(view.getContext(), AlertDialog.MsgType.ERROR, "url配置错误，请核实！").show();
			} else {
				String[] ts = parts[1].split(";");
				if (ts != null && ts.length > 0) {
					for (String n : ts) {
						if (n != null && !"".equals(n)) {
							// Every non-empty pair must split into exactly two parts, otherwise
							// the click ends with an error toast.
							String[] vs = n.split("=");
							if (vs.length != 2) {
								AlertDialog.makeToast(view.getContext(), AlertDialog.MsgType.ERROR, "resultCode配置错误，请核实！").show();
								return;
							}
							// With "act?resultCode=3;key=K;value=Text;mode=a", the request code is
							// 3, the value "K" and text "Text" are set on the widget at once, and
							// mode="a" goes into the extras.
							if ("resultCode".equalsIgnoreCase(vs[0])) {
								resultCode = ValueConverter.toInteger(vs[1]);
								bundle.putInt("resultCode", resultCode);
							} else if ("key".equalsIgnoreCase(vs[0])) {
								view.setValue(vs[1]);
							} else if ("value".equalsIgnoreCase(vs[0])) {
								view.setText(vs[1]);
							} else {
								bundle.putString(vs[0], vs[1]);
							}
						}
					}
				}
				// The request code starts at -1 and must end at 1 or higher, so a missing
				// resultCode pair blocks the launch.
				if (resultCode < 1) {
					AlertDialog.makeToast(view.getContext(), AlertDialog.MsgType.ERROR, "resultCode配置错误，请核实！").show();
					return;
				}
				Intent i = new Intent(parts[0]);
				
				bundle.putString("keyNodeName", ValueConverter.toTrimmedString(view.getKeyTag()));
				bundle.putString("valueNodeName", ValueConverter.toTrimmedString(view.getValueTag()));
				String selectedValue = view.getValue();
				if (selectedValue == null || "".equals(selectedValue))
					bundle.putString("selectedValue", "");
				else
					bundle.putString("selectedValue", selectedValue);

				if (view.relations != null && view.relations.size() > 0) {
					for (RelationComp rel : view.relations) {
						if (StringUtil.isEmpty(rel.getRelCompCode()))
							continue;
						// relCompCode is parsed as a view id searched from the root view; only
						// EditLabelText4C and EditText4C views with non-empty params add an extra.
						int id = ValueConverter.toInt(rel.getRelCompCode());
						View vi = v.getRootView().findViewById(id);
						if (vi instanceof EditLabelText4C) {
							if (StringUtil.isEmpty(rel.getParams()))
								continue;
							bundle.putString(rel.getParams(), ((EditLabelText4C) vi).getValue());
						} else if (vi instanceof EditText4C) {
							if (StringUtil.isEmpty(rel.getParams()))
								continue;
							bundle.putString(rel.getParams(), ((EditText4C) vi).getText().toString());
						}
					}
				}
				if (view.editable) {
					if (view.host instanceof UIActivity)
						((UIActivity) view.host).setOnActivityResultListener(view.activityResultListener);
					else if (view.host instanceof UIFragmentActivity)
						((UIFragmentActivity) view.host).setOnActivityResultListener(view.activityResultListener);
					else if (view.host instanceof Fragment && ((Fragment) view.host).getActivity() instanceof UIFragmentActivity)
						((UIFragmentActivity) ((Fragment) view.host).getActivity()).setOnActivityResultListener(view.activityResultListener);
					
					i.putExtras(bundle);
					// A fragment host launches through its attached activity; activity hosts
					// launch directly.
					if (view.host instanceof Fragment) {
						((Fragment) view.host).getActivity().startActivityForResult(i, resultCode);
					} else if (view.host instanceof FragmentActivity) {
						((FragmentActivity) view.host).startActivityForResult(i, resultCode);
					} else if (view.host instanceof Activity) {
						((Activity) view.host).startActivityForResult(i, resultCode);
					}
				}
			}
		}
	}
}
