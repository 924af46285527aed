/*
 * Shows a paged list of device panel entries, driven by a ConnectorListPresenter. initView reads
 * the hosting activity's intent extras and finds the list and footer bar. setEvents wires item
 * clicks and scrolling to listener classes and, for some province codes, fills the footer with
 * buttons chosen from those extras. The first time the fragment becomes visible while attached,
 * the presenter loads data once, then calls back through the ListActivityView methods to set the
 * adapter and footer state, show dialogs and start activities.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.ConnectorListPresenter;
import com.talrivex.res.check.presenter.TabListener;
import com.talrivex.res.check.view.ListActivityView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.RmsListView;

import java.util.ArrayList;
import java.util.HashMap;

public class DevicePanel4BigResFragment extends BaseMvpFragment implements ListActivityView {
    /**
     * Guards the one-time load in setUserVisibleHint; onCreate resets it to true, so a newly
     * created instance loads again on its first visible hint.
     */
    private boolean isFirstQuery = true;
    private Bundle mBundle;

    private RmsListView mListView;
    private PageFooterBar4Text mFootView;
    TabListener mPresenter;

    @Override
    protected Presenter createPresenter() {
        // Kept in a TabListener-typed field so loadData and onActivityResult can be called on it;
        // the same object is returned as the base Presenter.
        mPresenter = new ConnectorListPresenter();
        return mPresenter;
    }

    @Override
    public View createView() {
        return mActivity.getLayoutInflater().inflate(R.layout.device_panel_big_res_fragment, null);
    }



    @Override
    public RmsListView getListView() {
        return mListView;
    }

    @Override
    protected void initView() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            mBundle = intent.getExtras();
        }
        mListView = (RmsListView) mContentView
                .findViewById(R.id.device_panel_big_res_lv);
        // The footer bar is looked up by a numeric id rather than an R.id constant; setEvents
        // dereferences it whenever the province check passes and extras exist.
        mFootView = (PageFooterBar4Text) mContentView.findViewById(33554467);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isFirstQuery = true;
    }

    public void setAdapter(BaseAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    @Override
    public void setEvents() {
        mListView.setOnItemClickListener(new DevicePanelItemClickListener(this));
        mListView.setScrollListener(new DevicePanelRefreshListener(this));

        // Footer buttons are set up only when the user's province code is TJ or SC, compared
        // without regard to case.
        if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())||"SC".equalsIgnoreCase(SysUser.getProvinceCode())){
            // Without extras no footer buttons are added, but the item click and scroll listeners
            // above are already in place.
            if (mBundle == null) {
                return;
            }
            mFootView.setVisibility(View.VISIBLE);
            mFootView.setLeftText("图形化", new DevicePanelActionClickListener(this), true);
            // A missing resSpecId key reads as the default "", so it passes this check and goes to
            // isDataServiceCode. The middle and right buttons appear only when the spec is not
            // 201202 and isDataServiceCode accepts it; otherwise only the left button shows.
            if (!"201202".equalsIgnoreCase(mBundle.getString("resSpecId", ""))) {
                if (ServiceCodes.isDataServiceCode(mBundle.getString("resSpecId", ""))) {
                    mFootView.setMiddleText("加框", new DevicePanelAddClickListener(this), true);
                    mFootView.setRightText("删除", new DevicePanelDeleteClickListener(this), true);
                }
            }
        }
     }

    @Override
    public void setListFooterState(FooterBarState state) {
        mListView.setFooterBarState(state);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A visible hint that arrives before the fragment is attached is not remembered;
        // isFirstQuery stays true, so the first load waits for a later visible hint.
        if (isVisibleToUser && getActivity() != null) {
            if (isFirstQuery) {
                mPresenter.loadData();
                isFirstQuery = false;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showAlertDialog(String message) {
        MessageDialog mAlertLoadingDialog = new MessageDialog(getActivity());
        mAlertLoadingDialog.setMessage(message);
        // Each call creates a new dialog, and the button listener receives that dialog instance as
        // well as the fragment.
        mAlertLoadingDialog.setPositiveButton("确定",new DevicePanelDialogCloseListener(this,mAlertLoadingDialog) );
        mAlertLoadingDialog.show();
    }

    @Override
    public void startAnActivity(Intent i) {
        this.startActivity(i);
    }

    @Override
    public void showConnBatchModifyDialogView(ArrayList<HashMap<String, String>> items) {

    }
}
