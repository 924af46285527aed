package com.talrivex.ui.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One node of a UI description. Grid, layout, list view, menu and tab kinds extend it. The lists
 * are final and only grow through the set* methods, and the getters hand out these same lists.
 */
public class Component implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String type;
    private String nodeName; //组件名称
    /**
     * Stays null until setWidth/setHeight is called. Those setters turn "F"/"M" into -1 and "W"
     * into -2, and parse any other text as a number.
     */
    private Integer width; //是否铺满 (M、F对应 -1,w对应-2)
    private Integer height; //是否铺满 (M、F对应 -1,w对应-2)
    private boolean isDisplay = true; //是否显示 默认true
    /**
     * 属性
     */
    private final List<PropertyItem> propertys = new ArrayList<PropertyItem>();
    /**
     * 事件
     */
    private final List<PropertyItem> events = new ArrayList<PropertyItem>();
    private final List<RelationComp> relations = new ArrayList<RelationComp>(); //关联组件集合
    private final List<String> permission = new ArrayList<String>(); //权限

    public Component() {
    }

    /**
     * @return the events
     */
    public List<PropertyItem> getEvents() {
        return events;
    }

    /**
     * @return the height
     */
    public Integer getHeight() {
        return height;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @return the nodeName
     */
    public String getNodeName() {
        return nodeName;
    }

    /**
     * @return the propertys
     */
    public List<PropertyItem> getPropertys() {
        return propertys;
    }

    /**
     * @return the relations
     */
    public List<RelationComp> getRelations() {
        return relations;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @return the width
     */
    public Integer getWidth() {
        return width;
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    /**
     * @param isDisplay the isDisplay to set
     */
    public void setDisplay(boolean isDisplay) {
        this.isDisplay = isDisplay;
    }

    /**
     * @param pItem the event to set
     */
    public void setEvent(PropertyItem pItem) {
        // Appends and never replaces, so adding the same item twice stores it twice. setProperty
        // and setRelation behave the same way.
        events.add(pItem);
    }

    /**
     * @param height the height to set
     */
    public void setHeight(String height) {
        // The match ignores case, so "f" and "m" give -1 and "w" gives -2. Any other text goes to
        // Integer.parseInt, so "120" gives 120. Null or non-numeric text throws
        // NumberFormatException and leaves the old value in place.
        if ("F".equalsIgnoreCase(height) || "M".equalsIgnoreCase(height)) {
            this.height = -1;
        } else if ("W".equalsIgnoreCase(height)) {
            this.height = -2;
        } else {
            this.height = Integer.parseInt(height);
        }
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @param nodeName the nodeName to set
     */
    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * @param pItem the property to set
     */
    public void setProperty(PropertyItem pItem) {
        propertys.add(pItem);
    }

    /**
     * @param comp the relation to set
     */
    public void setRelation(RelationComp comp) {
        relations.add(comp);
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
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
