// Stand-in for the upload SDK's AvatarUploader (also known in the code as com.uploader.client /
// com.storage.upload): posts the file to the stand-in image server
// (POST http://images.example/upload?name=<name>) on a background thread, then tells the
// UploadCallback on the main looper.
package com.cloud.upload;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.ChatHttp;

import java.io.File;
import java.io.IOException;

public class AvatarUploader {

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
                    result = post(filePath, name);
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

    /** Sends the file (a null path fails) and returns the URL from the answer {"url": ...}. */
    private static String post(String filePath, String name) throws IOException {
        JSONObject answer = JSON.parseObject(ChatHttp.upload(new File(filePath), name));
        String url = answer == null ? null : answer.getString("url");
        if (url == null) {
            throw new IOException("upload failed: no url");
        }
        return url;
    }
}
