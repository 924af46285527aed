/*
 * Opens the dictionary query dialog activity for the install-position spinner of a
 * ModulePanelFragment, with the spinner's key and value tags and the panel's typeCode. Its result
 * comes back under request code 578, the one code that also updates a required flag.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

/**
 * 点击选择安装位置
 */
class InstallPositionClickListener implements View.OnClickListener {

    /**
     * 模块面板Fragment
     */
    final ModulePanelFragment fragment;

    /**
     * 安装位置下拉框选择视图
     */
    final SpinnerSelectView spinner;

    /**
     * 构造函数
     *
     * @param eponOltFragment 模块面板Fragment
     * @param moduleArrange 安装位置下拉框选择视图
     */
    InstallPositionClickListener(ModulePanelFragment eponOltFragment,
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

        intent.putExtra("title", "安装位置");

        // Tags are fetched on each click, so the dialog is told the spinner's current key and
        // value field names.
        String keyTag = StringUtil.toText(this.spinner.getKeyTag());
        intent.putExtra("keyNodeName", keyTag);

        String valueTag = StringUtil.toText(this.spinner.getValueTag());
        intent.putExtra("valueNodeName", valueTag);

        // 类型编码作为字典参数ID
        intent.putExtra("parameterID", this.fragment.typeCode);

        // Only this fixed parameterValue and the title separate the dialog request from the other
        // three dictionary listeners. typeCode above must already be set through setIds.
        intent.putExtra("parameterValue", "201709060802");
        // Request code 578 makes ModulePanelFragment.onActivityResult copy the returned extras and
        // then set whether the field with id 50000867 is required from params' installPosition.
        this.fragment.fragment.getActivity().startActivityForResult(
                intent,
                578);
    }

}
