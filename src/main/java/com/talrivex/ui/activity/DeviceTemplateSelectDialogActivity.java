/*
 * Shows a dialog for choosing a device template for one factory and device subtype. onCreate reads
 * FACTORY_ID and DEVICE_SUB_TYPE from the intent extras and sends a dictionary query for type
 * devicetemplate, whose reply goes to DeviceTemplateResponseCallback. createContentView builds the
 * dialog body from a page description stored in a PreferenceStore under this page's id, and
 * attaches DeviceTemplateItemClickListener to the list inside it. The list view and itemList are
 * package-private, so those same-package helper classes can reach them.
 */
package com.talrivex.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceTemplateSelectDialogActivity extends DialogActivity {
    private View contentView;

    ListView4C listView;

    private String factoryId;

    private String deviceSubType;

    List<Map<String, String>> itemList = new ArrayList<Map<String, String>>();

    private void queryTemplates() {
        // ParameterID carries the factory id and ParameterValue the device subtype, nested under
        // DictionaryParameters.DictionaryParameter.
        JsonMap jsonMap = JsonMap
                .create()
                .put("DictionaryQueryRequest",
                        JsonMap.create()
                                .put("DictionaryParameters",
                                        JsonMap.create()
                                                .put("DictionaryParameter",
                                                        JsonMap.create()
                                                                .put("ParameterID",
                                                                        factoryId)
                                                                .put("ParameterValue",
                                                                        deviceSubType)))
                                .put("DictionaryType", "devicetemplate"));
        ServiceRequest sr = new ServiceRequest(jsonMap.toJSONObject(),
                "rms2MosService", "queryDictionaryByParameter",
                new DeviceTemplateResponseCallback(this), this);
        sr.execute();
    }

    @Override
    public void loadData() {
        setTitle("设备模板选择界面");
    }

    public String getPageId() {
        // Key under which createContentView looks up this dialog's page description in the
        // pageinfo PreferenceStore.
        return "40001529";
    }

    @Override
    public View createContentView() {
        View view = null;
        PreferenceStore store = new PreferenceStore(
                "com.talrivex.rms.pageinfo");
        String xml = null;
        List<Variable> vars = new ArrayList<Variable>();
        // The stored page is read only when its key exists; otherwise xml stays null and the blank
        // check below reports it.
        if (store.contains(getPageId())) {
            xml = store.getDecodedString(getPageId());
        }
        if (StringUtil.isBlank(xml)) {
            // Without a stored page the dialog gets no content view: an error toast is shown and
            // null is returned.
            AlertDialog.makeToast(this, MsgType.ERROR,
                    "无法获取界面数据").show();
        } else {
            String selectedValue = getSelectedValue();
            // When getSelectedValue returns a value, the page description can use it as the
            // variable "@type".
            if (selectedValue != null) {
                Variable v = Variable.createVariable("@type", selectedValue);
                vars.add(v);
            }
            try {
                contentView = PageBuilder.createPage(this, this, xml, vars);
            } catch (UIException e) {
                e.printStackTrace();
                return null;
            }
            contentView.setBackgroundColor(Color.WHITE);
            // The list is found by a numeric id passed through ValueConverter.toInt.
            listView = (ListView4C) contentView
                    .findViewById(ValueConverter.toInt(40001531));
            listView.setOnItemClickListener(new DeviceTemplateItemClickListener(
                    this));
            view = contentView;
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();
        // Extras must be present, since the bundle is used without a null check; both values go
        // into the template query sent next.
        factoryId = bundle.getString("FACTORY_ID");
        deviceSubType = bundle.getString("DEVICE_SUB_TYPE");
        queryTemplates();
    }

}
