/*
 * Presenter that loads one card record and shows it in a ChartView2. The first load starts from
 * attachView when nothing is pending, or from refreshIfReady(true) once an activity is known; with
 * no activity, refreshIfReady only marks the load as pending. loadData posts a queryCard request
 * to rms90Business2MosService. The reply goes to CardQueryCallback and failures go to
 * CardErrorListener, and both clear pending.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.presenter.DetailListener;
import com.talrivex.res.check.view.ChartView2;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;

public class CardFragment
        extends BasePresenter
        implements DetailListener
{
    ChartView2 cardView;
    /**
     * True once attachView has issued a load or refreshIfReady has deferred one; the two callbacks
     * reset it, and attachView loads only while it is false.
     */
    boolean pending = false;
    private Activity activity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    @Override
    public void attachActivity(Activity activity)
    {
        super.attachActivity(activity);
        this.activity = activity;
    }

    @Override
    public void attachFragment(Fragment childFragment)
    {
        super.attachFragment(childFragment);
        // Fragment.getActivity returns null for a fragment that is not attached, which leaves
        // loadData deferred in refreshIfReady.
        this.activity = childFragment.getActivity();
    }

    /**
     * Acts only when isFirst is true; with no activity yet, it records the load as pending instead
     * of sending it.
     */
    public void refreshIfReady(boolean isFirst)
    {
        if (isFirst)
        {
            if (this.activity != null) {
                loadData();
            } else {
                this.pending = true;
            }
        }
    }

    @Override
    protected void putExtra(String key, String value) {}

    @Override
    public void attachView(BaseView view)
    {
        super.attachView(view);
        // The attached view must be a ChartView2, or this cast throws ClassCastException.
        this.cardView = ((ChartView2)this.viewController);
        if (!this.pending)
        {
            loadData();
            this.pending = true;
        }
    }

    @Override
    public void loadData()
    {
        // Page 1 with page size 1 asks for a single card; cardId is an empty string when the id
        // argument is missing, and staff fields come from SysUser.
        JsonMap jsonData = JsonMap.create()
                .put("CardReq", JsonMap.create()
                        .put("cardId", this.arguments.getString("id", ""))).put("pageInfo", JsonMap.create()
                        .put("pageNo", 1)
                        .put("pageSize", 1)).put("staffInfo", JsonMap.create()
                        .put("localNetId", SysUser.getLocalNetId())
                        .put("areaId", SysUser.getAreaId())
                        .put("staffId", SysUser.getStaffId())
                        .put("staffName", SysUser.getName()));
        ServiceRequest request = new ServiceRequest(JSONObject.parseObject(jsonData.toString()),

                "rms90Business2MosService", "queryCard", new CardQueryCallback(this),

                new CardErrorListener(this), this.activity);
        // Sending only starts the request; the outcome arrives later through CardQueryCallback or
        // CardErrorListener.
        request.send();
    }

    @Override
    public Msg getMsg()
    {
        return null;
    }
}
