/*
 * Adds swipe-to-dismiss to a ListView. When enabled, a horizontal drag slides and fades one row,
 * and on release the row either animates off-screen and collapses or springs back.
 * onInterceptTouchEvent records the press and decides whether the gesture is horizontal. Once
 * mSwiping is set, it claims the event stream so moves reach onTouchEvent, which translates the
 * row, and the up event picks dismiss or cancel. The press fields (mDownX, mDownY, mDownPosition,
 * mDownView, mViewWidth) and the velocity tracker are set by a down event and used until the next
 * up. The dismiss callback runs only after the collapse animation ends.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class SwipeDeleteListView extends ListView {


	private float mDownX;
	private float mDownY;
	/**
	 * Set once a move passes the slop horizontally while staying within it vertically, and cleared
	 * only at the end of handleActionUp.
	 */
	private boolean mSwiping;
	private VelocityTracker mVelocityTracker;
	private int mSlop;
	private int mMinFlingVelocity;
	private int mMaxFlingVelocity;
	private int mViewWidth;
	private boolean mSupportSwipeDelete = false;
	/**
	 * Duration in milliseconds shared by the slide-out, the spring-back and the height collapse.
	 */
	protected long mAnimationTime = 150;
	private final static String TAG = "SwipeDeleteListView";
	int mDownPosition;
	View mDownView;
	OnDismissCallback onDismissCallback;

	public void setmAnimationTime(long mAnimationTime) {
		this.mAnimationTime = mAnimationTime;
	}

	public void setOnDismissCallback(OnDismissCallback onDismissCallback) {
		this.onDismissCallback = onDismissCallback;
	}

	public interface OnDismissCallback {
		/**
		 * Called when an item is dismissed from view.
		 * 
		 * @param position
		 *            a position of a dismissed item.
		 */
		void onDismiss(int position);
	}

	public SwipeDeleteListView(Context context) {
		this(context, null);
	}

	public SwipeDeleteListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeDeleteListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ViewConfiguration vc = ViewConfiguration.get(context);
		mSlop = vc.getScaledTouchSlop();
		// This is eight times the platform minimum, so only a clearly fast sideways fling
		// dismisses a row that moved less than half its width.
		mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 8;
		mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
	}

	public void setSupportSwipeDelete(final boolean supporteude) {
		mSupportSwipeDelete = supporteude;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (mSupportSwipeDelete) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				return handleActionMove(event);
			case MotionEvent.ACTION_UP:
				handleActionUp(event);
				break;
			}
		}
		Log.i(TAG, "onTouchEvent---->mSwiping is: " + mSwiping);
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		if (mSupportSwipeDelete) {
			switch (ev.getAction()) {
			// The press is recorded here because intercept sees the down event before any child
			// can consume it.
			case MotionEvent.ACTION_DOWN:
				handleActionDown(ev);
				break;
				
			case MotionEvent.ACTION_MOVE: 
				handleActionMove_intercept(ev);
				break;
			}
		}
		Log.i(TAG, "onInterceptTouchEvent---->mSwiping is: " + mSwiping);
		// While swiping, returning true takes the rest of the gesture away from the row's
		// children, so move and up events arrive in onTouchEvent.
		return mSwiping ? true : super.onInterceptTouchEvent(ev);
	}

	private void handleActionDown(final MotionEvent event) {
		mDownX = event.getX();
		mDownY = event.getY();
		mDownPosition = SwipeDeleteListView.this.pointToPosition(
				(int) mDownX, (int) mDownY); // AdapterView.INVALID_POSITION
												// == -1
		if (mDownPosition != AdapterView.INVALID_POSITION) {
			// pointToPosition returns an adapter position, so subtracting the first visible
			// position gives the child index among the views on screen.
			mDownView = getChildAt(mDownPosition
					- getFirstVisiblePosition());
			if(mDownView != null){
				mViewWidth = mDownView.getWidth();
			}
			mVelocityTracker = VelocityTracker.obtain();
			mVelocityTracker.addMovement(event);
		}
	}
	
	/**
	 * Returns whether the move was consumed; with no recorded press it behaves exactly like the
	 * plain ListView.
	 */
	private boolean handleActionMove(MotionEvent event) {
		boolean handled = true;
		if (mVelocityTracker == null || mDownView == null)
			return super.onTouchEvent(event);
		mVelocityTracker.addMovement(event);
		float deltaX = event.getX() - mDownX;
		float deltaY = event.getY() - mDownY;
		if (Math.abs(deltaX) > mSlop && Math.abs(deltaY) < mSlop) {
			mSwiping = true;
			// A cancel event built from this move makes ListView drop the row's pressed state and
			// any pending click or scroll. ACTION_CANCEL is not in the switch, so it falls through
			// to super.onTouchEvent.
			MotionEvent cancelEvent = MotionEvent.obtain(event);
			cancelEvent
					.setAction(event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT
							| (MotionEvent.ACTION_CANCEL));
			this.onTouchEvent(cancelEvent);
		}

		if (mSwiping) {
			ViewHelper.setTranslationX(mDownView, deltaX);
			// Opacity falls twice as fast as the drag: with a 400 px row, a 100 px drag gives 1 -
			// 2*100/400 = 0.5, and a drag of 200 px or more is clamped to 0.
			ViewHelper.setAlpha(mDownView, Math.max(0, Math.min(1, 1 - 2
					* Math.abs(deltaX)/ mViewWidth)));
		} else {
			handled = super.onTouchEvent(event);
		}
		return handled;
	}
	

	private void handleActionMove_intercept(final MotionEvent event) {
		if (mVelocityTracker == null || mDownView == null)
			return;
		float deltaX = event.getX() - mDownX;
		float deltaY = event.getY() - mDownY;
		if (Math.abs(deltaX) > mSlop && Math.abs(deltaY) < mSlop) {
			mSwiping = true;
		}
	}

	private void handleActionUp(final MotionEvent event) {
		// A tap or a vertical scroll only releases the tracker and leaves the row untouched.
		if (mVelocityTracker == null || mDownView == null || !mSwiping) {
			if (mVelocityTracker != null) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}
			return;
		}

		float deltaX = event.getX() - mDownX;
		mVelocityTracker.addMovement(event);
		mVelocityTracker.computeCurrentVelocity(1000);
		float velocityX = Math.abs(mVelocityTracker.getXVelocity());
		float velocityY = Math.abs(mVelocityTracker.getYVelocity());
		boolean dismiss = false;
		boolean dismissRight = false;
		// Distance is checked first: with a 400 px row, any release more than 200 px from the
		// press dismisses toward the drag side, whatever the speed.
		if (Math.abs(deltaX) > mViewWidth / 2) {
			dismiss = true;
			dismissRight = deltaX > 0;
		} else if (mMinFlingVelocity <= velocityX && velocityX <= mMaxFlingVelocity // 没有超过快速滑动的速度
				&& velocityY < velocityX) {
			// Otherwise a fling dismisses only if its horizontal speed, in pixels per second from
			// computeCurrentVelocity(1000), lies between the two limits and exceeds the vertical
			// speed. The signed X velocity picks the side.
			dismiss = true;
			dismissRight = mVelocityTracker.getXVelocity() > 0;
		}

		// Dismiss slides the row one full width off-screen and starts performDismiss only when
		// that slide ends. Cancel animates translation and alpha back and clears any listener the
		// dismiss branch set on this view's animator.
		if (dismiss) {
			// dismiss
			ViewPropertyAnimator.animate(mDownView).translationX(dismissRight ? (float) mViewWidth : -mViewWidth)
					.alpha(0f).setDuration(mAnimationTime)
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							performDismiss(mDownView, mDownPosition);
						}
					});
		} else {
			// cancel
			ViewPropertyAnimator.animate(mDownView).translationX(0f).alpha(1f).setDuration(mAnimationTime).setListener((Animator.AnimatorListener) null);
		}
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
		mSwiping = false;
	}

	/**
	 * Collapses the dismissed row by animating its layout height from its current value to 0, then
	 * reports the position to onDismissCallback. Alpha, translation and the original height are
	 * restored afterwards because ListView reuses row views for other items.
	 */
	final void performDismiss(final View dismissView, final int dismissPosition) {
		final ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
		final int originalHeight = dismissView.getHeight();

		ValueAnimator animator = ValueAnimator.ofInt(
				new int[] { originalHeight, 0 }).setDuration(mAnimationTime);
		animator.start();
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (onDismissCallback != null) {
					onDismissCallback.onDismiss(dismissPosition);
				}
				// Reset view presentation
				ViewHelper.setAlpha(dismissView, 1f);
				ViewHelper.setTranslationX(dismissView, 0f);
				lp.height = originalHeight;
				dismissView.setLayoutParams(lp);
			}
		});

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each frame writes the new height back through setLayoutParams, so the list lays
				// out again and the rows below move up.
				lp.height = (Integer) animation.getAnimatedValue();
				dismissView.setLayoutParams(lp);
			}
		});
	}
}
