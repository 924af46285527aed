/*
 * Loads, shows and saves the details of one circuit. When the view is created, it sends a request
 * built from the operation type and circuit id (set in initParams) with "_select" appended, and
 * CircuitInfoLoadCallback handles the reply. Each query method opens the dictionary dialog
 * activity with its own request code from 1 to 12. onActivityResult writes the returned extras
 * into the views whose tags match. The footer's save button is wired to
 * CircuitInfoSaveClickListener, and saveCircuitInfo sends the same identifiers with "_update"
 * appended, together with every tagged field value.
 */
package com.talrivex.res.check.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.activity.UIFragment;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.PageFooterBar;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.List;

public class CircuitInfoFragment extends UIFragment {
    private String mCircuitId = "";
    private String mOperationType = "";
    String deviceType = "";

    private Bundle mSaveBundle = new Bundle();

    @Override
    protected void initParams(Bundle bundle) {
        mOperationType = bundle.getString("operationType");
        mCircuitId = bundle.getString("circuitId");
        deviceType = bundle.getString("deviceType");
    }

    @Override
    protected View initFootView() {
        PageFooterBar bar = new PageFooterBar(getActivity());
        bar.addButton("保存", new CircuitInfoSaveClickListener(this));
        return bar;
    }

    @Override
    protected List<Variable> getVariables() {
        List<Variable> vars = new ArrayList<Variable>();
        // Exposes the deviceType received in initParams under the variable name @type.
        vars.add(Variable.createVariable("@type", deviceType));

        return vars;
    }

    @Override
    public String getViewID() {
        return "40001811";
    }

