/*
 * Hosts a two-page pager for entering or viewing a correction work order: an info fragment and a
 * photo fragment whose watermark presenter is configured here. The intent extras "deviceId" and
 * "action" are read first, because initView uses the action for the title and for the photo
 * operation type, and passes the device id to the presenter. onActivityResult forwards every
 * result to both fragments.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.ui.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.fragment.PhotoInfoMvpFragment;
import com.talrivex.ui.fragment.UpdateOrderInfo4SXFragment;
import com.talrivex.ui.presenter.WatermarkPresenter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.util.Watermark;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 修正工单信息录入
 **/
public class AddUpdateOrder4SXFragmentActivity extends BaseActivity {

    private TitleBarView mTitleBarView;
    private String mResId;
    private String mAction;

    /**
     * Titles and fragments are added in pairs, so index i of one list matches index i of the
     * other. Both lists are filled before the pager adapter is built.
     */
    List<String> mFragmentTitles = new ArrayList<String>();
    List<Fragment> mFragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_update_order_4sx_fragment_activity);
        initDate();
        initView();
        setEvents();
    }

    /**
     * With no extras both fields stay null, which initView treats as neither the add nor the show
     * action.
     */
    private void initDate() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            mResId = bundle.getString("deviceId");
            mAction = bundle.getString("action");
        }
    }

    private void setEvents() {
        mTitleBarView.setLeftBtnClickListener(new AddUpdateBackListener(this));
    }

    public void initView(){
        mTitleBarView = (TitleBarView) findViewById(R.id.title);
        // The match ignores case; any other action, including null, gets the detail title.
        if ("add".equalsIgnoreCase(mAction)) {
            mTitleBarView.setTitleText("修正信息录入");
        } else {
            mTitleBarView.setTitleText("修正工单详情");
        }

        //加入下滑选择标题条
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout);
        ViewPagerSlideTitle slideTitle = new ViewPagerSlideTitle(this);
        LinearLayout.LayoutParams slide_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewUtils.dpToPx(this, 50.0F));
        linearLayout.addView(slideTitle, slide_params);

        //加入切换的fragment
        mFragmentTitles.add("修正信息");

        UpdateOrderInfo4SXFragment updateOrderInfo4SXFragment = new UpdateOrderInfo4SXFragment();
        mFragments.add(updateOrderInfo4SXFragment);

        mFragmentTitles.add("照片信息");

        PhotoInfoMvpFragment fragment = new PhotoInfoMvpFragment();
        mFragments.add(fragment);

        WatermarkPresenter presenter = fragment.getPhotoInfoPresenter();
        // add maps to modify and show maps to show; any other action leaves the presenter's
        // operation type as it was.
        if ("add".equalsIgnoreCase(mAction)) {
            presenter.setOperationType("modify");
        } else if ("show".equalsIgnoreCase(mAction)) {
            presenter.setOperationType("show");
        }
        presenter.setQueryOperation("qryResUpdateImage");//查询
        presenter.setDeleteOperation("deleteImage");//删除
        presenter.setUploadOperation("uploadResUpdateImage");//上传

        // Three watermark entries, of types 1, 2 and 3 in this order, are handed to the presenter.
        ArrayList<Watermark> mast_params = new ArrayList<Watermark>();
        Watermark ip = new Watermark();
        ip.setType(1);
        mast_params.add(ip);

        Watermark resLabel = new Watermark();
        resLabel.setType(2);
        mast_params.add(resLabel);

        Watermark address = new Watermark();
        address.setType(3);
        mast_params.add(address);

        presenter.setWatermarks(mast_params);

        presenter.setDeviceId(mResId);

        ViewPager viewPager = new ViewPager(this);
        OrderPagerAdapter orderPagerAdapter = new OrderPagerAdapter(this,getSupportFragmentManager());
        // The slide title finds the pager through this id, so it is set before setmViewPagerId
        // reads it.
        viewPager.setId(33554437);
        viewPager.setAdapter(orderPagerAdapter);
        LinearLayout.LayoutParams viewPager_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        linearLayout.addView(viewPager, viewPager_params);
        slideTitle.setmViewPagerId(viewPager.getId());
        slideTitle.setCurrentItem(0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment receives every result whatever the request code, so fragments must ignore
        // codes they did not start.
        for (Fragment fragment : mFragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
