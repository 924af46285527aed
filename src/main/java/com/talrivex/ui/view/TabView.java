/*
 * Stacks a 50 dp ViewPagerSlideTitle strip above a ViewPager and connects the two. Both children
 * are created in the constructors. setFragmentManager then gives the pager a TabPagerAdapter built
 * from this view, and passes the pager's id to the strip. The strip reads that adapter when it is
 * attached to the window, so the adapter has to be set before attachment.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.talrivex.ui.entity.TabItem;
import com.talrivex.ui.util.ViewUtils;

import java.util.List;

public class TabView extends LinearLayout{
    private ViewPager viewPager;
    ViewPagerSlideTitle titleView;
    private FragmentManager fragmentManager;
    List<TabItem> tabItems;
    public TabView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        initViews(context);
    }
 
    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
 
    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        initViews(context);
    }
 
    private void initViews(Context context) {
        titleView = new ViewPagerSlideTitle(context);
        // Only stores the colour in the strip; the background it already applied from its style in
        // its constructor is not changed by this call.
        titleView.setmBackgroundColor(0x00d5d5d5);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(getContext(), 50));
        this.addView(titleView, layoutParams);
        
        viewPager = new ViewPager(context);
        // A fixed id lets the strip find the pager through findViewById on this parent in its
        // onAttachedToWindow.
        viewPager.setId(33554437);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(viewPager, layoutParams);
        
    }
     
    public void setTabItems(List<TabItem> tabItems) {
    	boolean sensorRecord = false;
        // A null or empty list only logs, and tabItems keeps whatever it held before.
        if(null != tabItems && tabItems.size() > 0) {
        	this.tabItems = tabItems;
        	//判断是否包含 ResConfirm4HBFragment 页面
        	int len = tabItems.size();
			for (int i = 0; i < len; i++) {
				String string = tabItems.get(i).getPageUrl();
				if ("com.talrivex.res.asgn.activity.ResConfirm4HBFragment".equals(string)) {
					sensorRecord = true;
				}
			}
        } else {
            Log.v("TabView", "tab标签数量为空");
        }
        //包含该页面时预加载相邻两页
        if (sensorRecord) {
			// The limit is not set back when a later list lacks that page.
			viewPager.setOffscreenPageLimit(2);
		}
    }
    
    public void setFragmentManager(FragmentManager fm) {
        this.fragmentManager = fm;
        if(null != this.fragmentManager) {
            // Each call builds a new adapter; the strip rebuilds its titles from the adapter only
            // when it is attached again.
            TabPagerAdapter pa = new TabPagerAdapter(this, fragmentManager);
            viewPager.setAdapter(pa);
            titleView.setmViewPagerId(viewPager.getId());
        }
    }
}
