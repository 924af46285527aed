package com.talrivex.ui.entity;

import java.io.Serializable;

/**
 * Describes a link from a component to another screen or unit. Every field is a string, stored as
 * given and null until set.
 */
public class RelationComp implements Serializable {

    private static final long serialVersionUID = 1L;
    private String relCompCode; //组件编码
    private String relType; //关联类型
    private String relUiCode; //关联界面
    private String relUnitCode; //关联组件
    /**
     * Kept as one unparsed string. Any splitting into separate values is left to whoever reads it.
     */
    private String params; //关联的参数

    public RelationComp() {
    }

    /**
     * @return the params
     */
    public String getParams() {
        return params;
    }

    /**
     * @return the relCompCode
     */
    public String getRelCompCode() {
        return relCompCode;
    }

    /**
     * @return the relType
     */
    public String getRelType() {
        return relType;
    }

    /**
     * @return the relUiCode
     */
    public String getRelUiCode() {
        return relUiCode;
    }

    /**
     * @return the relUnitCode
     */
    public String getRelUnitCode() {
        return relUnitCode;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * @param relCompCode the relCompCode to set
     */
    public void setRelCompCode(String relCompCode) {
        this.relCompCode = relCompCode;
    }

    /**
     * @param relType the relType to set
     */
    public void setRelType(String relType) {
        this.relType = relType;
    }

    /**
     * @param relUiCode the relUiCode to set
     */
    public void setRelUiCode(String relUiCode) {
        this.relUiCode = relUiCode;
    }

    /**
     * @param relUnitCode the relUnitCode to set
     */
    public void setRelUnitCode(String relUnitCode) {
        this.relUnitCode = relUnitCode;
    }

}
