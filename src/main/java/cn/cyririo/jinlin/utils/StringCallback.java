/*
 * Callback interface that delivers one String result through onResult.
 */
package cn.cyririo.jinlin.utils;

public interface StringCallback {
    public void onResult(String result);
}
