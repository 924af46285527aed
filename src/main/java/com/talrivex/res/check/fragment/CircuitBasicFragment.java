/*
 * Shows a circuit's basic details in a form that opens read-only, built from a generated page
 * placed inside this fragment's own layout. createView inflates the host layout and adds the page
 * made by PageBuilder.createPageByName, which getInfoView also returns. initView then finds the
 * two text fields and eleven selectors inside that page by numeric ids passed through
 * ValueConverter.toInt, and locks them with setEditable(false). The confirm button starts hidden,
 * and setEvents gives it an EditToggleListener holding this fragment. initView needs contentView
 * to already contain the generated page, so createView must run first.
 */
package com.talrivex.res.check.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.ScrollListener;
import com.talrivex.res.check.device.CircuitInfoPresenter;
import com.talrivex.res.check.view.InfoView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.ValueConverter;

public class CircuitBasicFragment extends BaseMvpFragment implements InfoView {
    /**
     * Holds the same object that createPresenter returns, typed as ScrollListener so this fragment
     * can use it without casting the base Presenter.
     */
    private ScrollListener mPresenter;
    /**
     * Selectors for the area, rate, re-protection flag and the A-end and Z-end parent resource and
     * resource choices; setEditable needs all of them assigned by initView.
     */
    private SpinnerSelectView4C spArea, spRate, spIsReInsurance, spAParentResSpec, spAParentRes, spAResSpec, spARes, spZParentResSpec, spZParentRes, spZResSpec, spZRes;
    private EditLabelText4C etName, etCode;
    TextView btnConfirm;
    private InfoView mView;
    private View contentView;
    /**
     * The generated page itself, as opposed to contentView, which is the host layout that contains
     * it.
     */
    private View view;

    //修改编辑状态
    final void setEditable(boolean isEditable) {
        // The text fields switch editability directly, while for each selector only its right-hand
        // image is toggled, GONE when locked and VISIBLE when editable; a field that initView did
        // not find would throw NullPointerException here.
        etName.setEditable(isEditable);
        etCode.setEditable(isEditable);
        if (isEditable == false) {
            spArea.setRightImageVisible(View.GONE);
            spRate.setRightImageVisible(View.GONE);
            spIsReInsurance.setRightImageVisible(View.GONE);
            spAParentResSpec.setRightImageVisible(View.GONE);
            spAParentRes.setRightImageVisible(View.GONE);
            spAResSpec.setRightImageVisible(View.GONE);
            spARes.setRightImageVisible(View.GONE);
            spZParentResSpec.setRightImageVisible(View.GONE);
            spZParentRes.setRightImageVisible(View.GONE);
            spZResSpec.setRightImageVisible(View.GONE);
            spZRes.setRightImageVisible(View.GONE);
        } else {
            spArea.setRightImageVisible(View.VISIBLE);
            spRate.setRightImageVisible(View.VISIBLE);
            spIsReInsurance.setRightImageVisible(View.VISIBLE);
            spAParentResSpec.setRightImageVisible(View.VISIBLE);
            spAParentRes.setRightImageVisible(View.VISIBLE);
            spAResSpec.setRightImageVisible(View.VISIBLE);
            spARes.setRightImageVisible(View.VISIBLE);
            spZParentResSpec.setRightImageVisible(View.VISIBLE);
            spZParentRes.setRightImageVisible(View.VISIBLE);
            spZResSpec.setRightImageVisible(View.VISIBLE);
            spZRes.setRightImageVisible(View.VISIBLE);
        }
    }

    @Override
    protected Presenter createPresenter() {
        // The new presenter is kept in mPresenter before it is returned, so the fragment keeps its
        // own reference alongside the base class.
        mPresenter = new CircuitInfoPresenter();
        return mPresenter;
    }

    @Override
    public View createView() {
        // Inflated without a parent; the generated page is added into the circuit_basic_layout
        // group inside it, and initView searches this whole tree.
        contentView = mActivity.getLayoutInflater().inflate(R.layout.circuit_basic_fragment, null);
        ViewGroup layout = contentView.findViewById(R.id.circuit_basic_layout);
        // Built with the application context rather than the activity, and stored in view so
        // getInfoView can hand it out.
        view = PageBuilder.createPageByName(mActivity.getApplicationContext(), "50000300");
        layout.addView(view);
        return contentView;
    }

    @Override
    public View getInfoView() {
        // Returns the generated page, not contentView, and is null until createView has run.
        return view;
    }

    @Override
    protected void initView() {
        //修改按钮
        btnConfirm = contentView.findViewById(R.id.btn_confirm);
        // The button starts hidden, but setEvents still attaches the edit toggle to it.
        btnConfirm.setVisibility(View.GONE);
        // These ids are converted numbers looked up under contentView, so they only resolve to
        // widgets of the page added in createView.
        etName = contentView.findViewById(ValueConverter.toInt(50000303));//线路名称
        etCode = contentView.findViewById(ValueConverter.toInt(50000304));//线路编码
        spArea = contentView.findViewById(ValueConverter.toInt(50000302));//区域
        spRate = contentView.findViewById(ValueConverter.toInt(50000313));//线路速率
        spIsReInsurance = contentView.findViewById(ValueConverter.toInt(50000314));//是否再保护
        spAParentResSpec = contentView.findViewById(ValueConverter.toInt(50000305));//A端局站类型
        spAParentRes = contentView.findViewById(ValueConverter.toInt(50000306));//A端局站
        spAResSpec = contentView.findViewById(ValueConverter.toInt(50000307));//A端设备类型
        spARes = contentView.findViewById(ValueConverter.toInt(50000308));//A端设备
        spZParentResSpec = contentView.findViewById(ValueConverter.toInt(50000309));//Z端局站类型
        spZParentRes = contentView.findViewById(ValueConverter.toInt(50000310));//Z端局站
        spZResSpec = contentView.findViewById(ValueConverter.toInt(50000311));//Z端设备类型
        spZRes = contentView.findViewById(ValueConverter.toInt(50000312));//Z端设备
        // Starts read-only; this must come after every lookup above, because setEditable uses all
        // thirteen fields.
        setEditable(false);
    }

    /**
     * EditToggleListener is given this fragment, and from this package it can reach the
     * package-private setEditable.
     */
    @Override
    public void setEvents() {
        //编辑
        btnConfirm.setOnClickListener(new EditToggleListener(this));

    }
}
