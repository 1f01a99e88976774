/*
 * Plays or pauses looping background music on the about screen from a toggle. The MediaPlayer is
 * created lazily on the first change and kept in the activity's player field for later toggles.
 */
package cn.cyririo.jinlin.activity;

import android.media.MediaPlayer;
import android.widget.CompoundButton;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

class MusicToggleListener implements CompoundButton.OnCheckedChangeListener{

    final AboutActivity activity;

    MusicToggleListener(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The player is built only once; later toggles reuse it, so pause and start resume from
        // the same position.
        if (activity.player == null) {
            activity.player = MediaPlayer.create(activity, R.raw.haikuotiankong2);
            activity.player.setLooping(true);
            //友盟统计
            MobclickAgent.onEvent(activity, "Play_Music_Start");
        }

        if (isChecked) {
            //友盟统计
            MobclickAgent.onEvent(activity, "Play_Music_Stop");
            // The isPlaying checks make a repeated event with the same state do nothing.
            if (!activity.player.isPlaying()) {
                activity.player.start();
            }
        } else {
            if (activity.player.isPlaying()) {
                activity.player.pause();
            }
        }
    }
}
