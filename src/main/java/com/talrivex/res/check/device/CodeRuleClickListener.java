/*
 * Opens the dictionary query dialog activity for the coding-rule spinner of a ModulePanelFragment.
 * It passes the spinner's key and value tags and the panel's current typeCode, then waits for a
 * result under request code 615.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

/**
 * 编码规则类型点击监听
 */
class CodeRuleClickListener implements View.OnClickListener {

    /**
     * 模块面板Fragment
     */
    final ModulePanelFragment fragment;

    /**
     * 编码规则下拉框选择视图
     */
    final SpinnerSelectView spinner;

    /**
     * 构造函数
     *
     * @param eponOltFragment 模块面板Fragment
     * @param codeRuleSpinner 编码规则下拉框选择视图
     */
    CodeRuleClickListener(ModulePanelFragment eponOltFragment,
                          SpinnerSelectView codeRuleSpinner) {

        this.fragment = eponOltFragment;
        this.spinner = codeRuleSpinner;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {

        Intent intent = new Intent(
                "com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");

        intent.putExtra("title", "编码规则");

        // The tags are read when the click happens, not when the listener is built, so a tag set
        // on the spinner later is still used.
        String keyTag = StringUtil.toText(this.spinner.getKeyTag());
        intent.putExtra("keyNodeName", keyTag);

        String valueTag = StringUtil.toText(this.spinner.getValueTag());
        intent.putExtra("valueNodeName", valueTag);

        // 类型编码作为字典参数ID
        intent.putExtra("parameterID", this.fragment.typeCode);
        // parameterID is the panel's typeCode as it stands at click time, so setIds must have run
        // first. This fixed parameterValue and the title are what set this listener apart from the
        // two arrangement listeners.
        intent.putExtra("parameterValue", "2041014");
        // Request code 615 is one of the codes ModulePanelFragment.onActivityResult handles by
        // writing every returned extra into the page field of the same name.
        this.fragment.fragment.getActivity().startActivityForResult(intent,
                615);
    }

}
