/*
 * Serializable holder of a single uuid string that links an index entry to a cached broadcast; it
 * carries no broadcast data itself.
 */
package cn.cyririo.jinlin.domain;

import java.io.Serializable;

/**
 * One entry of the cached broadcast index: the uuid under which the broadcast itself is cached.
 */
public class BroadcastJsonCacheEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
