package com.talrivex.ui.entity;

/**
 * Name and value pair used for component properties and events. The value can be any Object, so
 * readers must check its type before casting. Both fields are null after the no-argument
 * constructor.
 */
public class PropertyItem {
    private String name;
    private Object value;

    public PropertyItem() {
    }

    public PropertyItem(String name, Object value) {
        super();
        this.name = name;
        this.value = value;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param value the value to set
     */
    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the value
     */
    public Object getValue() {
        return value;
    }

}
