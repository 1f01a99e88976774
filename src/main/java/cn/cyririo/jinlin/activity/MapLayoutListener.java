/*
 * Records the screen position of the community image once layout has placed it, storing the x and
 * y values on the activity.
 */
package cn.cyririo.jinlin.activity;

import android.view.ViewTreeObserver;

class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaiduMapActivity activity;

    MapLayoutListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so the position is read on the first layout pass only.
        activity.communityImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int[] location = new int[2];
        activity.communityImageView.getLocationOnScreen(location);
        activity.screenX = location[0];
        activity.screenY = location[1];
    }
}
