/*
 * Serializable wrapper around a list of BroadcastJsonCacheEntity items. The field is
 * package-private, so code in the same package can read or replace it without the accessors.
 */
package cn.cyririo.jinlin.domain;

import java.io.Serializable;
import java.util.List;

public class BroadcastJsonCacheResponse implements Serializable {
    List<BroadcastJsonCacheEntity> cacheEntities;

    public List<BroadcastJsonCacheEntity> getCacheEntities() {
        return cacheEntities;
    }

    public void setCacheEntities(List<BroadcastJsonCacheEntity> cacheEntities) {
        this.cacheEntities = cacheEntities;
    }
}
