// Stand-in for the Easemob chat SDK's EMGroupManager: groups by id; with no group server a group's
// name is its id.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

public class EMGroupManager {

    private static final EMGroupManager instance = new EMGroupManager();

    private final Map<String, EMGroup> groups = new HashMap<String, EMGroup>();

    private EMGroupManager() {
    }

    public static EMGroupManager getInstance() {
        return instance;
    }

    public synchronized EMGroup getGroup(String groupId) {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup(groupId, groupId);
            groups.put(groupId, group);
        }
        return group;
    }
}
