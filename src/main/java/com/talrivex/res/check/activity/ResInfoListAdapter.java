/*
 * Feeds the picker dialog's list from dialog.dataList, where each item is a map. The map's keys
 * are shown as labels, and its values are compared with the dialog's selected value. Rows are
 * built in code as a RelativeLayout holding a centred TextView and a right-aligned ImageButton
 * mark. Both views are cached in a ViewCache by id, so a recycled row is rebound without being
 * rebuilt. A row whose value matches the selection shows its mark and has its text tinted.
 */
package com.talrivex.res.check.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewCache;

import java.util.HashMap;

class ResInfoListAdapter extends BaseAdapter {

    final DialogResInfo dialog;

    ResInfoListAdapter(DialogResInfo dialogResInfo) {
        this.dialog = dialogResInfo;
    }

    @Override
    public int getCount() {
        return dialog.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dialog.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ViewCache holder = null;
        // A null convertView means no recycled row is available, so the row and its holder are
        // built here once.
        if (convertView == null) {
            holder = new ViewCache();
            RelativeLayout parentLayout = new RelativeLayout(dialog.getBaseContext());
            convertView = (View) parentLayout;
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT));

            TextView textView = new TextView(dialog.getBaseContext());
            textView.setTextColor(R.drawable.custom_dialog_list_item_text_color); // Sets font color
            // ResInfoItemClickListener finds the text view and button by these same converted ids,
            // so the two files must use matching values.
            textView.setId(ValueConverter.toInt(268435457)); // Sets the view ID
            
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Positions the child to be horizontally centered in its parent
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // Positions the child to be vertically centered in its parent
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,
                    RelativeLayout.TRUE);
            parentLayout.addView((View) textView, layoutParams); // Adds the text view to the layout
            // The holder is keyed by view id. The binding loop below walks it by index and tells
            // the views apart by their type.
            holder.put(textView.getId(), textView);

            ImageButton imageButton = new ImageButton(dialog.getBaseContext());
            imageButton.setId(ValueConverter.toInt(268435458));
            imageButton.setImageResource(R.drawable.new_mos_dialog_img); // Sets the thumbnail picture
            imageButton.setTag(index);
            // A focusable button inside a list row would take the touch, and the row's item click
            // would then not reach ResInfoItemClickListener.
            imageButton.setFocusable(false);
            // INVISIBLE rather than GONE keeps the button's space, so rows line up whether or not
            // they are marked.
            imageButton.setVisibility(View.INVISIBLE);
            imageButton.setBackgroundColor(Color.WHITE);
            
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            imageButton.setPadding(0, 0, 20, 0);
            parentLayout.addView((View) imageButton, layoutParams2);
            holder.put(imageButton.getId(), imageButton);
            
            // Storing the holder as the row's tag is what lets the else branch below reuse it.
            convertView.setTag(holder);
        } else {
            holder = (ViewCache) convertView.getTag();
        }

        Object object = getItem(index);
        if (object != null) {
            HashMap<String, String> nodeMap = (HashMap<String, String>) object;
            if (nodeMap != null) {
                // ImageButton is not a TextView subclass, so each cached view falls into exactly
                // one branch.
                int viewCount = holder.size();
                for (int i = 0; i < viewCount; i++) {
                    View viewAt = holder.getViewAt(i);
                    if (viewAt instanceof ImageButton) {
                        // Visibility is set once per map entry, so the last entry visited decides
                        // whether the mark shows. A one-entry map shows the mark exactly when its
                        // value equals the selected value.
                        for (String key : nodeMap.keySet()) {
                            String value = nodeMap.get(key);
                            if (!ValueConverter.isBlank(value) && value.equals(dialog.getSelectedValue())) {
                                ((ImageButton) viewAt).setVisibility(View.VISIBLE);
                            } else {
                                ((ImageButton) viewAt).setVisibility(View.INVISIBLE);
                            }
                        }
                    } else if (viewAt instanceof TextView) {
                        // Blank keys are skipped. Each non-blank key overwrites the text, and a
                        // key whose value equals the selected value also gets the highlight
                        // colour.
                        for (String key : nodeMap.keySet()) {
                            String value = nodeMap.get(key);
                            if (!ValueConverter.isBlank(key)) {
                                if (!ValueConverter.isBlank(value) && value.equals(dialog.getSelectedValue())) {
                                    ((TextView) viewAt).setText(key);
                                    
                                    ((TextView) viewAt).setTextColor(dialog.getBaseContext().getResources().getColor(R.color.dialog_cancle_color));
                                } else {
                                    ((TextView) viewAt).setText(key);
                                }
                                
                            }
                        }
                    }
                }
            }
        }
        return convertView;
    }
    
}
