/*
 * Drives the advert edit form. When its view is attached it finds the sibling save presenter,
 * reads the requested action from it, queries the advert by id and sets the form editable or
 * read-only to match. A location tracker started in attachFragment keeps the latest position for
 * fillLocation, and the type picker returns its choice through onActivityResult. Field changes
 * land in params, which the save presenter reads when submitting. attachFragment and setPresenters
 * must run before attachView, since attachView uses the presenter list and its query uses the
 * activity.
 */
package com.talrivex.res.businesshall.advert.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.res.businesshall.View.EditableDialogView;
import com.talrivex.res.businesshall.advert.AdvertEditPresenter;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AdvertEditPresenterImpl extends BasePresenter implements
        AdvertEditPresenter {
    /**
     * Set in attachView from getController(); the callbacks and fillLocation write into its root
     * view.
     */
    EditableDialogView view;
    private List<Presenter> presenters;
    Activity activity;
    private LocationTracker locationManager;
    /**
     * Latest fix written by AdvertLocationListener; null until the tracker first reports.
     */
    Location location;
    private AdvertSavePresenter savePresenter;
    /**
     * Mode read from the save presenter's params: show makes the form read-only, modify makes it
     * editable, and any other value leaves it as the view has it.
     */
    private String action;
    private String id;

    @Override
    public void attachActivity(Activity activity) {

    }

    @Override
    public void onAttachContext(Context context) {

    }

    @Override
    public void attachFragment(Fragment fragment) {
        // Tracking starts as soon as the fragment attaches, so a position may already be known
        // when the user asks for it.
        locationManager = LocationTracker.getInstance();
        locationManager.startLocating(new AdvertLocationListener(this));
        activity = fragment.getActivity();
    }

    @Override
    public void selectAdvertType(View view) {
        // Opens a selection dialog activity by action string, with extras that configure the query
        // it runs; its choice comes back as extras through onActivityResult.
        Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryDialogActivity");
        intent.putExtra("keyNodeName", "typeName");
        intent.putExtra("valueNodeName", "type");
        intent.putExtra("operationType", "appAdvertisement_Adv_Type_select");
        intent.putExtra("filtername", "appAdvertisementTypeFilter");
        intent.putExtra("typevalue", "2016111801");
        intent.putExtra("resultCode", "-1");
        activity.startActivityForResult(intent, 586);
    }

    public void setPresenters(List<Presenter> presenters) {
        this.presenters = presenters;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every extra of the returned intent is written into the form element named by its key, so
        // the dialog's result keys must match field names; requestCode is not checked, so any
        // result that carries data is applied.
        if (data != null) {
            Bundle bundle = data.getExtras();
            Iterator<String> iterator = bundle.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();

                // A missing or non-string extra is read as the empty default string.
                String value = bundle.getString(key, "");
                PageBuilder.setValueByName(view.getView(), key, value);
            }
        }
    }

    @Override
    protected void putExtra(String key, String value) {
        // A start or end time with no colon is taken as a bare day and gets " 00:00:00" appended,
        // so yyyy-MM-dd becomes yyyy-MM-dd 00:00:00 and fits the pattern the save presenter's
        // compareDate parses; blank values and values that already hold a colon are stored as
        // given.
        if (("startTime".equalsIgnoreCase(key) || "endTime".equalsIgnoreCase
                (key)) && !StringUtil.isBlank(value) && (!value.contains(":"))) {

            value += " 00:00:00";
        }
        params.put(key, value);
    }


    @Override
    public void fillLocation(View view) {
        // Without a fix yet, a dialog asks the user to try again later instead of writing empty
        // coordinates.
        if (location == null) {
            this.view.getDialog("未获取到您的位置信息,请稍后！").show();
        } else {
            // Each coordinate is written under both spellings the form uses, the same pairs the
            // detail callback fills.
            PageBuilder.setValueByTag(this.view.getView(), "lat", location.getLatitude());
            PageBuilder.setValueByTag(this.view.getView(), "Latitude", location.getLatitude());
            PageBuilder.setValueByTag(this.view.getView(), "lng", location.getLongitude());
            PageBuilder.setValueByTag(this.view.getView(), "longitude", location.getLongitude());
        }
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // Takes the save presenter from the shared list; if several match the last one wins, and
        // the line after needs at least one to be present.
        for (Presenter present : presenters) {
            if (present instanceof AdvertSavePresenter) {
                savePresenter = (AdvertSavePresenter) present;
            }
        }
        action = savePresenter.getParams().get("action");
        // id comes from params, which the save presenter's putField can fill; a blank id makes
        // loadData skip the query.
        id = params.get("id");
        view = (EditableDialogView) getController();
        // The query runs asynchronously, so the form is filled later by AdvertDetailCallback,
        // after editability has been set here.
        loadData();
        if ("show".equalsIgnoreCase(action)) {
            view.setEditable(false);
        } else if ("modify".equalsIgnoreCase(action)) {
            view.setEditable(true);
        }
    }

    /**
     * Returns the live map, not a copy, so the save presenter and the save callback write into it
     * directly.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    @Override
    public void loadData() {
        if(StringUtil.isBlank(id)){
            return ;
        }
        // Asks for page 1 with a page size of 10, filtered by this id and the user's local net and
        // area.
        JsonMap headRequest = JsonMap.create().put("AdvertisementQueryReq",
                JsonMap.create().put("advertisement", JsonMap.create()
                        .put("id", id)
                        .put("localNetId", SysUser.getLocalNetId())
                        .put("areaId", SysUser.getAreaId())).put("pageInfo",JsonMap.create().put("pageNo", 1).
                        put("pageSize", 10).put("pageSum", 0).put("rowCount", 0)));
        ServiceRequest request = new ServiceRequest(headRequest.toJSONObject(),
                "rms2MosService",
                "advertisementQuery",
                new AdvertDetailCallback(this), activity);
        request.execute();
    }

    @Override
    public void submit() {

    }

    @Override
    public Msg getMsg() {
        Msg msg = null;
        // Scans the children of the container found by the converted id in order and returns the
        // first non-blank validation message; the result is null when the container is missing or
        // every child passes.
        ViewGroup viewGroup = (ViewGroup) getController().getView().findViewById(ValueConverter
                .toInt(50000041));
        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                Msg msg1 = PageBuilder.getMessage(viewGroup.getChildAt(i));
                if (msg1 != null && (!StringUtil.isBlank(msg1.getMsgInfo()))) {
                    msg = msg1;
                    break;
                }
            }
        }
        return msg;
    }
}
