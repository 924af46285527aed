package com.talrivex.framework.listener;

/**
 * Told how many bytes of an upload have been written so far.
 */
public interface ProgressListener {

    void transferred(long num);
}
