/*
 * Toggles the same-terminal mode of the resource form when its checkbox is clicked. Checking
 * snapshots resInfoView into fragment.sameTerminalMap and shows the terminal section. It also
 * forces the use-old-device and use-old-port options off and unclickable, clears fifteen tagged
 * fields, locks their inputs, shows the ONU area and disables getOnu. Unchecking hides the
 * section, restores the fifteen fields from the snapshot, unlocks the inputs and reattaches
 * barcode scanning to SN and MAC.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.CheckBox;

import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.util.ViewTextHelper;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.util.ValueConverter;

class SameTerminalCheckListener implements View.OnClickListener
{
	final ResInfoLoadCallback parent;

	SameTerminalCheckListener(ResInfoLoadCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v)
	{
		// Non-CheckBox clicks are ignored; a CheckBox toggles before its click listener runs, so
		// isChecked gives the new state.
		if (v instanceof CheckBox)
		{
			CheckBox cbBox = (CheckBox)v;
			if (cbBox.isChecked())
			{
				try
				{
					// The snapshot must precede the clearing below, or unchecking would restore
					// empty fields; if collectData throws, the trace is printed and the earlier
					// map is kept.
					parent.fragment.sameTerminalMap = PageBuilder.collectData(parent.fragment.resInfoView);
				}
				catch (UIException e1)
				{
					e1.printStackTrace();
				}
				parent.fragment.terminalView.setClickable(true);
				parent.fragment.terminalView.setVisibility(View.VISIBLE);

				// 使用原机不可选
				if (parent.fragment.useOldDevice != null)
				{
					CheckBox cb = (CheckBox)parent.fragment.useOldDevice.findViewById(R.id.label_check_box_checkbox);
					if (cb != null)
					{
						cb.setChecked(false);
						cb.setClickable(false);
						cb.setButtonDrawable(R.drawable.checkbox_unclickable);
					}
				}
				// 使用原端口不可选
				if (parent.fragment.useOldPortId != null)
				{
					CheckBox cp = (CheckBox)parent.fragment.useOldPortId.findViewById(R.id.label_check_box_checkbox);
					if (cp != null)
					{
						cp.setChecked(false);
						cp.setClickable(false);
						cp.setButtonDrawable(R.drawable.checkbox_unclickable);
					}
				}

				// These fifteen tags match the fifteen restored from sameTerminalMap in the
				// unchecked branch, so a new field here needs a matching restore line there.
				ViewTextHelper.clearViewText(parent.fragment.resInfoView, "device_id");
				ViewTextHelper.clearViewText(parent.fragment.resInfoView, "device_name");
				ViewTextHelper.clearViewText(parent.fragment.resInfoView, "res_name");
				ViewTextHelper.clearViewText(parent.fragment.resInfoView, "res_id");
				ViewTextHelper.clearViewText(parent.fragment.resInfoView, "obd_id");
				ViewTextHelper.clearViewText(parent.fragment.resInfoView, "obd_name");
				ViewTextHelper.clearViewText(parent.fragment.resInfoView, "olt_id");
				ViewTextHelper.clearViewText(parent.fragment.resInfoView, "olt_name");
				ViewTextHelper.clearViewText(parent.fragment.resInfoView, "pon_port_name");
				ViewTextHelper.clearViewText(parent.fragment.resInfoView, "pon_port_id");

				ViewTextHelper.clearViewText(parent.fragment.resInfoView, "id");
				ViewTextHelper.clearViewText(parent.fragment.resInfoView, "name");
				ViewTextHelper.clearViewText(parent.fragment.resInfoView, "device_model");
				ViewTextHelper.clearViewText(parent.fragment.resInfoView, "sn");
				ViewTextHelper.clearViewText(parent.fragment.resInfoView, "mac");

				// The unchecked branch unlocks exactly this set of port, module, factory, SN and
				// MAC inputs.
				parent.fragment.obdDeviceSpinner.setEditable(false);
				parent.fragment.obdConnView.setEditable(false);
				parent.fragment.ponView.setFocusable(false);
				parent.fragment.obdConnView.setFocusable(false);

				parent.fragment.ssvModule.setEditable(false);
				parent.fragment.ssvFactory.setEditable(false);
				parent.fragment.ssvModule.setEtFocusable(false);
				parent.fragment.ssvFactory.setEtFocusable(false);

				// sn and mac are dereferenced without a null check, so the fragment must have set
				// them before this box can be checked.
				parent.fragment.sn.setEditable(false);
				parent.fragment.mac.setEditable(false);

				// The ONU area is shown only if terminalOutLayout exists and holds a view tagged
				// "ONU".
				if (parent.fragment.terminalOutLayout != null)
				{
					if (parent.fragment.terminalOutLayout.findViewWithTag("ONU") != null)
					{
						parent.fragment.terminalOutLayout.findViewWithTag("ONU").setVisibility(View.VISIBLE);
					}
				}
				// getOnu is greyed and made unclickable; the unchecked branch restores its orange
				// background and clickability.
				parent.fragment.doONUOut = true;
				parent.fragment.getOnu.setBackgroundResource(R.drawable.gray_radius_rect);
				parent.fragment.getOnu.setClickable(false);
				parent.fragment.mResOrigin.setEditable(false);
			}
			else
			{
				parent.fragment.terminalView.setClickable(false);
				parent.fragment.terminalView.setVisibility(View.GONE);
				// The other two options become clickable again only when mChgServSpecId is not
				// "10" (case-insensitive); either way they stay unchecked.
				if (!"10".equalsIgnoreCase(parent.fragment.mChgServSpecId))
				{
					if (parent.fragment.useOldDevice != null)
					{
						CheckBox cb = (CheckBox)parent.fragment.useOldDevice.findViewById(R.id.label_check_box_checkbox);
						if (cb != null)
						{
							cb.setClickable(true);
							cb.setButtonDrawable(R.drawable.common_checkbox);
						}
					}
					if (parent.fragment.useOldPortId != null)
					{
						CheckBox cp = (CheckBox)parent.fragment.useOldPortId.findViewById(R.id.label_check_box_checkbox);
						if (cp != null)
						{
							cp.setClickable(true);
							cp.setButtonDrawable(R.drawable.common_checkbox);
						}
					}
				}
				// Reads sameTerminalMap, which the checked branch filled when this box was last
				// checked.
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "device_id", parent.fragment.sameTerminalMap.get("device_id"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "device_name", parent.fragment.sameTerminalMap.get("device_name"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "res_name", parent.fragment.sameTerminalMap.get("res_name"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "res_id", parent.fragment.sameTerminalMap.get("res_id"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "obd_id", parent.fragment.sameTerminalMap.get("obd_id"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "obd_name", parent.fragment.sameTerminalMap.get("obd_name"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "olt_id", parent.fragment.sameTerminalMap.get("olt_id"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "olt_name", parent.fragment.sameTerminalMap.get("olt_name"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "pon_port_name", parent.fragment.sameTerminalMap.get("pon_port_name"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "pon_port_id", parent.fragment.sameTerminalMap.get("pon_port_id"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "id", parent.fragment.sameTerminalMap.get("id"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "name", parent.fragment.sameTerminalMap.get("name"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "device_model", parent.fragment.sameTerminalMap.get("device_model"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "sn", parent.fragment.sameTerminalMap.get("sn"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "mac", parent.fragment.sameTerminalMap.get("mac"));
				parent.fragment.obdDeviceSpinner.setEditable(true);
				parent.fragment.obdConnView.setEditable(true);
				parent.fragment.ponView.setFocusable(true);
				parent.fragment.obdConnView.setFocusable(true);
				parent.fragment.ssvModule.setEditable(true);
				parent.fragment.ssvFactory.setEditable(true);
				parent.fragment.ssvModule.setEtFocusable(true);
				parent.fragment.ssvFactory.setEtFocusable(true);
				// setEditable runs on the current sn and mac views; they are then looked up again
				// by id and get barcode buttons whose scans use request codes 603 for SN and 604
				// for MAC.
				parent.fragment.sn.setEditable(true);
				parent.fragment.mac.setEditable(true);
				parent.fragment.sn = (EditLabelText4C)parent.fragment.resInfoView.findViewById(ValueConverter.toInt(40000877));
				parent.fragment.sn.setRightImg(R.drawable.bar_code);
				parent.fragment.sn.setRightImgClickListener(new SameTerminalSnScanClickListener(this));
				parent.fragment.mac = (EditLabelText4C)parent.fragment.resInfoView.findViewById(ValueConverter.toInt(40000878));
				parent.fragment.mac.setRightImg(R.drawable.bar_code);
				parent.fragment.mac.setRightImgClickListener(new SameTerminalMacScanClickListener(this));
				parent.fragment.getOnu.setBackgroundResource(R.drawable.orange_radius_rect);
				parent.fragment.getOnu.setClickable(true);
				// mResOrigin is unlocked unless mResModifyOriginFlag is "N", compared
				// case-insensitively.
				if ("N".equalsIgnoreCase(parent.fragment.mResModifyOriginFlag))
				{
					parent.fragment.mResOrigin.setEditable(false);
				}
				else
				{
					parent.fragment.mResOrigin.setEditable(true);
				}
			}
		}
	}

}
