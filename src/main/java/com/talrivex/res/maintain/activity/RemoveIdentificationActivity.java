/*
 * Opens a screen with a title and a back button that uses a RemoveIdentificationBackListener. Its
 * two click handlers pass the clicked view to the MaintainMenuPresenter created in
 * createPresenter. The presenter has to exist before either handler runs, because both use the
 * kept field.
 */
package com.talrivex.res.maintain.activity;

import android.view.View;

import com.talrivex.res.maintain.R;
import com.talrivex.res.maintain.callback.impl.MaintainMenuPresenter;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.TitleBarView;

public class RemoveIdentificationActivity extends BaseMvpActivity {

    TitleBarView mTitleBarView;

    private MaintainMenuPresenter mRemoveIdentificationPresenter;

    @Override
    protected Presenter createPresenter() {
        // The presenter is also kept in a typed field so the click handlers can call its menu
        // methods directly.
        mRemoveIdentificationPresenter = new MaintainMenuPresenter();
        return mRemoveIdentificationPresenter;
    }

    @Override
    public View createView() {
        return getLayoutInflater().inflate(R.layout.remove_identification_activity, null);
    }

    @Override
    protected void initView() {
        mTitleBarView = (TitleBarView) findViewById(R.id.title);
        mTitleBarView.setTitleText(getResources().getString
                (R.string.remove_identification_title_name));
    }

    @Override
    public void setEvents() {
        mTitleBarView.setLeftBtnClickListener(new RemoveIdentificationBackListener(this));
    }

    /**
     * Public methods that take a View and can be reached by the layout's click bindings; each
     * forwards the view unchanged.
     */
    public void onLineArrangeClick(View v) {
        mRemoveIdentificationPresenter.onLineArrangeClick(v);

    }

    public void onMaintainClick(View v) {
        mRemoveIdentificationPresenter.onMaintainClick(v);
    }
}
