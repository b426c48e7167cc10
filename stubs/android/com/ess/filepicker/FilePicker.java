/*
 * Stand-in for the ess file picker's FilePicker (not served):
 * FilePicker.from(fragment).chooseForBrowser().setMaxCount(n).setFileTypes(...)
 * .requestCode(code).start() opens the system document picker (Intent.ACTION_GET_CONTENT,
 * limited to the MIME types of the given extensions) from a small helper fragment added to the
 * caller. When the user has picked, each document is copied to the app's cache (a file: Uri is
 * used as it is) and the caller's onActivityResult(code, RESULT_OK, data) gets them as an
 * ArrayList<EssFile> under "extra_result_selection"; a cancel is passed on with no data.
 */
package com.ess.filepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.ess.filepicker.model.EssFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class FilePicker {

    private static final String RESULT_KEY = "extra_result_selection";
    private static final String TAG = "com.ess.filepicker.FilePicker";

    private final Fragment mFragment;
    private int mMaxCount = 1;
    private String[] mFileTypes = new String[0];
    private int mRequestCode;

    private FilePicker(Fragment fragment) {
        mFragment = fragment;
    }

    public static FilePicker from(Fragment fragment) {
        return new FilePicker(fragment);
    }

    /** Browse the device's documents (the only mode the app uses). */
    public FilePicker chooseForBrowser() {
        return this;
    }

    /** More than 1 lets the user pick several documents. */
    public FilePicker setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    /** File extensions offered, e.g. "pdf", "jpg". */
    public FilePicker setFileTypes(String... fileTypes) {
        mFileTypes = fileTypes;
        return this;
    }

    public FilePicker requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        Set<String> mimeTypes = new LinkedHashSet<>();
        for (String type : mFileTypes) {
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.toLowerCase(Locale.US));
            if (mimeType != null) {
                mimeTypes.add(mimeType);
            }
        }
        if (!mimeTypes.isEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        }
        // Only allows several picks or one. The system picker does not cap them at mMaxCount, so
        // more documents than that can come back, unlike the ess picker, which stops the selection
        // at its max count.
        if (mMaxCount > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        ResultFragment helper = new ResultFragment();
        mFragment.getChildFragmentManager().beginTransaction().add(helper, TAG).commitNow();
        helper.startActivityForResult(intent, mRequestCode);
    }

    /** Receives the system picker's result and passes it on to the caller fragment. */
    public static class ResultFragment extends Fragment {

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Fragment caller = getParentFragment();
            Intent result = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                result = new Intent();
                result.putParcelableArrayListExtra(RESULT_KEY, toFiles(getContext(), data));
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (caller != null) {
                caller.onActivityResult(requestCode, resultCode, result);
            }
        }

        private static ArrayList<EssFile> toFiles(Context context, Intent data) {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<EssFile> files = new ArrayList<>();
            for (Uri uri : uris) {
                String path = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : copyToCache(context, uri);
                if (path != null) {
                    files.add(new EssFile(path));
                }
            }
            return files;
        }

        /** Copies a content: document to cache/filepicker/<its name>; null if it cannot be read. */
        private static String copyToCache(Context context, Uri uri) {
            String name = uri.getLastPathSegment();
            Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    name = cursor.getString(0);
                }
                cursor.close();
            }
            File dir = new File(context.getCacheDir(), "filepicker");
            File file = new File(dir, new File(name == null ? "file" : name).getName());
            try {
                dir.mkdirs();
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    return null;
                }
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    in.close();
                    out.close();
                }
                return file.getAbsolutePath();
            } catch (IOException e) {
                return null;
            }
        }
    }
}
