/*
 * A Component that also holds a title string, read and set through its getter and setter.
 */
package com.talrivex.ui.entity;

/**
 * 标题栏组件
 */
public class TitleComp extends Component {

    private static final long serialVersionUID = 1L;

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
