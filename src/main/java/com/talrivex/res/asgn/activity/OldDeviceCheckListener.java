/*
 * Switches the fragment's page between reusing the old terminal and entering a new one when the
 * old-device checkbox is clicked. Checking it snapshots the resource fields into oldDeviceMap,
 * starts the old-resource query and records useolddeviceid as Y. It also locks the serial, MAC,
 * model and factory inputs, hides the ONU section, disables the shared-terminal option and greys
 * out getOnu. Unchecking records N, writes the snapshot back, unlocks the inputs, re-attaches the
 * scan buttons and restores the ONU section and button.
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

class OldDeviceCheckListener implements View.OnClickListener {
	final ResInfoLoadCallback parent;

	OldDeviceCheckListener(ResInfoLoadCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// The clicked view is the checkbox itself, and a CompoundButton has already toggled when
		// its click listener runs, so isChecked is the new state.
		boolean isChecked = ((CheckBox) v).isChecked();

		if (isChecked) {
			// 保存当前设备信息
			try {
				// The snapshot is taken before the old-resource query starts so the unchecked
				// branch can restore these values later. If collecting fails, the error is only
				// printed and oldDeviceMap keeps its previous content.
				parent.fragment.oldDeviceMap = PageBuilder
						.collectData(parent.fragment.resInfoView);
			} catch (UIException e) {
				e.printStackTrace();
			}
			// 查询资源信息
			parent.fragment.queryOldRes();

			// The key is lower-cased, so it is stored with the same spelling the unchecked branch
			// writes.
			parent.fragment.map.put("useolddeviceid".toLowerCase(), "Y");

			parent.fragment.sn.setEditable(false);
			parent.fragment.mac.setEditable(false);
			parent.fragment.ssvModule.setEditable(false);
			parent.fragment.ssvFactory.setEditable(false);
			parent.fragment.ssvModule.setEtFocusable(false);
			parent.fragment.ssvFactory.setEtFocusable(false);

			// The ONU section is hidden only when the outer layout exists and holds a view tagged
			// ONU. doONUOut is cleared either way.
			if (parent.fragment.terminalOutLayout != null) {
				if (parent.fragment.terminalOutLayout.findViewWithTag("ONU") != null) {
					parent.fragment.terminalOutLayout
							.findViewWithTag("ONU")
							.setVisibility(View.GONE);
				}
			}

			parent.fragment.doONUOut = false;

			// 使用旧终端时不可使用共终端
			if (parent.fragment.useSameTerminal != null) {
				// The box is unchecked as well as made unclickable, so an earlier shared-terminal
				// choice does not stay selected. The unclickable drawable marks it as disabled.
				CheckBox useSameTerminalBox = (CheckBox) parent.fragment.useSameTerminal
						.findViewById(R.id.label_check_box_checkbox);
				if (useSameTerminalBox != null) {
					useSameTerminalBox.setChecked(false);
					useSameTerminalBox.setClickable(false);
					useSameTerminalBox
							.setButtonDrawable(R.drawable.checkbox_unclickable);
				}
			}
			// When the terminal view exists, its device id and name fields are emptied before it
			// is hidden, so no earlier terminal choice remains on the page.
			if (parent.fragment.terminalView != null) {
				ViewTextHelper
						.clearViewText(
								parent.fragment.resInfoView, "device_id");
				ViewTextHelper
						.clearViewText(
								parent.fragment.resInfoView, "device_name");
				parent.fragment.terminalView
						.setVisibility(View.GONE);
			}

			// getOnu is greyed and made unclickable, so no new ONU can be fetched while the old
			// terminal is chosen.
			parent.fragment.getOnu
					.setBackgroundResource(R.drawable.gray_radius_rect);
			parent.fragment.getOnu.setClickable(false);

		} else {
			// 不使用旧设备
			parent.fragment.map.put("useolddeviceid".toLowerCase(), "N");

			// 还原旧数据
			PageBuilder.setValueByTag(parent.fragment.resInfoView,
					"id", parent.fragment.oldDeviceMap.getString("id"));
			// These values come from the snapshot taken when the box was checked, so oldDeviceMap
			// must already be set; unchecking assumes an earlier check.
			PageBuilder.setValueByTag(parent.fragment.resInfoView,
					"name",
					parent.fragment.oldDeviceMap.getString("name"));
			PageBuilder
					.setValueByTag(
							parent.fragment.resInfoView,
							"device_model",
							parent.fragment.oldDeviceMap
									.getString("device_model"));
			PageBuilder.setValueByTag(parent.fragment.resInfoView,
					"sn", parent.fragment.oldDeviceMap.getString("sn"));
			PageBuilder.setValueByTag(parent.fragment.resInfoView,
					"mac", parent.fragment.oldDeviceMap
							.getString("mac"));

			parent.fragment.sn.setEditable(true);
			parent.fragment.mac.setEditable(true);

			// The sn field is looked up again by view id and gets its scan icon back, with a
			// SnScanClickListener that holds this listener.
			parent.fragment.sn = (EditLabelText4C) parent.fragment.resInfoView.findViewById(ValueConverter.toInt(40000877));
			parent.fragment.sn
					.setRightImg(R.drawable.bar_code);
			parent.fragment.sn
					.setRightImgClickListener(new SnScanClickListener(this));

			// The mac field is re-fetched the same way, but its icon opens an
			// OnuSnScanClickListener.
			parent.fragment.mac = (EditLabelText4C) parent.fragment.resInfoView.findViewById(ValueConverter.toInt(40000878));
			parent.fragment.mac
					.setRightImg(R.drawable.bar_code);
			parent.fragment.mac
					.setRightImgClickListener(new OnuSnScanClickListener(this));

			parent.fragment.ssvModule.setEditable(true);
			parent.fragment.ssvFactory.setEditable(true);
			parent.fragment.ssvModule.setEtFocusable(true);
			parent.fragment.ssvFactory.setEtFocusable(true);

			if (parent.fragment.terminalOutLayout != null) {
				if (parent.fragment.terminalOutLayout.findViewWithTag("ONU") != null) {
					parent.fragment.terminalOutLayout
							.findViewWithTag("ONU").setVisibility(
									View.VISIBLE);
				}
			}

			// doONUOut is set back to true even if no ONU-tagged view was found.
			parent.fragment.doONUOut = true;

			// 只有在使用新的端子编码时，才可以使用共终端
			if ("N".equals(parent.fragment.map.get("useoldportid"))) {
				// Here the box is only made clickable again and is not re-checked, so the user
				// must tick it again.
				if (parent.fragment.useSameTerminal != null) {
					CheckBox useSameTerminalBox = (CheckBox) parent.fragment.useSameTerminal
							.findViewById(R.id.label_check_box_checkbox);
					if (useSameTerminalBox != null) {
						useSameTerminalBox.setClickable(true);
						useSameTerminalBox
								.setButtonDrawable(R.drawable.common_checkbox);
					}
				}
			}

			// The orange background and clickability restore the get-ONU button that the checked
			// branch greyed out.
			parent.fragment.getOnu
					.setBackgroundResource(R.drawable.orange_radius_rect);
			parent.fragment.getOnu.setClickable(true);

		}

	}

}
