/*
 * Drives the batch module-add form. attachActivity and readIntent capture the activity and the
 * device and spec ids, and reload wires the selector spinners and then calls loadData, whose
 * initModuleAddUI reply InitUiCallback writes into the form. Spinner listeners open dialogs with
 * request code 582, and onActivityResult writes their returned extras back by field name. putExtra
 * stores values in params and pairs the column layout with the row layout. submit validates the
 * form and the row and column ranges, then posts moduleAddBath, with SaveBatchCallback handling
 * the reply. The listeners and callbacks read the package-visible fields directly.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.ClickListener;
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

/*
* 批量添加模块
*/


public class ModuleAddBatchPage extends BasePresenter implements ClickListener {
    /**
     * Read from the launch arguments in readIntent, defaulting to an empty string, and sent as
     * deviceId in both the init and the save request.
     */
    private String deviceId;
    /**
     * Set from the init reply by InitUiCallback. SideClickListener opens its dialog only for S or
     * M, so the empty default keeps the side spinner inert until that reply arrives.
     */
    String panelNumType = "";
    /**
     * Read in readIntent. InitUiCallback compares it to decide whether to skip rowNoEnd, and
     * submit sends it with the save request.
     */
    String resSpecId;

    /**
     * Both hold the same activity from attachActivity and stay null until then. context serves
     * requests and toasts; activity serves dialogs, setResult and finish.
     */
    Context context;
    Activity activity;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A null data intent is ignored. In the 582 branch every extra key is used as the name of
        // the form field to fill.
        if (data != null) {
            Bundle extras = data.getExtras();
            // 582：选择对话框返回的请求码，把返回值回填到页面
            if (582 == requestCode) {

                Set<String> set = extras.keySet();
                for (String string : set) {

                    PageBuilder.setValueByName(viewController.getView(), string, extras.getString(string));
                }
            }
        }

    }

    @Override
    public void attachActivity(Activity activity) {

        super.attachActivity(activity);
        context = activity;
        this.activity = activity;


    }

    @Override
    public void readIntent(Intent intent) {

        super.readIntent(intent);
        deviceId = arguments.getString("deviceId", "");
        resSpecId = arguments.getString("resSpecId", "");
    }

    @Override
    protected void putExtra(String pName, String pValue) {
        params.put(pName, pValue);
        // 盘排列方式变化时，联动设置列排列方式
        if ("connectorRowLayout".equalsIgnoreCase(pName)) {
            // The value still lands in params when no view controller is available yet.
            if (viewController != null) {
                // Row layout 1 pairs with column layout 4 and row layout 4 with column layout 1,
                // each with its display name; any other row value leaves the column fields as they
                // are.
                if ("1".equalsIgnoreCase(pValue)) {
                    PageBuilder.setValueByName(viewController.getView(), "connectorColLayout", "4");
                    PageBuilder.setValueByName(viewController.getView(), "connectorColLayoutName", "从左到右");
                } else if ("4".equalsIgnoreCase(pValue)) {
                    PageBuilder.setValueByName(viewController.getView(), "connectorColLayout", "1");
                    PageBuilder.setValueByName(viewController.getView(), "connectorColLayoutName", "从上到下");
                }
            }


        }
    }

    @Override
    public void reload() {
        // 设备面号
        SpinnerSelectView sideSpinner = (SpinnerSelectView) viewController.getView()
                .findViewById(R.id.side);
        sideSpinner.setOnClickListener(new SideClickListener(this, sideSpinner));

        // 盘排列方式
        SpinnerSelectView rowLayoutSpinner = (SpinnerSelectView) viewController.getView()
                .findViewById(R.id.connector_row_layout);
        rowLayoutSpinner.setOnClickListener(new ConnectorRowClickListener(this, rowLayoutSpinner));

        // 业务类型
        SpinnerSelectView colorderSpinner = (SpinnerSelectView) viewController.getView()
                .findViewById(R.id.connector_col_ordertype);
        colorderSpinner.setOnClickListener(new ConnectorColOrderClickListener(this, colorderSpinner));

        SpinnerSelectView connectorColLayoutSpinner = (SpinnerSelectView) viewController.getView()
                .findViewById(R.id.connector_col_layout);
        // This spinner cannot be edited and its listener takes no action, so its value comes from
        // the pairing in putExtra rather than from a dialog.
        connectorColLayoutSpinner.setEditable(false);
        connectorColLayoutSpinner.setOnClickListener(new EmptyClickListener(this));
        loadData();


    }

    @Override
    public void loadData() {
        final JsonMap init_structure = JsonMap.create();
        final JsonMap init = JsonMap.create();
        // The init request always asks for side A, whatever the side spinner currently holds.
        init_structure.put("deviceId", deviceId);
        init_structure.put("side", "A");


        init.put("initModuleAddUIReq", init_structure);
        init.put("staffInfo", JsonMap.create()
                .put("staffId", SysUser.getStaffId())
                .put("staffName", SysUser.getName())
                .put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId())
        );

        // The reply goes to InitUiCallback, which fills the form and sets panelNumType; errors go
        // to InitErrorListener.
        ServiceRequest request = new ServiceRequest(init.toJSONObject(),
                "rms90Business2MosService", "initModuleAddUI",
                new InitUiCallback(this), new InitErrorListener(this), context);
        request.execute();
    }

    @Override
    public void submit() {

        // 先执行初始化检验，各项检验通过，才保存数据........
        Msg msg = getMsg();

        // getMsg returns null when the form passes its checks; otherwise the else branch shows the
        // message and nothing is sent.
        if (msg == null) {
            try {
                int rowbegin = ValueConverter.toInt(params.get("rowNoBegin"));
                int rowend = ValueConverter.toInt(params.get("rowNoEnd"));
                // For example, rowNoBegin 5 with rowNoEnd 3 gives 5 > 3, shows the error toast and
                // returns without a request; equal bounds pass.
                if (rowbegin > rowend) {

                    AlertDialog.makeToast(context, MsgType.ERROR,
                            "模块起始行数大于终止行数，无法创建模块！").show();

                    return;
                }
                int colbegin = ValueConverter.toInt(params.get("colNoBegin"));
                int colend = ValueConverter.toInt(params.get("colNoEnd"));
                if (colbegin > colend) {

                    AlertDialog.makeToast(context, MsgType.ERROR,
                            "模块起始列数大于终止列数，无法创建模块！").show();

                    return;
                }
            } catch (Exception e) {

            }


            // 请求数据中.....
            final JsonMap init_structure = JsonMap.create();
            final JsonMap init = JsonMap.create();
            init_structure.put("deviceId", deviceId);
            init_structure.put("resSpecId", resSpecId);
            init_structure.put("side", params.get("side"));
            // Module layout and the module row and column layouts are fixed values; the other
            // fields come from params.
            init_structure.put("moduleLayout", "RC");
            init_structure.put("moduleRowLayout", "1");
            init_structure.put("moduleColLayout", "1");
            init_structure.put("moduleRowBeginNo", params.get("rowNoBegin"));
            init_structure.put("moduleRowEndNo", params.get("rowNoEnd"));
            init_structure.put("moduleColBeginNo", params.get("colNoBegin"));
            init_structure.put("moduleColEndNo", params.get("colNoEnd"));
            init_structure.put("connectorRowLayout", params.get("connectorRowLayout"));
            init_structure.put("connectorRowNum", params.get("connectorRowNum"));
            init_structure.put("connectorColLayout", params.get("connectorColLayout"));
            init_structure.put("connectorColNum", params.get("connectorColNum"));
            // connectorStartNo is the field InitUiCallback fills from the reply's maxSeq.
            init_structure.put("connectorStartNo", params.get("connectorStartNo"));
            init_structure.put("connectorBuisType", params.get("connectorBuisType"));

            init.put("moduleAddBathReq", init_structure);
            init.put("staffInfo", JsonMap.create()
                    .put("staffId", SysUser.getStaffId())
                    .put("staffName", SysUser.getName())
                    .put("localNetId", SysUser.getLocalNetId())
                    .put("areaId", SysUser.getAreaId())
            );

            // SaveBatchCallback handles the reply and closes the activity on success.
            ServiceRequest request = new ServiceRequest(init.toJSONObject(),
                    "rms90Business2MosService", "moduleAddBath",
                    new SaveBatchCallback(this), new BatchAddErrorListener(this), context);
            request.execute();
        } else {
            AlertDialog.makeToast(context, MsgType.ERROR, msg.getMsgInfo()).show();
        }
    }

    /**
     * Delegates to PageBuilder.findMessage over the page view; submit treats a null result as
     * valid.
     */
    @Override
    public Msg getMsg() {
        return PageBuilder.findMessage(viewController.getView());
    }
}
