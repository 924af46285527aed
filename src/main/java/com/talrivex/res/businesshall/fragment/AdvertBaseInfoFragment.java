/*
 * Builds the advert base-info page at runtime from a page definition cached in preferences under
 * the fragment's UI code, then wires the generated widgets to the edit presenter. createView
 * inflates a holder layout and adds the built page to it. initView finds the type, mLngView,
 * mLatView and layout widgets by numeric ids and hands the layout to the presenter. setEvents then
 * attaches click listeners to the three fields. createPresenter returns whatever setPresent
 * stored, which is null until setPresent runs.
 */
package com.talrivex.res.businesshall.fragment;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.res.businesshall.R;
import com.talrivex.res.businesshall.View.impl.AdvertFragmentView;
import com.talrivex.res.businesshall.advert.AdvertEditPresenter;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.MessageDialog;

import java.util.ArrayList;

public class AdvertBaseInfoFragment extends AdvertFragmentView {

    AdvertEditPresenter mPresenter;
    private View mAdvertTypeView;
    private View mLngView;
    private View mLatView;
    boolean isEditable = true;
    private ViewGroup mLayout;


    @Override
    protected Presenter createPresenter() {
        return mPresenter;
    }

    @Override
    public View createView() {

        LayoutInflater inflater = this.getActivity().getLayoutInflater();
        View contentView = inflater.inflate(R.layout.advert_base_info_fragment, null);
        ViewGroup layout = (ViewGroup) contentView.findViewById(R.id.layout);

        //从缓存获取界面部件信息（生成页面的源文件）
        PreferenceStore store = new PreferenceStore("com.talrivex.rms.pageinfo");
        // Stays null when the store has no entry for the UI code, and PageBuilder then receives
        // null.
        String sourceFile = null;
        String uiCode = getUiCode();
        if (store.contains(uiCode)) {
            sourceFile = store.getDecodedString(uiCode);
        }
        ArrayList<Variable> vars = new ArrayList<Variable>();
        View view = null;
        // A build failure is only printed; view stays null, so the fragment shows the bare holder
        // layout.
        try {
            view = PageBuilder.createPage(getActivity(), this, sourceFile, vars);
        } catch (UIException e) {
            e.printStackTrace();
        }

        // 将构建的view给到主layout
        if (view != null) {
            layout.addView(view);
        }

        return contentView;
    }

    @Override
    public Dialog getDialog(String msg) {
        final MessageDialog dialog = new MessageDialog(mActivity);
        dialog.setMessage(msg);
        dialog.setPositiveButton("确定", new DialogDismissClickListener(this, dialog));
        return dialog.create();
    }

    @Override
    public String getUiCode() {
        String uiCode = "50000040";
        return uiCode;
    }

    @Override
    protected void initView() {
        // The four views are null when the page could not be built; setEvents and bindViews
        // then skip them.
        mAdvertTypeView = mContentView.findViewById(ValueConverter.toInt(50000045));
        mLngView = mContentView.findViewById(ValueConverter.toInt(50000046));
        mLatView = mContentView.findViewById(ValueConverter.toInt(50000047));
        mLayout = (ViewGroup) mContentView.findViewById(ValueConverter.toInt(50000041));
        // The presenter binds its views only when the generated layout was found.
        if (mLayout != null) {
            mPresenter.bindViews(mLayout);
        }
    }

    @Override
    public void setEditable(ViewGroup layout, boolean editable) {
        // Walks the tree depth first. Editable widgets are toggled and not descended into, other
        // view groups are searched recursively, and a null layout does nothing.
        for (int i = 0; layout != null && i < layout.getChildCount(); i++) {
            Object child = layout.getChildAt(i);
            if (child instanceof com.talrivex.ui.layout.EditableWidget) {
                com.talrivex.ui.layout.EditableWidget compxy = (com.talrivex.ui.layout.EditableWidget) child;
                compxy.setEditable(editable);
            } else if (child instanceof ViewGroup) {//递归查找
                setEditable((ViewGroup) child, editable);
            }
        }
    }

    @Override
    public void setEditable(boolean flag) {
        // isEditable is updated only after the walk completes, so an exception during it leaves
        // the flag unchanged and is swallowed.
        try {
            setEditable(mLayout, flag);
            isEditable = flag;
        } catch (Exception e) {
        }
    }


    @Override
    public void setEvents() {
        if (mAdvertTypeView != null) {
            mAdvertTypeView.setOnClickListener(new AdvertEditableClickListener(this));
        }
        if (mLngView != null) {
            mLngView.setOnClickListener(new AdvertBaseInfoLngClickListener(this));
        }
        if (mLatView != null) {
            mLatView.setOnClickListener(new AdvertBaseInfoLatClickListener(this));
        }

    }

    @Override
    public void setPresent(Presenter presenter) {
        // The cast means only an AdvertEditPresenter may be passed; any other Presenter throws
        // ClassCastException.
        mPresenter = (AdvertEditPresenter) presenter;
    }
}
