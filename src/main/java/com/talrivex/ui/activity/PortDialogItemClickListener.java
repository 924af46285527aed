/*
 * Requests the connectors of the tapped panel. It builds a nested QUERY_CONNECTOR_Request from the
 * logged-in user's net id, staff id and login name, the activity's devName and the module's
 * "panelId". It then sends the request through ServiceRequest with a progress indicator shown.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;

class PortDialogItemClickListener implements AdapterView.OnItemClickListener {
    final PortDialogActivity activity;

    PortDialogItemClickListener(PortDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        JsonMap params = JsonMap
                .create()
                .put("QUERY_CONNECTOR_Request",
                        JsonMap.create()
                                .put("LOCAL_NET_ID", SysUser.getLocalNetId())
                                .put("DEVICE_ID", activity.devName)
                                .put("MODULE_ID", activity.modules.get(position).get("panelId"))
                                .put("ACCESS_INFO",
                                        JsonMap.create()
                                                .put("STAFF_ID", SysUser.getStaffId())
                                                .put("STAFF_NAME", SysUser.getLoginName())));
        // The JsonMap is turned into a string and parsed back into a fastjson JSONObject, because
        // ServiceRequest takes a JSONObject. The request also names the service, the operation and
        // "backConnectorInfo", and receives the activity.
        ServiceRequest request = new ServiceRequest(
                JSONObject.parseObject(params.toString()),
                "rms2MosService", "queryConnector", "backConnectorInfo", activity);
        request.setShowProgress(true);
        request.send();
    }
}
