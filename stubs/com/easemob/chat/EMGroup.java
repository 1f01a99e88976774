// Stand-in for the Easemob chat SDK's EMGroup: a chat group (the stand-in has no group server,
// a group is known by its id alone).
package com.easemob.chat;

public class EMGroup {

    private final String groupId;
    private final String groupName;

    EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
