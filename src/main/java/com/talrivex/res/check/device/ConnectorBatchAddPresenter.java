/*
 * Drives the connector batch-add form. readIntent copies the caller's arguments into fields, and
 * attachView writes the module name, column count and start number into the form. reload hooks the
 * order-type spinner to ColOrderClickListener, and the lookup's result comes back through
 * onActivityResult. submit validates the form and then sends the device fields, the form values
 * gathered in params and the staff details to the connectorAddBath service, with
 * ConnectorBatchAddCallback handling the reply.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.ReloadListener;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.Set;

public class ConnectorBatchAddPresenter extends BasePresenter implements
        ReloadListener {
    /**
     * context and activity both hold the attached activity. The callback and the click listener
     * read these fields directly, so attachActivity must run before either is used.
     */
    Context context;
    Activity activity;
    private String deviceId;
    private String resSpecId;
    private String moduleId = "";
    private String moduleName = "";
    private String rowNum = "";
    private String colNum = "";
    private String discLayout = "";
    /**
     * Set in readIntent to one more than the caller's vStartNo.
     */
    private int connectorStartNo = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            // 582 is the request code ColOrderClickListener starts the lookup with. Each returned
            // extra key is treated as a form field name, and its string value is written into that
            // field.
            if (582 == requestCode) {
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    // 获取数据项的名字和值
                    PageBuilder.setValueByName(
                            viewController.getView(), key, bundle.getString(key));
                }
            }
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
        this.context = activity;
        this.activity = activity;
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        // 获取设备ID
        deviceId = arguments.getString("deviceId", "");
        // 资源规格Id
        resSpecId = arguments.getString("resSpecId", "");
        // 模块Id
        moduleId = arguments.getString("moduleId", "");
        // 模块名称
        moduleName = arguments.getString("moduleName", "");
        // 行数
        rowNum = arguments.getString("rowNum", "");
        // 列数
        colNum = arguments.getString("colNum", "");
        // 布局方式
        discLayout = arguments.getString("discLayout", "");
        String vStartNoStr = arguments.getString("vStartNo", "0");
        // The form's start number is one past vStartNo: "12" gives 13, and a missing vStartNo
        // defaults to "0" and gives 1.
        connectorStartNo = ValueConverter.toInt(vStartNoStr) + 1;

    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // 创建原有界面的内容
        PageBuilder.setValueByName(viewController.getView(), "moduleName", moduleName);
        // The column-count field takes colNum when discLayout is "1" and rowNum when it is "4";
        // any other layout leaves the field untouched. These values come from readIntent, so
        // readIntent must have run first.
        if ("1".equalsIgnoreCase(discLayout)) {
            PageBuilder.setValueByName(
                    viewController.getView(), "connectorColNum", colNum);
        } else if ("4".equalsIgnoreCase(discLayout)) {
            PageBuilder.setValueByName(
                    viewController.getView(), "connectorColNum", rowNum);
        }

        PageBuilder.setValueByName(viewController.getView(), "connectorStartNo",
                String.valueOf(connectorStartNo));
    }

    @Override
    protected void putExtra(String tag, String value) {
        // Form values reported under their tag names are kept in params. submit reads
        // connectorRowNum, connectorColNum, connectorStartNo, connectorBuisType and remarks from
        // there.
        params.put(tag, value);
    }

    @Override
    public void reload() {
        SpinnerSelectView ssv = (SpinnerSelectView) viewController.getView()
                .findViewById(R.id.connector_col_ordertype);
        // Each reload installs a new ColOrderClickListener on the spinner, replacing the one set
        // before.
        ssv.setOnClickListener(new ColOrderClickListener(this, ssv));
    }

    /**
     * 提交批量新增
     */
    @Override
    public void submit() {
        // 调用表单校验
        Msg msg = getMsg();
        // A non-null Msg from the form check means a field failed validation. Its text is shown as
        // an error toast and nothing is sent.
        if (msg != null) {
            AlertDialog.makeToast(context, MsgType.ERROR,
                    msg.getMsgInfo()).show();
            return;
        }

        // connectorRowLayout is always sent as "1", whatever discLayout is, and the staff block
        // comes from the logged-in SysUser.
        JsonMap paramsMap = JsonMap.create().put(
                "connectorAddBathReq",
                JsonMap.create().put("deviceId", deviceId)
                        .put("resSpecId", resSpecId)
                        .put("moduleId", moduleId)
                        .put("connectorRowLayout", "1")
                        .put("connectorRowNum",
                                params.get("connectorRowNum"))
                        .put("connectorColNum",
                                params.get("connectorColNum"))
                        .put("connectorStartNo",
                                params.get("connectorStartNo"))
                        .put("connectorBuisType",
                                params.get("connectorBuisType"))
                        .put("remarks", params.get("remarks")))
                .put("staffInfo",
                        JsonMap.create().put("staffId", SysUser.getStaffId())
                                .put("staffName", SysUser.getName())
                                .put("localNetId", SysUser.getLocalNetId())
                                .put("areaId", SysUser.getAreaId()));
        // ConnectorBatchAddCallback handles the reply and closes the activity on success.
        ServiceRequest request = new ServiceRequest(paramsMap.toJSONObject(),
                "rms90Business2MosService", "connectorAddBath",
                new ConnectorBatchAddCallback(this), new ConnectorBatchAddListener(this), context);

        // 发送请求
        request.send();

    }

    @Override
    public Msg getMsg() {
        // Validation is delegated to PageBuilder over the whole form view, and submit treats a
        // null result as passing.
        return PageBuilder.findMessage(viewController.getView());
    }

}
