/*
 * Writes a string to a file, replacing any earlier contents, through a lazily created shared
 * instance. The path is split at its last "/" into a directory and a file name. When there is no
 * directory part, the file goes in the external storage root. Failures are printed to standard
 * output rather than thrown.
 */
package com.ixvodor.wewinprinter_api;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;

public class ixvodorPrinterFileHelper {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ixvodorPrinterFileHelper singleton = null;

    private ixvodorPrinterFileHelper() {
    }

    public static ixvodorPrinterFileHelper getInstance() {
        if (singleton == null) {
            synchronized (ixvodorPrinterFileHelper.class) {
                if (singleton == null) {
                    singleton = new ixvodorPrinterFileHelper();
                }
            }
        }
        return singleton;
    }

    public void writeStringToFile(String path,String content){
        // Nothing is written if the path is blank, or if the content is empty or only whitespace.
        if(path.trim().isEmpty()||content.trim().isEmpty()){return;}
        FileWriter writer = null;
        try {
            //1、写入数据
            //生成指定位置文件
            String dir = "";
            // Example: "/sdcard/a/b.txt" gives dir "/sdcard/a" and name "b.txt"; "b.txt" and
            // "/b.txt" both leave dir empty, so the file lands in the external storage root.
            if (path.lastIndexOf("/") >= 0) {
                dir = path.substring(0, path.lastIndexOf("/"));
                path = path.substring(path.lastIndexOf("/") + 1);
            }
            if (dir.trim().isEmpty()) {
                dir = Environment.getExternalStorageDirectory().getPath();
            }

            File file = new File(dir, path);       //dir为路径，path为文件名
            // Deleting first means the append-mode writer below starts on an empty file, so the
            // result is a full overwrite.
            if (file.exists()) {
                file.delete();
            }
            // The parent directory must already exist. It is not created here, and a failure is
            // caught and printed below.
            file.createNewFile();
            //追加的方式写入数据
            writer = new FileWriter(file, true);
            writer.write(content);
        } catch (Exception ex) {
            System.out.println("生成文件失败，原因：" + ex.getMessage());
        } finally {
            if (writer != null) {
                try {
                    // The close call is in an inner finally, so the writer is closed even if flush
                    // throws.
                    try {
                        writer.flush();
                    } finally {
                        writer.close();
                    }
                } catch (Exception ex2) {
                    System.out.println("生成文件失败，原因：" + ex2.getMessage());
                }
            }
        }
    }
}
