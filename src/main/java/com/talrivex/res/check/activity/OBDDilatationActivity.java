/*
 * Sets up a form of cascading selectors: distribute, ODP, a OneObd device and its port, plus OLT
 * and PON labels. GeneralDeviceSaveFragment serves as presenter; it is bound to the content view
 * and receives every activity result. Each selector opens its own query through a click listener,
 * and clearCascadeInfo empties the fields below a changed selection.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.CancelListener;
import com.talrivex.res.check.device.GeneralDeviceSaveFragment;
import com.talrivex.res.check.view.CascadeView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

public class OBDDilatationActivity extends BaseMvpActivity<CancelListener> implements CascadeView {

	private TitleBarView mTitleBarView;

    SpinnerSelectView mSpvDistribute;

	SpinnerSelectView mSpvOdp;

	SpinnerSelectView mSpvOneObd;

	private SpinnerSelectView mSpvOneObdConn;

    private LabelText mLabOlt;

    private LabelText mLabOltPon;

	private PageFooterBar4Text mFootView;


	@Override
	protected CancelListener createPresenter() {
		return new GeneralDeviceSaveFragment();
	}

	@Override
	public View createView() {
		return getLayoutInflater().inflate(R.layout.obd_dilatation_activity, null);
	}

	@Override
	protected void initView() {
        mTitleBarView = (TitleBarView) findViewById(R.id.title);
        mTitleBarView.setTitleText("分光器扩容");
        mSpvDistribute = (SpinnerSelectView)findViewById(R.id.spv_distribute);
        mSpvOdp = (SpinnerSelectView)findViewById(R.id.spv_odp_query);
        mSpvOneObd = (SpinnerSelectView)findViewById(R.id.spv_one_obd);
        mSpvOneObdConn = (SpinnerSelectView)findViewById(R.id.spv_one_obd_conn);
        mLabOlt = (LabelText)findViewById(R.id.lab_olt);
        mLabOltPon = (LabelText)findViewById(R.id.lab_olt_pon);
        mFootView = (PageFooterBar4Text) findViewById(R.id.page_footer);
		mPresenter.bindViews((ViewGroup) mContentView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new OBDBackClickListener(this));
		mSpvDistribute.setOnClickListener(new DistributeQueryClickListener(this));
		mSpvOdp.setOnClickListener(new OdpQueryClickListener(this));
		mSpvOneObd.setOnClickListener(new OneObdQueryClickListener(this));
		mSpvOneObdConn.setOnClickListener(new OneObdPortClickListener(this));

		mFootView.setMiddleText("保存", new ObdDilatationSaveClickListener(this), true);
	}

	/**
	 * Only resId 622 also clears the OneObd selection, while the port and both labels are cleared
	 * for every id. So 622 empties four fields and any other value three.
	 */
	@Override
	public void clearCascadeInfo(int resId) {
		switch (resId){
			case 622:
				mSpvOneObd.setValue("", "");
		}
		mSpvOneObdConn.setValue("", "");
		mLabOlt.setValue("");
		mLabOltPon.setValue("");
	}
}
