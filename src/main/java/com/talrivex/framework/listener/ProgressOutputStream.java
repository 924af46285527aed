/*
 * Wraps an output stream so that each write also reports the total bytes written so far to an
 * optional ProgressListener.
 */
package com.talrivex.framework.listener;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Passes every byte on and reports the running count to the listener.
 */
public class ProgressOutputStream extends FilterOutputStream {
    private final ProgressListener listener;
    /**
     * A cumulative total, not a per-chunk count: writes of 4096 and then 100 bytes report 4096,
     * then 4196.
     */
    private long transferred = 0;

    public ProgressOutputStream(final OutputStream out, final ProgressListener listener) {
        super(out);
        this.listener = listener;
    }

    /**
     * Calls out.write directly, because FilterOutputStream's inherited version would route each
     * byte through write(int) and count it twice.
     */
    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        // Counted only after the write returns, so a write that throws adds nothing.
        transferred += len;
        if (listener != null) {
            listener.transferred(transferred);
        }
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        transferred++;
        if (listener != null) {
            listener.transferred(transferred);
        }
    }
}
