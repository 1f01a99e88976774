// Part of the Easemob chat SDK stand-in: plain HTTP calls to the stand-in chat server
// (api.neighbors.example/chat/...) and file server (images.example). The upload and push SDK
// stand-ins (AvatarUploader, PushManager) make their calls through it too.
package com.easemob.chat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class ChatHttp {

    static final String CHAT_BASE = "http://api.neighbors.example/chat/";
    static final String UPLOAD_URL = "http://images.example/upload?name=";

    private ChatHttp() {
    }

    public static String get(String address) throws IOException {
        HttpURLConnection conn = open(address);
        try {
            return answer(conn);
        } finally {
            conn.disconnect();
        }
    }

    static String post(String address, byte[] body, String contentType) throws IOException {
        HttpURLConnection conn = open(address);
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", contentType);
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            return answer(conn);
        } finally {
            conn.disconnect();
        }
    }

    /** Uploads a file to the file server and returns the answer's text ({"url": ...}). */
    public static String upload(File file, String name) throws IOException {
        return post(UPLOAD_URL + URLEncoder.encode(name, "UTF-8"), readAll(new FileInputStream(file)),
                "application/octet-stream");
    }

    /** Fetches a URL into a file. */
    static void download(String address, File target) throws IOException {
        HttpURLConnection conn = open(address);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + address);
            }
            byte[] data = readAll(conn.getInputStream());
            target.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(target);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    private static HttpURLConnection open(String address) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(15000);
        return conn;
    }

    private static String answer(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + code + " for " + conn.getURL());
        }
        return new String(readAll(conn.getInputStream()), "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
