/*
 * Hosts a two-page entry form for a campaign record of type "1" or "2" in show, add or update
 * mode, and submits it to the campaignSave service. onCreate reads the type and mode from the
 * launch extras, copies the remaining extras into baseInfoBundle, and adds activityState,
 * cameraType and type to mSaveBundle. It registers the two page fragments on mSaveObservable
 * before initView builds the title, indicator, pager and the footer taken from the layout.
 * Fragments replace mSaveBundle through onFragmentInteraction. onSave then flattens
 * baseInfoBundle, rejects an end time before the start time, and sends the request.
 */
package com.talrivex.res.businesshall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.talrivex.res.businesshall.R;
import com.talrivex.res.businesshall.fragment.MarketingInfoFragment;
import com.talrivex.res.businesshall.fragment.PhotoInfoFragment;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.listener.FragmentInteractionListener;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

/**
 * 营销活动和炒店管理的录入界面
 */
public class AddMarketingFragmentActivity extends BaseActivity implements FragmentInteractionListener<Bundle>{

    /**
     * 显示状态标识
     */
    public static final String STATE_SHOW = "show";

    /**
     * 新建状态标识
     */
    public static final String STATE_ADD = "add";

    /**
     * 修改状态标识
     */
    public static final String STATE_UPDATE = "update";

    public static final String STATE_KEY = "state";

    /**
     * Extra key for the record type; the value is also written into mSaveBundle and into the
     * request.
     */
    public static final String TYPE = "type";

    /**
     * 定义 ViewPager 对象
     */
    private ViewPager mPager;

    private ViewPagerSlideTitle indicator;

    /**
     * Two page captions, the same count as the slots in mFragments.
     */
    final String[] mFgmtTitles = {"基础信息", "照片信息"};

    final Fragment[] mFragments = new Fragment[2];

    Bundle mSaveBundle = new Bundle();

    AddMarketingSaveObservable mSaveObservable = new AddMarketingSaveObservable(this);

    PageFooterBar4Text mPageFooterBar4Text;

    /**
     * 界面状态标识
     */
    public String state = STATE_ADD;

    /**
     * Empty when no type extra is passed; then neither title branch matches and no title text is
     * set in code.
     */
    private String type = "";