    @Override
    protected boolean hasScroll() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The load request is sent only after the base class has built its layout; the reply is
        // handled by CircuitInfoLoadCallback, not here.
        queryCircuitInfo();
        return mBaseLayout;
    }

    private void queryCircuitInfo() {
        // The select operation name is the operation type from the arguments plus "_select"; for
        // example, an operation type "x" is sent as "x_select".
        JsonMap params = JsonMap.create()
            .put("operation_type", mOperationType + "_select")
            .put("local_net_id", SysUser.getLocalNetId())
            .put("service_area_id", SysUser.getAreaId())
            .put("id", mCircuitId);
        new ServiceRequest(JSONObject.parseObject(params.toString()), "rms2MosService", "asgnResInterface",
                new CircuitInfoLoadCallback(this), getActivity()).send();
    }

    private SpinnerSelectView getSpinnerSelectView(View queryButton) {
        // Assumes the query button sits two levels below its SpinnerSelectView; any other nesting
        // yields null.
        View g = (View) queryButton.getParent().getParent();
        return g instanceof SpinnerSelectView ? (SpinnerSelectView)g : null;
    }

    private void queryDictionary(View queryButton, String title, String categoryId, int resultCode) {
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryDialogActivity");
        Bundle bundle = new Bundle();

        // When no spinner is found, none of the extras below are set, but the dialog is still
        // started with an empty bundle.
        SpinnerSelectView spinner = getSpinnerSelectView(queryButton);
        if (null != spinner) {
            bundle.putString("keyNodeName", StringUtil.toStr(spinner.getKeyTag()));
            bundle.putString("valueNodeName", StringUtil.toStr(spinner.getValueTag()));
            bundle.putString("categoryId", categoryId);
            // Passes the key and value tags of the spinner so the dialog's result extras can be
            // keyed by them; onActivityResult later matches those keys against view tags.
            bundle.putString("requestClass", getClass().getName());
            bundle.putInt("resultCode", resultCode);
            bundle.putString("title", title);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, resultCode);
    }

    /**
     * 查询电路状态
     */
    public void querySts(View view) {
        // Request codes 1 to 12 are each used once across these query methods, which keeps them
        // inside the range that onActivityResult accepts.
        queryDictionary(view, "电路状态", "2015103403", 1);
    }

    /**
     * 查询速率
     */
    public void queryRate(View view) {
        queryDictionary(view, "速率", "170002", 4);
    }

    /**
     * 查询是否重保
     */
    public void querySafeGuard(View view) {
        // Shares category "001002" with queryFree but uses a different request code (3 versus 10).
        queryDictionary(view, "是否重保", "001002", 3);
    }

    /**
     * SLA等级
     */
    public void querySlaLevel(View view) {
        queryDictionary(view, "SLA等级", "2015103405", 2);
    }

    /**
     * 网络类型
     */
    public void queryNetType(View view) {
        queryDictionary(view, "网络类型", "2015103404", 8);
    }

    /**
     * 电路用途
     */
    public void queryPurpose(View view) {
        queryDictionary(view, "电路用途", "2015103402", 6);
    }

    /**
     * QOS
     */
    public void queryQos(View view) {
        queryDictionary(view, "QOS", "2015103409", 5);
    }

    /**
     * 保护类型
     */
    public void queryProtectType(View view) {
        queryDictionary(view, "保护类型", "2015103407", 7);
    }

    /**
     * 主备类型
     */
    public void queryMainPreparation(View view) {
        queryDictionary(view, "主备类型", "2015103406", 9);
    }

    /**
     * 电路级别
     */
    public void queryCircuitLevel(View view) {
        queryDictionary(view, "电路级别", "2015103408", 12);
    }

    /**
     * 电路类型
     */
    public void queryCircuitType(View view) {
        queryDictionary(view, "电路类型", "2015103601", 11);
    }

    /**
     * 是否公免电路
     */
    public void queryFree(View view) {
        queryDictionary(view, "是否公免电路", "001002", 10);
    }

    /**
     * Returns the displayed value for the three supported widget types, and an empty string for
     * null or any other view.
     */
    public String getViewInfo(View view) {
        String text = "";
        if (null != view) {
            if (view instanceof EditLabelText4C) {
                text = ((EditLabelText4C)view).getValue();
            } else if (view instanceof TextView4C) {
                text = StringUtil.toStr(((TextView4C)view).getText());
            } else if (view instanceof LabelText4C) {
                text = ((LabelText4C)view).getValue();
            }
        }
        return text;
    }

    final void saveCircuitInfo() {
        String name = "";
        //判断电路名称是否为空
        View nameView = rootView.findViewWithTag("name");
        if (nameView instanceof LabelText4C) {
            name = ((LabelText4C)nameView).getValue();
        } else if (nameView instanceof EditLabelText4C) {
            name = ((EditLabelText4C)nameView).getValue();
        }
        //电路名称不能为空
        if (StringUtil.isBlank(name)) {
            // The toast says the circuit name must not be empty and that fields marked with * are
            // required; nothing is sent in this case.
            AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.WARN, "电路名称不能为空，带*的为必填项！").show();
        } else {
            JsonMap params = JsonMap.create()
                .put("operation_type", mOperationType + "_update")
                .put("local_net_id", SysUser.getLocalNetId())
                .put("service_area_id", SysUser.getAreaId())
                .put("id", mCircuitId);
            // Only the direct children of this container are read; nested fields are not
            // collected.
            View container  = rootView.findViewById(ValueConverter.toInt(40001815));
            if (null != container) {
                for (int i = 0; i < ((ViewGroup)container).getChildCount(); i++) {
                    View view = ((ViewGroup)container).getChildAt(i);
                    // A spinner adds two entries, its key tag mapped to the key text and its value
                    // tag mapped to the value; for example, tags "a"/"b" give a → key text and b →
                    // value.
                    if (view instanceof SpinnerSelectView4C) {
                        params.put(StringUtil.toStr(((SpinnerSelectView4C)view).getKeyTag()), ((SpinnerSelectView4C)view).getKeyText());
                        params.put(StringUtil.toStr(((SpinnerSelectView4C)view).getValueTag()), ((SpinnerSelectView4C)view).getValue());
                    } else {
                        // Untagged views are skipped; unsupported tagged widgets are sent with an
                        // empty string from getViewInfo.
                        if (!StringUtil.isBlank(view.getTag())) {
                            params.put(StringUtil.toStr(view.getTag()), getViewInfo(view));
                        }
                    }
                }
            }

            new ServiceRequest(params.toJSONObject(), "rms2MosService", "asgnResInterface", new CircuitInfoSaveCallback(this), getActivity()).send();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode rather than requestCode, so the dialog must return a code
        // between 1 and 12, as the query methods pass in the bundle.
        if (null != data
            && resultCode != Activity.RESULT_CANCELED
            && resultCode >= 1
            && resultCode <= 12) {
            Bundle result = data.getExtras();
            // Each non-blank extra key is looked up as a view tag; only views that implement
            // ValueInput receive the value, and keys with no matching view are ignored.
            for (String key : result.keySet()) {
                if (!ValueConverter.isBlank(key)) {
                    View view = rootView.findViewWithTag(key);
                    if (null != view && view instanceof ValueInput) {
                        ((ValueInput)view).setValue2(result.get(key));
                    }
                }
            }
        }
    }
}
