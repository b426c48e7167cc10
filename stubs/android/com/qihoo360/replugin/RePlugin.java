/* Stand-in for RePlugin's RePlugin (plug-in host, not served): install(path) returns the PluginInfo of the
   plug-in package file at that path, named by the file name without ".apk"; null when there is no such
   file. Nothing is loaded or run. */
package com.qihoo360.replugin;

import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;

public class RePlugin {

    private RePlugin() {
    }

    public static PluginInfo install(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        String name = file.getName();
        if (name.endsWith(".apk")) {
            name = name.substring(0, name.length() - ".apk".length());
        }
        return new PluginInfo(name, file.getAbsolutePath());
    }
}
