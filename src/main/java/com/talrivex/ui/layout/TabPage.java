/*
 * Wraps a TabComp in a TabView sized from the component and gives it the tab items and the host
 * FragmentActivity's support fragment manager. buildView must run before setProperty, which reuses
 * the size it saved.
 */
package com.talrivex.ui.layout;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.ui.PageItem;
import com.talrivex.ui.entity.TabComp;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.TabView;

/**
 * 
 * <p>
 * 标签页
 * <p>
 * 
 * 
 */
public class TabPage extends BaseComponent<TabComp> {
    private TabView tabView;
    /**
     * Size saved by buildView, so a later "weight" property can rebuild the layout params without
     * losing it.
     */
    private int width = 0;
    private int height = 0;

    /**
     * 构造函数
     * 
     * @param parent
     * @param param
     */
    public TabPage(PageItem parent, TabComp param) {
        super(parent, param);
    }

    @Override
    public boolean setProperty(String property, Object value) {
        boolean method = true;
        if (!super.setProperty(property, value)) {
            if ("weight".equalsIgnoreCase(property)) {
                // A null weight becomes 0, and the new params replace the ones buildView set.
                Float weight = ValueConverter.toFloat(value);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                        height, weight == null ? 0 : weight);
                getView().setLayoutParams(params);
            }
            else {
                method = false;
            }
        }
        return method;
    }
    
    @Override
    public boolean setEvent(String name, String value) {
        // Every event name is reported as handled, and nothing is registered.
        return true;
    }

    @Override
    public void buildView(Context context) {
        TabComp comp = getComponent();
        tabView = new TabView(context);
        width = comp.getWidth();
        height = comp.getHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(comp.getWidth(),
                comp.getHeight());
        tabView.setLayoutParams(params);
        
        tabView.setTabItems(comp.getItems());
        // The host object must be a FragmentActivity, or this cast throws.
        tabView.setFragmentManager(((FragmentActivity) getObject()).getSupportFragmentManager());
    }

    @Override
    public ViewGroup getView() {
        return tabView;
    }

}
