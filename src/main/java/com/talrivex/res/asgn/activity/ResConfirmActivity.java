/*
 * Shows the resource confirmation screen for the work item passed in the launching intent.
 * onCreate reads the extras first, then picks a layout by work item type. Type "502", matched
 * ignoring case, gets a single ResConfirmSXFragment in the content layout. Any other type gets a
 * tab strip over a ViewPager, with a resource configuration tab and a photo tab. The back button
 * listener is bound last, after either layout exists, because it needs mTitleBarView. Activity
 * results are forwarded to every fragment in the fragment manager.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.fragment.PhotoInfoMvpFragment;
import com.talrivex.ui.presenter.impl.ImageCameraPresenter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.util.Watermark;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.util.ArrayList;
import java.util.List;

public class ResConfirmActivity extends BaseActivity {

    private TitleBarView mTitleBarView;
    /**
     * Work item id from the "workItemId" extra, later given to the photo presenter as its device
     * id.
     */
    private String mResId;
    private String workItemType;
    /**
     * 标签名称
     */
    List<String> mFragmentTitles = new ArrayList<String>();
    /**
     * 标签对应的显示Fragment
     */
    List<Fragment> mFragments = new ArrayList<Fragment>();

    /**
     * A missing key gives an empty string. With no extras bundle at all, both fields stay null,
     * and "502".equalsIgnoreCase(null) is false, so onCreate then builds the tab layout.
     */
    private void initDate() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mResId = bundle.getString("workItemId", "");
            workItemType = bundle.getString("workItemType", "");
        }
    }

    private void initViewBy502() {
        mTitleBarView = (TitleBarView) findViewById(R.id.title);
        mTitleBarView.setTitleText("资源确认");
        // When the activity is recreated, the fragment manager has already restored the fragment,
        // and this check keeps a second copy from being added into R.id.layout.
        if (getSupportFragmentManager().findFragmentById(R.id.layout) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new ResConfirmSXFragment();
            transaction.add(R.id.layout, fragment);
            transaction.commit();
        }
    }

    /**
     * 绑定事件
     */
    private void setEvents() {
        mTitleBarView.setLeftBtnClickListener(new ResConfirmBackClickListener(this));
    }

    public void initView() {
        // Expects onCreate to have already put the configuration title and its
        // ResConfirmSXFragment at index 0 of both lists. The photo tab is appended at index 1, and
        // the cast at get(0) below depends on that order.
        mTitleBarView = (TitleBarView) findViewById(R.id.title);
        mTitleBarView.setTitleText("资源确认");

        LinearLayout activityContentLayout = (LinearLayout) findViewById(R.id.layout);

        // 添加TAB的控件
        final ViewPagerSlideTitle mViewPagerSlideTitle = new ViewPagerSlideTitle(this);
        activityContentLayout.addView(mViewPagerSlideTitle,
                new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 50.0F)));

        // TAB 名称
        mFragmentTitles.add("照片信息");
        // 照片信息
        PhotoInfoMvpFragment photoInfoMvpFragment = new PhotoInfoMvpFragment();
        mFragments.add(photoInfoMvpFragment);
        ImageCameraPresenter photoInfoMvpPresenter = (ImageCameraPresenter) photoInfoMvpFragment.getPhotoInfoPresenter();
        // The photo presenter gets its query, delete and upload operation names, three watermark
        // entries of types 1, 2 and 3, and the work item id as device id.
        photoInfoMvpPresenter.setOperationType("modify");
        photoInfoMvpPresenter.setQueryOperation("queryResWorkItemImage");
        photoInfoMvpPresenter.setDeleteOperation("deleteResWorkItemImage");
        photoInfoMvpPresenter.setUploadOperation("uploadResWorkItemImage");
        ArrayList<Watermark> photoList = new ArrayList<Watermark>();
        Watermark photo1 = new Watermark();
        photo1.setType(1);
        photoList.add(photo1);
        Watermark photo2 = new Watermark();
        photo2.setType(2);
        photoList.add(photo2);
        Watermark photo3 = new Watermark();
        photo3.setType(3);
        photoList.add(photo3);
        photoInfoMvpPresenter.setWatermarks(photoList);
        photoInfoMvpPresenter.setDeviceId(mResId);

        ((ResConfirmSXFragment)mFragments.get(0)).setPhotoInfoMvpPresenter(photoInfoMvpPresenter);

        ViewPager mViewPager = new ViewPager(this);
        ResConfirmPagerAdapter mViewPagerAdapter = new ResConfirmPagerAdapter(this, getSupportFragmentManager());
        // The pager needs a fixed id because its adapter is backed by the fragment manager, and
        // the tab strip finds the pager by this id.
        mViewPager.setId(R.id.res_confirm_second_layout);
        mViewPager.setAdapter(mViewPagerAdapter);
        activityContentLayout.addView(mViewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        mViewPagerSlideTitle.setmViewPagerId(mViewPager.getId());
        mViewPagerSlideTitle.setCurrentItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 将事件传递给Fragment
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Every fragment receives the same request code, result code and intent, so each one must
        // ignore codes it did not start.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_confirm_fragment_activity);

        initDate();
        if ("502".equalsIgnoreCase(workItemType)) {
            initViewBy502();
        }
        else {
            // TAB 名称
            mFragmentTitles.add("资源配置");
            // TAB Fragment
            ResConfirmSXFragment resConfirmSXFragment = new ResConfirmSXFragment();
            // TAB Fragment
            mFragments.add(resConfirmSXFragment);
            initView();
        }
        setEvents();
    }
}
