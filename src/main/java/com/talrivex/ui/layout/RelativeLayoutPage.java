/*
 * Renders a LayoutComp description as a RelativeLayout whose children come from WidgetFactory in
 * relative "R" mode. buildView must run first, because getView and setProperty both use the layout
 * it creates. The three-argument constructor, which list rows use, turns off style application for
 * each child widget.
 */
package com.talrivex.ui.layout;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talrivex.ui.PageItem;
import com.talrivex.ui.entity.Component;
import com.talrivex.ui.entity.LayoutComp;
import com.talrivex.ui.layout.widget.LayoutWidget;
import com.talrivex.ui.layout.widget.WidgetFactory;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;

/**
 * 
 * <p>
 * 相对布局页面
 * <p>
 * 
 * 
 */
public class RelativeLayoutPage extends BaseComponent<Component> {
    private RelativeLayout layout = null;
    /**
     * True only with the two-argument constructor; each child then gets its style applied before
     * its property values.
     */
    private boolean applyStyle = true;

    /**
     * 构造函数
     * 
     * @param parent
     * @param param
     */
    public RelativeLayoutPage(PageItem parent, Component param) {
        super(parent, param);
    }
    
    /**
     * 构造函数
     * 
     * @param parent
     * @param param
     * @param object
     */
    public RelativeLayoutPage(PageItem parent, Component param, Object object) {
        super(parent, param, object);
        applyStyle = false;
    }

    @Override
    public boolean setProperty(String property, Object value) {
        // Lookup order: "gravity" directly, then the base class, then ViewUtils' generic setter;
        // the result is false only when all three decline.
        boolean method = true;
        if ("gravity".equalsIgnoreCase(property)) {
            layout.setGravity(ValueConverter.toInt(value));
        }
        else if (!super.setProperty(property, value)) {
            if (!ViewUtils.setProperty(layout, property, value)) {
                method = false;
            }
        }
        return method;
    }

    @Override
    public void buildView(Context context) {
        layout = new RelativeLayout(context);
        Component comp = getComponent();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(comp.getWidth(), comp.getHeight());
        getView().setLayoutParams(params);
        layout.setId(comp.getId());

        // 添加子组件
        if (comp != null) {
            // The component must be a LayoutComp, or this cast throws.
            LayoutComp rlc = (LayoutComp) comp;
            if (rlc.getComponents() != null && rlc.getComponents().size() > 0) {
                for (Component com : rlc.getComponents()) {
                    // For each child, the steps are: create it, optionally style it, apply its
                    // properties, then its events, then add it. Children are added in list order.
                    LayoutWidget widget = WidgetFactory.createWidget(com, context, getObject(), "R");
                    if (applyStyle) {
                        widget.getStyle().applyStyle(widget.getWidget());
                    }
                    WidgetFactory.applyInitialValues(widget, com.getPropertys());
                    WidgetFactory.applyStringValues(widget, com.getEvents());
                    layout.addView(widget.getWidget());
                }
            }
        }
    }

    @Override
    public ViewGroup getView() {
        return layout;
    }

}
