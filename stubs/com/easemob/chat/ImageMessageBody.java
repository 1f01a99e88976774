// Stand-in for the Easemob chat SDK's ImageMessageBody: a picture; the thumbnail is the picture
// itself.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {

    public ImageMessageBody(File imageFile) {
        super(imageFile);
    }

    ImageMessageBody(String fileName, String remoteUrl) {
        super(fileName, remoteUrl);
    }

    public String getThumbnailUrl() {
        return remoteUrl;
    }
}
