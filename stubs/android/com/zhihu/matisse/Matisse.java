/*
 * Stand-in for Matisse (not served): Matisse.from(fragment).choose(MimeType.ofImage())...
 * .forResult(code) opens the system picker (Intent.ACTION_GET_CONTENT with the MIME type) for
 * result in the fragment; the fragment's onActivityResult reads the picked images with
 * obtainResult (their Uris) or obtainPathResult (file paths, for file: Uris).
 */
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class Matisse {

    private final Fragment mFragment;

    private Matisse(Fragment fragment) {
        mFragment = fragment;
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    public SelectionCreator choose(MimeType mimeType) {
        return new SelectionCreator(mFragment, mimeType);
    }

    /** The picked images' Uris: the result's data Uri, or every item of its ClipData. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Paths of the picked images that are files (file: Uris); content: Uris have none here. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            // Skips content: Uris, so this list can be shorter than obtainResult's. Matisse itself
            // gives a path for every pick.
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                paths.add(uri.getPath());
            }
        }
        return paths;
    }
}
