/*
 * Plain holder for one career choice: an internal name, a display name, big and small icon
 * resource ids, and an index.
 */
package cn.cyririo.jinlin.domain;

public class Career {
    private String mName;
    private String mDisplayName;
    private int mIconResIdBig;
    private int mIconResIdSmall;
    /**
     * Sort key; ComparatorCareer orders careers by it in ascending order.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * index comes first in the argument list; the icon ids are int resource ids, stored as given.
     */
    public Career(int index, String mName, String mDisplayName, int mIconResIdBig, int mIconResIdSmall) {
        this.mName = mName;
        this.mDisplayName = mDisplayName;
        this.mIconResIdBig = mIconResIdBig;
        this.mIconResIdSmall = mIconResIdSmall;
        this.index = index;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String mDisplayName) {
        this.mDisplayName = mDisplayName;
    }

    public int getIconResIdBig() {
        return mIconResIdBig;
    }

    public void setIconResIdBig(int mIconResId) {
        this.mIconResIdBig = mIconResId;
    }

    public int getIconResIdSmall() {
        return mIconResIdSmall;
    }

    public void setmIconResIdSmall(int mIconResIdSmall) {
        this.mIconResIdSmall = mIconResIdSmall;
    }
}
