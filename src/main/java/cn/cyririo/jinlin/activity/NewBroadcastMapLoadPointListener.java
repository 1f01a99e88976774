/*
 * Listener that passes a point reported by the map cover view to the activity as the screen
 * center.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.widget.MapCoverView;

class NewBroadcastMapLoadPointListener
    implements MapCoverView.OnLoadPointListener
{

    final NewSendBroadcastActivity activity;

    NewBroadcastMapLoadPointListener(NewSendBroadcastActivity newsendbroadcastactivity)
    {
        activity = newsendbroadcastactivity;
    }

    public void onLoadPoint(int ai[])
    {
        // The array must hold at least two values, used as the first and second coordinates; a
        // shorter array throws.
        activity.setScreenCenter(ai[0], ai[1]);
    }
}
