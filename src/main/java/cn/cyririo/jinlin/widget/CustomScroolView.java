package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可禁止滚动的ScrollView
 *
 */
public class CustomScroolView extends ScrollView {
	public CustomScroolView(Context context) {
		super(context);
	}

	public CustomScroolView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomScroolView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean scrollable = true;

	public void setScrollingEnabled(boolean enabled) {
		scrollable = enabled;
	}

	public boolean isScrollable() {
		return scrollable;
	}

	/**
	 * While scrolling is disabled, ACTION_DOWN returns false, so the gesture is not claimed. Other
	 * actions still reach ScrollView.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// if we can scroll pass the event to the superclass
			if (scrollable)
				return super.onTouchEvent(ev);
			// only continue to handle the touch event if scrolling enabled
			return scrollable; // scrollable is always false at this point
		default:
			return super.onTouchEvent(ev);
		}
	}
	
	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While scrolling is disabled, touches are never intercepted, so children receive them
		// all.
		if(!scrollable) return false;
		return super.onInterceptTouchEvent(ev);
    }
}
