package com.talrivex.ui.entity;

import java.util.ArrayList;

/**
 * Tab container. Tabs keep their add order, and getItems returns the live list.
 */
public class TabComp extends Component {

    private static final long serialVersionUID = 1L;
    private final ArrayList<TabItem> items = new ArrayList<TabItem>();


    public TabComp() {
    }

    /**
     * @return the items
     */
    public ArrayList<TabItem> getItems() {
        return items;
    }

    /**
     * @param item the item to set
     */
    public void setItem(TabItem item) {
        items.add(item);
    }

}
