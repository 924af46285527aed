package com.talrivex.ui.entity;

/**
 * Menu entry whose own fields are all strings, stored exactly as given with no parsing.
 */
public class MenuComp extends Component {

    private String icon;
    /**
     * Kept as raw text rather than a boolean, so callers compare the string themselves.
     */
    private String isSelected;
    private String name;
    private String selectEvent;
    private String iconPosition;

    public MenuComp() {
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
     * @return the isSelected
     */
    public String getIsSelected() {
        return isSelected;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the selectEvent
     */
    public String getSelectEvent() {
        return selectEvent;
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
     * @param isSelected the isSelected to set
     */
    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param selectEvent the selectEvent to set
     */
    public void setSelectEvent(String selectEvent) {
        this.selectEvent = selectEvent;
    }

}
