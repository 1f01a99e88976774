package cn.cyririo.jinlin.fragment;

/**
 * Delegation call back for the overview fragment
 */
public interface BroadcastOverviewCallback{
}
