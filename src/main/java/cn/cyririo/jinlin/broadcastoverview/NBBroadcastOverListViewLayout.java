/*
 * Inflates nb_broadcastover_layout into this LinearLayout and wraps its SwipeRefreshLayout and
 * NBBroadcastOverListView, so callers drive pull-to-refresh and set the adapter through one view.
 * Each constructor runs initUI, so both child references are set before any other method can be
 * called.
 */
package cn.cyririo.jinlin.broadcastoverview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.cyririo.jinlin.R;

public class NBBroadcastOverListViewLayout extends LinearLayout{

    private Context mContext;
    private NBBroadcastOverListView listView;
    ListAdapter listAdapter=null;
    private SwipeRefreshLayout mSwipeLayout;
    public NBBroadcastOverListView getListView() {
        return listView;
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener)
    {
        mSwipeLayout.setOnRefreshListener(listener);
    }

    public void stopRefreshing()
    {
        mSwipeLayout.setRefreshing(false);
    }

    public void manualStartRefresh()
    {
        // SwipeRefreshLayout.setRefreshing(true) only shows the spinner and does not call the
        // OnRefreshListener, so the caller must start the load itself and later call
        // stopRefreshing.
        mSwipeLayout.setRefreshing(true);
    }



    public NBBroadcastOverListViewLayout(Context context) {
        super(context);
        initUI(context);
    }

    public NBBroadcastOverListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public NBBroadcastOverListViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI(context);
    }

    public void setAdapter(ListAdapter adapter)
    {
        listAdapter=adapter;
        listView.setAdapter(listAdapter);
    }




    private void initUI(Context context){
        mContext=context;
        // Passing this as root attaches the inflated children here and returns this layout, so
        // view.findViewById and findViewById search the same tree.
        View view= LayoutInflater.from(context).inflate(R.layout.nb_broadcastover_layout, this);




        // The layout must provide swipe_container as a SwipeRefreshLayout and listView as an
        // NBBroadcastOverListView, or these casts fail.
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // The refresh spinner cycles through these four colors.
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);


        listView=(NBBroadcastOverListView) view.findViewById(R.id.listView);
    }





    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }




    @Override
    public boolean onTouchEvent(MotionEvent ev) {


        return super.onTouchEvent(ev);
    }




}
