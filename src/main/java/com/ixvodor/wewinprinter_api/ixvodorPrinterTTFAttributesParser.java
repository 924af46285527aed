package com.ixvodor.wewinprinter_api;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads the family name from the name table of a TrueType font file.
 */
class ixvodorPrinterTTFAttributesParser {
    private String fontName = null;

    /** Leaves the name null when the file is missing or is not a TrueType font. */
    void parse(String fontFilePath) {
        fontName = null;
        if (fontFilePath == null || fontFilePath.isEmpty()) {
            return;
        }
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(fontFilePath, "r");
            file.seek(4);
            int numTables = file.readUnsignedShort();
            file.seek(12);
            long nameOffset = -1;
            for (int i = 0; i < numTables; i++) {
                byte[] tag = new byte[4];
                file.readFully(tag);
                file.readInt(); // checksum
                long offset = file.readInt() & 0xFFFFFFFFL;
                file.readInt(); // length
                if ("name".equals(new String(tag, "ISO-8859-1"))) {
                    nameOffset = offset;
                    break;
                }
            }
            if (nameOffset < 0) {
                return;
            }
            file.seek(nameOffset + 2);
            int count = file.readUnsignedShort();
            int stringOffset = file.readUnsignedShort();
            for (int i = 0; i < count; i++) {
                file.seek(nameOffset + 6 + i * 12L);
                int platformId = file.readUnsignedShort();
                file.readUnsignedShort(); // encoding
                file.readUnsignedShort(); // language
                int nameId = file.readUnsignedShort();
                int length = file.readUnsignedShort();
                int offset = file.readUnsignedShort();
                if (nameId != 1 || (platformId != 3 && platformId != 1 && platformId != 0)) {
                    continue;
                }
                byte[] text = new byte[length];
                file.seek(nameOffset + stringOffset + offset);
                file.readFully(text);
                fontName = platformId == 1 ? new String(text, "ISO-8859-1") : new String(text, "UTF-16BE");
                if (platformId == 3) {
                    break; // the Windows entry is preferred
                }
            }
        } catch (IOException e) {
            fontName = null;
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                }
            }
        }
    }

    String getFontName() {
        return fontName;
    }
}
