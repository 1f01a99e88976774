/*
 * Holds one chat row's views so ChatMessageAdapter finds them without repeated lookups, together
 * with the message the row shows now. The adapter fills it in getView and calls showStatus when
 * binding, before a send and when the result arrives. Any view may be null, and showStatus skips a
 * missing one.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMMessage;

/**
 * The views of one chat row, kept in the row's tag. When a send finishes, the row that shows the
 * message is told through showStatus.
 */
class MessageStatusCallback {
    /** The message this row shows now; rows are reused, so a late send result checks it. */
    EMMessage message;
    TextView timestamp;
    ImageView avatar;
    TextView text;
    ImageView picture;
    View voiceContainer;
    ImageView voice;
    TextView voiceLength;
    ProgressBar progress;
    ImageView status;

    /**
     * A sent message shows a spinner while it is on its way and a failure mark when it failed; a
     * received message shows neither.
     */
    void showStatus(EMMessage message) {
        // CREATE counts as sending because refresh hands such messages to the SDK at once; SUCCESS
        // hides both views, and FAIL shows only the mark.
        boolean sending = message.direct == EMMessage.Direct.SEND
                && (message.status == EMMessage.Status.CREATE || message.status == EMMessage.Status.INPROGRESS);
        boolean failed = message.direct == EMMessage.Direct.SEND && message.status == EMMessage.Status.FAIL;
        if (progress != null) {
            progress.setVisibility(sending ? View.VISIBLE : View.GONE);
        }
        if (status != null) {
            status.setVisibility(failed ? View.VISIBLE : View.GONE);
        }
    }
}
