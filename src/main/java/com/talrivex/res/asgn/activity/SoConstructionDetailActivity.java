/*
 * Shows a construction order's details, revealing different time rows depending on processing
 * state. initView reads the "processType" extra. "processing" reveals the assignment, pre-alarm
 * and alarm times, and "finishedProcess" reveals the completion time. Any other value, or no
 * extras, leaves the visibility the layout itself sets.
 */
package com.talrivex.res.asgn.activity;

import android.os.Bundle;
import android.view.View;

import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.devicereception.ResAsgnBaseActivity;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.TitleBarView;

/**
 * 施工单详情
 */
public class SoConstructionDetailActivity extends BaseMvpActivity {

    /**
     * Extra key and values for code that launches this screen; initView matches them ignoring
     * case.
     */
    public static final String PROCESS_TYPE = "processType";

    public static final String PROCESSING = "processing";

    public static final String FINISHED_PROCESS = "finishedProcess";

    private TitleBarView mTitle;

    @Override
    protected Presenter createPresenter() {
        return new ResAsgnBaseActivity();
    }

    @Override
    public View createView() {
        return getLayoutInflater().inflate(R.layout.so_construction_detail_activity, null);
    }

    @Override
    protected void initView() {
        mTitle = (TitleBarView) findViewById(R.id.title);
        mTitle.setTitleText("施工详情");

        LabelText complTime = (LabelText) findViewById(R.id.compl_time);
        LabelText assignTime = (LabelText) findViewById(R.id.assign_time);
        LabelText preAlarmTime = (LabelText) findViewById(R.id.pre_alarm_time);
        LabelText alarmTime = (LabelText) findViewById(R.id.alarm_time);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            String processType = bundle.getString(PROCESS_TYPE, "");
            // Rows are only ever made VISIBLE here; nothing is hidden by this code.
            if (PROCESSING.equalsIgnoreCase(processType)) {
                assignTime.setVisibility(View.VISIBLE);
                preAlarmTime.setVisibility(View.VISIBLE);
                alarmTime.setVisibility(View.VISIBLE);
            }
            else if (FINISHED_PROCESS.equalsIgnoreCase(processType)) {
                complTime.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setEvents() {
        mTitle.setLeftBtnClickListener(new SoConstructionBackClickListener(this));
    }

}
