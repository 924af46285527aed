/*
 * A menu tile inflated from the menu_img layout holds an icon, a visible label and a code kept in
 * a third text view. Callers write the code with setMenuCodeTextValue and read it back with
 * getMenuCodeTextValue to tell tiles apart. Both constructors run init, so the child views exist
 * before any setter is used.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.R;

/**
 * 菜单项：图标、显示文字，以及不显示的菜单编码（layout menu_img）
 */
public class MenuItem extends LinearLayout {

    private ImageView imageView;
    private TextView textView;
    private TextView codeView;

    public MenuItem(Context context) {
        super(context);
        init(context);
    }

    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as the root attaches the layout's views to this LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.menu_img, this);
        imageView = (ImageView) findViewById(R.id.menu_imgview);
        textView = (TextView) findViewById(R.id.menu_text);
        codeView = (TextView) findViewById(R.id.menu_code);
    }

    public void setMenuImagValue(int resId) {
        imageView.setImageResource(resId);
    }

    public void setMenuTextValue(String text) {
        textView.setText(text);
    }

    public void setMenuCodeTextValue(String code) {
        codeView.setText(code);
    }

    public String getMenuCodeTextValue() {
        return codeView.getText().toString();
    }
}
