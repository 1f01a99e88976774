// Stand-in for the upload SDK's AvatarUploader (also known in the code as com.uploader.client /
// com.storage.upload): posts the file to the stand-in image server
// (POST http://images.example/upload?name=<name>) on a background thread, then tells the
// UploadCallback on the main looper.
package com.cloud.upload;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class AvatarUploader {

    private static final String UPLOAD_URL = "http://images.example/upload?name=";

    private static final AvatarUploader instance = new AvatarUploader();

    private AvatarUploader() {
    }

    public static AvatarUploader getInstance() {
        return instance;
    }

    /**
     * Uploads the file at filePath under the given name.
     *
     * @param bucket   the kind of file ("avatar", "broadcast"); the image server keeps one space
     * @param filePath local path of the file to send
     * @param name     the name the server keeps it under
     * @param callback told the outcome on the main looper
     */
    public void upload(final String bucket, final String filePath, final String name,
                       final UploadCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                String result;
                try {
                    result = post(readFile(filePath), name);
                    success = true;
                } catch (Exception e) {
                    success = false;
                    result = String.valueOf(e.getMessage());
                }
                final boolean ok = success;
                final String text = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onComplete(ok, text);
                        }
                    }
                });
            }
        }, "upload-" + bucket);
        thread.setDaemon(true);
        thread.start();
    }

    private static byte[] readFile(String filePath) throws IOException {
        if (filePath == null) {
            throw new IOException("no file");
        }
        InputStream in = new FileInputStream(new File(filePath));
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

    /** Sends the bytes and returns the URL from the answer {"url": ...}. */
    private static String post(byte[] data, String name) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(UPLOAD_URL
                + URLEncoder.encode(name, "UTF-8")).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("upload failed: HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            in.close();
            JSONObject answer = JSON.parseObject(new String(body.toByteArray(), "UTF-8"));
            String url = answer == null ? null : answer.getString("url");
            if (url == null) {
                throw new IOException("upload failed: no url");
            }
            return url;
        } finally {
            conn.disconnect();
        }
    }
}
