/*
 * Drives the terminal-collection screen for a work order, as the view side of a presenter. Device
 * panels for OBD, ONT, home gateway and IPTV, plus repeatable router entries, are built at runtime
 * from JSON page descriptions held in shared preferences. The device panels start hidden and are
 * shown according to a terminal type the presenter supplies. Widgets inside those panels are found
 * by numeric ids from the descriptions and wired to listener classes that hold this activity. The
 * presenter then calls back in to collect or clear panel values, show MAC validation and result
 * dialogs, and open a return-order dialog with a reason picker.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.devicereception.DeviceReceptionPresenter;
import com.talrivex.res.asgn.view.RouteConfigView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.QrSpinnerSelectView;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.SpinnerWindow;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 终端领用Activity
 */
public class TerminalReceiveActivity extends BaseMvpActivity implements RouteConfigView {
  //IP电视布局
  ViewGroup mIPTVLayout;
  private ViewGroup mObdLayout;
  private ViewGroup mHomeGatewayLayout;
  ViewGroup mOntLayout;
  private LabelText mHomeEidLabelText;
  private LinearLayout mLayout;
  //路由器布局
  LinearLayout mRouterLayout;
  //厂商下拉框
  SpinnerSelectView mIPTVFactorySpinner, mOntFactorySpinner, mOldTerminalSpinner;
  SpinnerSelectView mOntProtocolSpinner, mOntTemplateSpinner;
  LabelText mOntEidLabel;
  //终端MAC下拉框
  private QrSpinnerSelectView mHomeMacQrSpinner;
  QrSpinnerSelectView mIPTVMacQrSpinner, mOntQrMacSpinner;
  EditLabelText mOntSysEdit;
  //底部按钮栏
  private PageFooterBar4Text mFootBar;
  // 门户标题
  private TitleBarView mTitleBarView;
  //对话框
  MessageDialog mDialogView;
  /**
   * Access method read from the launching intent; only the value FTTH, in any case, changes the
   * layout, by adding the manual-input checkbox beside the old-terminal spinner.
   */
  private String accessWay;
  //手动输入
  CheckBox checkView;
  TextView mIPTVInfoTv;
  TextView mOntInfoTv;
  private TextView mHomeInfoTv;

  //pop参数
  SpinnerWindow mPopWindow;
  String[][] mUserReasonAry = null;

  DeviceReceptionPresenter mTerminalReceivePresenter;
  Dialog mDialog;
  //路由配置
  int mItemClickEventRouteLayout = -1;
  String causeCode = "";
  String causeDes = "";
  String causeReason = "";

  @Override
  protected Presenter createPresenter() {
    // The presenter is also kept in a typed field so that onActivityResult can forward results to
    // it.
    mTerminalReceivePresenter = new DeviceReceptionPresenter();
    return mTerminalReceivePresenter;
  }

  @Override
  public View createView() {
    View view = getLayoutInflater().inflate(R.layout.terminal_receive_activity, null);
    mLayout = (LinearLayout) view.findViewById(R.id.layout_terminal_receive);
    // OBD
    mObdLayout = (ViewGroup) createItemView("50000420");
    if (mObdLayout != null) {
      mLayout.addView(mObdLayout);
      // 默认隐藏，根据传递的参数判断显示
      mObdLayout.setVisibility(View.GONE);
    }
    // ONT
    mOntLayout = (ViewGroup) createItemView("50000421");
    if (mOntLayout != null) {
      mLayout.addView(mOntLayout);
      // 默认隐藏，根据传递的参数判断显示
      mOntLayout.setVisibility(View.GONE);
    }

    // 家庭网关
    mHomeGatewayLayout = (ViewGroup) createItemView("50000476");
    if (mHomeGatewayLayout != null) {
      mLayout.addView(mHomeGatewayLayout);
      // 默认隐藏，根据传递的参数判断显示
      mHomeGatewayLayout.setVisibility(View.GONE);
    }

    // IPTV机顶盒布局
    mIPTVLayout = (ViewGroup) createItemView("50000470");
    if (mIPTVLayout != null) {
      mLayout.addView(mIPTVLayout);
      mIPTVLayout.setVisibility(View.GONE);
    }

    //路由器
    mRouterLayout = (LinearLayout) view.findViewById(R.id.layout_route);

    return view;
  }

