/*
 * Builds a marketing base-info form from the direct children of layout_marketing_info, which are
 * EditLabelText, SpinnerSelectView and DatePickerView fields. The "type" argument picks a layout:
 * "1" keeps the coverage-address spinner, and "2" keeps the campaign-address spinner and shows
 * required start and end dates. Values from the "baseInfoBundle" argument fill fields by tag.
 * saveData gathers the fields into a new Bundle, stores it under that key and passes the arguments
 * to the host listener. onStop saves without validation, Observer updates save with validation,
 * and location tracking runs from onCreateView until onDestroy.
 */
package com.talrivex.res.businesshall.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.res.businesshall.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.layout.EditableWidget;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.listener.FragmentInteractionListener;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.DatePickerView;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.SpinnerSelectView;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

/**
 * 营销基本信息Fragment
 */
public class MarketingInfoFragment extends Fragment implements Observer {

    /**
     * 地点Spinner
     */
    SpinnerSelectView mCoverAddrSpinner;

    /**
     * 纬度
     */
    SpinnerSelectView mLatitudeView;

    /**
     * 经度
     */
    SpinnerSelectView mLongitudeView;

    /**
     * 定位监听对象
     */
    LocationTracker mLocationManager;

    /**
     * 定位获得地址
     */
    Location mLocation;

    /**
     * 提示框
     */
    Dialog mDialog;

    /**
     * 营销注册登记信息根布局
     */
    private ViewGroup mLayout;

    /**
     * 营销活动类型
     */
    private String type;

    /**
     * 营销活动 开始日期
     */
    private DatePickerView mStartDate;

    /**
     * 营销活动 结束日期
     */
    private DatePickerView mEndDate;

    /**
     * 监听类
     */
    private FragmentInteractionListener mListener;

    /**
     * 营业厅地点监听
     */
    private View.OnClickListener onAddrClick = new CoverAddrClickListener(this);

    /**
     * 营销地点监听
     */
    private View.OnClickListener onAddrCampaignClick = new CampaignAddrClickListener(this);

    /**
     * 营销地点Spinner
     */
    SpinnerSelectView mCampaignAddressSpinner;

    /**
     * 联系方式 EditLabel
     */
    private EditLabelText mPhoneEditLabel;

    /**
     * 营销地点ID
     */
    private String campaignId = "";

    /**
     * 营销地点名称
     */
    private String campaignName = "";

    /**
     * Builds, but does not show, a message dialog with one button labelled by negative. Its click
     * goes to DialogDismissListener, which is given this fragment.
     */
    final Dialog createDialog(String labels, String negative) {
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setButton(negative, new DialogDismissListener(MarketingInfoFragment.this));
        messageDialog.setMessage(labels);
        return messageDialog.create();
    }

