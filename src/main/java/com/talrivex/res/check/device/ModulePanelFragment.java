/*
 * Drives a module panel form. It fills layout defaults, wires four dictionary spinners to
 * listeners that open a selection dialog, copies dialog results back into page fields, and shows,
 * hides and refills the B-side arrangement fields when the panel-number type changes. typeCode,
 * set by setIds, is shared state read by fillDefaults, getViews, onFieldUpdated and each listener
 * at click time, so setIds must run before them. The installPosition entry in params decides
 * whether the field with id 50000867 is required, both after an install-position pick and on
 * refresh. Many branches also depend on whether the user's province code is TJ.
 */
package com.talrivex.res.check.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 模块信息和端子面信息Fragment
 */
public class ModulePanelFragment extends BaseCheckFragment {

    /**
     * Stored by setIds together with typeCode.
     */
    private String operation;

    /**
     * Package-private so the four click listeners can read it as their dictionary parameterID. It
     * holds no value until setIds runs.
     */
    String typeCode;

    public ModulePanelFragment() {}

    /**
     * 填充参数
     *
     * @param json json对象
     */
    @Override
    public void fillExtendInfo(final JSONObject json) {
        // 填入页面值
        super.fillExtendInfo(json);
    }

    /**
     * Values land in params. The installPosition entry that onActivityResult and
     * refresh read comes from this map.
     */
    @Override
    protected void putExtra(String key, String value) {
        params.put(key, value);
    }

    /**
     * Each spinner is found by a fixed id and bound only when present, so a layout without one of
     * these controls is left as is instead of failing. Ids 50000806, 50000818 and 50000832 are the
     * same views getViews and onFieldUpdated look up.
     */
    @Override
    protected void initViews() {
        // 获取布局视图
        View view = this.view.getView();
        // 绑定A面模块排列下拉框选择监听
        SpinnerSelectView aModuleArrangeSpinner = (SpinnerSelectView) view.findViewById(new Integer(
                50000806));

        if (aModuleArrangeSpinner != null) {
            aModuleArrangeSpinner.setOnClickListener(new ModuleArrangeAClickListener(this, aModuleArrangeSpinner));
        }

        // 绑定编码规则下拉框选择监听
        SpinnerSelectView codeRuleSpinner = (SpinnerSelectView) view.findViewById(new Integer(50000818));

        if (codeRuleSpinner != null) {
            // The A-side, coding-rule and B-side listeners all use request code 615, so their
            // results share one copy loop in onActivityResult.
            codeRuleSpinner.setOnClickListener(new CodeRuleClickListener(this, codeRuleSpinner));
        }

        // 绑定B面模块排列下拉框选择监听
        SpinnerSelectView bModuleArrangeSpinner = (SpinnerSelectView) view.findViewById(new Integer(
                50000832));

        if (bModuleArrangeSpinner != null) {
            bModuleArrangeSpinner.setOnClickListener(new ModuleArrangeBClickListener(this, bModuleArrangeSpinner));
        }

        // 绑定安装位置下拉框选择监听
        SpinnerSelectView installPositionSpinner = (SpinnerSelectView) view.findViewById(new Integer(
                50000866));

        if (installPositionSpinner != null) {
            // Install position is the only listener using request code 578, whose result also
            // updates the required flag of field 50000867.
            installPositionSpinner.setOnClickListener(new InstallPositionClickListener(this, installPositionSpinner));
        }

    }

    /**
     * 获取错误消息
     *
     * @return 消息对象
     */
    @Override
    public Msg getMsg() {
        // 获取错误消息
        return PageBuilder.findMessage(this.view.getView());
    }

