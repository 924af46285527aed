/*
 * List adapter for a selection dialog that draws every row of activity.items in code instead of
 * from a layout. Each row is a RelativeLayout holding a centered TextView and a hidden,
 * right-aligned ImageButton, both stored in a ViewCache attached as the row's tag so recycled rows
 * skip the build step. The text shown for each row is the value its item map holds under
 * activity.keyNodeName2.
 */
package com.talrivex.res.asgn.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewCache;

import java.util.HashMap;

/**
 * 查询结果适配器
 */
class DataSelectAdapter extends BaseAdapter {

    final DataSelectDialogActivity activity;
    DataSelectAdapter(final DataSelectDialogActivity activity){
        this.activity = activity;
    }

    public int getCount() {
        return activity.items.size();
    }

    public Object getItem(int position) {
        return activity.items.get(position);
    }

    /**
     * Row ids are just positions, so an id only keeps its meaning while items stays unchanged.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewCache viewCache;
        View view = convertView;
        // convertView is null when the list has no recycled row to offer; then the row is built
        // and its children cached, otherwise the cache is read back from the tag set below.
        if (view == null) {
            viewCache = new ViewCache();
            RelativeLayout linear = new RelativeLayout(activity.getBaseContext());
            view = linear;
            linear.setLayoutParams(new AbsListView.LayoutParams(
                    android.view.ViewGroup.LayoutParams.FILL_PARENT,
                    android.view.ViewGroup.LayoutParams.FILL_PARENT));

            TextView tv = new TextView(activity.getBaseContext());
            tv.setTextColor(activity.getResources().getColor(R.color.label_color));
            tv.setId(33554459);
            RelativeLayout.LayoutParams tvLayoutParams = new RelativeLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            tvLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            tvLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            // The three centering rules together put the label in the middle of the row both ways.
            tvLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            linear.addView(tv, tvLayoutParams);
            // Cached here so the fill loop below can reach the label again when this row is
            // recycled.
            viewCache.put(tv.getId(), tv);

            ImageButton billDetailBtn = new ImageButton(activity.getBaseContext());
            billDetailBtn.setId(33554461);
            billDetailBtn.setImageResource(R.drawable.new_mos_dialog_img);
            billDetailBtn.setTag(Integer.valueOf(position));
            // Not focusable, so the button does not take focus away from the list row's own click
            // handling.
            billDetailBtn.setFocusable(false);
            billDetailBtn.setVisibility(View.INVISIBLE);
            billDetailBtn.setBackgroundColor(Color.WHITE);
            RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            btnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            billDetailBtn.setPadding(0, 0, 20, 0);
            linear.addView(billDetailBtn, btnLayoutParams);
            viewCache.put(billDetailBtn.getId(), billDetailBtn);

            view.setTag(viewCache);
        }
        else {
            viewCache = (ViewCache) view.getTag();
        }
        HashMap data = (HashMap) activity.items.get(position);
        int size = viewCache.size();
        // Only TextViews are filled; the ImageButton is skipped and keeps the invisible state set
        // when the row was built.
        for (int i = 0; i < size; i++) {
            View view1 = viewCache.getViewAt(i);
            if (view1 instanceof ImageButton)
                continue;

            if (view1 instanceof TextView) {
                // For an item map like {name=Fiber A} with keyNodeName2 equal to name, the label
                // shows Fiber A.
                String text = StringUtil.toStringOrEmpty(data.get(activity.keyNodeName2));
                if (!StringUtil.isBlank(text)) {
                    ((TextView) view1).setText(text);
                }
                ((TextView) view1).setTextColor(activity.getResources().getColor(R.color.label_color));
            }
        }

        return view;
    }
}
