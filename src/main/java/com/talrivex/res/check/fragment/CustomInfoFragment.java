/*
 * Builds a custom information section and its item views in one LinearLayout, choosing the content
 * by the user's province code. For HB, HB_GK and HB_YX, fixed layouts are inflated. For any other
 * code, a page description is read from the page-info PreferenceStore and turned into views by
 * PageBuilder.createPage. initView adds the section header view, and createItemCustomView adds an
 * item view to the same container and returns it. On the description-based path, a missing
 * description shows a warning toast, and the view tagged label gets the expand_title_60 background
 * before the view is added.
 */
package com.talrivex.res.check.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.PortInfoPresenter;
import com.talrivex.res.check.view.CustomItemView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.ArrayList;

public class CustomInfoFragment extends BaseMvpFragment implements CustomItemView {

    /**
     * The container for every generated view; it is set in initView, so createItemCustomView only
     * works after initView.
     */
    private LinearLayout mLayout;

    /**
     * 初始化奇信息视图
     */
    private View initOddInfoView() {
        // Stays null unless the store has the key, in which case the toast below is shown and
        // createPage still runs with it.
        String infoItemView = null;
        PreferenceStore pageInfo = new PreferenceStore("com.talrivex.rms.pageinfo");
        if (pageInfo.contains("40001586")) {
            // The presence check and the read use the same key, since getViewID returns the
            // literal checked on the line above.
            infoItemView = pageInfo.getDecodedString(this.getViewID());
        }
        if (StringUtil.isEmpty(infoItemView)) {
            AlertDialog.makeToast(this.getActivity(), MsgType.WARN, "无法获取界面数据!").show();
        }
        ArrayList<Variable> variables = new ArrayList<Variable>();
        View itemInfoView = null;
        try {
            // The built page must contain a TextView tagged label, whose background is replaced
            // before the page joins mLayout.
            itemInfoView = PageBuilder.createPage(this.getActivity(), this, infoItemView, variables);
            ((TextView) itemInfoView.findViewWithTag("label")).setBackgroundResource(R.drawable.expand_title_60);
            mLayout.addView(itemInfoView);
        } catch (UIException e) {
            // Only UIException is handled: the trace is printed, the toast is shown, and null is
            // returned.
            e.printStackTrace();
            AlertDialog.makeToast(this.getActivity(), MsgType.WARN, "无法获取界面数据!").show();
        }
        return itemInfoView;
    }

    @Override
    public View createItemCustomView() {
        // HB must match exactly, while HB_GK and HB_YX are compared ignoring case.
        if ("HB".equals(SysUser.getProvinceCode())
                || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
                || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {

            View itemInfoView = mActivity.getLayoutInflater().inflate(R.layout.custom_info_layout, null);
            mLayout.addView(itemInfoView);

            return itemInfoView;
        } else {

            String infoItemView = null;
            PreferenceStore pageInfo = new PreferenceStore("com.talrivex.rms.pageinfo");
            // Same steps as initOddInfoView but keyed by getItemViewID; here a UIException is only
            // printed and null returned, with no toast.
            if (pageInfo.contains("40001625")) {
                infoItemView = pageInfo.getDecodedString(this.getItemViewID());
            }
            if (StringUtil.isEmpty(infoItemView)) {
                AlertDialog.makeToast(this.getActivity(), MsgType.WARN, "无法获取界面数据!").show();
            }
            ArrayList<Variable> variables = new ArrayList<Variable>();
            View itemInfoView = null;
            try {
                itemInfoView = PageBuilder.createPage(this.getActivity(), this, infoItemView, variables);
                ((TextView) itemInfoView.findViewWithTag("label")).setBackgroundResource(R.drawable.expand_title_60);
                mLayout.addView(itemInfoView);
            } catch (UIException e) {
                e.printStackTrace();
            }
            return itemInfoView;
        }
    }

    @Override
    protected Presenter createPresenter() {
        return new PortInfoPresenter();
    }

    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        View contentView = inflater.inflate(R.layout.odd_custom_info_fragment, null);

        return contentView;
    }

    /**
     * Key of the item page description in the page-info store, the same literal that
     * createItemCustomView checks.
     */
    public String getItemViewID() {
        return "40001625";
    }

    public String getViewID() {
        return "40001586";
    }

    @Override
    protected void initView() {
        mLayout = (LinearLayout) this.mContentView.findViewById(R.id.layout);
        // Uses the same province test as createItemCustomView, so while the code is unchanged the
        // header and the items come from the same kind of source.
        if ("HB".equals(SysUser.getProvinceCode())
                || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
                || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {

            View itemInfoView = mActivity.getLayoutInflater().inflate(R.layout.odd_custom_info_4hb, null);
            mLayout.addView(itemInfoView);
        } else {
            initOddInfoView();
        }
    }

    @Override
    public void setEvents() {
    }
}