  /**
   * get layout view by id
   *
   * @param pageId
   */
  private View createItemView(String pageId) {

    // Returns null when the preference key is missing, when its decoded text is blank, or when
    // PageBuilder throws a UIException, which is only printed; callers must treat null as no
    // panel.
    View result = null;
    String pageText = null;
    // 从preferences里读取界面描述json
    PreferenceStore ps = new PreferenceStore("com.talrivex.rms.pageinfo");

    // 判断界面描述json是否存在
    if (ps.getPreferences().contains(pageId))
      pageText = ps.getDecodedString(pageId);

    if (!StringUtil.isBlank(pageText)) {
      ArrayList<Variable> vars = new ArrayList<Variable>();

      // 根据json文本生成页面布局
      try {
        // 获取模板布局
        result = PageBuilder.createPage(this, this, pageText, vars);

      } catch (UIException e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  // Collects the tagged input values under view, skipping views in excludeList
  @Override
  public void getViewData(View view, List<View> excludeList, final JsonMap acctBean) {
    // Walks the view tree depth first. A view whose id equals that of any excluded view is skipped
    // with its whole subtree. A ValueInput with a non-blank String tag is stored in acctBean under
    // that tag, one with another tag type is ignored, and in neither case are its children
    // visited. Other ViewGroups are recursed into, so a tag repeated in two inputs ends with the
    // later one's value.
    String k = "";
    if (view != null) {
      if (excludeList != null) {
        for (int i =
             0; i < excludeList.size(); i++)
          if (excludeList.get(i).getId() == view.getId())
            return;
      }
      if (view instanceof ValueInput && !StringUtil.isBlank(view.getTag())) {
        if (view.getTag() instanceof String) {
          k = StringUtil.asText(view.getTag());
        } else {
          k = "";
        }
        if (!StringUtil.isBlank(k))
          acctBean.put(k, ((ValueInput) view).getData());
      } else if (view instanceof ViewGroup) {
        for (int i =
             0; i < ((ViewGroup) view).getChildCount(); i++)
          getViewData(((ViewGroup) view).getChildAt(i), excludeList, acctBean);
      }
    }
  }

  // Clears the tagged input values under view, skipping views in excludeList
  final void clearViewData(View view, List<View> excludeList) {
    // Mirrors getViewData, but writes an empty string through setValue2 into each tagged
    // ValueInput, and it tolerates null entries in excludeList. Exclusion is by id, so passing a
    // container keeps everything under it untouched.
    if (view != null) {
      if (excludeList != null) {
        for (int i =
             0; i < excludeList.size(); i++)
          if (excludeList.get(i) != null && excludeList.get(i).getId() == view.getId())
            return;
      }
      if (view instanceof ValueInput && !StringUtil.isBlank(view.getTag())) {
        ((ValueInput) view).setValue2("");
      } else if (view instanceof ViewGroup) {
        for (int i =
             0; i < ((ViewGroup) view).getChildCount(); i++)
          clearViewData(((ViewGroup) view).getChildAt(i), excludeList);
      }
    }
  }

  //create Route View
  @Override
  public void createRouteView(Object o) {

    // Taken before the new entry is added, so it is this entry's zero-based position: the first
    // router gets 0 and the second gets 1, and the listeners below are given it.
    int index = mRouterLayout.getChildCount();

    ViewGroup routeView = (ViewGroup) createItemView("50001764");
    if (routeView != null) {
      // The caller's object is stored as the entry's tag so it travels with that view.
      routeView.setTag(o);
      mRouterLayout.addView(routeView);
    } else {
      return;
    }

    // Widget ids inside the router description are numeric and converted with
    // ValueConverter.toInt; any of them may be absent, hence the null checks.
    TextView infoTv = (TextView) routeView.findViewById(ValueConverter.toInt(50001769));
    if (infoTv != null) {
      infoTv.setBackgroundColor(getResources().getColor(R.color.orange));
    }
    final QrSpinnerSelectView macView = (QrSpinnerSelectView) routeView.findViewById(ValueConverter.toInt(50001770));
    if (macView != null) {
      macView.setHint("请输入MAC地址或点击上一行的二维码图标扫码回填");
    }

    SpinnerSelectView routeFactroyView = (SpinnerSelectView) routeView.findViewById(ValueConverter.toInt(50001771));
    // Scan and query handlers on the MAC field are attached only when the factory spinner is
    // found. The query handler receives the index together with the MAC field, info label and
    // whole entry view.
    if (routeFactroyView != null) {
      ((QrSpinnerSelectView) macView).setScanClick(new TerminalReceiveRouteScanClickListener(this, index));
      ((QrSpinnerSelectView) macView).setOnRightImageClickListener(new TerminalReceiveRouteQueryClickListener(this, index, macView, infoTv, routeView));
    }
    if (routeFactroyView != null) {
      routeFactroyView.setOnClickListener(new TerminalReceiveRouterFactoryClickListener(this, index, routeFactroyView));
    }
  }

  @Override
  public void ontValidateDialog(String isOwnDeviceFlag) {
    // The dialog is shown before its message and buttons are set. The message is replaced only
    // when the flag is Y in any case; for other flags it keeps whatever text it last held. Yes
    // goes to the ONT clear listener, No to the reject listener.
    mDialogView.show();
    if ("Y".equalsIgnoreCase(isOwnDeviceFlag)) {
      mDialogView.setMessage("该MAC地址在库中存在旧设备，是否使用旧设备？是即使用旧设备，否则重新输入其他MAC地址进行创建");
    }
    mDialogView.setPositiveButton("是", new TerminalReceiveOntClearClickListener(this));
    mDialogView.setNegativeButton("否", new TerminalReceiveOntRejectClickListener(this));
  }

  @Override
  public void setData(String[][] dataAry) {
    mUserReasonAry = dataAry;
  }

  @Override
  public void refreshData(List<String> strs) {
    // Does nothing unless the reason popup exists and is on screen, so lists arriving after it
    // closes are dropped; each refresh moves the selection back to the first item.
    if (mPopWindow != null && mPopWindow.isShowing()) {
      mPopWindow.setItems(strs, 0);// 默认选中项为第一项
    }
  }

  @Override
  public void genBackDialog(String soNbr, final List<String> causeNameListListener) {
    // Only code and description are reset for each new dialog; causeReason keeps its previous
    // value.
    causeCode = "";
    causeDes = "";

    LayoutInflater layoutInflater = LayoutInflater.from(this);
    View dialog_view = layoutInflater.inflate(R.layout.back_dialog, null);

    mDialog = new Dialog(this, R.style.dialog_view_style);
    mDialog.setContentView(dialog_view);

    // 获取屏幕宽
    Window dialogWindow = mDialog.getWindow();
    WindowManager m = dialogWindow.getWindowManager();
    Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
    WindowManager.LayoutParams p = dialogWindow.getAttributes();
    // The dialog is four fifths of the display width, for example 1080 * 4 / 5 = 864 px on a 1080
    // px screen. Multiplying first keeps integer division from losing precision, and the height
    // wraps the content.
    p.width = d.getWidth() * 4 / 5;
    p.height = WindowManager.LayoutParams.WRAP_CONTENT;
    dialogWindow.setAttributes(p);
    TextView tv_soNbr = (TextView) dialog_view.findViewById(R.id.soNbr);
    TextView backUser = (TextView) dialog_view.findViewById(R.id.back_name);
    tv_soNbr.setText(soNbr);

    backUser.setText(SysUser.getLoginName());
    final TextView userMsg = (TextView) dialog_view.findViewById(R.id.user_msg);
    userMsg.setOnClickListener(new TerminalReceivePopWindowClickListener(this, userMsg));
    // 初始化信息
    mPopWindow = new SpinnerWindow(this);

    // A new popup replaces any earlier one on each call, and refreshData targets whichever is
    // current; the select listener gets the same list and the userMsg label.
    mPopWindow.setItems(causeNameListListener, 0);// 默认选中项为第一项
    mPopWindow.setOnItemSelectListener(new ReasonSelectListener(this, causeNameListListener, userMsg));

    Button ok = (Button) dialog_view.findViewById(R.id.btn_ok);
    Button cancel = (Button) dialog_view.findViewById(R.id.btn_cancel);

    ok.setOnClickListener(new ConfirmClickListener(this));
    cancel.setOnClickListener(new DismissDialogListener(this));
    mDialog.show();
  }

  @Override
  protected void initView() {
    // The extras may be absent, in which case accessWay stays null and the FTTH branch is skipped.
    Bundle parmbundle = getIntent().getExtras();
    if (parmbundle != null) {
      accessWay = parmbundle.getString("accessWay", "");
    }

    // 初始化信息对象
    mDialogView = new MessageDialog(this);

    this.mTitleBarView = (TitleBarView) findViewById(R.id.title);
    this.mTitleBarView.setTitleText("终端领用");
    //obd信息
    TextView infoTv = (TextView) findViewById(ValueConverter.toInt(50000425));
    if (infoTv != null) {
      infoTv.setBackgroundColor(getResources().getColor(R.color.orange));
    }
    mOntInfoTv = (TextView) findViewById(ValueConverter.toInt(50000436));
    if (mOntInfoTv != null) {
      mOntInfoTv.setBackgroundColor(getResources().getColor(R.color.orange));
    }
    mIPTVInfoTv = (TextView) findViewById(ValueConverter.toInt(50000472));
    if (mIPTVInfoTv != null) {
      mIPTVInfoTv.setBackgroundColor(getResources().getColor(R.color.orange));
    }
    mHomeInfoTv = (TextView) findViewById(ValueConverter.toInt(50000478));
    if (mHomeInfoTv != null) {
      mHomeInfoTv.setBackgroundColor(getResources().getColor(R.color.orange));
    }
    // For FTTH only, the old-terminal spinner's first row is split. Its label moves into a new 48
    // dp horizontal row followed by a weight-1 spacer and a 42 dp checkbox. The old row, now
    // without its label, is re-added below at 48 dp with a 5 dp right margin. Any exception here
    // is swallowed, leaving the spinner in whatever state it reached.
    if ("FTTH".equalsIgnoreCase(accessWay)) {
      mOldTerminalSpinner = (SpinnerSelectView) findViewById(ValueConverter.toInt(50000773));
      try {
        LinearLayout mTempLl = (LinearLayout) mOldTerminalSpinner.getChildAt(0);
        View originLabel = mTempLl.getChildAt(0);

        // The label must leave its old parent before it can join the new row, and the row must
        // leave the spinner before being re-added after the new one.
        mTempLl.removeView(originLabel);
        mOldTerminalSpinner.removeView(mTempLl);
        mOldTerminalSpinner.setEtGravity(Gravity.LEFT | Gravity
          .CENTER_VERTICAL);

        mTempLl.setLayoutParams(new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 48)));
        // The params are read back after being set, so the right margin is applied on top of the
        // 48 dp height.
        LinearLayout.LayoutParams ontValuelp = (LinearLayout.LayoutParams) mTempLl
          .getLayoutParams();
        ontValuelp.rightMargin = ViewUtils.dpToPx(this, 5);
        mTempLl.setLayoutParams(ontValuelp);
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 48)));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        layout.addView(originLabel);
        View textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          0,
          LinearLayout.LayoutParams.WRAP_CONTENT);
        // Zero width with weight 1 makes the spacer take all free width, pushing the checkbox to
        // the right end.
        layoutParams.weight = 1;
        textView.setLayoutParams(layoutParams);

