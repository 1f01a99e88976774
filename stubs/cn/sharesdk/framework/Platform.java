// Stand-in for ShareSDK's Platform: a share goes nowhere; it is reported back to the listener's
// onComplete on the main looper. A platform counts as valid (authorized) once it has shared.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class Platform {

    /** Action code of a share. */
    public static final int ACTION_SHARE = 9;

    private static final Set<String> authorized = new HashSet<String>();

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** True once this platform has been used to share. */
    public boolean isValid() {
        synchronized (authorized) {
            return authorized.contains(getName());
        }
    }

    public void share(final ShareParams params) {
        synchronized (authorized) {
            authorized.add(getName());
        }
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        // Every share is reported as a success through onComplete; onError and onCancel are never
        // called here, while the ShareSDK platform reports failed and cancelled shares through
        // them.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> result = new HashMap<String, Object>(params.values);
                target.onComplete(Platform.this, ACTION_SHARE, result);
            }
        });
    }

    /** What to share. */
    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<String, Object>();

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }
    }
}
