/*
 * Each voice row gets its own listener holding its message and, while it plays, its own
 * MediaPlayer. Two static fields shared by all listeners record whether anything plays and which
 * listener owns it. A click first stops whatever plays, then picks a source, prepares and starts a
 * new player and records itself. Completion and failure both go through stopPlaying, which
 * releases the player and clears the shared state.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;

import java.io.File;

/**
 * Plays a voice message when its row is tapped. Only one voice plays at a time: a tap stops the one
 * playing, and a tap on the playing message itself just stops it.
 */
class VoicePlayClickListener implements View.OnClickListener {

    /** Whether a voice message is playing now. */
    static boolean isPlaying = false;
    /** The listener of the voice playing now. */
    static VoicePlayClickListener currentPlayListener = null;

    final EMMessage message;
    final ChatActivity activity;
    private MediaPlayer player;

    VoicePlayClickListener(EMMessage message, ChatActivity activity) {
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (isPlaying && currentPlayListener != null) {
            // Compared by message id, not identity, because the adapter makes a new listener on
            // every bind, so the playing listener may be an older instance for the same message.
            boolean same = currentPlayListener.message.getMsgId().equals(message.getMsgId());
            currentPlayListener.stopPlaying();
            if (same) {
                return;
            }
        }
        VoiceMessageBody body = (VoiceMessageBody) message.getBody();
        // The local file when there is one (a sent voice, or one already fetched), else the URL.
        String source = body.getLocalUrl();
        // An empty or missing local path falls back to the remote URL; when both are empty,
        // nothing plays.
        if (TextUtils.isEmpty(source) || !new File(source).exists()) {
            source = body.getRemoteUrl();
        }
        if (TextUtils.isEmpty(source)) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(source);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                }
            });
            // prepare runs synchronously on the calling thread before start.
            player.prepare();
            player.start();
            // The shared state is set only after start succeeds, so a failed attempt leaves
            // nothing recorded.
            isPlaying = true;
            currentPlayListener = this;
        } catch (Exception e) {
            stopPlaying();
            Toast.makeText(activity, "语音播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops and releases this listener's player.
     */
    void stopPlaying() {
        // player is null when nothing was started or it was already released, so a second call
        // skips straight to clearing state.
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // not started yet
            }
            player.release();
            player = null;
        }
        isPlaying = false;
        // Cleared only when it points here, so an older listener cannot erase another listener's
        // ownership.
        if (currentPlayListener == this) {
            currentPlayListener = null;
        }
    }
}
