/*
 * Shows and edits a list of coverage-address Bundles for one business hall. The list comes from
 * the "coverInfo" argument, or from a "businessHallCoverAddrQuery" server request when that list
 * is empty and base info with an id is present. Addresses returned for request code 2 replace
 * entries with the same addrId and are then appended. On onStop and on each Observer update, the
 * list is written back into the arguments Bundle and handed to the host through
 * FragmentInteractionListener. The "activityState" argument decides whether the add-address button
 * is shown.
 */
package com.talrivex.res.businesshall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.businesshall.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.listener.FragmentInteractionListener;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.RmsListView;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 覆盖信息Fragment<BR/>
 */
public class CoverInfoFragment extends Fragment implements Observer {

    /**
     * 查询列表的View
     */
    RmsListView mListView;

    /**
     * 覆盖信息List
     */
    ArrayList<Bundle> mLstData = new ArrayList<Bundle>();

    /**
     * 查询覆盖地址列表Adapter
     */
    CoverInfoAdapter mAdapter;

    /**
     * 营业厅主键
     */
    private String businessHallId;

    /**
     * 增加覆盖信息按钮
     */
    private TextView mAddView;

    /**
     * 监听类
     */
    private FragmentInteractionListener mListener;

    /**
     * 视图组件
     */
    private View mView;

    /**
     * Only request code 2 with non-null data is handled. Each returned address first removes any
     * existing entry whose addrId matches ignoring case, then all returned addresses are appended.
     * Example: list [A, B] with returned [B, C] becomes [A] and then [A, B, C], so re-picking B
     * replaces it instead of duplicating it.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle bundle = data.getExtras();
            /*增加已有地址*/
            if (2 == requestCode) {
                ArrayList<Bundle> lstAddress = bundle.getParcelableArrayList("addrInfo");
                for (int i = 0; lstAddress != null && i < lstAddress.size(); i++) {
                    Bundle addr = lstAddress.get(i);
                    if (addr != null) {

                        for (int j = 0; j < mLstData.size(); j++) {
                            Bundle cover = mLstData.get(j);
                            if (cover.getString("addrId").equalsIgnoreCase(addr.getString("addrId"))) {
                                // Decrementing j after removal re-checks the same index, which now
                                // holds the next element; without it, adjacent matches would be
                                // skipped.
                                mLstData.remove(j--);
                            }
                        }
                    }
                }

                /*增加地址*/
                if (lstAddress != null) {
                    // Returned addresses keep their order at the end of the list, and the adapter
                    // is notified so the list view redraws.
                    mLstData.addAll(lstAddress);
                    mAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement FragmentInteractionListener, mListener stays null.
        if (activity instanceof FragmentInteractionListener) {
            mListener = (FragmentInteractionListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.cover_info_fragment, null);
        mAddView = (TextView) mView.findViewById(R.id.add_address_cover_info);
        mAddView.setOnClickListener(new CoverAddressClickListener(this));
        // 查询覆盖地址
        mLstData.clear();
        // mLstData was cleared just above, so recreating the view reloads from the arguments
        // instead of appending to old entries.
        Bundle bundle = getArguments();
        // "coverInfo" is the key saveData writes, so a recreated view shows the last saved list.
        ArrayList<Bundle> list = bundle.getParcelableArrayList("coverInfo");
        if (list != null) {
            mLstData.addAll(list);
        }

        mListView = (RmsListView) mView.findViewById(R.id.lv_cover_info);
        mAdapter = new CoverInfoAdapter(this);
        mListView.setAdapter(mAdapter);

        Bundle baseInfoDate = bundle.getBundle("baseInfoBundle");
        // The server query runs only when base info is present and the arguments hold no saved
        // list; otherwise only the argument list is shown.
        if (baseInfoDate != null) {
            // This id is the only input queryCoverInfo sends as the hall key.
            businessHallId = baseInfoDate.getString("id");
            if (mLstData.isEmpty()) {
                queryCoverInfo();
            }
        }

        String activityState = bundle.getString("activityState");

        // "show" hides the add button and "update" shows it. Any other state leaves the layout's
        // own visibility.
        if ("show".equalsIgnoreCase(activityState)) {
            setEditable(false);
        } else if ("update".equalsIgnoreCase(activityState)) {
            setEditable(true);

        }

        return mView;
    }

    @Override
    public void onStop() {
        // Saving before super.onStop leaves the arguments holding the current list when the
        // fragment is shown again.
        saveData();
        super.onStop();
    }

    /**
     * 查询地址
     */
    private void queryCoverInfo() {
        // A blank hall id sends no request, and the list stays as loaded.
        if (!StringUtil.isBlank(businessHallId)) {
            /*请求参数*/
            JsonMap jsonMapInput = JsonMap.create().put("BusinessHallQueryReq",
                JsonMap.create().put("businessHall", JsonMap.create().put("id", businessHallId))
                    .put("staffInfoForJson",
                        JsonMap.create().put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId())
                            .put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName())));

            // The nested map becomes a request body of BusinessHallQueryReq, holding
            // businessHall.id plus the staff's local net, area, id and name from SysUser. The
            // reply goes to CoverAddressQueryListener, which is given this fragment.
            JSONObject po = JSONObject.parseObject(jsonMapInput.toString());
            ServiceRequest sr = new ServiceRequest(po, "rms2MosService", "businessHallCoverAddrQuery",
                new CoverAddressQueryListener(this), getActivity());
            sr.execute();
        }
    }

    /**
     * 保存信息
     */
    private void saveData() {
        Bundle bundleLocation = getArguments();

        // The list is put into the same arguments Bundle that onCreateView reads, and that Bundle
        // is then passed to the host.
        bundleLocation.putParcelableArrayList("coverInfo", mLstData);
        mListener.onFragmentInteraction(bundleLocation);
    }

    /**
     * 设置控件是否可见
     *
     * @param isEdit 是否可见
     */
    private void setEditable(boolean isEdit) {
        // Before onCreateView has run, mAddView is null and the call does nothing. requestLayout
        // lets the parent re-measure after the visibility change.
        if (mAddView != null) {
            if (isEdit) {
                mAddView.setVisibility(View.VISIBLE);
                mView.requestLayout();
            } else {
                mAddView.setVisibility(View.GONE);
                mView.requestLayout();
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {

        // With no arguments this callback does nothing. Otherwise it re-applies the edit state,
        // refreshes the adapter and saves the list.
        Bundle bundleData = getArguments();
        if (bundleData != null) {
            String activityState = bundleData.getString("activityState");
            if ("show".equalsIgnoreCase(activityState)) {
                setEditable(false);
            } else if ("update".equalsIgnoreCase(activityState)) {
                setEditable(true);
            }

            mAdapter.notifyDataSetChanged();
            saveData();
        }

    }

}
