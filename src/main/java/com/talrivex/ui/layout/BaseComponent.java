/*
 * Base class for layout components that build an Android view from a Component description and
 * attach it to a parent PageItem. render builds the view, applies each configured property and
 * event through setProperty and setEvent, and then adds the view to the container. Subclasses
 * extend setProperty and setEvent. The shared object lives in the container, so getObject and
 * setObject read and write the container's copy.
 */
package com.talrivex.ui.layout;

import android.content.Context;

import com.talrivex.ui.PageItem;
import com.talrivex.ui.entity.Component;
import com.talrivex.ui.entity.PropertyItem;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ValueConverter;

import java.util.Iterator;
import java.util.List;

public abstract class BaseComponent<T extends Component> implements PageItem, PropertyHandler {
    private PageItem container;

    private T component;

    public BaseComponent(PageItem container, T component) {
        this.container = container;
        this.component = component;
    }

    /**
     * This constructor stores object in the container at once, so buildView and the widgets it
     * creates already see it through getObject.
     */
    public BaseComponent(PageItem container, T component, Object object) {
        this.container = container;
        this.component = component;
        this.container.setObject(object);
    }

    protected T getComponent() {
        return this.component;
    }

    public abstract void buildView(Context context);

    @Override
    public void render(Context context) throws UIException {
        // The container is rendered first if it has no view yet, because the built view is added
        // to it at the end.
        if (this.container.getView() == null) {
            this.container.render(context);
        }

        // Build the view, then apply the configured properties and events
        try {
            this.buildView(context);
            List items;
            Iterator iterator;
            PropertyItem item;
            if (this.component.getPropertys() != null) {
                items = this.component.getPropertys();

                // Properties are applied in list order and after buildView, because setProperty
                // works on getView. A key that no handler accepts is ignored, since the boolean
                // result is dropped.
                for (iterator = items.iterator(); iterator.hasNext(); this.setProperty(item.getName(), item.getValue())) {
                    item = (PropertyItem) iterator.next();
                }
            }

            if (this.component.getEvents() != null) {
                items = this.component.getEvents();

                for (iterator = items.iterator(); iterator.hasNext(); this.setEvent(item.getName(), item.getValue().toString())) {
                    item = (PropertyItem) iterator.next();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building or applying, including a null event value reaching
            // toString, becomes a UIException, and the view is then not added to the container.
            throw new UIException("", e.getMessage());
        }

        this.container.getView().addView(this.getView());
    }

    @Override
    public boolean setProperty(String key, Object value) {
        // Only tag and id are handled here, with id converted by ValueConverter.toInteger. Other
        // keys return false so that subclasses can try their own handling.
        if ("tag".equalsIgnoreCase(key)) {
            this.getView().setTag(value);
        } else {
            if (!"id".equalsIgnoreCase(key)) {
                return false;
            }

            this.getView().setId(ValueConverter.toInteger(value));
        }

        return true;
    }

    @Override
    public boolean setEvent(String key, String method) {
        boolean handled = false;
        if ("onClick".equalsIgnoreCase(key)) {
            this.getView().setOnClickListener(new MethodClickListener(this, method));
            handled = true;
        }

        return handled;
    }

    public Object getObject() {
        return this.container.getObject();
    }

    public void setObject(Object object) {
        this.container.setObject(object);
    }
}
