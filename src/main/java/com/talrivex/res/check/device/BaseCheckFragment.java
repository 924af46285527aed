/*
 * Abstract base for the device check pages shown inside a DeviceDetailFragment. attach stores the
 * context and fragment and copies the launching intent's extras into arguments. bindView then
 * stores the ControllerView, runs the subclass's initViews, applies the mode and calls
 * fillDefaults. Field values come into the page from a JSON extend-info object or from the params
 * map, and each is written into the view by field name through PageBuilder. detachView clears the
 * shared references, so no view- or fragment-based method may run after it.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.fragment.DeviceDetailFragment;
import com.talrivex.res.check.presenter.ViewListListener;
import com.talrivex.res.check.view.ControllerView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.view.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseCheckFragment extends BasePresenter implements ViewListListener {
    protected ControllerView view;
    protected String mode;
    protected Context context;
    protected DeviceDetailFragment fragment;

    public BaseCheckFragment() {
    }

    @Override
    public void attachActivity(Activity activity) {
    }

    @Override
    public void onAttachContext(Context context) {
        this.context = context;
    }

    public void attach(Context context, DeviceDetailFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        // attach must run before bindView, because subclass initViews and fillDefaults read the
        // fragment and arguments set here.
        this.arguments.putAll(this.fragment.getActivity().getIntent().getExtras());
    }

    public void onViewCreated(View view) {
    }

    public void fillExtendInfo(JSONObject extendInfo) {
        for (String key : extendInfo.keySet()) {
            PageBuilder.setValueByName(this.view.getView(), key, extendInfo.getString(key));
        }

    }

    public void setParentPage(BaseCheckFragment parentPage) {
    }

    public void bindView(ControllerView controller) {
        this.view = controller;
        // initViews runs right after the view is stored because subclasses look up child views
        // through this.view; the mode is applied after that, and defaults are filled last so they
        // land in the views initViews prepared.
        this.initViews();
        this.view.setMode(this.mode);
        this.fillDefaults();
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Needs bindView first, since the mode is pushed straight to this.view. true gives "modify"
     * and false gives "show"; "add" can only be set through setMode.
     */
    public void setModifyMode(boolean modify) {
        if(modify) {
            this.mode = "modify";
        } else {
            this.mode = "show";
        }

        this.view.setMode(this.mode);
    }

    @Override
    public void detachView() {
        this.fragment = null;
        this.context = null;
        this.view = null;
    }

    public void setIds(String first, String second) {
    }

    @Override
    public ArrayList<View> getViews() {
        return null;
    }

    protected abstract void initViews();

    @Override
    public void onResume() {
    }

    protected void fillDefaults() {
    }

    @Override
    public void onStop() {
    }

    protected HashMap<String, String> getParams() {
        return this.params;
    }

    public ControllerView getControllerView() {
        return this.view;
    }

    @Override
    public BaseView getController() {
        return this.getControllerView();
    }

    public void fillFromParams() {
        PageBuilder.fillFromStringMap(this.view.getView(), this.params, 0);
    }

    /**
     * The footer button of the detail page.
     */
    public void handleAction() {
    }

    /**
     * The "到这去" button of the detail page: route from the current position to the resource.
     */
    public void requestLocation() {
    }

    /**
     * Called by a sub page when one of its fields changed.
     */
    public void onFieldUpdated(View field) {
    }

    public void saveModify() {
    }

    public void saveAdd() {
    }

    public void updateFootView() {
    }

    public void refresh() {
    }

    /**
     * The prompt depends on the mode: "add" asks to confirm saving and "modify" asks to confirm
     * the change. In any other mode, such as "show", the dialog appears with no message set.
     */
    protected void confirmSave() {
        MessageDialog dialog = new MessageDialog(this.fragment.getActivity());
        if("add".equalsIgnoreCase(this.mode)) {
            dialog.setMessage("是否确认保存?");
        } else if("modify".equalsIgnoreCase(this.mode)) {
            dialog.setMessage("是否确认修改?");
        }

        dialog.setPositiveButton("确认", new ConfirmClickListener(this, dialog));
        dialog.setNegativeButton("取消", new CancelClickListener(this, dialog));
        dialog.show();
    }
}