    /**
     * Walks only the direct children of mLayout, in layout order. With doValidate, the first
     * failing field shows a warning toast, stores a null "baseInfoBundle", notifies the host and
     * stops, so the host sees no partial data.
     */
    private void saveData(boolean doValidate) {

        if (mLayout != null) {
            Bundle bundle = getArguments();
            Bundle bundleLocation = new Bundle();
            for (int i = 0; i < mLayout.getChildCount(); i++) {
                View view = mLayout.getChildAt(i);
                if (view instanceof EditLabelText) {
                    // Values are trimmed before both checks and storage, so input of only spaces
                    // counts as blank.
                    String strValue = ValueConverter.toTrimmedString(((EditLabelText) view).getValue());
                    /*联系电话校验*/
                    if (doValidate && view.getId() == mPhoneEditLabel.getId()) {
                        if (!StringUtil.isBlank(strValue)) {
                            String validateInfo = ViewUtils.validate("phone", strValue);
                            if (!StringUtil.isBlank(validateInfo)) {
                                AlertDialog.makeToast(getActivity(), MsgType.WARN, validateInfo).show();
                                bundle.putBundle("baseInfoBundle", null);
                                mListener.onFragmentInteraction(bundle);
                                return;
                            }
                        }
                    }

                    /*其他非空校验*/
                    if (doValidate && view instanceof EditableWidget) {
                        if ("required".equalsIgnoreCase(((EditLabelText) view).getValidate())) {
                            if (StringUtil.isBlank(strValue)) {
                                AlertDialog.makeToast(getActivity(), MsgType.WARN,
                                    ((EditLabelText) view).getLabel() + "不能为空").show();
                                bundle.putBundle("baseInfoBundle", null);
                                mListener.onFragmentInteraction(bundle);
                                return;
                            }
                        }

                    }

                    // The trimmed text is stored under the view's tag, so every EditLabelText
                    // child needs a non-null tag.
                    bundleLocation.putString(view.getTag().toString(), strValue);

                } else if (view instanceof SpinnerSelectView) {

                    if (doValidate && view instanceof EditableWidget) {
                        if ("required".equalsIgnoreCase(((SpinnerSelectView) view).getValidate())) {
                            // For spinners, "required" looks only at the key text.
                            if (StringUtil.isBlank(((SpinnerSelectView) view).getKeyText())) {
                                AlertDialog.makeToast(getActivity(), MsgType.WARN,
                                    ((SpinnerSelectView) view).getLabel() + "不能为空").show();
                                bundle.putBundle("baseInfoBundle", null);
                                mListener.onFragmentInteraction(bundle);
                                return;
                            }
                        }

                    }
                    // Each spinner yields two entries: its key text under its key tag and its
                    // value under its value tag.
                    bundleLocation.putString(((SpinnerSelectView) view).getKeyTag().toString(),
                        ((SpinnerSelectView) view).getKeyText());
                    bundleLocation.putString(((SpinnerSelectView) view).getValueTag().toString(),
                        ((SpinnerSelectView) view).getValue());
                } else if (view instanceof DatePickerView) {
                    Msg msg = ((DatePickerView) view).getMessage();
                    if (doValidate) {
                        // A date field fails validation only when its Msg carries non-blank text,
                        // which is then shown as the warning.
                        if (msg != null && !StringUtil.isBlank(msg.getMsgInfo())) {
                            AlertDialog.makeToast(getActivity(), MsgType.WARN, msg.getMsgInfo()).show();
                            bundle.putBundle("baseInfoBundle", null);
                            mListener.onFragmentInteraction(bundle);
                            return;
                        }
                    }

                    // String concatenation turns the value into text, and a midnight time part is
                    // appended; a value D is stored as "D 00:00:00".
                    String value = ((DatePickerView) view).getValue() + "";
                    bundleLocation.putString(view.getTag().toString(), value + " 00:00:00");

                }
            }

            // Reached only when every child passed, and it replaces any earlier saved base info.
            bundle.putBundle("baseInfoBundle", bundleLocation);

            mListener.onFragmentInteraction(bundle);
        }
    }

