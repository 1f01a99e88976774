package cn.cyririo.jinlin.adapter;

/**
 * Row kinds in BroadcastListAdapter; each ordinal is a view type id.
 */
enum BroadcastViewType {
    BROADCAST, OFFICIAL_BROADCAST, NEIGHBOR
}
