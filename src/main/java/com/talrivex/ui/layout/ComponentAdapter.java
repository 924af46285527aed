/*
 * Adapter for a GridComponent's grid. Every cell is built from the same list of layout Component
 * descriptions and filled from one map of the data list. When a cell is first built, its layouts
 * are rendered into a Page, and each widget found by component id is cached in a ViewCache stored
 * as the view's tag. Recycled cells reuse that cache. Binding uses each cached widget's tag as a
 * key into the row map and shows the value as text or as an image resource.
 */
package com.talrivex.ui.layout;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.ui.Page;
import com.talrivex.ui.PageItem;
import com.talrivex.ui.entity.Component;
import com.talrivex.ui.entity.LayoutComp;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewCache;
import com.talrivex.ui.util.ViewUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ComponentAdapter extends BaseAdapter {
    private Context context;

    private int orientation;

    private List<Component> components;

    /**
     * Rows to show; a null list counts as empty in getCount and getItem.
     */
    private List<? extends Map<String, ?>> data;

    /**
     * The owning grid component; its getObject supplies the object given to each cell's Page and
     * layouts.
     */
    final GridComponent wrapper;

    public ComponentAdapter(GridComponent wrapper, Context context, int orientation, List components) {
        this.wrapper = wrapper;
        this.context = context;
        this.orientation = orientation;
        this.components = components;
    }

    // Caches the views of nested layout components by their ids
    private void fillHolder(Component component, ViewCache cache, View root) {
        // Recurses through nested LayoutComps to any depth, so widgets inside inner layouts are
        // cached too. A child whose id finds no view is skipped, but its own children are still
        // searched.
        if (component != null && component instanceof LayoutComp) {
            Iterator iterator = ((LayoutComp) component).getComponents().iterator();

            while (iterator.hasNext()) {
                Component child = (Component) iterator.next();
                Integer id = child.getId();
                View view = ViewUtils.findWidgetById(id, root);
                if (view != null) {
                    cache.put(id, view);
                }

                this.fillHolder(child, cache, root);
            }
        }

    }

    /**
     * Replacing the list and calling notifyDataSetChanged makes the grid call getView again for
     * the visible cells.
     */
    public void setData(List<? extends Map<String, ?>> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return this.data == null ? 0 : this.data.size();
    }

    public Object getItem(int position) {
        return this.data == null ? null : this.data.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // With no item components, every cell is a plain empty View; see the else branch.
        if (this.components != null && this.components.size() > 0) {
            ViewCache cache;
            if (convertView == null) {
                // Build the item layout once and cache its widgets in the view's tag
                Page page = new Page(this.context, this.wrapper.getObject());
                page.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                page.setOrientation(this.orientation);
                page.setGravity(Gravity.CENTER);
                cache = new ViewCache();
                Iterator iterator = this.components.iterator();

                while (iterator.hasNext()) {
                    Component component = (Component) iterator.next();
                    if (component instanceof LayoutComp) {
                        LayoutComp layoutComp = (LayoutComp) component;
                        if (layoutComp.getComponents() != null && layoutComp.getComponents().size() > 0) {
                            Object layout;
                            // Type L, in any case, builds a LinearComponent; any other type builds
                            // a RelativeLayoutPage. The three-argument constructors store the
                            // object in the page, and LinearComponent also skips styling its
                            // widgets.
                            if ("L".equalsIgnoreCase(layoutComp.getType())) {
                                layout = new LinearComponent(page, layoutComp, this.wrapper.getObject());
                            } else {
                                layout = new RelativeLayoutPage(page, layoutComp, this.wrapper.getObject());
                            }

                            try {
                                ((PageItem) layout).render(this.context);
                            } catch (UIException e) {
                                Log.e("ListView.Adapter.getView()", "render failed", e);
                                // A layout that fails to render is logged and left out of this
                                // cell, and the remaining layouts still render.
                                continue;
                            }

                            Iterator childIterator = layoutComp.getComponents().iterator();

                            // Top-level children are cached by id from the rendered layout, and
                            // fillHolder then searches any nested layouts.
                            while (childIterator.hasNext()) {
                                Component child = (Component) childIterator.next();
                                int id = child.getId();
                                View view = ViewUtils.findWidgetById(id, ((PageItem) layout).getView());
                                if (view != null) {
                                    cache.put(id, view);
                                }

                                this.fillHolder(child, cache, ((PageItem) layout).getView());
                            }
                        } else {
                            Log.v("ListView.Adapter.getView()", "ListView项布局组件为空");
                        }
                    } else {
                        // A top-level component that is not a layout is only logged and never
                        // appears in the cell.
                        Log.v("ListView.Adapter.getView()", "ListView项布局只能为线性布局或据对布局");
                    }
                }

                convertView = page.getView();
                // Keeping the cache as the tag lets recycled cells skip the whole build. This
                // works because every cell is built from the same components.
                convertView.setTag(cache);
            } else {
                cache = (ViewCache) convertView.getTag();
            }

            // Bind the item's values to the cached widgets by their tags
            int count = cache.size();
            // Each widget's tag is used as the key into this row map.
            Map item = (Map) this.data.get(position);

            for (int i = 0; i < count; ++i) {
                View widget = cache.getViewAt(i);
                String text;
                // Button and EditText both extend TextView, so the first branch takes every
                // TextView subclass. Other views are bound only if they are ImageViews and are
                // left untouched otherwise.
                if (!(widget instanceof Button) && !(widget instanceof TextView) && !(widget instanceof EditText)) {
                    if (widget instanceof ImageView) {
                        text = StringUtil.valueOf(item.get(widget.getTag()));
                        if (!StringUtil.isEmpty(text)) {
                            Uri uri = Uri.parse("android.resource://" + this.context.getPackageName() + "/" + text);
                            ((ImageView) widget).setImageURI(uri);
                        } else {
                            ((ImageView) widget).setImageDrawable(null);
                        }
                    }
                } else {
                    text = StringUtil.valueOf(item.get(widget.getTag()));
                    // Empty values clear the text, so a recycled cell does not keep the previous
                    // row's text.
                    if (!StringUtil.isEmpty(text)) {
                        ((TextView) widget).setText(text);
                    } else {
                        ((TextView) widget).setText("");
                    }
                }
            }
        } else {
            // A recycled view is returned as it is; otherwise a new empty View is made, so getView
            // never returns null.
            Log.v("GridView.Adapter.getView()", "布局组件为空");
            if (convertView == null) {
                convertView = new View(this.context);
            }
        }

        return convertView;
    }
}
