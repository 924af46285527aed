/*
 * Shared presenter base that holds request parameters and the view controller. bindViews walks a
 * layout to register input keys in params and requiredParams, and hooks each bound input to a
 * listener that forwards edits to putExtra, which every subclass must implement. readIntent merges
 * intent extras into arguments. The lifecycle and data hooks are empty so subclasses override only
 * what they need.
 */
package com.talrivex.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.Validatable;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.HashMap;

public abstract class BasePresenter implements Presenter {

    /**
     * Keys to send with requests; bindViews adds each input key with an empty value.
     */
    public final HashMap<String, String> params = new HashMap<String, String>();
    /** 非空参数 */
    protected final HashMap<String, String> requiredParams = new HashMap<String, String>();
    public final Bundle arguments = new Bundle();
    public BaseView viewController;
    /**
     * One forwarder per presenter, shared by all bound inputs; it calls putExtra(key, value).
     */
    private TextChangeListener textListener = new TextChangeForwarder(this);

    @Override
    public void attachActivity(Activity activity) {
    }

    public void onAttachContext(Context context) {

    }

    @Override
    public void readIntent(Intent intentData) {
        // Extras are merged, so a later intent overwrites matching keys and leaves the others in
        // place.
        Bundle b = intentData.getExtras();
        if (b != null) {
            arguments.putAll(b);
        }
    }

    @Override
    public void attachFragment(Fragment fragment) {
    }

    @Override
    public void bindViews(ViewGroup root) {
        // Depth-first walk: a child that is a ValueInput is bound and not descended into; only
        // other ViewGroups are searched further.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);

            if (child instanceof ValueInput) {
                // A non-spinner input with no tag has no key, so it is skipped; a spinner is bound
                // even without a tag because its keys come from its key and value tags.
                if (StringUtil.isEmpty(child.getTag()) && !(child instanceof SpinnerSelectView)) {
                    continue;
                }

                ((ValueInput) child).setOnTextChangedListener(textListener);
                // A spinner adds two keys, its key tag and value tag. isValid() decides whether
                // they also go into requiredParams. Other inputs add their tag to params, and to
                // requiredParams only when Validatable and valid.
                if (child instanceof SpinnerSelectView) {
                    if (((Validatable) child).isValid()) {
                        requiredParams.put(StringUtil.valueOf(((SpinnerSelectView) child).getKeyTag()), "");
                        requiredParams.put(StringUtil.valueOf(((SpinnerSelectView) child).getValueTag()), "");
                    }
                    params.put(StringUtil.valueOf(((SpinnerSelectView) child).getKeyTag()), "");
                    params.put(StringUtil.valueOf(((SpinnerSelectView) child).getValueTag()), "");
                } else {
                    if (child instanceof Validatable && ((Validatable) child).isValid()) {
                        requiredParams.put(StringUtil.valueOf(child.getTag()), "");
                    }
                    params.put(StringUtil.valueOf(child.getTag()), "");
                }
            } else if (child instanceof ViewGroup) {
                bindViews((ViewGroup) child);
            }
        }
    }

    @Override
    public void attachView(BaseView viewController) {
        // restoreView sets the same reference, and detachView leaves it in place.
        this.viewController = viewController;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void restoreView(BaseView viewController) {
        this.viewController = viewController;
    }

    @Override
    public void loadData() {

    }

    public BaseView getController() {
        return this.viewController;
    }

    public void submit() {

    }

    public void refresh() {

    }

    public void deleteResCover(int resSpecId) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Receives each edit from bound inputs through TextChangeForwarder.
     */
    protected abstract void putExtra(String key, String value);
}
