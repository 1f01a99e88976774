/*
 * Forwards a point loaded by the map cover view to the activity as the screen centre, passing the
 * first two array values in order.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.widget.MapCoverView.OnLoadPointListener;

class CreateCommunityPointListener implements OnLoadPointListener {
    final CreateCommunityActivity activity;

    CreateCommunityPointListener(CreateCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadPoint(int[] ints) {
        this.activity.setScreenCenter(ints[0], ints[1]);
    }
}
