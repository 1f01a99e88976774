// Stand-in for the upload SDK's UploadCallback (also known in the code as com.storage.upload /
// com.g.b.c): the result of one upload, told on the main looper.
package com.cloud.upload;

public interface UploadCallback {

    /**
     * @param success whether the file reached the image server
     * @param result  the URL the file is served at on success, the error text otherwise
     */
    void onComplete(boolean success, String result);
}
