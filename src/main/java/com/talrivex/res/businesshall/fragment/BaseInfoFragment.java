/*
 * Shows and collects a set of basic-info fields and passes them to the host activity as a Bundle.
 * onCreateView fills the fields from the "baseInfoBundle" argument, sets up the two location
 * pickers with a GPS helper, and applies view or edit mode from "activityState". Field values are
 * gathered into a fresh Bundle and sent through the activity's FragmentInteractionListener. This
 * happens without checks when the fragment stops, and with required-field checks whenever an
 * observed object calls update. The arguments Bundle is shared state: saveData writes its result
 * back into it before handing it on.
 */
package com.talrivex.res.businesshall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.res.businesshall.R;
import com.talrivex.ui.layout.EditableWidget;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.listener.FragmentInteractionListener;
import com.talrivex.ui.util.LocationHelper;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

/**
 * 基础信息
 */
public class BaseInfoFragment extends Fragment implements Observer {

    /**
     * Set only when the host activity implements the listener interface; saveData calls it on
     * every path that reaches the listener.
     */
    private FragmentInteractionListener mListener;
    SpinnerSelectView mLongitudeView;
    SpinnerSelectView mLatitudeView;
    private ViewGroup mLayout;
    private LabelText mXdslLabel;
    private LabelText mTelLabel;
    private LabelText mIptvLabel;

