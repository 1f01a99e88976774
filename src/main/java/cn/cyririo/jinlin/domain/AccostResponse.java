package cn.cyririo.jinlin.domain;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * Each getter and setter pair shares one b_2 key. The exception is setAccostable, which has none.
 */
public class AccostResponse implements Serializable {
    private String mImageUrl;
    private String mFeedback1;
    private String mFeedback2;
    private boolean mAccostable;
    private String mPostScript1;
    private String mPostScript2;

    @b_2(a = "image_url")
    public String getImageUrl() {
        return mImageUrl;
    }

    @b_2(a = "image_url")
    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    @b_2(a = "feedback1")
    public String getFeedback1() {
        return mFeedback1;
    }

    @b_2(a = "feedback1")
    public void setFeedback1(String mFeedback1) {
        this.mFeedback1 = mFeedback1;
    }

    @b_2(a = "feedback2")
    public String getFeedback2() {
        return mFeedback2;
    }

    @b_2(a = "feedback2")
    public void setFeedback2(String mFeedback2) {
        this.mFeedback2 = mFeedback2;
    }

    @b_2(a = "accostable")
    public boolean isAccostable() {
        return mAccostable;
    }

    /**
     * Unlike its getter, this setter carries no b_2 annotation.
     */
    public void setAccostable(boolean mAccostable) {
        this.mAccostable = mAccostable;
    }

    @b_2(a = "postscript1")
    public String getPostScript1() {
        return mPostScript1;
    }

    @b_2(a = "postscript1")
    public void setPostScript1(String mPostScript1) {
        this.mPostScript1 = mPostScript1;
    }

    @b_2(a = "postscript2")
    public String getPostScript2() {
        return mPostScript2;
    }

    @b_2(a = "postscript2")
    public void setPostScript2(String mPostScript2) {
        this.mPostScript2 = mPostScript2;
    }
}
