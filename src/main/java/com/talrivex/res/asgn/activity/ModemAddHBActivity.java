/*
 * Terminal device entry screen: the user picks a factory and a model through two selector views,
 * each of which opens a picker through listener classes defined elsewhere. onActivityResult writes
 * the picker's extras into the matching selector, then copies its value and key text into
 * factoryInfo or moduleInfo. saveOrder reads those two holders to build its request. The title
 * bar's save button is handed to ModemSaveClickListener, and the back button to
 * ModemBackClickListener.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 终端设备录入
 */
public class ModemAddHBActivity extends BaseActivity {
    private TitleBarView titleBarView;
    /**
     * Pickers report their kind through resultCode, not requestCode: 101 means factory and 102
     * means model.
     */
    private final int FACTORY_RESULT_CODE = 101;
    private final int MODULE_RESULT_CODE = 102;
    SpinnerSelectView factorySelectView;
    SpinnerSelectView moduleSelectView;
    private EditLabelText editLabelText;
    /**
     * Paging values are sent as strings; saveOrder treats any pageNo at or below 1 as a first
     * page.
     */
    private Integer pageNo = 1;
    private Integer pageSize = 10;
    private Integer count;
    private String soNbr;

    private final ArrayList<HashMap<String, Object>> dataLst =
            new ArrayList<HashMap<String, Object>>();

    /**
     * Holders filled after each pick: saveOrder sends factoryInfo.value as FACTORY_ID and
     * moduleInfo.keyText as DEVICE_MODEL.
     */
    final ModemFactoryInfo factoryInfo =
            new ModemFactoryInfo(this);
    final ModemModuleInfo moduleInfo =
            new ModemModuleInfo(this);

    View.OnClickListener onFactorySelectClickListener = new ModemAddFactoryClickListener(
            this);
    View.OnClickListener onModuleSelectClickListener = new ModemAddModuleClickListener(
            this);

    final void saveOrder() {
        // A pageNo of 0 or below becomes 1, and the earlier rows are dropped, so a first page
        // never mixes with old rows.
        if (pageNo <= 1) {
            dataLst.clear();
            pageNo = 1;
        }
        // The page keys are spelled pagSize and pagNo, with values turned into strings, e.g.
        // pageSize 10 becomes "10".
        JsonMap pageMap =
                JsonMap.create().put("pagSize", StringUtil.valueOf(pageSize))
                        .put("pagNo", StringUtil.valueOf(pageNo));
        JsonMap param =
                JsonMap
                        .create()
                        .put("CHANGE_ONU_DEVICE_REQ",
                                JsonMap.create()
                                        .put("LOCAL_NET_ID",
                                                SysUser.getLocalNetId())
                                        .put("AREA_ID", SysUser.getAreaId())
                                        .put("SO_NBR", soNbr)
                                        .put("FACTORY_ID", factoryInfo.value)
                                        .put("DEVICE_MODEL", moduleInfo.keyText)
                                        .put("SN", "2999010273")
                                        .put("MAC", "2999010273")
                                        .put("pagInfo", pageMap));
        // The JsonMap is turned into text and parsed back into a fastjson JSONObject for
        // ServiceRequest; ModemAddSaveResultListener handles the reply.
        ServiceRequest request =
                new ServiceRequest(JSONObject.parseObject(param.toString()),
                        "rms2MosService", "queryFactoryListInfo",
                        new ModemAddSaveResultListener(this), this);
        request.send();
    }

    @Override
    protected void onActivityResult(int ReqCode, int resultCode, Intent data) {
        super.onActivityResult(ReqCode, resultCode, data);
        // The match is on resultCode, so any request code with result 101 updates the factory
        // selector.
        if (resultCode == FACTORY_RESULT_CODE) {
            if (data != null) {
                // Each non-blank extra key is written into the selector by name. The copy to the
                // holder below runs even when data is null, and then takes whatever the selector
                // already shows.
                Bundle b = data.getExtras();
                Iterator<String> it = b.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    if (!StringUtil.isBlank(key))
                        PageBuilder.setValueByName(factorySelectView, key, b
                                .getString(key));
                }
            }
            factoryInfo.value = factorySelectView.getValue();
            factoryInfo.keyText = factorySelectView.getKeyText();
        } else if (resultCode == MODULE_RESULT_CODE) {
            if (data != null) {
                Bundle b = data.getExtras();
                Iterator<String> it = b.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    if (!StringUtil.isBlank(key))
                        PageBuilder.setValueByName(moduleSelectView, key, b
                                .getString(key));
                }
            }
            moduleInfo.value = moduleSelectView.getValue();
            moduleInfo.keyText = moduleSelectView.getKeyText();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras, soNbr stays null and saveOrder sends it as null.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.soNbr = bundle.getString("soNbr");
        }
        setContentView(R.layout.modem_add_activity);
        titleBarView = (TitleBarView) findViewById(R.id.Modem_Add);
        titleBarView.setTitleText("终端设备录入");
        titleBarView.setLeftBtnClickListener(new ModemBackClickListener(this));
        titleBarView.setRightButton("保存", new ModemSaveClickListener(this));
        factorySelectView = (SpinnerSelectView) findViewById(R.id.factory);
        moduleSelectView = (SpinnerSelectView) findViewById(R.id.modul);
        // The text field and the right image of each selector open the same picker.
        factorySelectView.setOnEditTextClickListener(onFactorySelectClickListener);
        factorySelectView.setOnRightImageClickListener(onFactorySelectClickListener);
        moduleSelectView.setOnEditTextClickListener(onModuleSelectClickListener);
        moduleSelectView.setOnRightImageClickListener(onModuleSelectClickListener);
    }

}
