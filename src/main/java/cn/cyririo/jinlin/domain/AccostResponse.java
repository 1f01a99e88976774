/*
 * Serializable holder for an accost reply, which fastjson maps through the @JSONField names on its
 * accessors: an image URL, two feedback texts, two postscript texts and an accostable flag. The
 * setters store values as given, so unset strings stay null and the flag stays false.
 */
package cn.cyririo.jinlin.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Each getter and setter pair shares one @JSONField name. The exception is setAccostable, which has none.
 */
public class AccostResponse implements Serializable {
    private String mImageUrl;
    private String mFeedback1;
    private String mFeedback2;
    /**
     * Read through isAccostable, a boolean is-getter, under the key accostable; false until set.
     */
    private boolean mAccostable;
    private String mPostScript1;
    private String mPostScript2;

    /**
     * The JSON keys are fixed lower or snake case strings, such as image_url for the image URL, so
     * renaming a Java accessor does not change the key.
     */
    @JSONField(name = "image_url")
    public String getImageUrl() {
        return mImageUrl;
    }

    @JSONField(name = "image_url")
    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    @JSONField(name = "feedback1")
    public String getFeedback1() {
        return mFeedback1;
    }

    @JSONField(name = "feedback1")
    public void setFeedback1(String mFeedback1) {
        this.mFeedback1 = mFeedback1;
    }

    @JSONField(name = "feedback2")
    public String getFeedback2() {
        return mFeedback2;
    }

    @JSONField(name = "feedback2")
    public void setFeedback2(String mFeedback2) {
        this.mFeedback2 = mFeedback2;
    }

    @JSONField(name = "accostable")
    public boolean isAccostable() {
        return mAccostable;
    }

    /**
     * Unlike its getter, this setter carries no @JSONField annotation.
     */
    public void setAccostable(boolean mAccostable) {
        this.mAccostable = mAccostable;
    }

    @JSONField(name = "postscript1")
    public String getPostScript1() {
        return mPostScript1;
    }

    @JSONField(name = "postscript1")
    public void setPostScript1(String mPostScript1) {
        this.mPostScript1 = mPostScript1;
    }

    @JSONField(name = "postscript2")
    public String getPostScript2() {
        return mPostScript2;
    }

    @JSONField(name = "postscript2")
    public void setPostScript2(String mPostScript2) {
        this.mPostScript2 = mPostScript2;
    }
}
