/*
 * Sends a form-encoded POST on the calling thread and reads the whole reply body as a UTF-8
 * string.
 */
package com.talvirio.gamesdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class XianyuHttpUtils {
    /**
     * Posts the params form-encoded and returns the reply's body.
     */
    public static String httpPost(String url, Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        // Joins pairs with '&' in the map's iteration order. For example, {a=1, b=x y} gives
        // a=1&b=x+y, because URLEncoder turns spaces into plus signs.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // A null value is sent as an empty one, as in "a=".
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Allows 10 seconds to connect and 10 to read; a timeout reaches the caller as an
            // IOException.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // getInputStream throws IOException for an error status such as 404, so only
            // successful replies are returned.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[2048];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    reply.write(buffer, 0, len);
                }
                return reply.toString("UTF-8");
            }
        } finally {
            // Runs on every path, including thrown exceptions, after the streams are closed.
            connection.disconnect();
        }
    }
}
