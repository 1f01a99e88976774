/*
 * Plain serializable holder of one tag's code and its display name; both fields start null and the
 * setters store whatever they are given, with no checks.
 */
package cn.cyririo.jinlin.domain;

import java.io.Serializable;

/**
 * One selectable tag of the AccountTag.json asset: its code (e.g. "tag101"), which the user's
 * profile stores, and the name shown for it.
 */
public class TagBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tagCode;
    private String tagName;

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
