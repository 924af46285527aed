/*
 * Requests the connectors of a clicked panel. It builds a QUERY_CONNECTOR_Request JSON holding the
 * user's local net id, the activity's devName, the panelId of the moduleInfos entry at the clicked
 * position, and the staff access info. The request goes to the rms2MosService queryConnector
 * operation and shows a progress indicator while it runs.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;

class ConnectorItemClickListener implements AdapterView.OnItemClickListener {
    final ConnectorDialogActivity activity;

    ConnectorItemClickListener(final ConnectorDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The access block identifies the logged-in staff member by staff id and login name.
        final JsonMap accessInfo = JsonMap.create().put("STAFF_ID", SysUser.getStaffId())
                .put("STAFF_NAME", SysUser.getLoginName());
        final JsonMap queryConnectordata = JsonMap.create().put("LOCAL_NET_ID", SysUser.getLocalNetId())
                .put("DEVICE_ID", this.activity.devName).put("MODULE_ID", this.activity.moduleInfos.get(position).get("panelId"))
                .put("ACCESS_INFO", accessInfo);
        final JsonMap jsonDatas = JsonMap.create().put("QUERY_CONNECTOR_Request", queryConnectordata);
        // The JsonMap is turned into a string and parsed back into a fastjson JSONObject for the
        // ServiceRequest constructor. The activity is passed along with the connInfoFromModule
        // name.
        final ServiceRequest request = new ServiceRequest(JSONObject.parseObject(jsonDatas.toString()), "rms2MosService",
                "queryConnector", "connInfoFromModule", this.activity);
        request.setShowProgress(true);
        request.send();
    }

}
