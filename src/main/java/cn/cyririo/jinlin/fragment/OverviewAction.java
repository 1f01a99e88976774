/*
 * Chooses what a click anywhere on the overview card does in BroadcastOverviewFragment.bindView.
 */
package cn.cyririo.jinlin.fragment;

/**
 * 广播简介内容响应实践类型
 */
public enum OverviewAction {

    LAUNCH_DETAIL,SHOW_HIDE_CONTENT
}
