/*
 * Opens the core business screen for a tapped core and passes the map's core_id as the resourceid
 * extra. When the server code is "9.0" the tap is ignored and nothing opens.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.models.SysUser;

import java.util.Map;

class CoreItemClickListener implements AdapterView.OnItemClickListener {
    final OCableCoreFragment fragment;

    CoreItemClickListener(OCableCoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes coreLst directly, which matches the adapter, since the adapter
        // shows one cell per list entry.
        Map<String, Object> coreMap = fragment.coreLst.get(i);
        if (!"9.0".equalsIgnoreCase(SysUser.getServerCode())) {
            String coreId = StringUtil.valueOf(coreMap.get("core_id"));
            Intent intent = new Intent(fragment.getActivity(), OCableCoreBusinessActivity.class);
            intent.putExtra("resourceid", coreId);
            fragment.startActivity(intent);
        }
    }
}
