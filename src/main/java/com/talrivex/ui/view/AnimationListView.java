/*
 * A ListView that passes every adapter it is given through a ListAdapterWrapper and holds two
 * animation settings, an interpolator and a duration factor, which callers can read and replace.
 * All three constructors run init, so the interpolator starts as an overshoot curve rather than
 * null.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 动画组件
 */
public class AnimationListView extends ListView{
    protected final Map<Long, Float> alphas = new HashMap<Long, Float>();
    protected final Map<Long, Integer> offsets = new HashMap<Long, Integer>();
    protected final Collection<Long> animatedIds = new HashSet<Long>();
    protected final Collection<Long> removedIds = new HashSet<Long>();

    private final List<Object> addedItems = new ArrayList<Object>();
    private final List<Object> removedItems = new ArrayList<Object>();
    /**
     * 插值对象
     */
    private Interpolator interpolator;
    private ListAdapterWrapper adapterWrapper;
    private boolean animationEnabled = false;
    /**
     * 持续时间参数
     */
    private float durationFactor = 1.0f;

    public AnimationListView(Context context, AttributeSet attrs) {
        super( context, attrs );
        init();
    }
    public AnimationListView(Context context) {
        super( context );
        init();
    }
    
    public AnimationListView(Context context, AttributeSet attrs, int defStyle) {
        super( context, attrs, defStyle);
        init();
    }
    /**
     * OvershootInterpolator's default tension is 2.0, so 1.10 gives a milder overshoot past the
     * end value before it settles.
     */
    private void init(){
    	interpolator = new OvershootInterpolator(1.10f);
    }
    /**
     * 动画持续时间参数
     * @return float
     */
    public float getAnimationDurationFactor() {
		return durationFactor;
	}
    /**
     * 插值
     * @return Interpolator
     */
    public Interpolator getInterpolater() {
		return interpolator;
	}
    
    @Override
    public void setAdapter(ListAdapter adapter) {
    	// A new wrapper is built on each call and kept in adapterWrapper, so it always belongs to
    	// the latest adapter.
    	adapterWrapper = new ListAdapterWrapper( adapter);
        super.setAdapter(adapterWrapper);
    }
    
    /**
     * 动画持续时间参数设置
     * @param param
     */
    public void setAnimationDurationFactor(float param) {
    	// Stored as given with no range check; it starts at 1.0f.
    	this.durationFactor = param;
	}
    /**
     * 插值设置
     * @param inter
     */
    public void setInterpolater(Interpolator inter) {
    	// Replaces the overshoot default; there is no null check, so null is stored as given.
    	this.interpolator = inter;
	}
}
