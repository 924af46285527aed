/*
 * Checked exception carrying a message and, through the second constructor, the exception that
 * caused it.
 */
package com.talrivex.ui.exception;

/**
 * 系统异常（加解密等）
 */
public class SysException extends Exception {
    private static final long serialVersionUID = 1L;

    public SysException(String message) {
        super(message);
    }

    public SysException(String message, Throwable cause) {
        super(message, cause);
    }
}
