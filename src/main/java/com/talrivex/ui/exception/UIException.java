/*
 * Checked exception that carries an error code string next to its message; getCode returns it.
 */
package com.talrivex.ui.exception;

/**
 * 界面构建异常，带错误编码
 */
public class UIException extends Exception {
    private static final long serialVersionUID = 1L;

    private final String code;

    public UIException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
