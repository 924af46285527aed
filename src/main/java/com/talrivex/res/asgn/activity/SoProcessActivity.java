/*
 * Shows an order's process as a row of step buttons built from a list of maps supplied through the
 * OrderView method initOrderView. Each map gives a step name, a background resource and a width
 * weight; CreateView turns one map into a weighted button whose click listener is given the step's
 * index. initView must have found the row layout before initOrderView runs. A null or empty list
 * hides the start button and trims the row back to its first child.
 */
package com.talrivex.res.asgn.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.devicereception.SoProcessPresenter;
import com.talrivex.res.asgn.view.OrderView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 流程图界面
 *
 */
public class SoProcessActivity extends BaseMvpActivity implements OrderView {

    /**
     * 标题
     */
    private TitleBarView mTitle;
    /**
     * 操作控件栏
     */
    private LinearLayout mLayout;

    /**
     * 创建控件
     *
     * @param stepName 流程的名称
     * @param resource 控件的图片
     * @param weight   控件占的宽度
     * @param i        控件的参数
     * @return
     */
    private View CreateView(String stepName, int resource, int weight, int i) {
        // Returns null, and so nothing is added, when the name is null or the background or weight
        // is 0.
        View view = null;
        if (null != stepName && resource != 0 && weight != 0) {
            LayoutInflater lf = getLayoutInflater();
            view = lf.inflate(R.layout.flow_include, null);
            Button ib = (Button) view.findViewById(R.id.btn_flow_include);
            // Width 0 with a weight makes the buttons share the row's spare width in proportion:
            // weights 1 and 2 give one third and two thirds.
            LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            lpBtn.weight = weight;
            ib.setLayoutParams(lpBtn);
            ib.setText(stepName);
            ib.setBackgroundResource(resource);
            // The index i is the step's position in the list given to initOrderView.
            ib.setOnClickListener(new SoProcessItemClickListener(this, i));
        }
        return view;
    }

    SoProcessPresenter mSoProcessPresenter;

    @Override
    protected Presenter createPresenter() {
        mSoProcessPresenter = new SoProcessPresenter();
        return mSoProcessPresenter;
    }

    @Override
    public View createView() {
        LayoutInflater lf = getLayoutInflater();
        return lf.inflate(R.layout.so_process_activity, null);
    }

    @Override
    public void initOrderView(ArrayList<Map<String, Object>> list) {
        Button btnFlowStart = (Button) findViewById(R.id.btn_flow_start);

        if (null != list && list.size() >= 1) {
            btnFlowStart.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                String stepName = (String) list.get(i).get("STEP_NAME");
                // Unboxing: a missing "background" or "weight" entry makes this throw
                // NullPointerException, and a non-Integer value throws ClassCastException.
                int resource = (Integer) list.get(i).get("background");
                int weight = (Integer) list.get(i).get("weight");
                View view = CreateView(stepName, resource, weight, i);

                if (null != view) {
                    // Views are appended to whatever the row already holds; nothing is cleared
                    // first.
                    mLayout.addView(view);
                }

            }
        } else {

            btnFlowStart.setVisibility(View.GONE);

            int childCount = mLayout.getChildCount();
            // Keeps the child at index 0 and removes the rest: with 4 children, removeViews(1, 3)
            // leaves one.
            if (childCount > 1) {
                mLayout.removeViews(1, childCount - 1);
            }
        }
    }

    @Override
    protected void initView() {
        mTitle = (TitleBarView) findViewById(R.id.title);
        mTitle.setTitleText("订单流程");
        mLayout = (LinearLayout) findViewById(R.id.linerLayout_flow);
    }

    @Override
    public void setEvents() {
        mTitle.setLeftBtnClickListener(new SoProcessBackClickListener(this));
    }
}
