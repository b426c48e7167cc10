/* Stand-in for ArcGIS Runtime 10.x's internal request handler h (not served): POSTs the parameters
   form-encoded (UTF-8) to the URL with java.net.HttpURLConnection and returns a Jackson 1.x parser over
   the reply body (the error body for HTTP errors, since services answer errors in JSON too). */
package com.esri.core.internal.io.handler;

import com.esri.core.internal.util.d;
import com.esri.core.io.UserCredentials;

import org.codehaus.jackson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class h {

    private h() {
    }

    /**
     * @param flag        passed as false by the export-tiles task; the stand-in posts either way
     * @param credentials carried through; the stand-in adds nothing to the request for them
     */
    public static JsonParser a(String url, Map<String, String> params, boolean flag,
                               UserCredentials credentials) throws IOException {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        byte[] bytes = body.toString().getBytes("UTF-8");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    reply.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            return d.c(reply.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
