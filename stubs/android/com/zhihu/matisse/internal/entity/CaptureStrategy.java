/*
 * Stand-in for Matisse's CaptureStrategy (not served): where a photo taken from the picker
 * would be stored (public storage or not, FileProvider authority). The stand-in's system
 * picker offers no camera, so it only carries the values.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
