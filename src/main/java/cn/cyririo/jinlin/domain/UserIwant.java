/*
 * Serializable pair of strings, tag and content; the getters and setters are plain and keep any
 * value passed in, null included.
 */
package cn.cyririo.jinlin.domain;

import java.io.Serializable;

/**
 * A user's "I want" choice: the tag of an IwantEntity and its text. Sent and read under the
 * "i_want" key of a user; both fields are null until set.
 */
public class UserIwant implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tag;
    private String content;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
