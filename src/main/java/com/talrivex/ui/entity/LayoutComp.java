/*
 * A Component that also holds an ordered list of child components, added one at a time through
 * setComponent.
 */
package com.talrivex.ui.entity;

import java.util.ArrayList;
import java.util.List;

/**
 *布局框架类
 */
public class LayoutComp extends Component {

    private static final long serialVersionUID = 1L;
    private final List<Component> components = new ArrayList<Component>();


    public LayoutComp() {
    }

    /**
     * @return the components
     */
    public List<Component> getComponents() {
        return components;
    }

    /**
     * @param pComp the component to set
     */
    public void setComponent(Component pComp) {
        // Appends rather than replaces, so repeated calls keep children in call order.
        components.add(pComp);
    }

}
