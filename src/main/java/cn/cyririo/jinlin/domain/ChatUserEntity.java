/*
 * Plain holder of three strings for a chat partner, with no checks. Unlike the other domain
 * holders it is not Serializable, so it cannot be put in an Intent as a Serializable extra.
 */
package cn.cyririo.jinlin.domain;

/**
 * A chat partner as UserChatDao keeps it: username, nick and avatar URL.
 */
public class ChatUserEntity {
    private String userName;
    private String userNick;
    private String userAvatar;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }
}
