/*
 * Plain holder pairing an icon name with an int resource id. The constructor sets both at once,
 * the setters can replace either later, and nothing checks the values.
 */
package cn.cyririo.jinlin.domain;

public class NewIconEntity {
    private String iconName;
    private int iconResoureId;

    public NewIconEntity(String iconName, int iconResoureId) {
        this.iconName = iconName;
        this.iconResoureId = iconResoureId;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getIconResoureId() {
        return iconResoureId;
    }

    public void setIconResoureId(int iconResoureId) {
        this.iconResoureId = iconResoureId;
    }
}
