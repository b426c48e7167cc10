/*
 * Stand-in for Matisse's SelectionCreator (not served): the chain the app sets before
 * forResult. The system picker draws its own grid, so countable, capture, captureStrategy,
 * gridExpectedSize, restrictOrientation, thumbnailScale, imageEngine and theme change nothing;
 * maxSelectable above 1 lets the picker return several images.
 */
package com.zhihu.matisse;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public final class SelectionCreator {

    private final Fragment mFragment;
    private final MimeType mMimeType;
    private int mMaxSelectable = 1;

    SelectionCreator(Fragment fragment, MimeType mimeType) {
        mFragment = fragment;
        mMimeType = mimeType;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    /** Opens the system picker; the result comes to the fragment's onActivityResult. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mMimeType.getMimeType());
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The system picker sets no upper limit, so unlike Matisse it can return more images than
        // maxSelectable.
        if (mMaxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        mFragment.startActivityForResult(intent, requestCode);
    }
}
