/*
 * Stand-in for Matisse's ImageEngine (not served): the image loader handed to
 * SelectionCreator.imageEngine (the app passes utils.MyGlideEngine). The stand-in opens the
 * system picker, which draws its own thumbnails, so nothing is ever loaded through the engine
 * and the interface declares no method: an implementation only has to be an ImageEngine.
 */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
