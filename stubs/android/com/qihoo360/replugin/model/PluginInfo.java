/* Stand-in for RePlugin's PluginInfo (not served): the name and file path of an installed plug-in. */
package com.qihoo360.replugin.model;

public class PluginInfo {

    private final String name;
    private final String path;

    public PluginInfo(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
