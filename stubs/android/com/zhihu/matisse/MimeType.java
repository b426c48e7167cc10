/*
 * Stand-in for Matisse's MimeType (not served): the kind of media to pick, as the MIME type the
 * system picker is asked for.
 */
package com.zhihu.matisse;

public final class MimeType {

    private final String mMimeType;

    private MimeType(String mimeType) {
        mMimeType = mimeType;
    }

    /** Any image. */
    public static MimeType ofImage() {
        return new MimeType("image/*");
    }

    String getMimeType() {
        return mMimeType;
    }
}
