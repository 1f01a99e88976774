/*
 * Adds nothing to NBBroadcastOverListViewLayout; its three constructors pass their arguments
 * straight through, so it can be built from code or inflated from XML.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.cyririo.jinlin.broadcastoverview.NBBroadcastOverListViewLayout;

/**
 * The common list screens' container: an NBBroadcastOverListView inside a swipe-to-refresh
 * layout, reached through getListView, setAdapter, setOnRefreshListener and stopRefreshing.
 */
public class CommonSwipeLayout extends NBBroadcastOverListViewLayout {

	public CommonSwipeLayout(Context context) {
		super(context);
	}

	public CommonSwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommonSwipeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
