/*
 * Holds at most one draggable TucaoLayout. addTuCaoView removes the previous bubble, adds a
 * wrap-content one at the top left, centres it in a posted runnable and attaches a DragListener.
 * The DragListener keeps the bubble within the widget's bounds. getTucaoLayout, getContainerWidth
 * and getContainerHeight give callers what they need to turn the bubble's x and y into its place.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lies over a broadcast's preview and holds the comment bubble (a TucaoLayout) being written.
 * The bubble starts in the middle and can be dragged anywhere inside the widget; its x and y,
 * over the widget's width and height, give the comment's place on the broadcast.
 */
public class BroadcastOverviewWidget extends FrameLayout {

	private TucaoLayout tucaoLayout;

	public BroadcastOverviewWidget(Context context) {
		super(context);
	}

	public BroadcastOverviewWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BroadcastOverviewWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Replaces any earlier bubble with one showing the avatar (or the anonymous one) and the
	 * comment text.
	 */
	public void addTuCaoView(Context context, String avatarUrl, String comment, boolean anonymous) {
		if (tucaoLayout != null) {
			// Only one bubble exists at a time; the old one leaves together with its touch
			// listener.
			removeView(tucaoLayout);
		}
		tucaoLayout = new TucaoLayout(context, avatarUrl, comment, anonymous);
		addView(tucaoLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tucaoLayout.setOnTouchListener(new DragListener());
		// Centred once both sizes are known.
		post(new Runnable() {
			@Override
			public void run() {
				if (tucaoLayout != null) {
					// Clamped at 0, so a bubble larger than the widget starts at the edge; e.g. a
					// 1080x600 widget and a 300x100 bubble give x 390 and y 250.
					tucaoLayout.setX(Math.max(0, (getWidth() - tucaoLayout.getWidth()) / 2f));
					tucaoLayout.setY(Math.max(0, (getHeight() - tucaoLayout.getHeight()) / 2f));
				}
			}
		});
	}

	public TucaoLayout getTucaoLayout() {
		return tucaoLayout;
	}

	public float getContainerWidth() {
		return getWidth();
	}

	public float getContainerHeight() {
		return getHeight();
	}

	/**
	 * Moves the bubble with the finger, kept inside the widget.
	 */
	private class DragListener implements View.OnTouchListener {
		/**
		 * Distance from the bubble's top left to the finger at the down, in raw screen
		 * coordinates, kept so the bubble does not jump under the finger.
		 */
		private float offsetX;
		private float offsetY;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				offsetX = event.getRawX() - v.getX();
				offsetY = event.getRawY() - v.getY();
				// Stops the widget's ancestors from intercepting the rest of the drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			case MotionEvent.ACTION_MOVE:
				// Largest x and y that keep the whole bubble inside; 0 when the bubble is bigger
				// than the widget.
				float maxX = Math.max(0, getWidth() - v.getWidth());
				float maxY = Math.max(0, getHeight() - v.getHeight());
				// Raw position minus the saved offset gives the new x, since raw coordinates do
				// not move with the bubble; e.g. with a widget 1080 wide and a bubble 300 wide, x
				// stays within 0 to 780.
				v.setX(Math.max(0, Math.min(maxX, event.getRawX() - offsetX)));
				v.setY(Math.max(0, Math.min(maxY, event.getRawY() - offsetY)));
				return true;
			default:
				// Up, cancel and every other action are consumed too, so the bubble never passes a
				// touch on.
				return true;
			}
		}
	}
}
