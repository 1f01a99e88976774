/*
 * Owns one SwipeBackLayout for one activity: onActivityCreate builds it and onPostCreate wraps it
 * around the window's content, so onActivityCreate must run first. Afterwards, findViewById
 * searches inside the layout, and getSwipeBackLayout hands the layout out.
 */
package cn.cyririo.jinlin.swipebacklib;

import android.app.Activity;
import android.view.View;

/**
 * Gives an activity a SwipeBackLayout: a swipe from the left edge of the screen drags the
 * activity's content to the right, and letting go far enough finishes the activity.
 * Call onActivityCreate from onCreate and onPostCreate from onPostCreate.
 */
public class SwipeBackHelper {

    /**
     * The activity whose decor view receives the layout, and which the layout finishes on a
     * completed swipe.
     */
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the layout. It is put around the content only in onPostCreate, once setContentView
     * has run.
     */
    public void onActivityCreate() {
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    /**
     * Looks the id up among the swipe layout's views; null before onActivityCreate.
     */
    public View findViewById(int id) {
        if (swipeBackLayout != null) {
            return swipeBackLayout.findViewById(id);
        }
        return null;
    }

    /**
     * Null until onActivityCreate has run.
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
