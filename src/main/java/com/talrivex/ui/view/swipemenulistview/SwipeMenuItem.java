/*
 * Holds the look of one swipe-menu entry: id, title with its size and colour, background, icon and
 * width, plus the context it was made with. Each field only stores what its setter was given; int
 * fields start at 0 and the others at null until set.
 */
package com.talrivex.ui.view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单项：标题、字号、颜色、背景、图标与宽度（像素）
 */
public class SwipeMenuItem {

    private final Context context;
    /**
     * The caller's own key, stored as given, with no check that it is unique.
     */
    private int id;
    private String title;
    private int titleSize;
    private int titleColor;
    private Drawable background;
    private Drawable icon;
    /**
     * No conversion is done here, so a dp width must be converted by the caller; for example, 90
     * dp at a density of 2.0 gives 180.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
