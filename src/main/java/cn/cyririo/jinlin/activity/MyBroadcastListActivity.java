/*
 * Pages the user's own broadcasts through MyBroadcastLoadTask, 15 at a time, with this activity as
 * callback. initViews requests all data, and onComplete2, the pull-down, requests newer data from
 * time 0. loadMore, the pull-up, requests data older than the last loaded item. showFooter and
 * hideFooter add and remove one loading footer on the swipe layout's list view.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;

import cn.cyririo.jinlin.adapter.ObjectListAdapter;
import cn.cyririo.jinlin.baselistviewitem.NBJinlinLoadingItemLayout;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.task.DataFetchType;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyBroadcastListActivity extends BroadCastCommonListActivity {


    String userId;
    boolean hasMoreData = true;

    ObjectListAdapter adapter2;
    private NBJinlinLoadingItemLayout footerView;

    @Override
    protected void onComplete2() {
        MobclickAgent.onEvent(this, "MyBroadcastPullDown");
        MyBroadcastLoadTask loadTask = new MyBroadcastLoadTask(this, 15, 0, userId, DataFetchType.GET_NEWER_DATA, this);
        loadTask.execute();
    }

    @Override
    protected void loadMore() {
        // The last loaded item sets the cutoff. If it has action time 5000, the task is asked for
        // items older than 5000. An empty list gives Long.MAX_VALUE, so no item is excluded by
        // time.
        JinlinBroadcast lastBroadcast = dataList.isEmpty() ? null : (JinlinBroadcast) dataList.get(dataList.size() - 1);
        long oldestActionTime = lastBroadcast != null ? lastBroadcast.getActionTime() : Long.MAX_VALUE;
        MobclickAgent.onEvent(this, "MyBroadcastPullUp");
        MyBroadcastLoadTask task = new MyBroadcastLoadTask(this, 15, oldestActionTime, userId, DataFetchType.GET_OLDER_DATA, this);
        task.execute();
    }


    @Override
    protected void initViews() {
        MyBroadcastLoadTask task = new MyBroadcastLoadTask(this, 15, 0, userId, DataFetchType.GET_ALL_DATA, this);
        task.execute();
    }

    @Override
    protected  ObjectListAdapter createAdapter(Context context, int layoutId, List<Object> items){
        adapter2 = new MyBroadcastListAdapter(this,context,layoutId,items);
        return adapter2;
    }


    @Override
    protected void setupTitleBar() {
        setBackString("我的");
        setTitleString("我的留言");
        setShowBack(true);
    }

    final void showFooter()
    {
        // The footer is created at most once. Later calls only redraw the list, and hideFooter
        // clears the field so the next showFooter adds a new one.
        if (footerView == null)
        {
            footerView = new NBJinlinLoadingItemLayout(this);
            swipeLayout.getListView().addFooterView(footerView);
        }

        adapter2.notifyDataSetChanged();
    }

    final void hideFooter()
    {
        if (footerView != null)
        {
            swipeLayout.getListView().removeFooterView(footerView);
            footerView = null;
        }
    }


}