    /**
     * 对定位数据进行精度转换
     */
    public double getBigDecimalValue(double data, int num) {
        double result = 0d;
        try {
            BigDecimal bd = new BigDecimal(data);
            result = bd.setScale(8, BigDecimal.ROUND_HALF_EVEN).doubleValue();
        } catch (ArithmeticException ex) {
        }

        return result;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                // Every non-blank key in the returned extras is written, as a string, into the
                // field of that name anywhere in mLayout.
                case 571:
                    Iterator<String> it = bundle.keySet().iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        if (!StringUtil.isBlank(key)) {
                            PageBuilder.setValueByName(mLayout, key, bundle.getString(key));
                        }

                    }
                    break;
                case 585:
                    // The picked hall's id and name are kept in fields and also set on the
                    // campaign-address spinner, so saveData stores them through that spinner.
                    campaignId = bundle.getString("businessHallId");
                    PageBuilder.setValueByName(mCampaignAddressSpinner, "businessHallId", campaignId);
                    campaignName = bundle.getString("businessHallName");
                    PageBuilder.setValueByName(mCampaignAddressSpinner, "businessHallName", campaignName);

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // 初始化
        if (activity instanceof FragmentInteractionListener) {
            // The listener is captured before super.onAttach. A host that does not implement the
            // interface leaves mListener null.
            mListener = (FragmentInteractionListener) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 绑定布局
        View view = inflater.inflate(R.layout.marketing_info_fragment, null);

        // 接收参数
        Bundle bundleData = getArguments();
        Bundle baseInfoDate = bundleData.getBundle("baseInfoBundle");

        String activityState = bundleData.getString("activityState");

        type = bundleData.getString("type");

        mLayout = (ViewGroup) view.findViewById(R.id.layout_marketing_info);

        mPhoneEditLabel = (EditLabelText) view.findViewById(R.id.marketing_link_phone);

        // 启动定位
        mLocationManager = LocationTracker.getInstance();
        // Tracking uses the shared LocationTracker instance with a listener given this fragment,
        // and it is stopped again in onDestroy.
        mLocationManager.startLocating((new MarketingLocationListener(this)));

        // 查询位置信息按钮
        mLongitudeView = (SpinnerSelectView) view.findViewById(R.id.marketing_lng);
        mLongitudeView.setOnRightImageClickListener(new MarketingGpsClickListener(this));

        mLatitudeView = (SpinnerSelectView) view.findViewById(R.id.marketing_lat);
        mLatitudeView.setOnRightImageClickListener(new LocationClickListener(this));

        // 营业厅地点Spinner
        mCoverAddrSpinner = (SpinnerSelectView) view.findViewById(R.id.marketing_address);

        // 营销地点Spinner
        mCampaignAddressSpinner = (SpinnerSelectView) view.findViewById(R.id.campaign_address);

        // Any type other than "1" or "2" keeps both address spinners, with no click listeners
        // attached.
        if ("1".equalsIgnoreCase(type)) {

            mCoverAddrSpinner.setOnRightImageClickListener(onAddrClick);
            mCoverAddrSpinner.setOnEditTextClickListener(onAddrClick);
            // A removed spinner is no longer a child of mLayout, so saveData neither validates nor
            // saves it.
            mLayout.removeView(mCampaignAddressSpinner);

        } else if ("2".equalsIgnoreCase(type)) {

            mCampaignAddressSpinner.setOnRightImageClickListener(onAddrCampaignClick);
            mCampaignAddressSpinner.setOnEditTextClickListener(onAddrCampaignClick);
            mLayout.removeView(mCoverAddrSpinner);

            /*营销活动*/
            mStartDate = (DatePickerView) view.findViewById(R.id.data_start);
            // Only type "2" shows the date pickers, labels them and marks them required.
            mStartDate.setVisibility(View.VISIBLE);
            mStartDate.setLabel(getResources().getString(R.string.start_date));
            mStartDate.setValidate("required");

            mEndDate = (DatePickerView) view.findViewById(R.id.data_end);
            mEndDate.setVisibility(View.VISIBLE);
            mEndDate.setLabel(getResources().getString(R.string.end_date));
            mEndDate.setValidate("required");

        }

        if (baseInfoDate != null) {
            Iterator<String> it = baseInfoDate.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                // getString with a default gives "" for keys whose value is missing or null. Each
                // key is used as the view tag to fill.
                String value = baseInfoDate.getString(key, "");
                refreshData(mLayout, key, value);

            }
        }

        // "show" locks the form fields and "update" unlocks them; any other state leaves them as
        // inflated.
        if ("show".equalsIgnoreCase(activityState)) {
            setEditable(false);
        } else if ("update".equalsIgnoreCase(activityState)) {
            setEditable(true);

        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with startLocating in onCreateView.
        mLocationManager.stopLocating();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Saving without validation keeps incomplete input when the fragment stops, with no
        // warnings shown.
        saveData(false);
        super.onStop();
    }

    /**
     * findViewWithTag searches root and all its descendants. Only ValueInput views receive the
     * value, and any other view or a missing tag is ignored.
     */
    public void refreshData(View root, Object tag, Object value) {
        if (root != null) {
            View view = root.findViewWithTag(tag);
            if (view != null) {
                if (view instanceof ValueInput) {
                    ((ValueInput) view).setValue2(value);
                }
            }
        }
    }

    /**
     * 设置页面控件是否可操作
     *
     * @param isEditable 是否可操作
     */
    public void setEditable(boolean isEditable) {
        // Only direct children implementing EditableWidget are switched; nested views keep their state.
        if (mLayout != null) {
            // Only direct children implementing EditableWidget are switched; nested views keep
            // their state.
            for (int i = 0; i < mLayout.getChildCount(); i++) {
                View view = mLayout.getChildAt(i);
                if (view instanceof EditableWidget) {
                    ((EditableWidget) view).setEditable(isEditable);
                }
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {

        // With arguments present, the edit state is re-applied and a validating save runs, so the
        // host receives either the filled base info or null.
        Bundle bundleData = getArguments();
        if (bundleData != null) {
            String activityState = bundleData.getString("activityState");
            if ("show".equalsIgnoreCase(activityState)) {
                setEditable(false);
            } else if ("update".equalsIgnoreCase(activityState)) {
                setEditable(true);
            }

            saveData(true);
        }

    }

}
