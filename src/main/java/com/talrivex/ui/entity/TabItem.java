package com.talrivex.ui.entity;

import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * Settings for a single tab. Width and height follow the same codes as Component, while id is a
 * String here, unlike Component's int id.
 */
public class TabItem implements Serializable {

    private static final long serialVersionUID = 1L;
    private String title;
    private Fragment fragment;
    private String pageType;
    private String pageUrl;
    private String id;
    /**
     * Null until set. "F"/"M" are stored as -1, "W" as -2, and other text is parsed as a number.
     * Height works the same way.
     */
    private Integer width;
    private Integer height;
    private String icon;
    private String iconPosition;
    /**
     * This is a Boolean object and stays null until setDelSel is called. Unboxing the result of
     * isDelSel() before then throws NullPointerException.
     */
    private Boolean isDelSel;

    public TabItem() {
    }

    /**
     * @return the fragment
     */
    public Fragment getFragment() {
        return fragment;
    }

    /**
     * @return the height
     */
    public Integer getHeight() {
        return height;
    }

    /**
     * @return the icon
     */
    public String getIcon() {
        return icon;
    }

    public String getIconPosition() {
        return iconPosition;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @return the pageType
     */
    public String getPageType() {
        return pageType;
    }

    /**
     * @return the pageUrl
     */
    public String getPageUrl() {
        return pageUrl;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the width
     */
    public Integer getWidth() {
        return width;
    }

    public Boolean isDelSel() {
        return isDelSel;
    }

    /**
     * @param isDelSel the isDelSel to set
     */
    public void setDelSel(Boolean isDelSel) {
        this.isDelSel = isDelSel;
    }

    /**
     * @param fragment the fragment to set
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @param height the height to set
     */
    public void setHeight(String height) {
        // The match ignores case, so "w" gives -2 and "48" gives 48. Null or non-numeric text
        // throws NumberFormatException and keeps the old value.
        if ("F".equalsIgnoreCase(height) || "M".equalsIgnoreCase(height)) {
            this.height = -1;
        } else if ("W".equalsIgnoreCase(height)) {
            this.height = -2;
        } else {
            this.height = Integer.parseInt(height);
        }
    }

    /**
     * @param icon the icon to set
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconPosition(String iconPosition) {
        this.iconPosition = iconPosition;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param pageType the pageType to set
     */
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * @param pageUrl the pageUrl to set
     */
    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param width the width to set
     */
    public void setWidth(String width) {
        if ("F".equalsIgnoreCase(width) || "M".equalsIgnoreCase(width)) {
            this.width = -1;
        } else if ("W".equalsIgnoreCase(width)) {
            this.width = -2;
        } else {
            this.width = Integer.parseInt(width);
        }
    }
}
