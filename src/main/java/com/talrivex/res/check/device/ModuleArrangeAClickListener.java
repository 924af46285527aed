/*
 * Opens the dictionary query dialog activity for the A-side arrangement spinner of a
 * ModulePanelFragment. It sends the spinner's key and value tags with the panel's typeCode and
 * expects the selection back under request code 615.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

/**
 * A面模块排列类型点击监听
 */
class ModuleArrangeAClickListener implements View.OnClickListener {

    /**
     * 模块面板Fragment
     */
    final ModulePanelFragment fragment;

    /**
     * 模块排列下拉框选择视图
     */
    final SpinnerSelectView spinner;

    /**
     * 构造函数
     *
     * @param eponOltFragment 模块面板Fragment
     * @param moduleArrange 模块排列下拉框选择视图
     */
    ModuleArrangeAClickListener(ModulePanelFragment eponOltFragment,
                                SpinnerSelectView moduleArrange) {
        this.fragment = eponOltFragment;
        this.spinner = moduleArrange;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {

        Intent intent = new Intent(
                "com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");

        intent.putExtra("title", "A面模块排列");

        // Key and value tags are read at click time and name the fields the dialog is asked to
        // fill.
        String keyTag = StringUtil.toText(this.spinner.getKeyTag());
        intent.putExtra("keyNodeName", keyTag);

        String valueTag = StringUtil.toText(this.spinner.getValueTag());

        // parameterID comes from the panel's typeCode when clicked; a click before setIds sends
        // whatever value the field holds then.
        intent.putExtra("valueNodeName", valueTag);
        // 类型编码作为字典参数ID
        intent.putExtra("parameterID", this.fragment.typeCode);
        intent.putExtra("parameterValue", "2041002");
        // Code 615 is shared with the coding-rule and B-side listeners, so all three results pass
        // through the same copy loop in ModulePanelFragment.onActivityResult.
        this.fragment.fragment.getActivity().startActivityForResult(intent,
                615);
    }

}
