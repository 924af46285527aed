/*
 * Extends Component with an item height, an orientation, a layout type string, a paging flag and a
 * list of child components. Item height and the paging flag are parsed from strings by their
 * setters, while the other fields are stored exactly as given.
 */
package com.talrivex.ui.entity;

import java.util.ArrayList;
import java.util.List;

public class ListViewComp extends Component {

    private static final long serialVersionUID = 1L;
    private Integer itemHeight;
    /**
     * Stays 0 until setOrientation is called.
     */
    private Integer orientation = 0;
    private String layoutType;
    private boolean isPage;
    private final List<Component> components = new ArrayList<Component>();


    public ListViewComp() {
    }

    /**
     * @return the components
     */
    public List<Component> getComponents() {
        return components;
    }

    /**
     * @return the itemHeight
     */
    public Integer getItemHeight() {
        return itemHeight;
    }

    /**
     * @return the layoutType
     */
    public String getLayoutType() {
        return layoutType;
    }

    /**
     * @return the orientation
     */
    public Integer getOrientation() {
        return orientation;
    }

    public boolean isPage() {
        return isPage;
    }

    /**
     * @param pComp the component to set
     */
    public void setComponent(Component pComp) {
        components.add(pComp);
    }

    /**
     * @param height the itemHeight to set
     */
    public void setItemHeight(String height) {
        // Matches size codes case-insensitively: F or M gives -1 and W gives -2. Any other text is
        // parsed as a decimal integer, so "120" gives 120, while "abc" or null throws
        // NumberFormatException.
        if ("F".equalsIgnoreCase(height) || "M".equalsIgnoreCase(height)) {
            this.itemHeight = -1;
        } else if ("W".equalsIgnoreCase(height)) {
            this.itemHeight = -2;
        } else {
            this.itemHeight = Integer.parseInt(height);
        }
    }

    /**
     * @param layoutType the layoutType to set
     */
    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * @param orientation the orientation to set
     */
    public void setOrientation(Integer orientation) {
        this.orientation = orientation;
    }

    public void setPage(String isPage) {
        // Only Y or y turns paging on; null, N or any other text sets it to false.
        if ("Y".equalsIgnoreCase(isPage)) {
            this.isPage = true;
        } else {
            this.isPage = false;
        }
    }

}
