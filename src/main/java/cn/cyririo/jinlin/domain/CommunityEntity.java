package cn.cyririo.jinlin.domain;

import java.io.Serializable;

/**
 * Fields are package-private and carry no @JSONField names. The getters return null until set.
 */
public class CommunityEntity implements Serializable{
    private static final long serialVersionUID = 1L;

    public String getCommunityNick() {
        return communityNick;
    }

    public void setCommunityNick(String communityNick) {
        this.communityNick = communityNick;
    }

    public CommunityEntity(){}

    String communityNick;

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    String communityName;


}
