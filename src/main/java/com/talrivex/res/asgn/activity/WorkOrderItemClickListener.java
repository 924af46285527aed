/*
 * Routes a tapped row of the fragment's mDataList to the screen for its kind of work order. The
 * row's workItemType, atomRsId and accessWay pick the target, and the first matching branch wins.
 * Every field of the row is copied into the Intent as string extras, and the screen is started for
 * result with request code 999. Rows matching no branch get an error toast.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;
import java.util.Set;

class WorkOrderItemClickListener implements AdapterView.OnItemClickListener {

    private final WorkOrderList4NMFragment fragment;

    WorkOrderItemClickListener(WorkOrderList4NMFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Taps at or beyond the end of mDataList, such as on a footer row, do nothing.
        if (i < fragment.mDataList.size()) {
            HashMap<String, Object> local = fragment.mDataList.get(i);
            String workItemType = "";
            String atomRsId = "";
            String accessWay = "";

            // Both type values are read only when both keys exist. Otherwise both stay empty, no
            // branch can match, and the error toast is shown.
            if (local.containsKey("workItemType") && local.containsKey("atomRsId")) {
                workItemType = StringUtil.asString(local.get("workItemType"));
                atomRsId = StringUtil.asString(local.get("atomRsId"));
            }
            if (local.containsKey("accessWay")) {
                accessWay = StringUtil.asString(local.get("accessWay"));
            }

            // This branch is checked first, so an EPON row with atomRsId 201, 203 or 204 and
            // workItemType 1201 goes to ResAsgn4FTTBActivity, not the later ResAsgn4NMActivity
            // branch. accessWay is matched ignoring case; the ids must match exactly.
            if ("EPON".equalsIgnoreCase(accessWay) && ("201".equals(atomRsId) || "203".equals(atomRsId) || "204".equals(atomRsId)) && "1201".equals(workItemType)) {
                Intent intent = new Intent(fragment.getActivity(), ResAsgn4FTTBActivity.class);
                Set<String> keySet = local.keySet();
                for (String key : keySet) {
                    intent.putExtra(key, StringUtil.asString(local.get(key)));
                }
                fragment.startActivityForResult(intent, 999);

            } else if ("501".equals(workItemType) && "301".equals(atomRsId)) {
                Intent intent = new Intent(fragment.getActivity(), ResWorkItemDetailActivity.class);
                Set<String> keySet = local.keySet();
                for (String key : keySet) {
                    intent.putExtra(key, StringUtil.asString(local.get(key)));
                }
                // Only this branch also passes the fragment's operWoType.
                intent.putExtra("operWoType", fragment.operWoType);
                fragment.startActivityForResult(intent, 999);

            } else if ("502".equals(workItemType) && "301".equals(atomRsId) || "503".equals(workItemType)
                    && "301".equals(atomRsId) || "505".equals(workItemType)) {
                // The condition groups as (502 and 301) or (503 and 301) or 505, so workItemType
                // 505 reaches ResConfirmActivity with any atomRsId.
                Intent intent = new Intent(fragment.getActivity(), ResConfirmActivity.class);
                Set<String> keySet = local.keySet();
                for (String key : keySet) {
                    intent.putExtra(key, StringUtil.asString(local.get(key)));
                }
                fragment.startActivityForResult(intent, 999);

            } else if ("1201".equals(workItemType) && "201".equals(atomRsId)
                    || "1201".equals(workItemType) && "203".equals(atomRsId)) {
                // Only non-EPON rows reach this branch for 201 or 203 with 1201. A non-EPON row
                // with atomRsId 204 falls through to the toast.
                Intent intent = new Intent(fragment.getActivity(), ResAsgn4NMActivity.class);
                Set<String> keySet = local.keySet();
                for (String key : keySet) {
                    intent.putExtra(key, StringUtil.asString(local.get(key)));
                }
                fragment.startActivityForResult(intent, 999);

            } else if ("504".equals(workItemType) && "301".equals(atomRsId)) {
                Intent intent = new Intent(fragment.getActivity(), TerminalReceiveActivity.class);
                Set<String> keySet = local.keySet();
                for (String key : keySet) {
                    intent.putExtra(key, StringUtil.asString(local.get(key)));
                }
                fragment.startActivityForResult(intent, 999);

            } else if ("201".equals(workItemType) && ("1202".equals(atomRsId) || "1203".equals(atomRsId))) {
                // Here atomRsId is compared to 1202 and 1203 one at a time, unlike the single
                // combined string the count handler matches.
                Intent intent = new Intent(fragment.getActivity(), WoResCalcActivity.class);
                Set<String> keySet = local.keySet();
                for (String key : keySet) {
                    intent.putExtra(key, StringUtil.asString(local.get(key)));
                }
                fragment.startActivityForResult(intent, 999);

            } else {
                // This toast is also reached when either type key was missing, because both values
                // then stay empty.
                Toast.makeText(fragment.getActivity(), "工单类型错误,请核实工单！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
