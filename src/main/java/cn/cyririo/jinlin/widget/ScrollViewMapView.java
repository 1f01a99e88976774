package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

// ScrollView that lets touches on the user's map view pass through instead of intercepting them
public class ScrollViewMapView extends ScrollView{
	private Boolean mIfOnMap = false;
	
	public ScrollViewMapView(Context context) {
		super(context);
	}
	
	public ScrollViewMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollViewMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
    	Log.v("test",  "onInterceptTouchEvent:" +ev.getAction() + "mIfOnMap:" + mIfOnMap);
    	int x = (int) ev.getRawX();
    	int y = (int) ev.getRawY();
    	Rect rect = new Rect();
    	
    	// With no map view the rect stays empty, so contains() is false and the touch is
    	// intercepted.
    	if(UserDetailInfoLinearLayout.userDetailInfoLinearLayout.getUserMapView() != null){
    		Log.v("test", "not null");
    		UserDetailInfoLinearLayout.userDetailInfoLinearLayout.getUserMapView().getDrawingRect(rect);
    		int[] location = new int[2];
    		UserDetailInfoLinearLayout.userDetailInfoLinearLayout.getUserMapView().getLocationOnScreen(location);
    		rect.offsetTo(location[0], location[1]);
    	}
    	
    	mIfOnMap = rect.contains(x, y);
    	// Returning false leaves the gesture to the child under the touch. Otherwise the scroll
    	// view decides as usual whether to take the touch stream.
    	if(mIfOnMap){
    		Log.v("test", "not null 1");
    		return false;
    	}else{
    		Log.v("test", "not null 2");
    		return super.onInterceptTouchEvent(ev);
    	}
    }
}
