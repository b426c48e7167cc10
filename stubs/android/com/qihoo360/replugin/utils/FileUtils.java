/* Stand-in for RePlugin's FileUtils (not served): deleteQuietly removes a file or a whole directory
   without throwing; true when it is gone. */
package com.qihoo360.replugin.utils;

import java.io.File;

public class FileUtils {

    private FileUtils() {
    }

    public static boolean deleteQuietly(File file) {
        if (file == null) {
            return false;
        }
        try {
            File[] children = file.isDirectory() ? file.listFiles() : null;
            if (children != null) {
                for (File child : children) {
                    deleteQuietly(child);
                }
            }
            return file.delete() || !file.exists();
        } catch (Exception e) {
            return false;
        }
    }
}