    /**
     * Created with each view and stopped in onStop, so location updates do not continue after the
     * fragment stops.
     */
    LocationHelper mGpsManager;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentInteractionListener) {
            mListener = (FragmentInteractionListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View baseInfoView = inflater.inflate(R.layout.base_info_fragment,
                null);
        mLayout = (ViewGroup) baseInfoView
                .findViewById(R.id.layout_base_info);
        mXdslLabel = (LabelText) mLayout.findViewWithTag("xdslUserNum");
        mTelLabel = (LabelText) mLayout.findViewWithTag("telUserNum");
        mIptvLabel = (LabelText) mLayout.findViewWithTag("iptvUserNum");

        this.mGpsManager = new LocationHelper(getActivity());
        this.mGpsManager.setLocationListener(new GpsLocationListener(this));

        this.mLongitudeView = (SpinnerSelectView) baseInfoView.findViewById(R.id.longitude_base_info);
        // The key tag and value tag name the two entries saveData writes for this picker, here
        // "lng" and "longitude".
        this.mLongitudeView.setTag4Key("lng");
        this.mLongitudeView.setTag4Value("longitude");
        this.mLongitudeView.setEtFocusable(true);
        this.mLongitudeView.setTextView("经度");
        this.mLongitudeView.setOnRightImageClickListener(new GpsLocateClickListener(this));
        this.mLatitudeView = (SpinnerSelectView) baseInfoView.findViewById(R.id.latitude_base_info);
        this.mLatitudeView.setTag4Key("lat");
        this.mLatitudeView.setTag4Value("latitude");
        this.mLatitudeView.setEtFocusable(true);
        this.mLatitudeView.setTextView("纬度");
        this.mLatitudeView.setOnRightImageClickListener(new GpsRetryClickListener(this));


        Bundle bundle = getArguments();
        // Each saved key is matched to a view tag by refreshData, so keys with no ValueInput view
        // are ignored.
        Bundle baseInfoBundle = bundle.getBundle("baseInfoBundle");
        if (baseInfoBundle != null) {
            Iterator<String> iterator = baseInfoBundle.keySet().iterator();
            String key;
            String value;
            while (iterator.hasNext()) {
                key = iterator.next();
                // A missing or null value becomes an empty string.
                value = baseInfoBundle.getString(key, "");
                refreshData(mLayout, key, value);

            }

        }
        // 查看模式设置不可编辑
        String state = bundle.getString("activityState");
        // Any other state, including a missing one, leaves the layout's default editability and
        // label visibility untouched.
        if ("show".equalsIgnoreCase(state)) {
            setEditable(false);
        } else if ("update".equalsIgnoreCase(state)) {
            setEditable(true);
        }
        return baseInfoView;
    }

    // 保存组件数据
    private void saveData(boolean flag) {
        // flag selects validation. When true, required fields are checked and saving stops at the
        // first empty one; when false, every value is saved as it is.
        if (mLayout != null) {
            Bundle mBundle = getArguments();
            Bundle baseInfoBundle = new Bundle();
            // Only direct children of mLayout are read; nested views are not visited.
            for (int i = 0; i < mLayout.getChildCount(); i++) {

                View child = mLayout.getChildAt(i);
                if (child instanceof EditLabelText) {
                    if (flag) {
                        if (child instanceof EditableWidget) {
                            // An empty required field puts a null baseInfoBundle into the
                            // arguments, passes them to the listener, and returns before any later
                            // field is read.
                            if ("required".equalsIgnoreCase((((EditLabelText) child).getValidate()))
                                    && StringUtil.isEmpty(((EditLabelText) child).getValue())) {
                                AlertDialog.makeToast(getActivity(), MsgType.WARN, ((EditLabelText) child).getLabel() + "不能为空").show();
                                mBundle.putBundle("baseInfoBundle", null);
                                // 传递Field属性
                                mListener.onFragmentInteraction(mBundle);
                                return;
                            }
                        }
                    }

                    baseInfoBundle.putString(((EditLabelText) child).getTag()
                            .toString(), ((EditLabelText) child).getValue());

                } else if (child instanceof SpinnerSelectView) {
                    if (flag) {
                        if (child instanceof EditableWidget) {
                            if ("required".equalsIgnoreCase((((SpinnerSelectView) child).getValidate()))
                                    && StringUtil.isEmpty(((SpinnerSelectView) child).getKeyText())) {
                                AlertDialog.makeToast(getActivity(), MsgType.WARN, ((SpinnerSelectView) child).getLabel() + "不能为空").show();
                                mBundle.putBundle("baseInfoBundle", null);
                                // 传递Field属性
                                mListener.onFragmentInteraction(mBundle);
                                return;
                            }
                        }
                    }
                    // A picker contributes two entries: its key text under its key tag and its
                    // value under its value tag. For example, the longitude picker writes "lng"
                    // and "longitude".
                    baseInfoBundle.putString(((SpinnerSelectView) child).getKeyTag().toString(), ((SpinnerSelectView) child).getKeyText());
                    baseInfoBundle.putString(((SpinnerSelectView) child).getValueTag().toString(), ((SpinnerSelectView) child).getValue());
                }
                else if (child instanceof LabelText) {
                    // Plain labels are saved without validation, keyed by their trimmed tag text.
                    baseInfoBundle.putString(ValueConverter.toTrimmedString(child.getTag()), ((LabelText) child).getValue());
                }
            }
            // 封装基础信息数据
            mBundle.putBundle("baseInfoBundle", baseInfoBundle);
            // 传递Field属性
            mListener.onFragmentInteraction(mBundle);
        }

    }

    @Override
    public void onStop() {
        // Saves without required-field checks, so an incomplete form is still passed to the
        // activity when the fragment stops.
        saveData(false);

        mGpsManager.removeLocationUpdates();
        super.onStop();
    }

    /**
     * 通过类型和要显示的View的tag刷新数据
     */
    public void refreshData(View dataView, Object tag, Object data) {
        if (dataView != null) {
            View result = dataView.findViewWithTag(tag);
            // Only views implementing ValueInput accept data; a matching tag on any other view is
            // ignored.
            if (result != null && result instanceof ValueInput) {
                ((ValueInput) result).setValue2(data);
            }
        }
    }

    // 设置是否可编辑
    public void setEditable(boolean isEditable) {

        // The three number labels are hidden while editing and shown in view mode.
        if (isEditable) {
            mXdslLabel.setVisibility(View.GONE);
            mTelLabel.setVisibility(View.GONE);
            mIptvLabel.setVisibility(View.GONE);
        } else {
            mXdslLabel.setVisibility(View.VISIBLE);
            mTelLabel.setVisibility(View.VISIBLE);
            mIptvLabel.setVisibility(View.VISIBLE);
        }

        if (mLayout != null) {
            // Unlike AdvertBaseInfoFragment.setEditable, only direct children of the layout are
            // toggled.
            for (int i = 0; i < mLayout.getChildCount(); i++) {
                Object obj = mLayout.getChildAt(i);
                if (obj instanceof com.talrivex.ui.layout.EditableWidget) {
                    ((com.talrivex.ui.layout.EditableWidget) obj)
                            .setEditable(isEditable);
                }
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // The observable and data are ignored; the mode is applied again before a validated save.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // 查看模式设置不可编辑
            String state = bundle.getString("activityState");
            if ("show".equalsIgnoreCase(state)) {
                setEditable(false);
            } else if ("update".equalsIgnoreCase(state)) {
                setEditable(true);
            }
            //传递参数
            saveData(true);
        }
    }
}
