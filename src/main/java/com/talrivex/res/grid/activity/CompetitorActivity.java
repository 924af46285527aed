package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.SubmitView;
import com.talrivex.res.grid.presenter.impl.CompetitorDetailPresenter;
import com.talrivex.res.grid.view.ActionStateView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.EditableWidget;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.DatePickerView;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

/**
 * Operator detail screen. The save button's label and whether fields can be edited follow the act
 * state set by the presenter.
 */
public class CompetitorActivity extends BaseMvpActivity implements ActionStateView{
    private TitleBarView mTitleBarView;
    private TextView mTvSave;
    SpinnerSelectView mSpvCarrierOperator;
    SpinnerSelectView mSpvHaveBand;
    SpinnerSelectView mSpvBandRate;
    SpinnerSelectView mSpvBandAccessMode;
    private ViewGroup mContentView;
    private DatePickerView mDpvBandEndDate;

	/* (non-Javadoc)
	 * @see com.talrivex.ui.base.BaseMvpActivity#createPresenter()
	 */
	@Override
	protected Presenter createPresenter() {
		// The presenter is kept in mCompetitorPresenter and used by initView and onActivityResult,
		// so it must exist before either runs.
		mCompetitorPresenter = new CompetitorDetailPresenter();
		return mCompetitorPresenter;
	}

	/* (non-Javadoc)
	 * @see com.talrivex.ui.base.BaseMvpActivity#createView()
	 */
	@Override
	public View createView() {
		return LayoutInflater.from(this).inflate(R.layout.competitor_activity, null);
	}

	/* (non-Javadoc)
	 * @see com.talrivex.ui.base.BaseMvpActivity#initView()
	 */
	@Override
	protected void initView() {
        mTitleBarView = (TitleBarView)findViewById(R.id.title);
        mTitleBarView.setTitleText("运营商详情");
        
        mTvSave = (TextView)findViewById(R.id.tv_save);
		mContentView = (ViewGroup) this.findViewById(R.id.layout_competitor);
		
		mSpvCarrierOperator = (SpinnerSelectView) this.findViewById(R.id.carrier_operator);
		mSpvHaveBand = (SpinnerSelectView) this.findViewById(R.id.have_band);
		mSpvBandRate = (SpinnerSelectView) this.findViewById(R.id.band_rate);
		mSpvBandAccessMode = (SpinnerSelectView) this.findViewById(R.id.band_access_mode);
		mDpvBandEndDate = (DatePickerView) this.findViewById(R.id.band_end_date);
		mDpvBandEndDate.setLabel("包年到期时间");
		// The presenter gets the content view only after every child view above has been looked
		// up.
		mCompetitorPresenter.bindViews(mContentView);
		}

	SubmitView mCompetitorPresenter;
	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		mCompetitorPresenter.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * "add" and "modify" both label the button 保 存 and leave fields as they are. "show" labels it
	 * 编 辑 and locks every EditableWidget in the content. Matching ignores case. Any other value, or a
	 * null content view, changes nothing.
	 */
	@Override
	public void setActState(String actState) {
		if(mContentView!=null){
			if("add".equalsIgnoreCase(actState)){
				mTvSave.setText("保 存");
			}else if("modify".equalsIgnoreCase(actState)){
				mTvSave.setText("保 存");
			}else if("show".equalsIgnoreCase(actState)){
				mTvSave.setText("编 辑");
				setEditable(mContentView,false);
			}
		}
	}
	/**
	 * Walks the view tree recursively. An EditableWidget is toggled and not descended into, while other
	 * ViewGroups are searched. A null parent does nothing.
	 */
	public void setEditable(ViewGroup parent,boolean flag){
		for(int i=0;parent!=null&&i<parent.getChildCount();i++){
			View v = parent.getChildAt(i);
			if(v instanceof EditableWidget){
				EditableWidget editable2 = (EditableWidget) v;
				editable2.setEditable(flag);
			}else if(v instanceof ViewGroup){
				setEditable((ViewGroup) v,flag);
			}
		}
	}
	/* (non-Javadoc)
	 * @see com.talrivex.ui.base.BaseMvpActivity#setEvents()
	 */
	@Override
	public void setEvents() {
		// Uses the views found in initView, so it must run after initView.
		mTitleBarView.setLeftBtnClickListener(new CompetitorBackListener(this));
		mSpvCarrierOperator.setOnClickListener(new CompetitorCarrierClickListener(this));
		mSpvHaveBand.setOnClickListener(new CompetitorHaveBandClickListener(this));
		mSpvBandRate.setOnClickListener(new CompetitorBandRateClickListener(this));
		mSpvBandAccessMode.setOnClickListener(new CompetitorBandAccessClickListener(this));
		mTvSave.setOnClickListener(new CompetitorPresenterClickListener(this));
		
	}

}
