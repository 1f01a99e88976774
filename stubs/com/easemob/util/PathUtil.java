// Stand-in for the Easemob chat SDK's PathUtil: the folders where chat files (images, voice) are
// kept, under the app's cache dir (cache/easemob/<kind>), made on first use.
package com.easemob.util;

import android.content.Context;

import com.easemob.chat.EMChat;

import java.io.File;

public class PathUtil {

    private static final PathUtil instance = new PathUtil();

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return instance;
    }

    public File getImagePath() {
        return folder("image");
    }

    public File getVoicePath() {
        return folder("voice");
    }

    private static File folder(String kind) {
        Context context = EMChat.getInstance().getAppContext();
        File base = context != null ? context.getCacheDir()
                : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(new File(base, "easemob"), kind);
        dir.mkdirs();
        return dir;
    }
}
