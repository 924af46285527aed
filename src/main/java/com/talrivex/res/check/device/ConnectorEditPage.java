/*
 * Presents the connector edit page: readIntent takes the connector's ids and name from the
 * launching Intent, attachView shows the name, reload wires four pick-list spinners and calls
 * loadData, and submit validates the form before saving. loadData queries the connector by
 * connectorId, and ConnectorQueryCallback copies the returned fields into the view. Picker results
 * come back through onActivityResult and are also written into the view by field name. The spinner
 * choices are expected to reach params through putExtra, and submit sends them from there.
 * attachActivity must run before loadData or submit, since both pass context to ServiceRequest.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.RetryListener;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.SpinnerSelectView;

public class ConnectorEditPage extends BasePresenter implements RetryListener {

    /**
     * context and activity are set from the same Activity in attachActivity.
     */
    Context context;
    android.app.Activity activity;

    private String deviceId;
    private String resSpecId;

    /**
     * The empty-string defaults keep these non-null before readIntent runs, and readIntent also
     * turns a missing extra into an empty string. If attachView runs before readIntent, the name
     * field shows an empty string.
     */
    private String moduleId = "";
    private String connectorName = "";
    private String connectorId = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result Intent is ignored. Under request code 582, every extra is copied into the
        // view field whose name matches its key, and any other code leaves the view unchanged.
        if (data != null) {
            Bundle values = data.getExtras();
            switch (requestCode) {
                case 582:
                    // Each extra is read with getString, so its value reaches the field only if it
                    // was stored as a String.
                    for (String key : values.keySet()) {
                        PageBuilder.setValueByName(viewController.getView(), key, values.getString(key));
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void attachActivity(android.app.Activity activity) {
        super.attachActivity(activity);
        this.context = activity;
        this.activity = activity;
    }

    @Override
    public void readIntent(Intent args) {
        // The super call comes first because the reads below go through this.arguments.
        super.readIntent(args);
        this.deviceId = this.arguments.getString("deviceId", "");
        this.resSpecId = this.arguments.getString("resSpecId", "");
        this.moduleId = this.arguments.getString("moduleId", "");
        this.connectorId = this.arguments.getString("connectorId", "");
        this.connectorName = this.arguments.getString("connectorName", "");
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // Shows the name taken from the Intent before the server query fills the remaining fields.
        PageBuilder.setValueByName(viewController.getView(), "name", this.connectorName);
    }

    @Override
    protected void putExtra(String key, String value) {
        // Values land in params, and submit reads busiSts, maintSts, busiType and connectorType
        // from there.
        this.params.put(key, value);
    }

    @Override
    public void reload() {
        // Each spinner gets its picker listener before loadData runs, so the fields can be edited
        // as soon as the page is reloaded.
        SpinnerSelectView connectorType = (SpinnerSelectView) viewController.getView().findViewById(R.id.connector_type);
        connectorType.setOnClickListener(new PortTypeClickListener(this, connectorType));
        SpinnerSelectView busiType = (SpinnerSelectView) viewController.getView().findViewById(R.id.connector_col_ordertype);
        busiType.setOnClickListener(new ConnectorBusinessTypeClickListener(this, busiType));
        SpinnerSelectView busiSts = (SpinnerSelectView) viewController.getView().findViewById(R.id.connector_busi_sts);
        busiSts.setOnClickListener(new BusinessStatusClickListener(this, busiSts));
        SpinnerSelectView maintSts = (SpinnerSelectView) viewController.getView().findViewById(R.id.connector_maint_sts);
        maintSts.setOnClickListener(new MaintStatusClickListener(this, maintSts));
        loadData();
    }

    @Override
    public void loadData() {
        // The query is keyed by connectorId and scoped by the signed-in user's local net and area
        // from SysUser.
        JsonMap requestJson = JsonMap.create()
                .put("connectorForJson", JsonMap.create()
                        .put("connectorId", this.connectorId)
                        .put("localNetId", SysUser.getLocalNetId())
                        .put("areaId", SysUser.getAreaId()));
        // On success ConnectorQueryCallback fills the view, and ConnectorErrorListener receives
        // the failure status.
        new ServiceRequest(requestJson.toJSONObject(),
                "rms90Business2MosService", "generalConnectorQuery",
                new ConnectorQueryCallback(this),
                new ConnectorErrorListener(this),
                this.context)
                .send();
    }

    @Override
    public void submit() {
        // A non-null Msg means a field failed validation: its text is shown as an error toast and
        // no request is sent.
        Msg message = getMsg();
        if (message != null) {
            AlertDialog.makeToast(this.context, AlertDialog.MsgType.ERROR, message.getMsgInfo()).show();
            return;
        }
        // The save payload carries only connectorId and the four values chosen through the
        // spinners. The server query's fields are not resent.
        JsonMap requestJson = JsonMap.create()
                .put("connectorForJson", JsonMap.create()
                        .put("connectorId", this.connectorId)
                        .put("busiSts", this.params.get("busiSts"))
                        .put("maintSts", this.params.get("maintSts"))
                        .put("busiType", this.params.get("busiType"))
                        .put("connectorType", this.params.get("connectorType")));
        // SaveResultListener handles the save response, and NoOpIntListener receives the error
        // status.
        new ServiceRequest(requestJson.toJSONObject(),
                "rms90Business2MosService", "generalConnectorSave",
                new SaveResultListener(this),
                new NoOpIntListener(this),
                this.context)
                .send();
    }

    @Override
    public Msg getMsg() {
        return PageBuilder.findMessage(viewController.getView());
    }
}