        layout.addView(textView);
        // 加上勾选框
        checkView = new CheckBox(this);
        checkView.setLayoutParams(new LinearLayout.LayoutParams(
          ViewUtils.dpToPx(this, 42f), ViewUtils.dpToPx(this, 42f)));
        checkView.setButtonDrawable(R.drawable.common_checkbox);

        layout.addView(checkView);
        mOldTerminalSpinner.addView(layout);
        mOldTerminalSpinner.addView(mTempLl);
      } catch (Exception e) {
      }
    }

    this.mOntQrMacSpinner = (QrSpinnerSelectView) findViewById(ValueConverter.toInt(50000439));
    if (mOntQrMacSpinner != null) {
      mOntQrMacSpinner.setHint("请输入MAC地址或点击上一行的二维码图标扫码回填");
      mOntQrMacSpinner.setSpinnerIvVisible(true);
    }
    this.mOntFactorySpinner = (SpinnerSelectView) findViewById(ValueConverter.toInt(50000437));
    mOntProtocolSpinner = (SpinnerSelectView) findViewById(ValueConverter.toInt(50000440));
    mOntTemplateSpinner = (SpinnerSelectView) findViewById(ValueConverter.toInt(50000438));
    mOntSysEdit = (EditLabelText) findViewById(ValueConverter.toInt(50000441));
    mOntEidLabel = (LabelText) findViewById(ValueConverter.toInt(50000442));

    this.mIPTVMacQrSpinner = (QrSpinnerSelectView) findViewById(ValueConverter.toInt(50000473));
    if (mIPTVMacQrSpinner != null) {
      mIPTVMacQrSpinner.setHint("请输入MAC地址或点击上一行的二维码图标扫码回填");
      mIPTVMacQrSpinner.setSpinnerIvVisible(true);
    }
    this.mIPTVFactorySpinner = (SpinnerSelectView) findViewById(ValueConverter.toInt(50000474));
    // 家庭网关扫码功能
    this.mHomeMacQrSpinner = (QrSpinnerSelectView) findViewById(ValueConverter.toInt(50000479));
    if (mHomeMacQrSpinner != null) {
      mHomeMacQrSpinner.setHint("请输入MAC地址或点击上一行的二维码图标扫码回填");
      // Unlike the ONT and IPTV MAC fields, the home-gateway field hides its right image and gets
      // only a scan handler in setEvents.
      mHomeMacQrSpinner.setRightImageVisible(View.GONE);
    }
    this.mHomeEidLabelText = (LabelText) findViewById(ValueConverter.toInt(50000481));
    // The footer bar is found by a raw numeric id. Its right button, labelled for returning the
    // order, gets the refresh listener here, while setEvents adds the middle submit button.
    this.mFootBar = (PageFooterBar4Text) findViewById(33554467);
    this.mFootBar.setRightText(
      "退单", new TerminalReceiveRefreshClickListener(this), true);

  }

  @Override
  public void setEvents() {
    // 设置返回按钮的监听事件
    this.mTitleBarView.setLeftBtnClickListener(new TerminalReceiveBackClickListener(this));

    // mOldTerminalSpinner is assigned, and checkView created, only in the FTTH branch of initView,
    // so initView must run before this.
    if (mOldTerminalSpinner != null) {
      checkView.setOnClickListener(new ManualInputToggleListener(this));
    }

    //ontmac扫描
    if (mOntQrMacSpinner != null) {
      //ontmac设置查询点击事件
      mOntQrMacSpinner.setScanClick(new ScanQrClickListener(this));
      mOntQrMacSpinner.setOnRightImageClickListener(new SubmitMacClickListener(this));
      mOntQrMacSpinner.setSpinnerIvOnClickListener(new MacTypeSelectListener(this));
    }
    if (mOntFactorySpinner != null) {
      //厂家新增点击事件
      mOntFactorySpinner.setOnClickListener(new FactorySelectClickListener(this));
    }
    //ont终端信息
    if (mOntProtocolSpinner != null) {
      mOntProtocolSpinner.setOnClickListener(new ProtocolSelectClickListener(this));
    }
    //ont模板
    if (mOntTemplateSpinner != null) {
      mOntTemplateSpinner.setOnClickListener(new TemplateSelectClickListener(this));
    }
    if (mIPTVMacQrSpinner != null) {
      //iptvmac设置点击查询事件
      mIPTVMacQrSpinner.setScanClick(new TerminalReceiveScanClickListener(this));
      mIPTVMacQrSpinner.setOnRightImageClickListener(new TerminalReceiveIptvQueryClickListener(this));
      mIPTVMacQrSpinner.setSpinnerIvOnClickListener(new TerminalReceiveIptvTypeClickListener(this));
    }
    if (mIPTVFactorySpinner != null) {
      //厂家新增点击事件
      mIPTVFactorySpinner.setOnClickListener(new TerminalReceiveIptvFactoryClickListener(this));
    }

    //家庭网关扫码
    if (mHomeMacQrSpinner != null) {
      mHomeMacQrSpinner.setScanClick(new TerminalReceiveMacScanClickListener(this));
    }
    //增加点击事件
    mFootBar.setMiddleText("回单",
      new TerminalReceiveSubmitClickListener(this), true);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results go to the presenter after the base class has handled them.
    mTerminalReceivePresenter.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * 设置根据终端类型显示不同面板
   */
  @Override
  public void setVisibility4TerminalType(String paramType) {
    // 根据终端类型显示不同的终端面板
    if ("1".equalsIgnoreCase(paramType)) {
      // Codes map to panels: 1 shows OBD and ONT, 2 adds IPTV, 3 shows home gateway and IPTV, 5
      // shows IPTV only, and 9 shows the router list. Any other code changes nothing. Panels are
      // never hidden here, so a second call only adds to what is visible.
      showPanel(this.mObdLayout);
      showPanel(this.mOntLayout);
    } else if ("2".equalsIgnoreCase(paramType)) {
      showPanel(this.mObdLayout);
      showPanel(this.mOntLayout);
      showPanel(this.mIPTVLayout);
    } else if ("3".equalsIgnoreCase(paramType)) {
      showPanel(this.mHomeGatewayLayout);
      showPanel(this.mIPTVLayout);
    } else if ("5".equalsIgnoreCase(paramType)) {
      showPanel(this.mIPTVLayout);
    } else if ("9".equalsIgnoreCase(paramType)) {
      //路由器
      this.mRouterLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Skips panels whose page description was missing.
   */
  private void showPanel(View panel) {
    if (panel != null) {
      panel.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void controlCheckMacView(String tag) {
    // Resets an ONT or IPTV panel's inputs after a MAC check. It keeps the MAC field and info
    // label and, for ONT, the EID label; other tags do nothing.
    if ("ont".equalsIgnoreCase(tag)) {
      List<View> excludeList = new ArrayList<View>();
      // 排除无需重置的资源
      excludeList.add(mOntQrMacSpinner);
      excludeList.add(mOntEidLabel);
      excludeList.add(this.mOntInfoTv);
      clearViewData(mOntLayout, excludeList);
    } else if ("iptv".equalsIgnoreCase(tag)) {
      List<View> excludeList = new ArrayList<View>();
      // 排除无需重置的资源
      excludeList.add(this.mIPTVInfoTv);
      excludeList.add(this.mIPTVMacQrSpinner);
      clearViewData(mIPTVLayout, excludeList);
    }
  }

  //显示提示框
  @Override
  public void handleResult(String result, String tagDESC) {
    // Reuses the shared MessageDialog: its message, cancelable flag and OK handler are replaced on
    // every call, and the handler is given tagDESC.
    mDialogView.setMessage(result);
    mDialogView.setCancelable(true);
    mDialogView.setPositiveButton("确定", new ResultCloseListener(this, tagDESC));
    mDialogView.show();
  }

  @Override
  public void showAlertDialog(String errorMsg) {
    super.showAlertDialog(errorMsg);
  }

  @Override
  public int getItemClickEventRouteLayout() {
    // Within this class it only ever holds its initial -1, since nothing here assigns it.
    return this.mItemClickEventRouteLayout;
  }

  @Override
  public CheckBox getCheckBox() {
    return this.checkView;
  }

  /**
   * 获取IP 电视面板
   */
  @Override
  public ViewGroup getIPTVLayout() {
    return this.mIPTVLayout;
  }

  /**
   * 获取ONT 面板
   */
  @Override
  public ViewGroup getOntLayout() {
    return this.mOntLayout;
  }

  @Override
  public ViewGroup getRouterLayout() {
    return this.mRouterLayout;
  }

  @Override
  public ViewGroup getHomeGateway() {
    return this.mHomeGatewayLayout;
  }

  @Override
  public QrSpinnerSelectView getOntMacSpinner() {
    return this.mOntQrMacSpinner;
  }

  @Override
  public EditLabelText mOntSysEdit() {
    return this.mOntSysEdit;
  }

  @Override
  public SpinnerSelectView getFactoryView() {
    return this.mOntFactorySpinner;
  }

  public SpinnerSelectView getProtocolView() {
    return this.mOntProtocolSpinner;
  }

  public SpinnerSelectView getOldTerminalView() {
    return this.mOldTerminalSpinner;
  }

  @Override
  public SpinnerSelectView getTempeteView() {
    return this.mOntTemplateSpinner;
  }
}
