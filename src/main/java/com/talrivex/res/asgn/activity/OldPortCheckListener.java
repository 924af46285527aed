/*
 * Toggles the use-old-port mode of the resource form when its checkbox is clicked. Checking
 * snapshots resInfoView into fragment.oldPortMap, asks the fragment to query the old port and
 * records "Y" under useoldportid. It also locks the OBD, connector and PON inputs, forces the
 * same-terminal option off, and adds barcode buttons to the SN and MAC fields. Unchecking records
 * "N", writes the eight port fields back from the snapshot and unlocks those inputs.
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

class OldPortCheckListener implements View.OnClickListener
{
	final ResInfoLoadCallback parent;

	OldPortCheckListener(ResInfoLoadCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v)
	{
		// Clicks on views other than a CheckBox do nothing.
		if (v instanceof CheckBox)
		{
			CheckBox cbBox = (CheckBox)v;
			if (cbBox.isChecked())
			{
				try
				{
					// The snapshot is taken before queryOldPortRes is called, so unchecking
					// restores the values as they stood beforehand; if collectData throws, the
					// trace is printed and the previous map stays.
					parent.fragment.oldPortMap = PageBuilder.collectData(parent.fragment.resInfoView);
				}
				catch (UIException e1)
				{
					e1.printStackTrace();
				}
				parent.fragment.queryOldPortRes();
				parent.fragment.map.put("useoldportid".toLowerCase(), "Y");
				parent.fragment.obdDeviceSpinner.setEditable(false);
				parent.fragment.obdConnView.setEditable(false);
				parent.fragment.ponView.setFocusable(false);
				// The same-terminal checkbox is unchecked, made unclickable and drawn greyed, so
				// both options are not active together.
				if (parent.fragment.useSameTerminal != null)
				{
					CheckBox cb = (CheckBox)parent.fragment.useSameTerminal.findViewById(R.id.label_check_box_checkbox);
					if (cb != null)
					{
						cb.setChecked(false);
						cb.setClickable(false);
						cb.setButtonDrawable(R.drawable.checkbox_unclickable);
					}
				}
				// While the old port is used, the device id and name are cleared and the terminal
				// section is hidden.
				if (parent.fragment.terminalView != null)
				{
					ViewTextHelper.clearViewText(parent.fragment.resInfoView, "device_id");
					ViewTextHelper.clearViewText(parent.fragment.resInfoView, "device_name");
					parent.fragment.terminalView.setVisibility(View.GONE);
				}
				// The SN and MAC fields are looked up again by id and get barcode buttons whose
				// scans use request codes 603 and 604.
				parent.fragment.sn = (EditLabelText4C)parent.fragment.resInfoView.findViewById(ValueConverter.toInt(40000877));
				parent.fragment.sn.setRightImg(R.drawable.bar_code);
				parent.fragment.sn.setRightImgClickListener(new OldPortSnScanClickListener(this));
				parent.fragment.mac = (EditLabelText4C)parent.fragment.resInfoView.findViewById(ValueConverter.toInt(40000878));
				parent.fragment.mac.setRightImg(R.drawable.bar_code);
				parent.fragment.mac.setRightImgClickListener(new OldPortMacScanClickListener(this));
			}
			else
			{
				parent.fragment.map.put("useoldportid".toLowerCase(), "N");
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "res_name", parent.fragment.oldPortMap.get("res_name"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "res_id", parent.fragment.oldPortMap.get("res_id"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "obd_id", parent.fragment.oldPortMap.get("obd_id"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "obd_name", parent.fragment.oldPortMap.get("obd_name"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "olt_id", parent.fragment.oldPortMap.get("olt_id"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "olt_name", parent.fragment.oldPortMap.get("olt_name"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "pon_port_name", parent.fragment.oldPortMap.get("pon_port_name"));
				PageBuilder.setValueByTag(parent.fragment.resInfoView, "pon_port_id", parent.fragment.oldPortMap.get("pon_port_id"));
				parent.fragment.obdDeviceSpinner.setEditable(true);
				parent.fragment.obdConnView.setEditable(true);
				parent.fragment.ponView.setFocusable(true);
				parent.fragment.obdConnView.setFocusable(true);
				// Same-terminal becomes clickable again only when useolddeviceid is "N"; it stays
				// unchecked either way.
				if ("N".equals(parent.fragment.map.get("useolddeviceid")) && parent.fragment.useSameTerminal != null)
				{
					CheckBox cb = (CheckBox)parent.fragment.useSameTerminal.findViewById(R.id.label_check_box_checkbox);
					if (cb != null)
					{
						cb.setClickable(true);
						cb.setButtonDrawable(R.drawable.common_checkbox);
					}
				}
			}
		}
	}

}
