/*
 * Screen for terminal entry into stock (终端入库): it builds a form page by name through PageBuilder,
 * places it inside its own layout, and looks up four SpinnerSelectView4C fields in that page by
 * numeric ids. Events on those fields, the title bar and the confirm button go to listener classes
 * given this activity. OnuInstallPresenter, held under its ResAsgnResultCallback type, receives
 * activity results and can reach the form through getPanelView. Message dialogs carry an index
 * back to their confirm listener.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.listener.ResAsgnResultCallback;
import com.talrivex.res.asgn.devicereception.OnuInstallPresenter;
import com.talrivex.res.asgn.view.PanelDialogView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.TitleBarView;

/**
 * 终端入库界面
 *
 */
public class TerminalInActivity extends BaseMvpActivity implements PanelDialogView {

  /**
   * 入库信息
   */
  private View view;
  /**
   * 需要动态初始化的页面
   */
  private View contentView;
  /**
   * 标题
   */
  private TitleBarView mTitleBarView;
  /**
   * 订单号
   */
  SpinnerSelectView4C spSoNbr;

  /**
   * 数量
   */
  SpinnerSelectView4C spNum;

  /**
   * 资源类型
   */
  private SpinnerSelectView4C spResType;

  /**
   * sn码或MAC地址
   */
  SpinnerSelectView4C spSnMac;
  /**
   * 确定
   */
  private TextView btnConfirm;

  /**
   * Holds the presenter under its callback type; createPresenter returns the same object as a
   * Presenter, so OnuInstallPresenter must be both.
   */
  ResAsgnResultCallback mPresenter;

  @Override
  protected Presenter createPresenter() {
    mPresenter=new OnuInstallPresenter();
    return mPresenter;
  }

  @Override
  public View createView() {
    LayoutInflater lf = getLayoutInflater();
    contentView = lf.inflate(R.layout.activity_terminal_in, null);

    ViewGroup vgMainInfo = (ViewGroup) contentView.findViewById(R.id.terminal_in_main_info);
    // The built page is kept in view so getPanelView can return it; the fields looked up in
    // initView live inside it.
    view = PageBuilder.createPageByName(getApplicationContext(), "50000270");
    vgMainInfo.addView(view);
    return contentView;
  }

  @Override
  public void genDialog(String msg,int index) {
    MessageDialog messageDialog = new MessageDialog(this);
    // Only the confirm button is shown, so the dialog closes through that listener, which is given
    // the index and the dialog.
    messageDialog.setNegativeButtonVisibility(View.GONE);
    messageDialog.setPositiveButtonVisibility(View.VISIBLE);
    messageDialog.setPositiveButton("确定", new TerminalInDialogClickListener(this, index,messageDialog));
    messageDialog.setMessage(msg);
    messageDialog.showDialog();
  }

  @Override
  public View getPanelView() {
    return view;
  }

  @Override
  protected void initView() {
    mTitleBarView = (TitleBarView) findViewById(R.id.terminal_in_title);
    mTitleBarView.setTitleText("终端入库");
    // The ids are numeric constants passed through ValueConverter.toInt and are searched under
    // contentView, so createView must have run and the built page must contain them.
    spSoNbr = (SpinnerSelectView4C) contentView.findViewById(ValueConverter.toInt(50000271));
    spNum = (SpinnerSelectView4C) contentView.findViewById(ValueConverter.toInt(50000272));
    spResType = (SpinnerSelectView4C) contentView.findViewById(ValueConverter.toInt(50000273));
    spSnMac = (SpinnerSelectView4C) contentView.findViewById(ValueConverter.toInt(50000274));
    btnConfirm = (TextView) findViewById(R.id.btn_confirm);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results without data are ignored; any result that carries data is handled, whatever its
    // resultCode.
    if(data == null){
      return;
    }
    switch (requestCode) {
      case 584:

        String value = data.getStringExtra("result");
        // The "result" extra is shown in the SN/MAC field and passed, with that field's key tag as
        // a string, to the presenter's showDialog.
        spSnMac.setText(value);
        mPresenter.showDialog(StringUtil.valueOf(spSnMac.getKeyTag()), value);
        break;
      default:
        // Every other request code is forwarded unchanged to the presenter.
        mPresenter.onActivityResult(requestCode,resultCode,data);
        break;
    }
  }
  @Override
  public void setEvents() {
    mTitleBarView.setLeftBtnClickListener(new TerminalInBackClickListener(this));

    spSoNbr.setOnRightImageClickListener(new TerminalInSearchClickListener(this));
    spSoNbr.setOnTextChangedListener(new TerminalInSnResultListener(this));

    spNum.setOnRightImageClickListener(new TerminalInNumClickListener(this));
    spNum.setOnTextChangedListener(new TerminalInNumResultListener(this));

    spResType.setOnRightImageClickListener(new TerminalInRefreshClickListener(this));

    spSnMac.setOnRightImageClickListener(new TerminalInScanClickListener(this));
    spSnMac.setOnTextChangedListener(new TerminalInScanResultListener(this));

    btnConfirm.setOnClickListener(new TerminalInSubmitClickListener(this));

  }

}
