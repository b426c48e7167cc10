/* Stand-in for RePlugin's RePlugin (plug-in host, not served): install(path) records the plug-in package
   file at that path under its name (the file name without ".apk") and returns its PluginInfo; null when
   there is no such file. Nothing is loaded or run. */
package com.qihoo360.replugin;

import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RePlugin {

    private static final Map<String, PluginInfo> INSTALLED = new HashMap<>();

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
        PluginInfo info = new PluginInfo(name, file.getAbsolutePath());
        synchronized (INSTALLED) {
            INSTALLED.put(name, info);
        }
        return info;
    }
}
