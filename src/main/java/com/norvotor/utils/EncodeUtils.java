/*
 * Decodes percent-encoded text as UTF-8; a plus sign becomes a space.
 */
package com.norvotor.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class EncodeUtils {

    public static String urlDecode(String input) throws UnsupportedEncodingException {
        return URLDecoder.decode(input, "UTF-8");
    }
}
