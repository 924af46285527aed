/*
 * Builds a TitleBarView from a TitleComp and maps named properties and click events onto its
 * buttons. buildView runs first: it sets the id and title, shows the left button with a default
 * back listener, then calls initView. setEvent later attaches listeners that call a named method
 * on the host object. A "leftButtonOnClick" event replaces the default back behaviour.
 */
package com.talrivex.ui.layout;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.ui.PageItem;
import com.talrivex.ui.entity.TitleComp;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.TitleBarView;

/**
 * 
 * <p>
 * 标题栏
 * <p>
 * 
 * 
 */
public class TitleBarPage extends BaseComponent<TitleComp> {
    private TitleBarView titleBar;

    /**
     * 构造函数
     * 
     * @param parent
     * @param param
     */
    public TitleBarPage(PageItem parent, TitleComp param) {
        super(parent, param);
    }

    @Override
    public boolean setProperty(String property, Object value) {
        boolean method = true;
        // Base-class properties take precedence. The names below match case-insensitively, and any
        // other name returns false.
        if (!super.setProperty(property, value)) {
            if ("backgroundImg".equalsIgnoreCase(property)) {
            }
            else if ("titleText".equalsIgnoreCase(property)) {
                // value must be non-null, since toString is called on it.
                titleBar.setTitleText(value.toString());
            }
            else if ("rightButtonVisibility".equalsIgnoreCase(property)) {
                titleBar.setTitleRightButtonVisibility(ValueConverter.toInt(value));
            }
            else if ("leftButtonVisibility".equalsIgnoreCase(property)) {
                titleBar.setTitleLeftButtonVisibility(ValueConverter.toInt(value));
            }
            else if ("rightButtonImg".equalsIgnoreCase(property)) {
                // The drawable is looked up by its trimmed name in the view's own package;
                // Resources.getIdentifier yields 0 when no such drawable exists.
                Resources res = getView().getResources();
                int drawable = res.getIdentifier(ValueConverter.toTrimmedString(value), "drawable",
                        getView().getContext().getPackageName());
                titleBar.setTitleRightButtonImg(drawable);
            }
            else if ("leftButtonImg".equalsIgnoreCase(property)) {
                // Unlike the right image, this name is used untrimmed and resolved through the
                // host Activity, so the host must be an Activity and value a String.
                Resources res = ((Activity)getObject()).getResources();
                int drawable = res.getIdentifier((String) value, "drawable",
                        ((Activity)getObject()).getApplication().getPackageName());
                titleBar.setTitleLeftButtonImg(drawable);
            }
            else if ("downArrowVisibility".equalsIgnoreCase(property)) {
                titleBar.setTitleDownArrowVisibility(ValueConverter.toInt(value));
            }
            else if ("rightButtonOnClick".equalsIgnoreCase(property)) {
                // Only the right button's click can also be set as a property, and it is routed
                // through setEvent.
                setEvent(property, value.toString());
            }
            else {
                method = false;
            }
        }
        return method;
    }
    
    /**
     * Each match replaces that button's previous listener; for the left button, this removes the
     * back listener installed by buildView.
     */
    @Override
    public boolean setEvent(String event, String sequence) {
        // Returns true only when the event name matches one of the three buttons.
        if ("leftButtonOnClick".equalsIgnoreCase(event)) {
            // 设置返回按钮监听
            titleBar.getTitleLeftButton().setOnClickListener(
                    new LeftButtonClickListener(this, sequence));
        }
        else if ("middleButtonOnClick".equalsIgnoreCase(event)) {
            // 设置中间按钮监听
            titleBar.getTitleMiddleButton().setOnClickListener(
                    new MiddleButtonClickListener(this, sequence));
        }
        else if ("rightButtonOnClick".equalsIgnoreCase(event)) {
            // 设置右面按钮监听
            titleBar.getTitleRightButton().setOnClickListener(
                    new RightButtonClickListener(this, sequence));
        }
        else {
            // Unknown event names leave all listeners unchanged.
            return false;
        }
        return true;
    }

    @Override
    public void buildView(Context context) {
        TitleComp comp = getComponent();
        titleBar = new TitleBarView(context);
        titleBar.setId(comp.getId());
        titleBar.setTitleText(comp.getTitle());
        titleBar.setTitleLeftButtonVisibility(View.VISIBLE);

        // 设置返回按钮监听
        titleBar.getTitleLeftButton().setOnClickListener(
                new BackButtonClickListener(this));

        titleBar.initView();
    }

    @Override
    public ViewGroup getView() {
        return titleBar;
    }

}
