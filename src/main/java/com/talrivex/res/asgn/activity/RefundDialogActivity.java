package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;

/**
 * Dialog for withdrawing a work order (extra "woNbr"). The user picks one option (转重配线, 退回营业,
 * 退回ONU岗), may write remarks, and confirms; each option sends woFailReturn with its own fail
 * reason and reply handler. On success the handlers open WorkOrderActivity again.
 */
public class RefundDialogActivity extends Activity {

    /**
     * The option text last picked by the option listeners; null until one is picked.
     */
    String selectedOption;

    private String woNbr = "";

    private EditText remarksText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_dialog_activity);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("woNbr") != null) {
            woNbr = extras.getString("woNbr");
        }
        remarksText = (EditText) findViewById(R.id.remarks);
        findViewById(R.id.lay_resgnLine).setOnClickListener(new RelocateTypeListener(this));
        findViewById(R.id.lay_withdraw).setOnClickListener(new WithdrawBusinessListener(this));
        findViewById(R.id.lay_backonu).setOnClickListener(new WithdrawOnuPostListener(this));
        findViewById(R.id.btn_cancel).setOnClickListener(new RefundDialogCloseListener(this));
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refund();
            }
        });
    }

    /**
     * Sends woFailReturn for the picked option; the fail reason ids are the ones the OBD
     * configuration page sends for the same options.
     */
    final void refund() {
        String failReasonId;
        ResponseCallback callback;
        if ("转重配线".equals(selectedOption)) {
            failReasonId = "20000012";
            callback = new RerouteResultCallback(this);
        } else if ("退回营业".equals(selectedOption)) {
            failReasonId = "20000006";
            callback = new RefundWithdrawResultCallback(this);
        } else if ("退回ONU岗".equals(selectedOption)) {
            failReasonId = "4051756";
            callback = new WithdrawOnuResultCallback(this);
        } else {
            // With no option picked nothing is sent, as on the OBD configuration page.
            return;
        }
        String remarks = remarksText == null ? "" : remarksText.getText().toString();
        JsonMap params = JsonMap.create().put("woNbr", woNbr)
                .put("failReasonId", failReasonId).put("remarks", remarks)
                .put("overtimeId", "").put("returnSys", "MOS")
                .put("staffId", SysUser.getStaffId());
        new ServiceRequest(params.toJSONObject(), "rms2MosService", "woFailReturn", callback, this)
                .execute();
    }
}
