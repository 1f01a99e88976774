/*
 * Maps a full image path to a local file path in the image directory from easemob's PathUtil,
 * keeping only the last path segment. Thumbnails get the same name with a "th" prefix in the same
 * directory.
 */
package cn.cyririo.jinlin.utils;

import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;

public class ImagePathUtil {
    public static String getImageLocalPath(String fullImagePath) {
        // Keeps everything after the last slash, so "a/b/c.jpg" gives "c.jpg"; with no slash
        // lastIndexOf returns -1 and the whole string is used.
        String imageName = fullImagePath.substring(fullImagePath.lastIndexOf("/") + 1, fullImagePath.length());
        String imagePath = PathUtil.getInstance().getImagePath() + "/"
                + imageName;
        EMLog.d("msg", "image path:" + imagePath);


        return imagePath;
    }

    public static String getThumbnailLocalPath(String fullImagePath) {
        String imageName = fullImagePath.substring(fullImagePath.lastIndexOf("/") + 1, fullImagePath.length());
        String imagePath = PathUtil.getInstance().getImagePath() + "/"
                + "th" + imageName;
        EMLog.d("msg", "thum image path:" + imagePath);
        return imagePath;
    }
}
