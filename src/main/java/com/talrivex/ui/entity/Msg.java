/*
 * Holds an integer code together with a message text; both are set in the constructor and can be
 * replaced later through the setters.
 */
package com.talrivex.ui.entity;

import java.io.Serializable;

public class Msg implements Serializable {
    private static final long serialVersionUID = 1L;
    private int code;
    private String msgInfo;

    public Msg(int code, String msgInfo) {
        super();
        this.code = code;
        this.msgInfo = msgInfo;
    }

    public int getCode() {
        return code;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

}
