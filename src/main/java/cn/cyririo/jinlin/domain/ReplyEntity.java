/*
 * Fields are set only in the constructor and have no setters, so a target changes only by building
 * a new one; index is an int copied at that moment and does not follow later changes to the list.
 */
package cn.cyririo.jinlin.domain;

/**
 * A comment picked as a reply target in the comment list: its row index, the commenter's nick
 * and the commenter's username, which serves as the uuid that tells targets apart. equals is not
 * overridden, so lists match an entry by identity.
 */
public class ReplyEntity {
    private int index;
    private String userNickName;
    private String uuid;

    public ReplyEntity(int index, String userNickName, String uuid) {
        this.index = index;
        this.userNickName = userNickName;
        this.uuid = uuid;
    }

    public int getIndex() {
        return index;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUuid() {
        return uuid;
    }
}
