/*
 * Shows the correction-order list as two swipeable tabs, pending and processed, under a title bar.
 * onCreate reads the device id and resource type from the launching intent, builds the tab strip
 * and a ViewPager in the middle layout, then wires the back button. setEvents relies on the title
 * bar that initView finds, so that order matters. Tab titles and fragments are kept in two
 * parallel lists whose entries share an index.
 */
package com.talrivex.res.asgn.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.util.ArrayList;
import java.util.List;

public class UpdateOrder4SXFragmentActivity extends BaseActivity {
  private String mResType;
  private String mResId;
  private TitleBarView mTitleBarView;

  /**
   * Either value stays null when the intent carries no extras.
   */
  private void initDate() {
    Bundle parmsBundle = getIntent().getExtras();
    if (parmsBundle != null) {
      mResId = parmsBundle.getString("device_id");
      mResType = parmsBundle.getString("res_type_id");
    }
  }

  /**
   * Filled in initView in matching order, title then fragment, so index 0 is pending and index 1
   * is processed.
   */
  List<String> mFragmentTitles = new ArrayList<String>();
  List<Fragment> mFragments = new ArrayList<Fragment>();

  private void setEvents() {
    this.mTitleBarView.setLeftBtnClickListener(new UpdateOrderBackClickListener(this));
  }

  public void initView() {
    // 获取标题栏对象
    this.mTitleBarView = (TitleBarView) findViewById(R.id.title);
    this.mTitleBarView.setTitleText("修正单列表");
    LinearLayout middleLayout = (LinearLayout) findViewById(R.id.layout);
    ViewPagerSlideTitle viewpagerTab = new ViewPagerSlideTitle(this);
    middleLayout.addView(viewpagerTab, new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 50)));
    // 待处理和已处理
    String strCommom = "待处理";
    mFragmentTitles.add(strCommom);
    UpdateOrderPendingList4SXFragment upd =
      new UpdateOrderPendingList4SXFragment();

    mFragments.add(upd);

    strCommom = "已处理";
    mFragmentTitles.add(strCommom);
    UpdateOrderProcessedList4SXFragment uodls =
      new UpdateOrderProcessedList4SXFragment();
    mFragments.add(uodls);

    ViewPager viewPager = new ViewPager(this);
    OrderPagerAdapter fragmentPagerAdapter =
      new OrderPagerAdapter(this,
        getSupportFragmentManager());
    // The pager gets a fixed id because the tab strip is linked to it by that id below.
    viewPager.setId(33554437);

    viewPager.setAdapter(fragmentPagerAdapter);
    middleLayout.addView(viewPager, new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.MATCH_PARENT));

    viewpagerTab.setmViewPagerId(viewPager.getId());
    viewpagerTab.setCurrentItem(0);

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.update_order_4sx_fragment_activity);
    initDate();
    initView();
    setEvents();
  }

}
