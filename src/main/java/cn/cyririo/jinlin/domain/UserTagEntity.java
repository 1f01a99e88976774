/*
 * Bundles four int values for a tag: a normal, a pressed and a big resource id plus a text colour,
 * all fixed through the single constructor.
 */
package cn.cyririo.jinlin.domain;

public class UserTagEntity {
    private int tagResuoreId;
    private int tagResourcePressId;
    private int tagResourceBigId;
    private int tagTextColor;

    /**
     * Parameters come in the order normal id, pressed id, big id, text colour. The body assigns
     * them in a different order, but each goes to its own field. Since all four are int, swapping
     * two arguments compiles and silently mixes them up.
     */
    public UserTagEntity(int tagResuoreId, int tagResourcePressId, int tagResourceBigId, int tagTextColor) {
        this.tagResourcePressId = tagResourcePressId;
        this.tagResuoreId = tagResuoreId;
        this.tagResourceBigId = tagResourceBigId;
        this.tagTextColor = tagTextColor;
    }

    public int getTagResourceBigId() {
        return tagResourceBigId;
    }

    public void setTagResourceBigId(int tagResourceBigId) {
        this.tagResourceBigId = tagResourceBigId;
    }

    public int getTagResourcePressId() {
        return tagResourcePressId;
    }

    public void setTagResourcePressId(int tagResourcePressId) {
        this.tagResourcePressId = tagResourcePressId;
    }

    public int getTagResuoreId() {
        return tagResuoreId;
    }

    public void setTagResuoreId(int tagResuoreId) {
        this.tagResuoreId = tagResuoreId;
    }

    public int getTagTextColor() {
        return tagTextColor;
    }

    public void setTagTextColor(int tagTextColor) {
        this.tagTextColor = tagTextColor;
    }

}
