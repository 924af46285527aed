/*
 * The resource query screen. It shows a title bar whose left button goes back, a search box for a
 * phone or broadband number, and a view pager with four sub-pages. onCreate inflates the layout
 * and then wires the top views and the pager, both of which look up views in that layout. queryRes
 * sends a number to the resQueryRequest operation of rms2MosService together with the user's local
 * net id, and hands the reply to QueryResultListener.
 */
package com.talrivex.res.maintain.activity.hb;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.talrivex.res.maintain.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.util.ArrayList;

/**
 * 资源查询页面<br/>
 */
public class ResQueryActivity extends FragmentActivity {

    /**
     * viewpager
     */
    private ViewPager mViewPager;
    /**
     * 四个viewpager的子页面<br/>
     */
    CustomInfoFragment customInfoFragment;
    /**
     * These fragments are created in initViewPager and stay null until onCreate has run.
     */
    ResInfoFragment resInfoFragment;
    NumberInfoFragment numberInfoFragment;
    LineInfoFragment lineInfoFragment;
    /**
     * mFragments and mTitleAry are filled in matching order, so index i of one goes with index i
     * of the other.
     */
    final ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    final ArrayList<String> mTitleAry = new ArrayList<String>();
    /**
     * 标题栏
     */
    private TitleBarView titleBarView;
    /**
     * 查询widget
     */
    EditSearchView searchView;

    private String keyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_query_activity);
        // Both init steps call findViewById, so they must follow setContentView or they would get
        // null views.
        initViews();
        initViewPager();

    }

    /**
     * initViewPager:初始化ViewPager. <br/>
     */
    private void initViewPager() {
        // 给子视图设置标题
        mTitleAry.add("客户信息");
        mTitleAry.add("号码信息");
        mTitleAry.add("资源信息");
        mTitleAry.add("线路信息");
        // 初始化四个子页面
        customInfoFragment = new CustomInfoFragment();
        resInfoFragment = new ResInfoFragment();
        numberInfoFragment = new NumberInfoFragment();
        lineInfoFragment = new LineInfoFragment();
        // 初始化子页面集合
        mFragments.add(customInfoFragment);
        mFragments.add(numberInfoFragment);
        mFragments.add(resInfoFragment);
        mFragments.add(lineInfoFragment);
        // 初始化ViewPager
        ViewPagerSlideTitle title = (ViewPagerSlideTitle) findViewById(R.id.res_query_pager_title);
        mViewPager = (ViewPager) findViewById(R.id.res_query_pager);
        // The slide title is tied to the pager through the pager's view id.
        title.setmViewPagerId(mViewPager.getId());
        final ResPagerAdapter pagerAdapter = new ResPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

    }

    /**
     * 初始顶部的查询框<br/>
     */
    private void initViews() {
        searchView = (EditSearchView) findViewById(R.id.res_quer_search_view);
        titleBarView = (TitleBarView) findViewById(R.id.res_query_activity_title);
        titleBarView.setTitleText("资源维护");
        titleBarView.setLeftBtnClickListener(new ResQueryBackListener(this));
        searchView.setHintText("电话/宽带号");
        searchView.setOnSearchClickListener(new SearchClickListener(this));
    }

    /**
     * 发起请求<br/>
     */
    final void queryRes(String nbr) {
        // The request body holds the searched number, the user's local net id, a fixed "old" for
        // oldOrNew, and an empty soNbr.
        JsonMap jsonMap = JsonMap.create()
                .put("nbr", nbr)
                .put("localNetId", SysUser.getLocalNetId())
                .put("oldOrNew", "old")
                .put("soNbr", "");
        ServiceRequest request = new ServiceRequest(jsonMap.toJSONObject(), "rms2MosService", "resQueryRequest", new QueryResultListener(this), this);
        // Loading is turned on before execute so that it applies to this request.
        request.setLoading(true);
        request.execute();
    }

}
