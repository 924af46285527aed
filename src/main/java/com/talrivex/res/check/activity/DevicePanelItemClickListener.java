/*
 * Item click handler for DevicePanelFragment's grid that opens a screen for the tapped module or
 * port. It reads the fragment's isModule, deviceType, deviceId, and whichever of panelList or
 * connectorLst the grid shows. The position must therefore index the same list that
 * PanelGridAdapter draws. The route depends on module mode, the device type code, the user's
 * province code and the port's STS value.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.talrivex.ui.activity.UIFragmentActivity;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;

class DevicePanelItemClickListener implements AdapterView.OnItemClickListener {
    final DevicePanelFragment fragment;

    DevicePanelItemClickListener(DevicePanelFragment devicePanelFragment) {
        this.fragment = devicePanelFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 显示端口 or 模块下端口
        if (fragment.isModule) {

            // In module mode, ConnectorOrPortActivity opens for the tapped module, with its
            // panelId sent as moduleId along with deviceId and deviceType.
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", fragment.deviceId);
            bundle.putString("moduleId", (fragment.panelList.get(position))
                    .get("panelId"));
            bundle.putString("deviceType", fragment.deviceType);
            ((UIFragmentActivity) fragment.getActivity()).startActivity(ConnectorOrPortActivity.class,
                    "40000072", bundle);

        } else if ("20017".equals(fragment.deviceType)) {
            // ODD

            String connectorSts = fragment.connectorLst.get(position).get("STS").toString();
            // For device type 20017 in province DEV or SX, a port whose STS is neither 21 nor 30
            // opens the status edit list. STS 21 or 30 opens the ODD terminal detail screen.
            if ("DEV".equals(SysUser.getProvinceCode()) || "SX".equals(SysUser.getProvinceCode())) {
                if (!"21".equalsIgnoreCase(connectorSts) && !"30".equalsIgnoreCase(connectorSts)) {

                    // Request code 999 sends the outcome to the fragment's onActivityResult. Port
                    // id, name and current STS are passed as strings.
                    Intent intent = new Intent(fragment.getActivity(), PortStsModifyListActivity.class);
                    intent.putExtra("portId", StringUtil.asString(fragment.connectorLst.get(position).get("CONNECTOR_ID")));
                    intent.putExtra("portName", StringUtil.asString(fragment.connectorLst.get(position).get("CONNECTOR_NAME")));
                    intent.putExtra("sts", StringUtil.asString(fragment.connectorLst.get(position).get("STS")));
                    intent.putExtra("subType", fragment.deviceType);
                    fragment.startActivityForResult(intent, 999);

                } else {
                    Intent intent = new Intent(fragment.getActivity(), OddTerminalDetailFragmentActivity.class);
                    intent.putExtra("connector_id", fragment.connectorLst.get(position).get("CONNECTOR_ID").toString());
                    intent.putExtra("type", fragment.deviceType);
                    intent.putExtra("deviceId", fragment.deviceId);
                    fragment.startActivity(intent);

                }
            } else {
                // Outside DEV and SX the port status is not consulted, and every type 20017 port
                // opens the detail screen.
                Intent intent = new Intent(fragment.getActivity(), OddTerminalDetailFragmentActivity.class);
                intent.putExtra("connector_id", fragment.connectorLst.get(position).get("CONNECTOR_ID").toString());
                intent.putExtra("type", fragment.deviceType);
                intent.putExtra("deviceId", fragment.deviceId);
                fragment.startActivity(intent);

            }
        } else if ("6001".equals(fragment.deviceType)) {

            // Type 6001 only shows a short toast saying OLT devices cannot show port information;
            // nothing is opened.
            Toast.makeText(fragment.getActivity(), "OLT设备暂不支持查看端口信息", Toast.LENGTH_SHORT).show();

        } else {
            String connectorSts = fragment.connectorLst.get(position).get("STS").toString();
            if ("DEV".equals(SysUser.getProvinceCode()) || "SX".equals(SysUser.getProvinceCode())) {
                if (!"21".equalsIgnoreCase(connectorSts) && !"30".equalsIgnoreCase(connectorSts)) {
                    // In DEV or SX, only types 20041 and 20042 can reach status editing. A port of
                    // any other type whose STS is not 21 or 30 does nothing on tap.
                    if ("20041".equals(fragment.deviceType) || "20042".equals(fragment.deviceType)) {

                        Intent intent = new Intent(fragment.getActivity(), PortStsModifyListActivity.class);
                        intent.putExtra("portId", StringUtil.asString(fragment.connectorLst.get(position).get("CONNECTOR_ID")));
                        intent.putExtra("portName", StringUtil.asString(fragment.connectorLst.get(position).get("CONNECTOR_NAME")));
                        intent.putExtra("sts", StringUtil.asString(fragment.connectorLst.get(position).get("STS")));
                        intent.putExtra("subType", fragment.deviceType);
                        fragment.startActivityForResult(intent, 999);

                    }
                } else {
                    // Example: in SX, a type 20041 port with STS 30 opens
                    // CustomAndRouterFragmentActivity. The same port with STS 10 opens
                    // PortStsModifyListActivity with request code 999.
                    Intent intent = new Intent(fragment.getActivity(), CustomAndRouterFragmentActivity.class);
                    intent.putExtra("connector_id", fragment.connectorLst.get(position).get("CONNECTOR_ID").toString());
                    intent.putExtra("type", fragment.deviceType);
                    intent.putExtra("deviceId", fragment.deviceId);
                    fragment.startActivity(intent);

                }
            } else {
                // Outside DEV and SX, every port of these types opens the detail screen whatever
                // its STS.
                Intent intent = new Intent(fragment.getActivity(), CustomAndRouterFragmentActivity.class);
                intent.putExtra("connector_id", fragment.connectorLst.get(position).get("CONNECTOR_ID").toString());
                intent.putExtra("type", fragment.deviceType);
                intent.putExtra("deviceId", fragment.deviceId);
                fragment.startActivity(intent);

            }

        }
    }
}
