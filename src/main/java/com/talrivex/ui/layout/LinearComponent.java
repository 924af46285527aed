/*
 * Builds a LinearLayout from a LayoutComp and fills it with one widget per child description,
 * created by WidgetFactory with the shared object. setProperty adds orientation, gravity and
 * weightSum to BaseComponent's tag and id and passes any other key to ViewUtils. The
 * three-argument constructor, as ComponentAdapter uses it, turns off styling of the child widgets.
 */
package com.talrivex.ui.layout;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.ui.PageItem;
import com.talrivex.ui.entity.Component;
import com.talrivex.ui.entity.LayoutComp;
import com.talrivex.ui.layout.widget.LayoutWidget;
import com.talrivex.ui.layout.widget.WidgetFactory;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;

public class LinearComponent extends BaseComponent<Component> {
	private LinearLayout layout = null;
	
	private boolean applyStyle = true;
	
    public LinearComponent(PageItem container, Component comp) {
	    super(container, comp);
    }
    
    public LinearComponent(PageItem container, Component comp, Object object) {
	    super(container, comp, object);
	    applyStyle = false;
    }
    
    @Override
    public boolean setProperty(String key, Object value) {
    	// Returns true when any branch takes the key, and false only when ViewUtils also rejects
    	// it.
    	boolean ret = true;
    	if(!super.setProperty(key, value)) {
    		if("orientation".equalsIgnoreCase(key)) {
    			// A value of 0 gives HORIZONTAL and any other number gives VERTICAL; for example,
    			// 1 and 2 both give vertical.
    			if(ValueConverter.toInteger(value) == 0)
    				layout.setOrientation(LinearLayout.HORIZONTAL);
    			else
    				layout.setOrientation(LinearLayout.VERTICAL);
    		} else if("gravity".equalsIgnoreCase(key)) {
    			layout.setGravity(ValueConverter.toInt(value));
    		} else if("weightSum".equalsIgnoreCase(key)) {
    			// The converted integer is widened to the float that setWeightSum expects.
    			layout.setWeightSum(ValueConverter.toInteger(value));
    		} else if(!ViewUtils.setProperty(layout, key, value))
    			ret = false;
    	}
    	
    	return ret;
    }

    @Override
    public void buildView(Context context) {
    	layout = new LinearLayout(context);
    	
    	Component lc = getComponent();
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lc.getWidth(), lc.getHeight());
    	layout.setLayoutParams(params);
    	layout.setId(lc.getId());
    	
    	if(lc != null) {
			// The component must be a LayoutComp; otherwise this cast throws, and render turns the
			// error into a UIException.
			LayoutComp lc0 = (LayoutComp)lc;
    		if(lc0.getComponents() != null && lc0.getComponents().size() > 0) {
    			LayoutWidget lw = null;
				for(Component comp : lc0.getComponents()) {
					// Each child's properties and events are applied here by WidgetFactory with
					// layout type L, and the children are added in list order.
					lw = WidgetFactory.createWidget(comp, context, getObject(), "L");
					// Styles are only applied when not rendered as a list item
					if(applyStyle)
						lw.getStyle().applyStyle(lw.getWidget());
					WidgetFactory.applyInitialValues(lw, comp.getPropertys());
					WidgetFactory.applyStringValues(lw, comp.getEvents());
					
					layout.addView(lw.getWidget());
				}
    		}
    	}
    }

	@Override
    public ViewGroup getView() {
	    return layout;
    }

}
