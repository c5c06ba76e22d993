/*
 * Makes blocking HTTP requests, each on its own connection that is always disconnected afterwards,
 * so calls share no state. get and fetch reach request without a body, which sends a GET; post
 * passes a body and so turns the request into a form POST.
 */
package com.lorririo.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking HTTP calls that return the reply's body as UTF-8 text, also for an error status, so
 * that callers can look for the server's error codes in it. Returns null when the request cannot
 * be made.
 */
public class HttpClient {
    public static String get(String url) {
        return request(url, null);
    }

    /**
     * Sends body as an application/x-www-form-urlencoded POST body.
     */
    public static String post(String url, String body) {
        return request(url, body);
    }

    public static String fetch(String url) {
        return get(url);
    }

    private static String request(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // setDoOutput on a connection still set to GET makes HttpURLConnection send a POST, so
            // even an empty body posts.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }

            // getErrorStream can return null when the error reply has no body, hence the check
            // below.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null)
                return "";

            try (in) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // Any network or protocol failure, a malformed or empty URL included, ends here as
            // null, while a reply with no body gives "".
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }
}
