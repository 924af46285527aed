/*
 * A vertical group with a row of tab headers on top and a stack of item panels below, one header
 * and one panel per entry given to setData. Each entry map supplies "label" for the header text,
 * plus "src" (converted to an integer) and "is_radio" (converted to a boolean) for its
 * SwitchGroupItemsView. Header i gets view id i and its panel gets Integer tag i, so the two share
 * a position. Every header uses the one shared itemClickListener, and every panel starts GONE.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SwitchGroupView extends LinearLayout {

    LinearLayout headerContainer;

    LinearLayout contentContainer;

    final ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

    /**
     * -1 stands for no selection.
     */
    int selectedIndex = -1;

    boolean expanded = false;

    private Context context;

    /**
     * Set through setOnItemHiddenListener.
     */
    SwitchGroupCallback hiddenListener;
    
    /**
     * Built during field initialisation, before the constructor body, and shared by every header.
     */
    private OnClickListener itemClickListener = new SwitchGroupClickListener(SwitchGroupView.this);

    public SwitchGroupView(Context context) {
        super(context);
        init(context);
    }

    public SwitchGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    /**
     * Reads the context field, so init must have run first. The icon gets an id so the label can
     * be placed LEFT_OF it, which keeps long text from running under the arrow.
     */
    private View createHeader(String name) {
    	RelativeLayout relativeLayout = new RelativeLayout(context);
    	relativeLayout.setPadding(ViewUtils.dpToPx(context, 10), 0, ViewUtils.dpToPx(context, 10), 0);
    	relativeLayout.setBackgroundResource(R.drawable.feed_back_contact);
    	ImageView img = new ImageView(context);
    	img.setImageResource(R.drawable.label_page_img_down);
    	img.setId(R.id.top_item_img);
    	
    	RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	imgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    	imgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    	relativeLayout.addView(img,imgLayoutParams);
    	TextView txtViewLabel = new TextView(context);
    	txtViewLabel.setTextColor(Color.BLACK);
    	txtViewLabel.setText(name);
    	txtViewLabel.setId(R.id.top_item_label);
    	RelativeLayout.LayoutParams txtLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	txtLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    	txtLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.top_item_img);
    	txtLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    	relativeLayout.addView(txtViewLabel,txtLayoutParams);
    	
    	return relativeLayout;
    }

    private void init(Context context) {
        // Stored because createHeader and setData build views from this field.
        this.context = context;

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);
        
        headerContainer = new LinearLayout(context);
        headerContainer.setBackgroundColor(0xfff8f8f8);
        headerContainer.setOrientation(HORIZONTAL);
        headerContainer.setGravity(Gravity.CENTER_VERTICAL);
        headerContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(headerContainer);
        
        contentContainer = new LinearLayout(context);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setOrientation(VERTICAL);
        contentContainer.setGravity(Gravity.CENTER_VERTICAL);
        contentContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(contentContainer);

    }

    public void setData(ArrayList<HashMap<String, Object>> items) {
        // Replaces the item list, but header and panel views from an earlier call are not removed,
        // so a second call adds new ones after them with ids starting again at 0.
        this.items.clear();
        this.items.addAll(items);

        // One params object with weight 1 is shared by every header, so the headers split the
        // width evenly, for example a third each for three entries.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LayoutParams.WRAP_CONTENT, 1.0f);

        if (this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); i++) {
                final HashMap<String, Object> item = this.items.get(i);
                View headView=createHeader(StringUtil.toSafeString(item.get("label")));
                // The plain index becomes the view id that pairs this header with its panel.
                headView.setId(i);
                headView.setOnClickListener(itemClickListener);
                headerContainer.addView(headView, params);
                SwitchGroupItemsView itemsView = new SwitchGroupItemsView(this, context);
                itemsView.setItemsFromArray(ValueConverter.toInteger(item.get("src")), ValueConverter.toBoolean(item.get("is_radio")));
                itemsView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // The same index as the header's id, stored as the panel's tag.
                itemsView.setTag(new Integer(i));
                // Panels start hidden; none shows until something changes its visibility.
                itemsView.setVisibility(View.GONE);
                contentContainer.addView(itemsView);
            }
        }
    }

    public void setOnItemHiddenListener(SwitchGroupCallback listener) {
        hiddenListener = listener;
    }

}
