/*
 * Screen for replacing a terminal: it inflates the form, looks up the factory and model pickers,
 * the SN and MAC fields and two checkboxes with their rows, and hands the whole content view to a
 * TerminalChangePresenter through bindViews. Confirm and activity results go to that presenter,
 * while picker and checkbox events go to listener objects built around this activity. Through
 * StbView it exposes methods that show or hide the two checkbox rows and switch the form into the
 * set-top-box layout.
 */
package com.talrivex.res.maintain.activity.hb;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.talrivex.res.maintain.R;
import com.talrivex.res.maintain.callback.TerminalChangeView;
import com.talrivex.res.maintain.callback.impl.TerminalChangePresenter;
import com.talrivex.res.maintain.view.StbView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

public class ReplaceTerminalActivity extends BaseMvpActivity implements StbView {

    /**
     * Assigned only in createPresenter; initView, onActivityResult and onConfirmClick all
     * dereference it, so createPresenter must run before any of them.
     */
    TerminalChangeView mReplaceTerminalPresenter;
    private TitleBarView mTitleBarView;

    private SpinnerSelectView mSprFactory;
    private SpinnerSelectView mSprModel;
    private EditLabelText mEdtLabSN;
    private EditLabelText mEdtLabMAC;
    private CheckBox mChkSendCertify;
    private CheckBox mChkSendNms;

    private View mSendNmsLayout;
    private View mSendCertifyLayout;

    @Override
    protected Presenter createPresenter() {
        // The same presenter object is kept as a TerminalChangeView so the activity can call bindViews,
        // onSubmit and onActivityResult on it.
        mReplaceTerminalPresenter = new TerminalChangePresenter();
        return mReplaceTerminalPresenter;
    }

    @Override
    public View createView() {
        View view = getLayoutInflater().inflate(R.layout.replace_terminal_activity, null);
        return view;
    }

    @Override
    protected void initView() {
        mTitleBarView = (TitleBarView) findViewById(R.id.title);
        mTitleBarView.setTitleText(getString(R.string.replace_terminal_title_name));

        //生产厂商
        mSprFactory = (SpinnerSelectView) findViewById(R.id.spr_factory);
        mSprFactory.setRequired(true);
        //设备型号
        mSprModel = (SpinnerSelectView) findViewById(R.id.spr_model);
        mSprModel.setRequired(true);
        //SN码
        mEdtLabSN = (EditLabelText) findViewById(R.id.edtlab_sn);
        //MAC地址
        mEdtLabMAC = (EditLabelText) findViewById(R.id.edtlab_mac);
        //发起认证
        mChkSendCertify = (CheckBox) findViewById(R.id.chk_send_send_certify);
        //发起网管下发
        mChkSendNms = (CheckBox) findViewById(R.id.chk_send_nms);
        //发起网管下发layout
        mSendNmsLayout = findViewById(R.id.layout_send_nms);
        //发起认证layout
        mSendCertifyLayout = findViewById(R.id.layout_send_certify);

        // Runs after every lookup above and passes the content root, taken from the base class
        // field mContentView, to the presenter as a ViewGroup.
        mReplaceTerminalPresenter.bindViews((ViewGroup) mContentView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is forwarded to the presenter after the base
        // handling.
        mReplaceTerminalPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Submission is left entirely to the presenter; no field checks are made here.
     */
    public void onConfirmClick(View v) {
        mReplaceTerminalPresenter.onSubmit();
    }


    /**
     * 选中发起认证
     */
    public void onSendCertifyClick(View v) {
        // A tap on the checkbox itself already toggles it, so only a tap on the surrounding row
        // flips it here; flipping it again would undo the user's tap.
        if (v instanceof CheckBox) {
        } else {
            mChkSendCertify.setChecked(!mChkSendCertify.isChecked());
        }
    }

    /**
     * 选中发起网管下发
     */
    public void onSendNmsClick(View v) {
        // Same row-versus-checkbox rule as onSendCertifyClick.
        if (v instanceof CheckBox) {
        } else {
            mChkSendNms.setChecked(!mChkSendNms.isChecked());
        }
    }

    @Override
    public void setEvents() {
        // Each listener is built around this activity; the two picker listeners set here are
        // removed again if setStbView runs afterwards.
        mTitleBarView.setLeftBtnClickListener(new ReplaceTerminalBackListener(this));
        mSprFactory.setOnClickListener(new ReplaceTerminalFactoryClickListener(this));
        mSprModel.setOnClickListener(new ReplaceTerminalModelClickListener(this));
        mChkSendCertify.setOnCheckedChangeListener(new ReplaceTerminalSendCertifyCheckListener(this));
        mChkSendNms.setOnCheckedChangeListener(new ReplaceTerminalSendNmsCheckListener(this));
    }

    @Override
    public void setSendCertifyLayoutVisibility(boolean visibility) {
        // True shows the row; false uses GONE rather than INVISIBLE, so the row takes no space.
        mSendCertifyLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSendNmsLayoutVisibility(boolean visibility) {
        mSendNmsLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches to the set-top-box form: hides SN, makes MAC required, turns both pickers into
     * typed fields by making them focusable, swapping the right icon and dropping their click
     * listeners, and makes the model no longer required.
     */
    @Override
    public void setStbView() {
        mEdtLabSN.setVisibility(View.GONE);
        mEdtLabMAC.setRequired(true);
        mSprFactory.setRightImageResource(R.drawable.edit_label_text_right_img);
        mSprFactory.setEtFocusable(true);
        mSprFactory.setOnClickListener(null);
        mSprModel.setRightImageResource(R.drawable.edit_label_text_right_img);
        mSprModel.setEtFocusable(true);
        mSprModel.setOnClickListener(null);
        mSprModel.setRequired(false);
    }
}
