/*
 * Groups a display name with three int resource ids for big, middle and small icons. All four are
 * set by the single four-argument constructor, and there is no no-arg constructor.
 */
package cn.cyririo.jinlin.domain;

public class Sex {
    /**
     * Capitalised field; the setter and constructor assign it unqualified, which works because
     * their parameter is the lowercase name, so the two never clash.
     */
    private String Name;
    private int iconResBigId;
    private int iconResMiddler;
    private int iconResSmall;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getIconResBigId() {
        return iconResBigId;
    }

    public void setIconResBigId(int iconResBigId) {
        this.iconResBigId = iconResBigId;
    }

    public int getIconResMiddler() {
        return iconResMiddler;
    }

    public void setIconResMiddler(int iconResMiddler) {
        this.iconResMiddler = iconResMiddler;
    }

    public int getIconResSmall() {
        return iconResSmall;
    }

    public void setIconResSmall(int iconResSmall) {
        this.iconResSmall = iconResSmall;
    }

    public Sex(String name, int iconResBigId, int iconResMiddler, int iconResSmall) {
        Name = name;
        this.iconResBigId = iconResBigId;
        this.iconResMiddler = iconResMiddler;
        this.iconResSmall = iconResSmall;
    }
}
