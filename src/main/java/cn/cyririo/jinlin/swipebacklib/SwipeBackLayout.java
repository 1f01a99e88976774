/*
 * Edge-swipe container for one activity. attachToActivity takes the decor view's first child and
 * puts this layout in its place. onInterceptTouchEvent watches the events meant for the children
 * and claims the gesture once a drag from the edge starts. onTouchEvent then moves the content by
 * setting its translation and, on release, either finishes the activity or animates the content
 * back. The gesture fields are shared by startTouch, checkDragStart, trackVelocity and release,
 * and are reset on every down, up and cancel.
 */
package cn.cyririo.jinlin.swipebacklib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds an activity's content. A drag that starts within EDGE_SIZE_DP of the left edge moves the
 * content to the right with the finger; released past a third of the width (or flung right) it
 * finishes the activity, otherwise the content slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Width of the touch zone at the left edge, in dp; converted to pixels once in the
     * constructor.
     */
    private static final int EDGE_SIZE_DP = 20;
    /**
     * At release the content must sit more than this share of the layout's width to the right to
     * finish; on a 1080 px wide layout that is past 360 px.
     */
    private static final float FINISH_FRACTION = 1f / 3f;
    /**
     * Duration of the slide back to offset 0 when a release does not finish.
     */
    private static final long SLIDE_BACK_MILLIS = 150;

    /**
     * Set by attachToActivity; release finishes it only when it is non-null.
     */
    private Activity activity;
    /**
     * The former decor child; while it is null, both touch methods pass every event on.
     */
    private View contentView;
    private boolean enableGesture = true;
    private final int edgeSize;
    private final int touchSlop;
    private final int minFlingVelocity;

    /**
     * True when the current gesture's down landed within edgeSize; a drag can start only then.
     */
    private boolean edgeTouched;
    /**
     * True once the finger has moved right past the slop; from then on this layout owns the
     * gesture.
     */
    private boolean dragging;
    /**
     * Position of the down; the drag offset is measured from downX.
     */
    private float downX;
    private float downY;
    /**
     * Previous move's x and event time, used by trackVelocity.
     */
    private float lastX;
    private long lastTime;
    /**
     * Latest horizontal speed in px per second, taken from the last two move events only.
     */
    private float velocityX;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rounded to the nearest pixel: at density 2.625 this gives 20 * 2.625 + 0.5 = 53 px.
        edgeSize = (int) (EDGE_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // Four times the platform minimum, so only a fast fling to the right finishes a short
        // drag.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    /**
     * Turns the edge swipe on or off; off, touches pass to the content untouched.
     */
    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
        // Clears any gesture in progress so a later touch does not continue it; the content's
        // current translation is not changed here.
        if (!enable) {
            dragging = false;
            edgeTouched = false;
        }
    }

    /**
     * Moves the decor view's child (the window's content) into this layout and puts this layout
     * in its place.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Child 0 is taken as the window's content; it is removed first because a view can have
        // only one parent.
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentView = decorChild;
        // Added last, so this layout fills the decor view and the content now sits inside it.
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the gesture off or no content attached, nothing is intercepted and the children get
        // every event.
        if (!enableGesture || contentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            // Every new gesture resets the state, whether it starts at the edge or not.
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                edgeTouched = false;
                dragging = false;
                break;
        }
        // Returning true once dragging starts makes the framework cancel the child's touch and
        // send the rest of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableGesture || contentView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch; keep the stream for an edge touch.
                startTouch(ev);
                // False for a down outside the edge, so the rest of that gesture is not delivered
                // here.
                return edgeTouched;
            case MotionEvent.ACTION_MOVE:
                // When interception already saw the drag start, dragging is set and this check is
                // skipped.
                if (!dragging) {
                    checkDragStart(ev);
                }
                if (dragging) {
                    trackVelocity(ev);
                    // Clamped at 0, so the content is never shifted left of its place; e.g. a down
                    // at 30 and the finger at 400 give a translation of 370.
                    contentView.setTranslationX(Math.max(0, ev.getX() - downX));
                }
                return edgeTouched;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Only an up can finish the activity; a cancel always slides the content back.
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                edgeTouched = false;
                dragging = false;
                return true;
        }
        return edgeTouched;
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        lastX = downX;
        lastTime = ev.getEventTime();
        velocityX = 0;
        // Compared in this layout's coordinates, so with the layout at the screen's left the zone
        // is the first edgeSize pixels.
        edgeTouched = downX <= edgeSize;
        dragging = false;
    }

    private void checkDragStart(MotionEvent ev) {
        if (!edgeTouched || dragging) {
            return;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // A drag starts when the finger has moved right more than the slop and more sideways than
        // vertically; e.g. with slop 24, dx 30 and dy 10 start it, while dx 30 and dy 40 do not.
        if (dx > touchSlop && dx > Math.abs(dy)) {
            dragging = true;
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                // Keeps ancestors from taking the gesture away once it is a swipe.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    private void trackVelocity(MotionEvent ev) {
        long dt = ev.getEventTime() - lastTime;
        // Two events with the same time keep the previous speed, which avoids dividing by zero;
        // moving 20 px in 10 ms gives 20 * 1000 / 10 = 2000 px/s.
        if (dt > 0) {
            velocityX = (ev.getX() - lastX) * 1000f / dt;
        }
        lastX = ev.getX();
        lastTime = ev.getEventTime();
    }

    private void release(boolean up) {
        float offset = contentView.getTranslationX();
        // Either condition is enough: with width 900, an offset of 320 finishes, and so does an
        // offset of 100 when velocityX is above minFlingVelocity.
        boolean finish = up && (offset > getWidth() * FINISH_FRACTION || velocityX > minFlingVelocity);
        if (finish && activity != null) {
            // Pushed fully off screen at once, and overridePendingTransition(0, 0) replaces the
            // default exit animation with none.
            contentView.setTranslationX(getWidth());
            activity.finish();
            activity.overridePendingTransition(0, 0);
        } else {
            // Animated back to 0 over SLIDE_BACK_MILLIS; this path is also taken when no activity
            // is attached.
            contentView.animate().translationX(0).setDuration(SLIDE_BACK_MILLIS).start();
        }
    }
}
