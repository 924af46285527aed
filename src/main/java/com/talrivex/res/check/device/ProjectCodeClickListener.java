/*
 * Opens the table-based combo picker for the project code field. It passes the spinner's key and
 * value tags, and the result returns under request code 520.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class ProjectCodeClickListener implements View.OnClickListener {
    final DeviceEditFragment host;
    final SpinnerSelectView spinner;

    ProjectCodeClickListener(DeviceEditFragment host, SpinnerSelectView spinner) {
        this.host = host;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.talrivex.ui.activity.ComboByTableQueryActivity");
        // This activity takes its title under titleName, not title as the dictionary pickers do.
        intent.putExtra("titleName", "所属工程编码");
        intent.putExtra("keyNodeName", StringUtil.asString(this.spinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.asString(this.spinner.getValueTag()));
        host.fragment.getActivity().startActivityForResult(intent, 520);
    }
}
