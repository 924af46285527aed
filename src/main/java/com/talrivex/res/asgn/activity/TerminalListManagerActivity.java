/*
 * Terminal search screen: a title bar, a search box for typed or scanned input, and a ListView4C
 * of results whose loading and item clicks go to listener classes given this activity.
 * OnuChoosePresenter, held under its ResAsgnPortCallback type, reaches the list through
 * getListView and receives returned values through onPortType. The title can be overridden by a
 * "title" extra in the launching intent.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.listener.ResAsgnPortCallback;
import com.talrivex.res.asgn.devicereception.OnuChoosePresenter;
import com.talrivex.res.asgn.view.ListHolderView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.TitleBarView;

public class TerminalListManagerActivity extends BaseMvpActivity implements ListHolderView {

  /**
   * 内容页
   */
  private View mContentView;

  /**
   * 终端列表对应的title
   */
  private TitleBarView mTitleBarView;
  /**
   * 当前页面标题
   */
  private String mTitleStr = "终端查询";

  /**
   * 终端列表信息
   */
  private ListView4C mListView;

  /**
   * 终端列表搜索信息
   */
  QrScanSearchView mQrScanSearchView;
  ResAsgnPortCallback mPresenter;

  @Override
  protected Presenter createPresenter() {
    // Created only once; a later call returns the existing presenter.
    if(mPresenter==null){
      mPresenter=new OnuChoosePresenter();
    }
    return mPresenter;
  }

  @Override
  public View createView() {
    LayoutInflater lf = getLayoutInflater();
    mContentView = lf.inflate(R.layout.activity_terminal_list_manager, null);
    return mContentView;
  }

  @Override
  public ListView4C getListView() {
    return mListView;
  }

  @Override
  protected void initView() {
    mTitleBarView = (TitleBarView) findViewById(R.id.terminal_list_manager_activity_title);

    Bundle bundle = getIntent().getExtras();
    if (null != bundle) {
      String titleStr = bundle.getString("title");
      // A missing, null or blank "title" extra keeps the default title.
      if (!StringUtil.isBlank(titleStr)) {
        mTitleStr = titleStr;
      }
    }
    mTitleBarView.setTitleText(mTitleStr);
    mListView = (ListView4C) findViewById(R.id.terminal_list_manager_list);
    mQrScanSearchView = (QrScanSearchView) findViewById(R.id.terminal_list_manager_search);
    // Runs after mListView is found, since it configures that list.
    initListView();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK results are handled; any other result leaves the search box and list as they
    // are.
    if (resultCode != RESULT_OK)
      return;
    switch (requestCode) {
      case 584:
        // The search text is cleared before the "result" extra goes to onPortType.
        mQrScanSearchView.setText("");
        String value = data.getStringExtra("result");
        mPresenter.onPortType(value);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public void setEvents() {
    mTitleBarView.setLeftBtnClickListener(new TerminalListBackClickListener(this));
    mQrScanSearchView.setOnScanClickListener(new TerminalListScanClickListener(this));
    mQrScanSearchView.setOnSearchClickListener(new TerminalListSearchClickListener(this));
    mQrScanSearchView.setHint("根据sn/mac/号码或扫码查询");
    mQrScanSearchView.setHintTextColor(Color.parseColor("#e5e5e5"));
    mQrScanSearchView.setSingleLine(true);
    mQrScanSearchView.setTextSize(14.0F);
  }

  private void initListView() {
    mListView.setFootView();
    mListView.setLoadDataComplete(new TerminalListRefreshCallback(this));
    mListView.setOnItemClickListener(new TerminalListItemClickListener(this));
  }
}
