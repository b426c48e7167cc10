/*
 * Stand-in for Matisse's CaptureStrategy (not served): where a photo taken from the picker
 * would be stored (public storage or not, FileProvider authority). The stand-in's system
 * picker offers no camera, so the values are taken and not used.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
