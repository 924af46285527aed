/*
 * Hosts a three-page entry form for a business hall in show, add or update mode, and submits it to
 * the businessHallSave service. onCreate copies the launch extras into a base-info bundle inside
 * mSaveBundle and registers the three page fragments as observers of mSaveObservable. It then
 * builds the title, slide indicator, pager and footer button. Fragments push their data back
 * through onFragmentInteraction, which replaces mSaveBundle as a whole, so onSave reads
 * baseInfoBundle and the coverInfo list from whatever bundle was sent last. loadImage turns a
 * photo file into a Base64 JPEG, lowering quality until it is at most about 50,000 bytes.
 */
package com.talrivex.res.businesshall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.businesshall.R;
import com.talrivex.res.businesshall.fragment.BaseInfoFragment;
import com.talrivex.res.businesshall.fragment.CoverInfoFragment;
import com.talrivex.res.businesshall.fragment.PhotoInfoFragment;
import com.talrivex.ui.activity.CameraActivity;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.listener.FragmentInteractionListener;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.LoadingDialog;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * @Title: AddBusinessHallFragmentActivity.java
 * @Package com.talrivex.res.businesshall.activity
 * @Description: 营业厅录入
 */
public class AddBusinessHallFragmentActivity extends BaseActivity implements
        FragmentInteractionListener<Bundle> {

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

    /**
     * Intent extra key that carries the mode; onCreate reads it and then strips it from the copied
     * base info.
     */
    public static final String STATE_KEY = "state";

    /**
     * 定义 ViewPager 对象
     */
    private ViewPager mPager;

    /**
     * Tab strip above the pager; it is linked to the pager through the pager's view id rather than
     * a direct reference.
     */
    private ViewPagerSlideTitle indicator;

    /**
     * Three page captions, the same count as the slots in mFragments.
     */
    final String[] mFgmtTitles = { "基础信息", "覆盖信息", "照片信息" };

    /**
     * Filled in onCreate with the base info, cover info and photo info pages, in that index order,
     * before initView builds the pager adapter.
     */
    final Fragment[] mFragments = new Fragment[3];

    /**
     * Shared form state: starts with baseInfoBundle and activityState, and is later swapped for
     * whatever bundle a fragment reports, which is where onSave finds coverInfo.
     */
    Bundle mSaveBundle = new Bundle();

    AddBusinessHallSaveObservable mSaveObservable = new AddBusinessHallSaveObservable(
            this);

    String mPhotoData = "";

    LoadingDialog mProgressDialog = new LoadingDialog(this);

    PageFooterBar4Text mPageFooterBar4Text;

    Handler mHandle = new BusinessHallSaveHandler(this);

    /**
     * 界面状态标识
     */
    public String state = STATE_ADD;

    /**
     * @Title: initView
     * @Description: 初始化界面
     * @return void
     */
    private void initView() {
        // This title is only a fallback; the mode branch below overwrites it for show, add and
        // update.
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.title_add_business_hall);
        titleBarView.setTitleText("营业厅录入");
        titleBarView
                .setLeftBtnClickListener(new AddBusinessHallBackClickListener(this));

        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.layout_content_add_business_hall);
        // The indicator is 50 dp tall, converted to pixels for its layout params.
        indicator = new ViewPagerSlideTitle(getBaseContext());
        LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ViewUtils.dpToPx(this, 50.0F));
        contentLayout.addView(indicator, flp);

        mPager = new ViewPager(getBaseContext());
        AddBusinessHallPagerAdapter pagerAdapter = new AddBusinessHallPagerAdapter(
                this, this.getSupportFragmentManager());
        // The pager gets a fixed resource id so that setmViewPagerId below can link the indicator
        // to it; the id has to be set before that call.
        mPager.setId(R.id.view_pager_content_id);
        mPager.setAdapter(pagerAdapter);

        flp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(mPager, flp);

        indicator.setmViewPagerId(mPager.getId());
        indicator.setCurrentItem(0);

        LinearLayout layout_footer = (LinearLayout) findViewById(R.id.foot_view_add_business_hall);
        mPageFooterBar4Text = new PageFooterBar4Text(this);
        mPageFooterBar4Text.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // Mode to label: show gives the edit label with the detail title, add gives save with the
        // entry title, and update gives save with the detail title; an unrecognised mode leaves
        // the label empty and keeps the fallback title.
        String btnText = "";
        // 显示状态
        if (STATE_SHOW.equalsIgnoreCase(state)) {
            titleBarView.setTitleText("营业厅详情");
            btnText = "编辑";
        } else if (STATE_ADD.equalsIgnoreCase(state)) {
            titleBarView.setTitleText("营业厅录入");
            btnText = "保存";
        } else if (STATE_UPDATE.equalsIgnoreCase(state)) {
            btnText = "保存";
            titleBarView.setTitleText("营业厅详情");
        }
        // The same save click listener is attached whatever the label says.
        mPageFooterBar4Text.setMiddleText(btnText,
                new AddBusinessHallSaveClickListener(this), true);
        layout_footer.addView(mPageFooterBar4Text);
    }

    /**
     * @Title: loadImage
     * @Description: 压缩图片并转换为Base64字符串
     * @param filePath
     * @return String
     */
    final String loadImage(String filePath) {
        String encodeImage = "";// 图片转换为的字符串
        try {
            // 压缩图片
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap map = CameraActivity
                    .decodeSampledBitmap(filePath);
            // The angle read from the file is applied to the bitmap before the first encode, and
            // again on each retry.
            int angle = CameraActivity.getExifRotation(filePath);
            map = CameraActivity.rotateBitmap(map, angle);
            map.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            Integer quality = 100;
            // Worked case: a first encode of 180,000 bytes gives 180 > 50, so the image is
            // re-encoded at 90, then 80 and so on. The loop ends once a result is at most 50,000
            // bytes, or when quality would fall to -10, in which case the quality-0 bytes are
            // kept.
            while ((((float) (baos.size()) / (float) 1000) > 50)) {
                quality -= 10;
                if (quality < 0) {
                    break;
                }
                // Each retry clears the stream and decodes the file again, so every pass
                // compresses from the decoded source rather than from the previous JPEG.
                baos.reset(); // 重置baos即清空baos
                map = CameraActivity
                        .decodeSampledBitmap(filePath);
                map = CameraActivity.rotateBitmap(map, CameraActivity.getExifRotation(filePath));
                map.compress(Bitmap.CompressFormat.JPEG, quality,
                        baos);// 每次都减少10

            }
            // An empty stream shows a warning and yields "". Any exception while decoding or
            // encoding also shows the warning and yields "".
            if (baos != null && baos.size() != 0) {
                byte[] data = baos.toByteArray();
                // Base64.DEFAULT wraps the output with line breaks every 76 characters.
                encodeImage = Base64.encodeToString(data, 0, data.length,
                        Base64.DEFAULT);
                baos.flush();
                baos.close();
                return encodeImage;
            } else {
                AlertDialog.makeToast(this, AlertDialog.MsgType.WARN, "获取图片失败！").show();
                encodeImage = "";
            }

        } catch (Exception e) {
            // This runs in AddBusinessHallImageLoadTask's worker thread, so the warning is shown
            // on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.makeToast(AddBusinessHallFragmentActivity.this,
                            AlertDialog.MsgType.WARN, "获取图片失败！").show();
                }
            });
            encodeImage = "";
        }
        return encodeImage;
    }

    /**
     * @Title: onSave
     * @Description: 保存营业厅信息
     * @return void
     */
    final void onSave() {
        JSONArray photoArray = new JSONArray();
        JsonMap photo = JsonMap.create();
        photo.put("photo", mPhotoData).put("fileType", "JPG");
        photoArray.add(photo.toJSONObject());

        // Each cover entry is a Bundle whose keys become the fields of one JSON object; values are
        // read with getString, so a non-string value under a key comes through as null.
        ArrayList<Bundle> coverInfos = mSaveBundle
                .getParcelableArrayList("coverInfo");
        JSONArray coverInfoJA = new JSONArray();
        if (coverInfos != null) {
            for (int i = 0; i < coverInfos.size(); i++) {
                Bundle coverInfo = coverInfos.get(i);
                Iterator<String> iterator = coverInfo.keySet().iterator();
                JSONObject coverInfoJO = new JSONObject();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = coverInfo.getString(key);
                    coverInfoJO.put(key, value);
                }
                coverInfoJA.add(coverInfoJO);
            }
        }
        JsonMap businessHall = JsonMap.create();
        Bundle baseInfo = mSaveBundle.getBundle("baseInfoBundle");
        if (baseInfo != null) {
            Set<String> baseInfoKey = baseInfo.keySet();
            Iterator<String> keyIt = baseInfoKey.iterator();
            while (keyIt.hasNext()) {
                String key = keyIt.next();
                String value = baseInfo.getString(key);

                // Empty area, xdslUserNum, telUserNum and iptvUserNum are sent as "0"; other empty
                // values are sent unchanged.
                if (StringUtil.isEmpty(value) && "area".equalsIgnoreCase(key)) {
                    value = "0";
                } else if (StringUtil.isEmpty(value)
                        && "xdslUserNum".equalsIgnoreCase(key)) {
                    value = "0";
                } else if (StringUtil.isEmpty(value)
                        && "telUserNum".equalsIgnoreCase(key)) {
                    value = "0";
                } else if (StringUtil.isEmpty(value)
                        && "iptvUserNum".equalsIgnoreCase(key)) {
                    value = "0";
                }
                // In add mode any id, which can arrive from the launch extras, is left out of the
                // request; in show and update mode it is sent.
                if (STATE_ADD.equalsIgnoreCase(state)
                        && "id".equalsIgnoreCase(key)) {
                    continue;
                }
                businessHall.put(key, value);
            }
        }

        // The cover list is sent as a JSON string inside businessHall, not as a nested array; with
        // no coverInfo it is the string "[]".
        businessHall.put("coverAddrList", coverInfoJA.toJSONString());

        // Operator details come from SysUser: the same four fields that the address query screen
        // sends.
        JsonMap staffInfoForJson = JsonMap.create();
        staffInfoForJson.put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId())
                .put("staffId", SysUser.getStaffId())
                .put("staffName", SysUser.getName());

        JsonMap businessHallSaveReq = JsonMap.create();
        businessHallSaveReq
                .put("staffInfoForJson", staffInfoForJson)
                .put("businessHall", businessHall);

        JsonMap root = JsonMap.create();
        root.put("BusinessHallSaveReq", businessHallSaveReq);
        // The JsonMap tree is rendered to text and re-parsed into a fastjson JSONObject for
        // ServiceRequest; the reply goes to AddBusinessHallSaveCallback.
        ServiceRequest request = new ServiceRequest(
                com.alibaba.fastjson.JSONObject.parseObject(root.toString()),
                "rms2MosService", "businessHallSave",
                new AddBusinessHallSaveCallback(this), this);
        request.execute();
    }

    private AddBusinessHallImageLoadTask mMosSyncTask;

    /**
     * Returns the current shared bundle; once onFragmentInteraction has run, this is the
     * fragment's bundle, not the one built in onCreate.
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
        // Every launch extra except the mode key is copied into baseInfoBundle, so the caller's
        // fields become base-info fields that onSave sends.
        Bundle map = this.getIntent().getExtras();
        if (map != null) {
            state = map.getString(STATE_KEY, STATE_ADD);
            Bundle baseInfoBundle = new Bundle();
            baseInfoBundle.putAll(map);
            baseInfoBundle.remove(STATE_KEY);
            mSaveBundle.putBundle("baseInfoBundle", baseInfoBundle);
        }
        // activityState is written even when there are no extras, so the initial bundle always
        // carries the mode.
        mSaveBundle.putString("activityState", state);
        mFragments[0] = new BaseInfoFragment();
        mSaveObservable.addObserver((BaseInfoFragment) mFragments[0]);
        mFragments[1] = new CoverInfoFragment();
        mSaveObservable.addObserver((CoverInfoFragment) mFragments[1]);
        mFragments[2] = new PhotoInfoFragment();
        mSaveObservable.addObserver((PhotoInfoFragment) mFragments[2]);

        // The fragments and their observer registrations exist before setContentView and initView
        // create the pager that shows them.
        setContentView(R.layout.add_business_hall_fragment_activity);
        initView();
    }

    /**
     * This replaces rather than merges: anything a fragment leaves out of its bundle, such as
     * baseInfoBundle, is absent at the next onSave. The method is synchronized on the activity.
     */
    @Override
    public synchronized void onFragmentInteraction(Bundle value) {
        // 处理Fragment传入的值
        mSaveBundle = value;
    }

    @Override
    protected void onStop() {
        // When an image task has been stored, it is cancelled with true before the superclass
        // stop.
        if (this.mMosSyncTask != null) {
            mMosSyncTask.cancel(true);
        }
        super.onStop();
    }
}
