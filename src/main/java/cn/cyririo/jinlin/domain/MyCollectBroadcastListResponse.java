/*
 * Result holder for a page of collected broadcasts, with the list and a flag saying whether more
 * remain; both are public fields with no accessors.
 */
package cn.cyririo.jinlin.domain;

import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;

import java.util.List;

public class MyCollectBroadcastListResponse {
    public List<JinlinBroadcast> mBroadcastList;
    public boolean mHasMore;
}
