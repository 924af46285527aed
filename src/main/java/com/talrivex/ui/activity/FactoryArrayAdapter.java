/*
 * Lists the activity's typeNames strings as centered black text, in rows built in code with no
 * layout resource. A new row is a RelativeLayout holding one 40dp-high TextView, recorded in a
 * ViewCache stored in the row's tag. A reused row fetches that cache, and every TextView in it
 * receives the item's toString text. Count and items read activity.typeNames on each call, so that
 * array is the only data source.
 */
package com.talrivex.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.ui.util.ViewCache;
import com.talrivex.ui.util.ViewUtils;

class FactoryArrayAdapter extends BaseAdapter {
    public FactoryArrayAdapter(FactoryDialogActivity activity) {
        super();
        this.activity = activity;
    }

    final private FactoryDialogActivity activity;

    @Override
    public int getCount() {
        return activity.typeNames.length;
    }

    @Override
    public Object getItem(int position) {
        return activity.typeNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewCache viewCache = null;
        TextView textView = null;
        // The application context builds the TextView and converts dp to pixels, while the row
        // container uses the activity's base context.
        Context applicationContext = activity.getApplicationContext();

        if (convertView == null) {
            viewCache = new ViewCache();
            convertView = new RelativeLayout(activity.getBaseContext());
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));

            textView = new TextView(applicationContext);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(applicationContext, 40.0F)));
            ((RelativeLayout) convertView).addView(textView);

            // The TextView is given no id, so it is stored under View.NO_ID (-1).
            viewCache.put(textView.getId(), textView);
            convertView.setTag(viewCache);
        } else {
            viewCache = (ViewCache) convertView.getTag();
        }

        Object value = null;
        String simple = null;

        // A null entry skips the text update, so a reused row keeps the text it showed before.
        value = this.getItem(position);
        if (value != null) {
            simple = value.toString();

            if (simple != null) {
                // This walks all cached views; for rows built here the cache holds just the one
                // TextView.
                for (int j = 0, k = viewCache.size(); j < k; j++) {
                    View view = viewCache.getViewAt(j);
                    if (view instanceof TextView)
                        ((TextView) view).setText(simple);
                }
            }
        }
        return convertView;
    }
}
