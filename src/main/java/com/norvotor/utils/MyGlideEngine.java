package com.norvotor.utils;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to the picture picker. The picker in use draws its own thumbnails and
 * asks the engine for nothing, so there is nothing to load here.
 */
public class MyGlideEngine implements ImageEngine {
}
