// Stand-in for the LZO1X compressor the printer SDK packs dot rows with (org.minilzo, not served
// by any registry). It writes a valid LZO1X stream that holds the data as one literal run, which
// any LZO1X decompressor (the printer's) restores unchanged; it does not shrink the data.
package org.minilzo.common;

import java.io.ByteArrayOutputStream;

public class ContextListAdapter {

    public static byte[] compress(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + 8);
        int t = data.length;
        if (t > 0) {
            if (t <= 238) {
                out.write(17 + t);
            } else {
                // A first run longer than 238 uses the long-literal form: 0, zero bytes of 255
                // each, then the rest, coding t - 18.
                int tt = t - 18;
                out.write(0);
                while (tt > 255) {
                    tt -= 255;
                    out.write(0);
                }
                out.write(tt);
            }
            out.write(data, 0, t);
        }
        // end-of-stream marker
        out.write(0x11);
        out.write(0);
        out.write(0);
        return out.toByteArray();
    }
}
