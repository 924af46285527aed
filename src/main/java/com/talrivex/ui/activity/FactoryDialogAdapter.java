/*
 * Builds each dialog row in code as a RelativeLayout. The row holds a centered name TextView, a
 * hidden TextView tagged for the id, and a right-aligned check ImageButton, all kept in a
 * ViewCache in the row's tag. On every bind the cached views are walked: the ImageButton is shown
 * or hidden, and each TextView gets the item's name and a color that depends on selection.
 * FactoryDialogItemClickListener finds the name view and the image by the fixed ids set here, so
 * those ids must stay in step with that listener.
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
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewCache;

import java.util.HashMap;

/**
 * Lists activity.items, each a HashMap with "dictionaryname", "dictionaryid" and "isSelected". A
 * row counts as selected when its isSelected flag is true or its dictionaryid equals
 * activity.getSelectedValue(). A selected row shows the image and uses dialog_cancle_color for its
 * text.
 */
class FactoryDialogAdapter extends BaseAdapter {

    /**
     * The activity supplies the items list and the currently selected value each time a row is
     * bound.
     */
    final private FactoryDialogActivity activity;

    public FactoryDialogAdapter(FactoryDialogActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageButton imageButton;
        TextView textView;
        TextView nodeView;
        ViewCache viewCache = null;

        if (convertView == null) {
            viewCache = new ViewCache();
            convertView = new RelativeLayout(activity.getBaseContext());
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));

            textView = new TextView(activity.getBaseContext());
            // FactoryDialogItemClickListener passes this id and the ImageButton's id to
            // findViewById, so changing either one here breaks that lookup.
            textView.setId(33554457);
            textView.setTag("dictionaryname");
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            textView.setPadding(20, 0, 0, 0);
            textView.setTextColor(R.drawable.custom_dialog_list_item_text_color);
            ((RelativeLayout) convertView).addView(textView, textParams);
            viewCache.put(textView.getId(), textView);

            nodeView = new TextView(activity.getBaseContext());
            RelativeLayout.LayoutParams nodeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            nodeView.setTag("dictionaryid");
            // This view is a TextView too, so the bind loop also writes the name text and
            // selection color into it; it stays GONE.
            nodeView.setVisibility(View.GONE);
            nodeView.setId(33554465);
            viewCache.put(nodeView.getId(), nodeView);
            ((RelativeLayout) convertView).addView(nodeView, nodeParams);

            imageButton = new ImageButton(activity.getBaseContext());
            imageButton.setId(33554466);
            imageButton.setImageResource(R.drawable.new_mos_dialog_img);
            // The tag is set only when the row is created, so a reused row keeps the position it
            // was first built for.
            imageButton.setTag(position);
            // The button is not focusable so that taps on the row reach the list's item click
            // listener instead of being taken by the button.
            imageButton.setFocusable(false);
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift when selection shows it.
            imageButton.setVisibility(View.INVISIBLE);
            imageButton.setBackgroundColor(Color.WHITE);
            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            imgParams.addRule(RelativeLayout.CENTER_VERTICAL);
            imageButton.setPadding(0, 0, 20, 0);
            viewCache.put(imageButton.getId(), imageButton);
            ((RelativeLayout) convertView).addView(imageButton, imgParams);

            convertView.setTag(viewCache);
        } else {
            viewCache = (ViewCache) convertView.getTag();
        }

        Object valueObject = null;
        HashMap<String, Object> value = null;

        valueObject = this.getItem(position);
        if (valueObject != null) {
            value = (HashMap<String, Object>) valueObject;
            // Every map needs a non-null isSelected flag, because unboxing a missing flag throws
            // NullPointerException.
            boolean isSelected = (Boolean) value.get("isSelected");
            if (value != null) {
                for (int j = 0, k = viewCache.size(); j < k; j++) {
                    View tempView = viewCache.getViewAt(j);
                    // Selection is checked again for each cached view, and once it is true it
                    // stays true for the rest of the loop. For example, a selected value "12" and
                    // a dictionaryid "12" mark the row selected even when its flag is false.
                    String selectedId = activity.getSelectedValue();
                    if (!StringUtil.isEmpty(selectedId) && selectedId.equals(StringUtil.valueOf(value.get("dictionaryid")))) {
                        isSelected = true;
                    }
                    if (tempView instanceof ImageButton) {
                        if (isSelected) {
                            tempView.setVisibility(View.VISIBLE);
                        } else {
                            tempView.setVisibility(View.INVISIBLE);
                        }
                    } else if (tempView instanceof TextView) {
                        String text = StringUtil.valueOf(value.get("dictionaryname"));
                        // An empty name clears a recycled row's old text.
                        ((TextView) tempView).setText(StringUtil.isEmpty(text) ? "" : text);
                        // Selected text uses the fixed dialog_cancle_color. Otherwise the color
                        // state list is applied again, so a recycled row drops any earlier
                        // selected color.
                        if (isSelected) {
                            ((TextView) tempView).setTextColor(activity.getBaseContext().getResources().getColor(R.color.dialog_cancle_color));
                        } else {
                            ((TextView) tempView).setTextColor(activity.getBaseContext().getResources().getColorStateList(R.drawable.custom_dialog_list_item_text_color));
                        }

                    }
                }
            }
        }
        return convertView;
    }

}