    /**
     * 读取所有资源ID 获得有值的控件
     *
     * @return 视图集合
     */
    @Override
    public ArrayList<View> getViews() {
        // 视图集合
        ArrayList<View> views = new ArrayList<View>();

        // 如果类型编码为201201
        if ("201201".equalsIgnoreCase(this.typeCode)) {
            // 获取信息到内存区域
            views.add(this.view.getView().findViewById(ValueConverter.toInt("50000806")));
            // For type 201201, six views are collected here. With the coding-rule view added at
            // the end, the list has seven entries in any mode.
            views.add(this.view.getView().findViewById(ValueConverter.toInt("50000808")));
            views.add(this.view.getView().findViewById(ValueConverter.toInt("50000811")));
            views.add(this.view.getView().findViewById(ValueConverter.toInt("50000832")));
            views.add(this.view.getView().findViewById(ValueConverter.toInt("50000834")));
            views.add(this.view.getView().findViewById(ValueConverter.toInt("50000837")));
        } else {
            // 如果省份编码为TJ，或者类型编码为201202
            if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode()) ||
                    !"TJ".equalsIgnoreCase(SysUser.getProvinceCode()) &&
                    "201202".equalsIgnoreCase(this.typeCode)) {

                // 获取信息到内存区域
                views.add(this.view.getView().findViewById(ValueConverter.toInt("50000808")));
                // This branch runs when the province is TJ or the type is 201202, since the second
                // operand is reached only for a non-TJ province. A TJ user with type 201201 still
                // takes the first branch, because typeCode is tested first.
                views.add(this.view.getView().findViewById(ValueConverter.toInt("50000807")));
                views.add(this.view.getView().findViewById(ValueConverter.toInt("50000809")));
                views.add(this.view.getView().findViewById(ValueConverter.toInt("50000811")));
                views.add(this.view.getView().findViewById(ValueConverter.toInt("50000810")));
                views.add(this.view.getView().findViewById(ValueConverter.toInt("50000833")));
                views.add(this.view.getView().findViewById(ValueConverter.toInt("50000834")));
                views.add(this.view.getView().findViewById(ValueConverter.toInt("50000835")));
                views.add(this.view.getView().findViewById(ValueConverter.toInt("50000836")));
                views.add(this.view.getView().findViewById(ValueConverter.toInt("50000837")));
            }
        }

        // 如果不是添加
        if (!"add".equalsIgnoreCase(this.mode)) {
            // 如果类型编码为201202
            if ("201202".equalsIgnoreCase(this.typeCode)) {
                // View 50000838 is included only outside add mode and only for 201202. For
                // example, 201202 in edit mode gives 10 + 1 + 1 = 12 views, and in add mode 11.
                views.add(this.view.getView().findViewById(ValueConverter.toInt("50000838")));
            }
        }

        // 编码规则
        views.add(this.view.getView().findViewById(ValueConverter.toInt("50000818")));
        // The coding-rule view is always last, so a non-TJ user with a type other than 201201 or
        // 201202 gets a one-element list. Entries are whatever findViewById returns for each id.
        return views;
    }

    /**
     * 模块端子排列方式类型变化时的监听
     *
     * @param view 被选中的项
     */
    @Override
    public void onFieldUpdated(View view) {
        // 如果不为空
        if ((view != null) && (view instanceof SpinnerSelectView)) {
            // 如果是 panelNumType
            if ("panelNumType".equalsIgnoreCase(StringUtil.toText(((SpinnerSelectView) view).getValueTag()))) {
                // Only a SpinnerSelectView whose value tag is panelNumType reaches here. A
                // selected value of M, ignoring case, shows and refills the B-side fields; any
                // other value hides and clears them.
                String selectValue = ((SpinnerSelectView) view).getValue();
                // Id 50000832 is the control initViews binds to ModuleArrangeBClickListener;
                // showing it goes with filling bArrangeMode below.
                View a_module_arrange = this.view.getView().findViewById(new Integer(50000832));
                View b_GOI_row_count = this.view.getView().findViewById(new Integer(50000833));
                View b_GOI_col_count = this.view.getView().findViewById(new Integer(50000834));
                View b_module_fulfil_count = this.view.getView().findViewById(new Integer(50000835));
                View b_start_col = this.view.getView().findViewById(new Integer(50000836));
                // Any of these lookups may come back null. Every step below is guarded, so a
                // missing control only drops its own value from the fill map.
                View b_start_row = this.view.getView().findViewById(new Integer(50000837));

                // 如果选择值为M
                if ("M".equalsIgnoreCase(selectValue)) {
                    // 如果省份编码为TJ
                    if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
                        // TJ values: type 201201 gives B rows 6, columns 1 and terminals 12. Any
                        // other type gives 1, 1, 1, and 201202 also sets capacity to 720.
                        HashMap<String, String> paramsMap = new HashMap<String, String>();

                        // 如果模块排列 不为空
                        if (a_module_arrange != null) {
                            // 设置可视
                            a_module_arrange.setVisibility(View.VISIBLE);
                            // Name and code are filled as a pair so the spinner's label matches
                            // the RC code.
                            paramsMap.put("bArrangeModeName", "先行后列");
                            paramsMap.put("bArrangeMode", "RC");
                        }

                        // 如果B面GOI排列行数 不为空
                        if (b_GOI_row_count != null) {
                            b_GOI_row_count.setVisibility(View.VISIBLE);

                            // 如果类型编码为201201
                            if ("201201".equalsIgnoreCase(this.typeCode)) {
                                // 设置B面GOI排列行数为6
                                paramsMap.put("bGoiRowCount", "6");
                            }
                            // 其他类型
                            else {
                                // 设置B面GOI排列行数为1
                                paramsMap.put("bGoiRowCount", "1");
                            }
                        }

                        // 如果B面GOI排列列数 不为空
                        if (b_GOI_col_count != null) {
                            // 设置可视
                            b_GOI_col_count.setVisibility(View.VISIBLE);
                            // 设置B面GOI排列列数为1
                            paramsMap.put("bGoiColCount", "1");
                        }

                        // 设置B面模块端子排列个数 不为空
                        if (b_module_fulfil_count != null) {
                            // 设置可视
                            b_module_fulfil_count.setVisibility(View.VISIBLE);

                            // 如果类型编码为201201
                            if ("201201".equalsIgnoreCase(this.typeCode)) {
                                // 设置B面模块端子排列个数为12
                                paramsMap.put("bModuleFulfilCount", "12");
                            }
                            // 其他类型
                            else {
                                // 设置B面模块端子排列个数为1
                                paramsMap.put("bModuleFulfilCount", "1");
                            }

                        }

                        // 设置B面起始列 不为空
                        if (b_start_col != null) {

                            // 设置可视
                            b_start_col.setVisibility(View.VISIBLE);
                            // Start column and row are reset to 1 each time M is chosen,
                            // overwriting any earlier entry.
                            paramsMap.put("bStartCol", "1");
                        }

                        // 设置B面起始行 不为空
                        if (b_start_row != null) {
                            // 设置可视
                            b_start_row.setVisibility(View.VISIBLE);
                            paramsMap.put("bStartRow", "1");
                        }

                        // 如果类型编码为201202
                        if ("201202".equalsIgnoreCase(this.typeCode)) {
                            // 设置容量为720
                            paramsMap.put("capacity", "720");
                        }

                        // 如果参数集合 不为空
                        if (paramsMap != null) {
                            // All collected B-side values are filled in one call. Keys are present
                            // only for controls that exist in the layout.
                            PageBuilder.fillFromStringMap(this.view.getView(), paramsMap, 0);
                        }
                    }
                    // 省份编码不为TJ
                    else {
                        // Non-TJ values: 201202 gives B rows, columns and terminals of 1, 1, 1,
                        // and every other type gives 6, 2, 12. Capacity is not touched in this
                        // branch.
                        HashMap<String, String> paramsMap = new HashMap<String, String>();

                        // 如果模块排列 不为空
                        if (a_module_arrange != null) {
                            // 设置可视
                            a_module_arrange.setVisibility(View.VISIBLE);
                            paramsMap.put("bArrangeModeName", "先行后列");
                            paramsMap.put("bArrangeMode", "RC");
                        }

                        // 如果B面GOI排列行数 不为空
                        if (b_GOI_row_count != null) {
                            // For example, a non-TJ user with type 201201 ends up with
                            // bGoiRowCount 6, bGoiColCount 2 and bModuleFulfilCount 12, while a TJ
                            // user gets column count 1.
                            b_GOI_row_count.setVisibility(View.VISIBLE);

                            // 如果类型编码为201202
                            if ("201202".equalsIgnoreCase(this.typeCode)) {
                                // 设置B面GOI排列行数为1
                                paramsMap.put("bGoiRowCount", "1");
                            } else {
                                // 设置B面GOI排列行数为6
                                paramsMap.put("bGoiRowCount", "6");
                            }
                        }

                        // 如果B面GOI排列列数 不为空
                        if (b_GOI_col_count != null) {
                            // 设置可视
                            b_GOI_col_count.setVisibility(View.VISIBLE);

                            // 如果类型编码为201202
                            if ("201202".equalsIgnoreCase(this.typeCode)) {
                                // 设置B面GOI排列列数为1
                                paramsMap.put("bGoiColCount", "1");
                            } else {
                                // 设置B面GOI排列列数为2
                                paramsMap.put("bGoiColCount", "2");
                            }
                        }

                        // 设置B面模块端子排列个数 不为空
                        if (b_module_fulfil_count != null) {
                            // 设置可视
                            b_module_fulfil_count.setVisibility(View.VISIBLE);

                            // 如果类型编码为201202
                            if ("201202".equalsIgnoreCase(this.typeCode)) {
                                // 设置B面模块端子排列个数为1
                                paramsMap.put("bModuleFulfilCount", "1");
                            } else {
                                // 设置B面模块端子排列个数为12
                                paramsMap.put("bModuleFulfilCount", "12");
                            }

                        }

                        // 设置B面起始列 不为空
                        if (b_start_col != null) {
                            // 设置可视
                            b_start_col.setVisibility(View.VISIBLE);
                            // As in the TJ branch, both start positions go back to 1 on every M
                            // selection.
                            paramsMap.put("bStartCol", "1");
                        }

                        // 设置B面起始行 不为空
                        if (b_start_row != null) {
                            // 设置可视
                            b_start_row.setVisibility(View.VISIBLE);
                            paramsMap.put("bStartRow", "1");
                        }

                        // 如果参数集合 不为空
                        if (paramsMap != null) {
                            // One fill writes every B-side default gathered above.
                            PageBuilder.fillFromStringMap(this.view.getView(), paramsMap, 0);
                        }
                    }
                }
                // 其他选择值
                else {
                    // 隐藏模块排列 不为空
                    if (a_module_arrange != null) {
                        // GONE removes the field from the layout, and clearing it keeps the hidden
                        // field from holding the earlier B-side numbers.
                        a_module_arrange.setVisibility(View.GONE);
                        PageBuilder.clearValue(a_module_arrange);
                    }

                    // 隐藏B面GOI排列行数 不为空
                    if (b_GOI_row_count != null) {
                        b_GOI_row_count.setVisibility(View.GONE);
                        PageBuilder.clearValue(b_GOI_row_count);
                    }

                    // 隐藏B面GOI排列列数 不为空
                    if (b_GOI_col_count != null) {
                        b_GOI_col_count.setVisibility(View.GONE);
                        PageBuilder.clearValue(b_GOI_col_count);
                    }

                    // 隐藏B面模块端子数 不为空
                    if (b_module_fulfil_count != null) {
                        b_module_fulfil_count.setVisibility(View.GONE);
                        PageBuilder.clearValue(b_module_fulfil_count);
                    }

                    // 隐藏B面起始列 不为空
                    if (b_start_col != null) {
                        b_start_col.setVisibility(View.GONE);
                        PageBuilder.clearValue(b_start_col);
                    }

                    // 隐藏B面起始行 不为空
                    if (b_start_row != null) {
                        b_start_row.setVisibility(View.GONE);
                        // Each of the six fields is hidden and cleared on its own. Choosing M
                        // again later refills them from the fixed values above rather than
                        // restoring earlier input.
                        PageBuilder.clearValue(b_start_row);
                    }

                    // 如果类型编码为201202
                    if ("201202".equalsIgnoreCase(this.typeCode)) {
                        // 设置容量为360
                        PageBuilder.setValueByName(this.view.getView(), "capacity", "360");

                    }
                }
            }
        }
    }

    /**
     * 选择对话框返回后填充数据
     *
     * @param requestCode 请求代码
     * @param resultCode 结果代码
     * @param data 数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果数据为空 不再处理
        if (data == null) {
            // A null intent carries no extras, so the page is left unchanged.
            return;
        }

        // Extras are read once and used by both branches. Any request code other than 615, 616 and
        // 578 is ignored.
        Bundle bundle = data.getExtras();

        // 如果请求码为615或616
        if ((616 == requestCode) ||
                (615 == requestCode)) {
            // 遍历bundle的key
            for (String string : bundle.keySet()) {
                // Each returned key names the page field that receives its value; no key is
                // filtered out.
                PageBuilder.setValueByName(this.view.getView(), string, bundle.getString(string));
            }
        }
        // 选择安装位置
        else if (578 == requestCode) {

            // 遍历bundle的key
            for (String string : bundle.keySet()) {
                // Fields are filled before the required check below, which reads installPosition
                // from params and not from the intent.
                PageBuilder.setValueByName(this.view.getView(), string, bundle.getString(string));
            }

            // The field is required only when installPosition in params equals IN, ignoring case.
            // A missing value counts as not IN. refresh applies the same rule.
            View servSpecIdPosition = this.view.getView().findViewById(ValueConverter.toInt(50000867));

            // 如果不为空
            if (servSpecIdPosition != null) {

                // 如果 servSpecIdPosition是EditLabelText
                if (servSpecIdPosition instanceof EditLabelText) {
                    // 如果安装位置为IN
                    if ("IN".equalsIgnoreCase(this.params.get("installPosition"))) {
                        ((EditLabelText) servSpecIdPosition).setRequired(true);
                    }
                    // 如果非IN
                    else {
                        ((EditLabelText) servSpecIdPosition).setRequired(false);
                    }
                }
            }

        }
    }

    /**
     * 刷新必要项的控件状态
     */
    @Override
    public void refresh() {
        // The base refresh runs first. The required flag of 50000867 is then reapplied from
        // params, so it follows the stored install position after each refresh.
        super.refresh();

        // A view of another type at this id, or no view at all, is left alone.
        View servSpecIdPosition = this.view.getView().findViewById(ValueConverter.toInt(50000867));

        if (servSpecIdPosition != null) {

            // 如果 servSpecIdPosition是EditLabelText
            if (servSpecIdPosition instanceof EditLabelText) {
                // 如果安装位置为IN
                if ("IN".equalsIgnoreCase(this.params.get("installPosition"))) {
                    ((EditLabelText) servSpecIdPosition).setRequired(true);
                }
                // 如果非IN
                else {
                    ((EditLabelText) servSpecIdPosition).setRequired(false);
                }
            }
        }

    }

    /**
     * No-op: this panel keeps no context of its own here.
     */
    @Override
    public void onAttachContext(Context context) {

    }

    /**
     * No-op: child fragments are not tracked.
     */
    @Override
    public void attachFragment(Fragment childFragment) {

    }

    /**
     * 设置默认值
     */
    @Override
    protected void fillDefaults() {

        // Every default goes into one map, and the page is filled by a single call at the end. The
        // A and B grid counts and capacity vary by type and province; the rest is fixed.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // The A-side arrangement is always RC with its label, for every type.
        paramsMap.put("aArrangeModeName", "先行后列");
        paramsMap.put("aArrangeMode", "RC");


        // 如果类型编码为201201
        if ("201201".equalsIgnoreCase(this.typeCode)) {
            // Type 201201: one A column, A rows 12 for TJ or 6 otherwise, and 12 A terminals. The
            // B side gets 6 rows, 1 column and 12 terminals, the same numbers onFieldUpdated fills
            // when a TJ user chooses M.
            paramsMap.put("aGoiColCount", "1");

            // 如果省份编码为TJ
            if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
                paramsMap.put("aGoiRowCount", "12");
            } else {
                paramsMap.put("aGoiRowCount", "6");
            }

            paramsMap.put("aModuleFulfilCount", "12");
            paramsMap.put("bGoiRowCount", "6");
            paramsMap.put("bGoiColCount", "1");
            paramsMap.put("bModuleFulfilCount", "12");
        } else {
            // 如果类型编码为201202
            if ("201202".equalsIgnoreCase(this.typeCode)) {
                paramsMap.put("aGoiColCount", "1");
                paramsMap.put("aGoiRowCount", "1");
                paramsMap.put("aModuleFulfilCount", "1");
                paramsMap.put("bGoiRowCount", "1");
                paramsMap.put("bGoiColCount", "1");
                paramsMap.put("bModuleFulfilCount", "1");
                // 201202 is all ones with capacity 360, the value onFieldUpdated restores when
                // the panel type is not M.
                paramsMap.put("capacity", "360");
            } else {

                // 如果省份编码为TJ
                if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
                    // Other types for a TJ user: all six counts are 1 and capacity is 4.
                    paramsMap.put("aGoiColCount", "1");
                    paramsMap.put("aGoiRowCount", "1");
                    paramsMap.put("aModuleFulfilCount", "1");
                    paramsMap.put("bGoiRowCount", "1");
                    paramsMap.put("bGoiColCount", "1");
                    paramsMap.put("bModuleFulfilCount", "1");
                    paramsMap.put("capacity", "4");
                } else {
                    // Other types elsewhere: the A side is 2 columns, 6 rows and 12 terminals, and
                    // the B side 6 rows, 2 columns and 12 terminals; capacity is not set here.
                    paramsMap.put("aGoiColCount", "2");
                    paramsMap.put("aGoiRowCount", "6");
                    paramsMap.put("aModuleFulfilCount", "12");
                    paramsMap.put("bGoiRowCount", "6");
                    paramsMap.put("bGoiColCount", "2");
                    paramsMap.put("bModuleFulfilCount", "12");
                }
            }
        }

        // Start positions, the B arrangement and the coding rule are the same for every type and
        // province.
        paramsMap.put("aStartCol", "1");
        paramsMap.put("aStartRow", "1");
        paramsMap.put("bArrangeModeName", "先行后列");
        paramsMap.put("bArrangeMode", "RC");
        paramsMap.put("bStartCol", "1");
        paramsMap.put("bStartRow", "1");
        // The coding rule defaults to code U with its label, which a pick through
        // CodeRuleClickListener can later replace.
        paramsMap.put("codeRuleName", "单元唯一");
        paramsMap.put("codeRule", "U");
        // 如果参数集合 不为空
        if (paramsMap != null) {
            PageBuilder.fillFromStringMap(this.view.getView(), paramsMap, 0);
        }
    }

    /**
     * No-op on resume; defaults and listeners are set up by fillDefaults and initViews.
     */
    @Override
    public void onResume() {}

    @Override
    public void setIds(String type_code, String operationCode) {

        // Defaults, getViews, onFieldUpdated and the dictionary listeners read typeCode when
        // they run. Any call before this one sees the old or null value.
        this.typeCode = type_code;

        this.operation = operationCode;
    }

}
