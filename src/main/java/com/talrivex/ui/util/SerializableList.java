package com.talrivex.ui.util;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Carries a list of string maps through a Bundle.
 */
public class SerializableList implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Map<String, String>> list;

    public List<Map<String, String>> getList() {
        return list;
    }

    public void setList(List<Map<String, String>> list) {
        this.list = list;
    }
}
