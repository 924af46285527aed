package com.talrivex.ui.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Container whose children keep the order in which setComponent adds them. Orientation starts at
 * 0, and numColumns is null until set.
 */
public class GridComp extends Component {

    private static final long serialVersionUID = 1L;
    private Integer numColumns;
    private Integer orientation = 0;
    private final List<Component> components = new ArrayList<Component>();


    public GridComp() {
    }

    /**
     * @return the components
     */
    public List<Component> getComponents() {
        return components;
    }

    /**
     * @return the numColumns
     */
    public Integer getNumColumns() {
        return numColumns;
    }

    /**
     * @return the orientation
     */
    public Integer getOrientation() {
        return orientation;
    }

    /**
     * @param pComp the component to set
     */
    public void setComponent(Component pComp) {
        // Appends with no duplicate check. getComponents returns this same list.
        components.add(pComp);
    }

    /**
     * @param numColumns the numColumns to set
     */
    public void setNumColumns(Integer numColumns) {
        this.numColumns = numColumns;
    }

    /**
     * @param orientation the orientation to set
     */
    public void setOrientation(Integer orientation) {
        this.orientation = orientation;
    }

}
