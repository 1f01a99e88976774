/*
 * A vertical container, inflated from nb_listvmapview_layout, that pairs an NBListView inside a
 * SwipeRefreshLayout with a FrameLayout where a map can be added at run time. All three
 * constructors run initUI, so the child references exist before any other method is called.
 * Callers pass in the adapter and the refresh listener, and control the refresh spinner, through
 * this class. addMapView puts a Baidu MapView into the frame with a new MapCoverView overlay on
 * top of it.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.baidu.mapapi.map.MapView;
import com.cyririo.jinlin.R;

public class NBListViewMapViewLayout extends LinearLayout{
    private Context mContext;
    private FrameLayout frameLayout;
    ListAdapter listAdapter = null;
    private MapView mapView;
    private MapCoverView mapCoverView;
    private NBListView listView;
    private SwipeRefreshLayout mSwipeLayout;

    public NBListView getListView(){
        return listView;
    }

    /**
     * The listener runs when the user pulls to refresh. stopRefreshing and manualStartRefresh only
     * show or hide the spinner, so a caller that starts it by hand must also start the load
     * itself.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener){
        mSwipeLayout.setOnRefreshListener(listener);
    }

    public void stopRefreshing(){
        mSwipeLayout.setRefreshing(false);
    }
    public void manualStartRefresh(){
        mSwipeLayout.setRefreshing(true);
    }

    public MapView getMapView(){
        return mapView;
    }

    public NBListViewMapViewLayout(Context context) {
        super(context);
        this.initUI(context);
    }

    public NBListViewMapViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initUI(context);
    }

    public NBListViewMapViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initUI(context);
    }

    /**
     * Keeps the adapter in listAdapter as well as passing it to the list.
     */
    public void setAdapter(ListAdapter adapter){
        listAdapter = adapter;
        listView.setAdapter(listAdapter);
    }

    public MapCoverView getMapCoverView(){
        return mapCoverView;
    }

    /**
     * Replaces only the reference; the view is not added to the layout, and the next addMapView
     * overwrites it.
     */
    public void setMapCoverView(MapCoverView view){
        mapCoverView = view;
    }

    /**
     * The map is added before the cover, so the FrameLayout draws the cover above it. Each call
     * adds another map and creates a new cover, which replaces any reference set through
     * setMapCoverView. The chained calls show the cover's search view, its image button and a
     * centered house image.
     */
    public void addMapView(MapView view){
        mapView = view;
        frameLayout.addView(mapView);
        mapCoverView = new MapCoverView(mContext);
        mapCoverView.setSearchViewDisplay(mapCoverView,VISIBLE)
                .setImageButtonViewDisplay(mapCoverView,VISIBLE)
                .setCenterImageViewDisplay(mapCoverView,VISIBLE,R.drawable.house);

        frameLayout.addView(mapCoverView);
        invalidate();
    }

    private void initUI(Context context){
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.nb_listvmapview_layout, this);
        frameLayout = (FrameLayout) view.findViewById(R.id.nb_framelayout);

        //刷新控件
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // The refresh spinner cycles through these four colors in order, with the bright blue used
        // twice.
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);

        listView = (NBListView) view.findViewById(R.id.listView);
    }

    /**
     * Both touch overrides defer entirely to LinearLayout's default behavior.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
