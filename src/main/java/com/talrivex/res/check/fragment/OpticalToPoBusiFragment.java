/*
 * Shows a static layout and asks the presenter to load data each time the fragment becomes
 * visible. A visible hint that arrives before an activity is attached sets isQueryLock instead.
 * setEvents later performs that deferred load once and clears the flag.
 */
package com.talrivex.res.check.fragment;

import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.LogicConnFragment;
import com.talrivex.res.check.view.dialogs.PropertyMarkerView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.presenter.Presenter;

public class OpticalToPoBusiFragment extends BaseMvpFragment implements PropertyMarkerView{
    protected boolean isQueryLock;
    private LogicConnFragment mOpticalToPoBusiPresenter;

    @Override
    protected Presenter createPresenter() {
        // Kept in its own field as well as returned; loading below goes through the inherited
        // mPresenter.
        mOpticalToPoBusiPresenter = new LogicConnFragment();
        return mOpticalToPoBusiPresenter;
    }

    @Override
    public View createView() {
        return getActivity().getLayoutInflater().inflate(
                R.layout.optical_to_po_busi_info, null);
    }

    @Override
    protected void initView() {

    }


    @Override
    public void setEvents() {
        if (isQueryLock) {
            isQueryLock = false;
            mPresenter.loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This is not a one-time load: every true hint while attached calls loadData again, so two
        // visible hints load twice.
        if (isVisibleToUser) {
            if (getActivity() != null) {
                mPresenter.loadData();
            } else {
                isQueryLock = true;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
