/*
 * Sends one HTTP request and returns its status, body and Set-Cookie values in a Response. request
 * decides from the method where the params go, switches to a multipart body as soon as any value
 * is a File, sets 15-second connect and read timeouts and sends the given Cookie header. It
 * disconnects after the body is read, even when an exception is thrown. encode builds the query or
 * form string, multipart builds the delimited body in memory, and read drains a stream as UTF-8
 * text.
 */
package com.base.baseframe.common.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * Plain HTTP over HttpURLConnection: GET and DELETE carry the params in the query string, POST and
 * PUT as a form body, or as multipart when a value is a File. Values are sent as their toString().
 */
public class HttpUtil {
    public enum RequestMethod {GET, POST, PUT, DELETE}

    /**
     * Filled by request: the HTTP status, the body as text (empty when the server sent none), and
     * the Set-Cookie values, which stay null when the response has no such header.
     */
    public static class Response {
        public int status;
        public String body;
        public List<String> cookies;
    }

    private static final String BOUNDARY = "----baseframe-boundary";

    public static Response request(String url, RequestMethod method, Map<String, ?> params, String cookie) throws IOException {
        boolean inQuery = method == RequestMethod.GET || method == RequestMethod.DELETE;
        boolean multipart = false;
        if (params != null) {
            for (Object value : params.values()) {
                multipart |= value instanceof File;
            }
        }
        if (inQuery && params != null && !params.isEmpty()) {
            // Appends with & when the URL already has a query, so "a?x=1" with {y:2} becomes
            // "a?x=1&y=2".
            url += (url.contains("?") ? "&" : "?") + encode(params);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setRequestMethod(method.name());
        if (cookie != null) {
            conn.setRequestProperty("Cookie", cookie);
        }
        try {
            if (!inQuery) {
                conn.setDoOutput(true);
                // A null params map on POST or PUT yields an empty form body, because encode
                // treats null as having no entries. Multipart is chosen only when a File value was
                // found, so params is non-null there.
                byte[] body = multipart ? multipart(params) : encode(params).getBytes("UTF-8");
                conn.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + BOUNDARY
                        : "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            Response response = new Response();
            response.status = conn.getResponseCode();
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                if ("Set-Cookie".equalsIgnoreCase(header.getKey())) response.cookies = header.getValue();
            }
            // Statuses of 400 and above are read from the error stream, which can be null; the
            // body is then empty and no exception is thrown.
            InputStream in = response.status < 400 ? conn.getInputStream() : conn.getErrorStream();
            response.body = in == null ? "" : read(in);
            return response;
        } finally {
            conn.disconnect();
        }
    }

    private static String encode(Map<String, ?> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                // The separator goes before every pair except the first. Values go through
                // String.valueOf, so a null value is sent as the text null.
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static byte[] multipart(Map<String, ?> params) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            // Each part opens with the boundary line and its name. A File part then adds its file
            // name and octet-stream type before the raw bytes; any other value follows a blank
            // line as text.
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"").getBytes("UTF-8"));
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                out.write(("; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                out.write(Files.readAllBytes(file.toPath()));
            } else {
                out.write(("\r\n\r\n" + e.getValue()).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = input.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }
}
