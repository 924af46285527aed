/*
 * Fragment for terminal out-of-stock (终端出库): it reads soNbr and accNbr from the host activity's
 * intent, queries the order's stock records into a list, and lets the user choose a resource type
 * and enter an SN or MAC before submitting. All field values live in the shared mDatas map keyed
 * by field name; save writes to it, and PageBuilder.fillFromMap copies it back into the built form
 * page. Results from the type picker and request code 584 feed mDatas, validate checks it, and
 * terminalGet sends it to the service. Response handlers and listeners receive this fragment and
 * call back into its public methods.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.adapter.TerminalOutListAdapter;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TerminalOut4HBFragment extends Fragment {


  /**
   * 内容主页面
   */
  private View mContentView;

  /**
   * 标题
   */
  private TitleBarView mTitleBarView;

  /**
   * 订单号
   */
  private SpinnerSelectView4C spSoNbr;


  /**
   * 数量
   */
  private SpinnerSelectView4C spNum;

  /**
   * 资源类型
   */
  SpinnerSelectView4C spResType;

  /**
   * sn码或MAC地址
   */
  SpinnerSelectView4C spSnMac;
  /**
   * 列表
   */
  private ListView4C mListView;

  /**
   * 确定按钮
   */
  TextView btnConfirm;

  /**
   * 入库信息
   */
  View view;

  TerminalOutListAdapter mAdapter;
  /**
   * Set in onAttach; dialogs, inflation and service requests all use it.
   */
  Activity mActivity = null;
  /**
   * 客户订单号
   */
  private String mSoNbr;
  /**
   * 业务号码
   */
  private String mAccNbr;
  /**
   * Field values keyed by name, such as soNbr, accNbr, resTypeId and snOrMac; it feeds both the
   * form page and the requests.
   */
  HashMap<String, Object> mDatas = new HashMap<String, Object>();
  /**
   * Backing list of the adapter created in onCreateView.
   */
  ArrayList<HashMap<String, String>> terminalInfoList = new ArrayList<HashMap<String, String>>();
  /**
   * Emptied at the start of each query and passed to the type picker in resTypeClick.
   */
  ArrayList<HashMap<String, String>> resTypeList = new ArrayList<HashMap<String, String>>();

  /**
   * 改变按钮和输入框状态
   *
   * @param isOut 是否出库
   *
   */
  public void changeBtnState(boolean isOut) {
    // true shows the out label, shows the type and SN/MAC side images and enables their input;
    // false shows 继续添加, hides those images and disables input.
    if (isOut) {
      btnConfirm.setText("出库");
      spResType.setRightImageVisible(View.VISIBLE);
      spSnMac.setRightImageVisible(View.VISIBLE);
    }
    else {
      btnConfirm.setText("继续添加");
      spResType.setRightImageVisible(View.GONE);
      spSnMac.setRightImageVisible(View.GONE);
    }

    spResType.setEtEnabled(isOut);
    spSnMac.setEtEnabled(isOut);
  }

  /**
   * 清空指定字段并刷新输入框
   *
   * @param strType 字段名
   *
   */
  public void clearViewData(String strType) {
    mDatas.put(strType, "");
    // Refills the whole page from mDatas, so every field is rewritten, not only the cleared one.
    PageBuilder.fillFromMap(view, mDatas);
  }

  /**
   * dialog 回调
   *
   * @param msg 信息
   *
   */
  public void genDialog(String msg, int index) {
    MessageDialog messageDialog = new MessageDialog(mActivity);
    messageDialog.setNegativeButtonVisibility(View.GONE);
    messageDialog.setPositiveButtonVisibility(View.VISIBLE);
    // Only the confirm button is shown; its listener gets this fragment, the index and the dialog.
    messageDialog.setPositiveButton("确定", new TerminalOut4HBDialogClickListener(this, index, messageDialog));
    messageDialog.setMessage(msg);
    messageDialog.showDialog();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (data == null) {
      return;
    }
    // 显示后返回的页面
    Bundle bund = data.getExtras();
    Iterator<String> it = bund.keySet().iterator();
    String key = null;
    switch (requestCode) {
      // The "result" extra goes into the SN/MAC field and is saved under that field's key tag; the
      // page is not refilled in this case.
      case 584:
        String result = data.getStringExtra("result");
        spSnMac.setText(result);
        key = StringUtil.valueOf(spSnMac.getKeyTag());
        save(key, result);
        break;
      case 567:
        // Each extra returned by the type picker is stored in mDatas as a string, then the whole
        // page is refilled once.
        while (it.hasNext()) {
          key = it.next();
          save(key, StringUtil.valueOf(bund.get(key)));
        }
        PageBuilder.fillFromMap(view, mDatas);
        break;
    }
  }

  // fragment开始
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    mActivity = activity;
  }

  // fragment 创建
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Reads the defaults and starts the stock query before onCreateView has built the page or
    // list.
    super.onCreate(savedInstanceState);

    // 获取默认值
    Bundle bundle = getActivity().getIntent().getExtras();
    // Without extras, soNbr and accNbr stay unset in mDatas.
    if (bundle != null) {
      mSoNbr = bundle.getString("soNbr");
      mAccNbr = bundle.getString("accNbr");
      mDatas.put("soNbr", mSoNbr);
      mDatas.put("accNbr", mAccNbr);
    }
    // 查询入库记录
    query();
  }

  // fragement 创建界面
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Inflates through the host activity's inflater with no parent; the container argument is not
    // used.
    mContentView = mActivity.getLayoutInflater().inflate(R.layout.activity_terminal_out, null);

    ViewGroup vgMainInfo = (ViewGroup) mContentView.findViewById(R.id.terminal_out_main_info);
    view = PageBuilder.createPageByName(mActivity.getApplicationContext(), "50000270");
    vgMainInfo.addView(view);

    mTitleBarView = (TitleBarView) mContentView.findViewById(R.id.terminal_out_title);
    mTitleBarView.setVisibility(View.GONE);// 终端出库的头部隐藏
    spSoNbr = (SpinnerSelectView4C) mContentView.findViewById(ValueConverter.toInt(50000271));
    spNum = (SpinnerSelectView4C) mContentView.findViewById(ValueConverter.toInt(50000272));
    spResType = (SpinnerSelectView4C) mContentView.findViewById(ValueConverter
        .toInt(50000273));
    spSnMac = (SpinnerSelectView4C) mContentView.findViewById(ValueConverter.toInt(50000274));
    mListView = (ListView4C) mContentView.findViewById(R.id.list_terminal_out);
    btnConfirm = (TextView) mContentView.findViewById(R.id.btn_confirm);
    // Pushes the soNbr and accNbr read in onCreate into the form.
    PageBuilder.fillFromMap(view, mDatas);
    // 初始化列表
    mListView.setFootView();
    mAdapter = new TerminalOutListAdapter(mActivity.getApplicationContext(), terminalInfoList);
    mListView.setAdapter(mAdapter);
    mListView.setLoadDataComplete(new TerminalOut4HBQueryCallback(this));
    // 设置默认值
    spSoNbr.setText(mSoNbr);
    spNum.setText(mAccNbr);
    // The order number and account fields are fixed: not focusable and with side images hidden;
    // note that spNum shows accNbr.
    spSoNbr.setFocusable(false);
    spSoNbr.setRightImageVisible(View.GONE);
    spNum.setFocusable(false);
    spNum.setRightImageVisible(View.GONE);
    // 设置监听
    spResType.setOnRightImageClickListener(new TerminalOut4HBResTypeClickListener(this));
    spSnMac.setOnRightImageClickListener(new TerminalOut4HBScanClickListener(this));
    spSnMac.setOnTextChangedListener(new TerminalOut4HBSnOrMacCallback(this));
    btnConfirm.setOnClickListener(new TerminalOut4HBConfirmClickListener(this));
    return mContentView;
  }

  /**
   * 终端入库查询
   *
   */
  public void query() {
    // Cleared first so types from an earlier query are not kept.
    resTypeList.clear();
    @SuppressWarnings("deprecation")
    JsonMap params = JsonMap.create().put("localNetId", SysUser.getLocalNetId())
        .put("areaId", SysUser.getAreaId()).put("soNbr", StringUtil.valueOf(mDatas.get("soNbr")))
        .put("accNbr", StringUtil.valueOf(mDatas.get("accNbr")));
    // Calls onuRsQuerySer on rms502MosService with the user's local net and area plus the current
    // soNbr and accNbr; the response goes to TerminalOut4HBQueryResponseHandler.
    ServiceRequest resellRequest = new ServiceRequest(params.toJSONObject(), "rms502MosService",
        "onuRsQuerySer", new TerminalOut4HBQueryResponseHandler(this), mActivity);
    resellRequest.execute();

  }

  /**
   * 弹出资源类型
   *
   */
  public void resTypeClick() {
    // Opens the type picker by action string; 567 is both put in the bundle and used as the
    // request code, which onActivityResult matches.
    Intent intent = new Intent("com.talrivex.ui.activity.TypeDialogActivity");
    Bundle bundle = new Bundle();
    // The picker is told to show resTypeName entries and use resTypeId as their value.
    bundle.putString("keyNodeName", "resTypeName");
    bundle.putString("valueNodeName", "resTypeId");
    if (resTypeList != null) {
      bundle.putSerializable("resTypeList", resTypeList);
    }
    bundle.putInt("resultCode", 567);
    bundle.putString("title", "资源类型");
    intent.putExtras(bundle);
    startActivityForResult(intent, 567);
  }

  /**
   * 设置mDatas 的值
   *
   * @param key, value
   *
   */
  public void save(String key, String value) {
    mDatas.put(key, value);
  }

  /**
   * 出库 或者继续添加
   *
   */
  public void terminalGet() {

    Msg msg = validate();
    // Code 1 means a check failed: its message is shown as a toast and nothing is sent.
    if (msg.getCode() == 1) {
      AlertDialog.makeToast(mActivity.getApplicationContext(), AlertDialog.MsgType.INFO,
          msg.getMsgInfo()).show();
    }
    else {
      // Sends the order, account, type and SN/MAC values from mDatas with validateFlag always "Y"
      // and the logged-in user's staff id, to onuRsGetSer.
      @SuppressWarnings("deprecation")
      JsonMap params = JsonMap.create().put("localNetId", SysUser.getLocalNetId())
          .put("areaId", SysUser.getAreaId()).put("soNbr", StringUtil.valueOf(mDatas.get("soNbr")))
          .put("accNbr", StringUtil.valueOf(mDatas.get("accNbr")))
          .put("resTypeId", StringUtil.valueOf(mDatas.get("resTypeId")))
          .put("snOrMac", StringUtil.valueOf(mDatas.get("snOrMac"))).put("validateFlag", "Y")
          .put("staffId", SysUser.getStaffId());
      ServiceRequest resellRequest = new ServiceRequest(params.toJSONObject(), "rms502MosService",
          "onuRsGetSer", new TerminalOut4HBSaveResponseHandler(this), mActivity);
      resellRequest.execute();
    }
  }

  /**
   * 出库 或 继续添加校验
   *
   */
  public Msg validate() {
    // Code 0 with an empty message means valid, and the first failing check wins: with snOrMac and
    // resTypeId both blank, only the SN/MAC message is returned.
    Msg msg = new Msg(0, "");
    if (StringUtil.isBlank(mDatas.get("snOrMac"))) {

      msg.setCode(1);
      msg.setMsgInfo("SN码或MAC地址不能为空！");
    }
    else if (StringUtil.isBlank(mDatas.get("soNbr"))
        && StringUtil.isBlank(mDatas.get("accNbr"))) {
      // Reached only when both the order number and the account number are blank; either one alone
      // is enough.
      msg.setCode(1);
      msg.setMsgInfo("订单号和业务号码不能都为空！");
    }
    else if (StringUtil.isBlank(mDatas.get("resTypeId"))) {
      msg.setCode(1);
      msg.setMsgInfo("资源类型不能为空！");
    }
    return msg;
  }
}
