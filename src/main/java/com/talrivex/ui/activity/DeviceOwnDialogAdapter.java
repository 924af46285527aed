/*
 * Binds the owner-selection dialog's list rows to the activity's items, each a map from display
 * name to id. Rows are built in code as a RelativeLayout with a centred TextView and a
 * right-aligned check ImageButton, both stored in a ViewCache by id so recycled rows skip the
 * build. DeviceOwnDialogItemClickListener looks up the same two ids, so both classes must keep
 * them equal. A row whose value equals the activity's selected value shows its check and the
 * highlighted text colour.
 */
package com.talrivex.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.ViewCache;
import com.talrivex.ui.util.ValueConverter;

import java.util.HashMap;
import java.util.Set;

class DeviceOwnDialogAdapter extends BaseAdapter
{
    final DeviceOwnDialogActivity activity;
    
    DeviceOwnDialogAdapter(DeviceOwnDialogActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return activity.items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewCache cache = null;
        // convertView is null when the list has no row to recycle; otherwise the cache stored in
        // its tag is reused.
        if(convertView == null)
        {
            cache = new ViewCache();
            RelativeLayout r = new RelativeLayout(activity.getBaseContext());
            convertView = r;
            r.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            
            TextView checkedTextView = new TextView(activity.getBaseContext());
            checkedTextView.setTextColor(activity.getBaseContext().getResources().getColorStateList(R.drawable.custom_dialog_list_item_text_color));
            // The id is fixed rather than generated, so the click listener can find this view with
            // findViewById on the tapped row.
            checkedTextView.setId(ValueConverter.toInt(268435457));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            r.addView(checkedTextView, layoutParams);
            // Storing the view under its id lets binding reach it without findViewById.
            cache.put(checkedTextView.getId(), checkedTextView);
            
            ImageButton imgView = new ImageButton(activity.getBaseContext());
            imgView.setId(ValueConverter.toInt(268435458));
            imgView.setImageResource(R.drawable.new_mos_dialog_img);
            imgView.setTag(position);
            // Not focusable, because a focusable child in a list row would take the tap and stop
            // the list's item click from firing.
            imgView.setFocusable(false);
            // Hidden until binding finds this row's value equal to the selected one.
            imgView.setVisibility(View.INVISIBLE);
            imgView.setBackgroundColor(Color.WHITE);
            
            RelativeLayout.LayoutParams imgLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imgLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            imgLayout.addRule(RelativeLayout.CENTER_VERTICAL);
            imgView.setPadding(0, 0, 20, 0);
            r.addView(imgView, imgLayout);
            cache.put(imgView.getId(), imgView);
            convertView.setTag(cache);
        } else
        {
            cache = (ViewCache) convertView.getTag();
        }
        // Items hold HashMap<String,String> as added by the query callbacks, each with one
        // name-to-id entry.
        HashMap<String, String> map = (HashMap<String, String>) getItem(position);
        if(map != null)
        {
            int size = cache.size();
            for(int i = 0; i < size; i++)
            {
                View view = cache.getViewAt(i);
                if(view instanceof ImageButton)
                {
                    Set<String> keys = map.keySet();
                    for(String key : keys)
                    {
                        String value = map.get(key);
                        // A blank value never counts as selected. Example: {"Room A":"17"} with
                        // selected value "17" shows the check; with selected value "18" it is
                        // hidden.
                        if(!ValueConverter.isBlank(value) && value.equals(activity.getSelectedValue()))
                        {
                            ((ImageButton) view).setVisibility(View.VISIBLE);
                        } else
                        {
                            ((ImageButton) view).setVisibility(View.INVISIBLE);
                        }
                    }
                } else if(view instanceof TextView)
                {
                    // The TextView shows the map key, and its colour follows the same
                    // selected-value test as the check.
                    Set<String> keys = map.keySet();
                    for(String key : keys)
                    {
                        String value = map.get(key);
                        // Blank names are skipped, so a map like {"":""} never sets the row's
                        // text.
                        if(ValueConverter.isBlank(key))
                        {
                            continue;
                        } else if(ValueConverter.isBlank(value) || (!value.equals(activity.getSelectedValue())))
                        {
                            ((TextView) view).setText(key);
                            ((TextView) view).setTextColor(activity.getBaseContext().getResources().getColorStateList(R.drawable.custom_dialog_list_item_text_color));
                        } else
                        {
                            ((TextView) view).setText(key);
                            ((TextView) view).setTextColor(activity.getBaseContext().getResources().getColor(R.color.dialog_cancle_color));
                        }
                    }
                }
            }
        }
        // The same view is returned whether new or recycled, now bound to this position.
        return convertView;
    }

}