    private void initView() {
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.title_add_marketing);
        // Types "1" and "2" pick between the two families of titles; any other value sets no title
        // here.
        if ("1".equalsIgnoreCase(this.type)) {
            titleBarView.setTitleText("营销活动录入");
        } else if ("2".equalsIgnoreCase(this.type)) {
            titleBarView.setTitleText("炒店管理录入");
        }
        titleBarView.setLeftBtnClickListener(new AddMarketingBackClickListener(this));

        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.layout_content_add_marketing);
        indicator = new ViewPagerSlideTitle(getBaseContext());
        LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ViewUtils.dpToPx(this, 50.0F));
        contentLayout.addView(indicator, flp);

        mPager = new ViewPager(getBaseContext());
        AddMarketingPagerAdapter pagerAdapter = new AddMarketingPagerAdapter(this, this.getSupportFragmentManager());
        mPager.setId(R.id.view_pager_content_id);
        mPager.setAdapter(pagerAdapter);

        flp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(mPager, flp);

        indicator.setmViewPagerId(mPager.getId());
        indicator.setCurrentItem(0);

        String btnText = "";
        // 显示状态
        if (STATE_SHOW.equalsIgnoreCase(state)) {
            btnText = "编辑";
            if ("1".equalsIgnoreCase(this.type)) {
                titleBarView.setTitleText("营销活动详情");
            } else if ("2".equalsIgnoreCase(this.type)) {
                titleBarView.setTitleText("炒店管理详情");
            }
        } else if (STATE_ADD.equalsIgnoreCase(state)) {
            btnText = "保存";
            if ("1".equalsIgnoreCase(this.type)) {
                titleBarView.setTitleText("营销活动录入");
            } else if ("2".equalsIgnoreCase(this.type)) {
                titleBarView.setTitleText("炒店管理录入");
            }
        } else if (STATE_UPDATE.equalsIgnoreCase(state)) {
            btnText = "保存";
            if ("1".equalsIgnoreCase(this.type)) {
                titleBarView.setTitleText("营销活动详情");
            } else if ("2".equalsIgnoreCase(this.type)) {
                titleBarView.setTitleText("炒店管理详情");
            }
        }
        // Unlike the business hall screen, the footer bar is taken from the layout instead of
        // being created in code.
        mPageFooterBar4Text = (PageFooterBar4Text) findViewById(R.id.footBar);
        mPageFooterBar4Text.setMiddleText(btnText, new AddMarketingSaveClickListener(this), true);
    }

    /**
     * @return void
     * @Title: onSave
     * @Description: 校验时间后保存活动信息
     */
    final void onSave() {
        JsonMap campaign = JsonMap.create();
        Bundle baseInfo = mSaveBundle.getBundle("baseInfoBundle");
        // When the current bundle has no baseInfoBundle, nothing is validated or sent.
        if (baseInfo != null) {
            Set<String> baseInfoKey = baseInfo.keySet();
            Iterator<String> keyIt = baseInfoKey.iterator();
            while (keyIt.hasNext()) {
                String key = keyIt.next();
                String value = baseInfo.getString(key);

                // In add mode any id is dropped from the request.
                if (STATE_ADD.equalsIgnoreCase(state)
                        && "id".equalsIgnoreCase(key)) {
                    continue;
                }
                campaign.put(key, value);
            }
            // compareToDate returns 1 only when startTime is strictly after endTime, so only that
            // case stops the save with a message. Equal times (0), the correct order (-1) and
            // unparseable or missing times (-2) all go on to save.
            if (compareToDate(campaign.getString("startTime"), campaign.getString("endTime")) == 1) {
                AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "结束时间不能早于开始时间!").show();
            } else {
                campaign.put("localNetId", SysUser.getLocalNetId());
                campaign.put("areaId", SysUser.getAreaId());
                // type comes from the launch extra read in onCreate, or is empty when none was
                // passed.
                campaign.put("type", this.type);

                JsonMap campaignSaveReq = JsonMap.create();
                campaignSaveReq.put("campaign", campaign);

                JsonMap root = JsonMap.create();
                root.put("CampaignSaveReq", campaignSaveReq);
                // Sent through ServiceRequest; the reply is handled by AddMarketingSaveCallback.
                ServiceRequest request = new ServiceRequest(
                        com.alibaba.fastjson.JSONObject.parseObject(root.toString()),
                        "rms2MosService", "campaignSave",
                        new AddMarketingSaveCallback(this), this);
                request.execute();
            }
        }
    }

    /**
     * Parses both strings as yyyy-MM-dd HH:mm:ss and returns Date.compareTo: -1 when time1 is
     * earlier, 0 when they are equal and 1 when it is later. -2 remains when parsing throws, for
     * example on a null string or a value without the seconds part.
     */
    public int compareToDate(String time1, String time2) {
        SimpleDateFormat mSimpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int timeString = -2;
        try {
            Date date1 = mSimpleDate.parse(time1);
            Date date2 = mSimpleDate.parse(time2);

            timeString = date1.compareTo(date2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeString;
    }

    /**
     * Returns whichever bundle is current; a fragment's bundle replaces the one built in onCreate.
     */
    public Bundle getArgments() {
        return mSaveBundle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle map = this.getIntent().getExtras();
        if (map != null) {
            // type defaults to an empty string and state to add when their keys are missing.
            this.type = map.getString(TYPE, "");
            state = map.getString(STATE_KEY, STATE_ADD);
            Bundle baseInfoBundle = new Bundle();
            baseInfoBundle.putAll(map);
            baseInfoBundle.remove(STATE_KEY);
            mSaveBundle.putBundle("baseInfoBundle", baseInfoBundle);
        }
        mSaveBundle.putString("activityState", state);
        // cameraType "marketing" and the type are stored in the shared bundle that getArgments
        // returns.
        mSaveBundle.putString("cameraType", "marketing");
        mSaveBundle.putString(TYPE, this.type);

        mFragments[0] = new MarketingInfoFragment();
        mSaveObservable.addObserver((MarketingInfoFragment) mFragments[0]);
        mFragments[1] = new PhotoInfoFragment();
        mSaveObservable.addObserver((PhotoInfoFragment) mFragments[1]);

        setContentView(R.layout.add_marketing_fragment_activity);
        initView();
    }

    /**
     * Replaces the whole bundle, so cameraType, type and baseInfoBundle survive only if the
     * fragment's bundle still carries them.
     */
    @Override
    public synchronized void onFragmentInteraction(Bundle value) {
        // 处理Fragment传入的值
        mSaveBundle = value;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
