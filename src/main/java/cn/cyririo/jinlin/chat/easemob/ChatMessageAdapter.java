/*
 * Backs the chat's message list with the SDK conversation for one username, reading the count and
 * each message by position straight from it, so the list always mirrors the conversation. getView
 * inflates or reuses a row, keeps its views in a MessageStatusCallback tag, then binds time,
 * avatar, body and send status in that order. Send results come back through MessageSendCallback
 * into handleSendResult, which updates the matching row on the main thread. Resend and
 * context-menu choices leave as startActivityForResult calls whose answers ChatActivity receives
 * under its request codes.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.JinlinEntities;
import cn.cyririo.jinlin.domain.JinlinUserEntity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.cyririo.jinlin.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The rows of a chat: every message of the conversation, oldest first, as a text, picture or voice
 * row; sent texts lean right, received ones left, and only sent rows show a sending state. A sent
 * message still in CREATE status (new, or set back for a resend) is sent on the next refresh.
 */
class ChatMessageAdapter extends BaseAdapter {

    /** A time is shown above a message that comes more than this long after the one before. */
    private static final long TIME_GAP = 5 * 60 * 1000;

    /**
     * Used to inflate rows, run code on the main thread, start the dialog activities and read the
     * children of messageList.
     */
    final ChatActivity activity;
    private final JinlinEntities chatUser;
    /**
     * Looked up once in the constructor; the adapter keeps no copy of the messages, so every
     * position indexes the SDK's own list.
     */
    private final EMConversation conversation;

    /**
     * chatUser may be null; bindAvatar then falls back to the avatar attribute on each received
     * message.
     */
    ChatMessageAdapter(ChatActivity activity, String username, int chatType, JinlinEntities chatUser) {
        this.activity = activity;
        this.chatUser = chatUser;
        this.conversation = EMChatManager.getInstance().getConversation(username);
    }

    @Override
    public int getCount() {
        // Read on every call, so messages the SDK adds appear as soon as the list is told to
        // redraw.
        return conversation.getMsgCount();
    }

    EMMessage getMessage(int position) {
        return conversation.getMessage(position);
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and the adapter does not report stable ids, so an id shifts when
        // a message is inserted before it.
        return position;
    }

    /**
     * Redraws the list and sends what is waiting to be sent.
     */
    void refresh() {
        // This only requests a redraw; findShownRow below still sees the rows as they are on
        // screen at this moment.
        notifyDataSetChanged();
        List<EMMessage> waiting = new ArrayList<EMMessage>();
        // Waiting messages are copied out while holding the lock on the SDK's message list, and
        // sent only after it is released, so the SDK send never runs inside that lock.
        synchronized (conversation.getAllMessages()) {
            for (EMMessage message : conversation.getAllMessages()) {
                // INPROGRESS, SUCCESS and FAIL messages are skipped; a failed message is sent
                // again only after something resets it to CREATE.
                if (message.direct == EMMessage.Direct.SEND && message.status == EMMessage.Status.CREATE) {
                    waiting.add(message);
                }
            }
        }
        for (EMMessage message : waiting) {
            // The row is null when the message is scrolled off; the send still happens and the row
            // gets its status when getView binds it.
            sendMessage(message, findShownRow(message));
        }
    }

    /**
     * The row that shows the message now, or null when it is scrolled away.
     */
    private MessageStatusCallback findShownRow(EMMessage message) {
        // Only laid-out children are searched, and matching is by object identity; children whose
        // tag is not a MessageStatusCallback are passed over.
        for (int i = 0; i < activity.messageList.getChildCount(); i++) {
            Object tag = activity.messageList.getChildAt(i).getTag();
            if (tag instanceof MessageStatusCallback && ((MessageStatusCallback) tag).message == message) {
                return (MessageStatusCallback) tag;
            }
        }
        return null;
    }

    private void sendMessage(EMMessage message, MessageStatusCallback row) {
        if (row != null) {
            // The message is still in CREATE here, so showStatus puts up the spinner before the
            // SDK takes over.
            row.showStatus(message);
        }
        // The row captured now travels with the callback; by the time the result arrives the row
        // may show another message, which handleSendResult checks.
        EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(this, message, row));
    }

    /**
     * Told by MessageSendCallback when a send has succeeded or failed; the SDK may tell it on
     * another thread, so the views change on the main thread.
     */
    void handleSendResult(final EMMessage message, final MessageStatusCallback row) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without the identity check, a row reused for another message would get this
                // message's late status.
                if (row != null && row.message == message) {
                    row.showStatus(message);
                }
                if (message.status == EMMessage.Status.FAIL) {
                    Toast.makeText(activity, "发送失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                // A full redraw also corrects rows that were off screen or reused while the send
                // ran.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EMMessage message = getMessage(position);
        MessageStatusCallback row;
        // Views are looked up once per inflated row and kept in the tag; findViewById may give
        // null, so every binder checks before use.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.em_row_message, null);
            row = new MessageStatusCallback();
            row.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
            row.avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
            row.text = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            row.picture = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
            row.voiceContainer = convertView.findViewById(R.id.ll_voice);
            row.voice = (ImageView) convertView.findViewById(R.id.iv_voice);
            row.voiceLength = (TextView) convertView.findViewById(R.id.tv_length);
            row.progress = (ProgressBar) convertView.findViewById(R.id.pb_sending);
            row.status = (ImageView) convertView.findViewById(R.id.msg_status);
            convertView.setTag(row);
        } else {
            row = (MessageStatusCallback) convertView.getTag();
        }
        // Set before binding so handleSendResult and findShownRow see the message this row shows
        // now, not the one it showed before reuse.
        row.message = message;

        bindTime(row, position, message);
        bindAvatar(row, message);
        bindBody(row, message);
        row.showStatus(message);

        // A failed message is sent again once the user confirms.
        if (row.status != null) {
            // A fresh listener each bind captures this bind's position and message, so a reused
            // row never resends a message it showed earlier.
            row.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmResend(position, message);
                }
            });
        }
        // A long press opens the context menu (copy, delete) for this message.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // ContextMenu receives the position and the ordinal of the message type; returning
                // true consumes the long press so no click follows it.
                activity.startActivityForResult(new Intent(activity, ContextMenu.class)
                        .putExtra("position", position)
                        .putExtra("type", message.getType().ordinal()),
                        ChatActivity.REQUEST_CODE_CONTEXT_MENU);
                return true;
            }
        });
        return convertView;
    }

    private void bindTime(MessageStatusCallback row, int position, EMMessage message) {
        if (row.timestamp == null) {
            return;
        }
        // The first message always gets a time. Example: with the previous message at 10:00:00,
        // one at 10:06:00 is 360000 ms later, above 300000, so it shows a time; one at 10:04:00 or
        // exactly 10:05:00 does not, as the test is strictly greater.
        boolean show = position == 0
                || message.getMsgTime() - conversation.getAllMessages().get(position - 1).getMsgTime() > TIME_GAP;
        if (show) {
            // Month-day and 24-hour time without a year, in the device locale; a new formatter is
            // built on every bind.
            row.timestamp.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                    .format(new Date(message.getMsgTime())));
            row.timestamp.setVisibility(View.VISIBLE);
        } else {
            row.timestamp.setVisibility(View.GONE);
        }
    }

    /**
     * My avatar on sent rows; on received rows the partner's, from the chat's user or else from
     * the avatar the sender put on the message.
     */
    private void bindAvatar(MessageStatusCallback row, EMMessage message) {
        if (row.avatar == null) {
            return;
        }
        String avatarUrl;
        if (message.direct == EMMessage.Direct.SEND) {
            // With no logged-in user the URL is null and is passed to the image loader as it is.
            avatarUrl = JinlinUserEntity.getMe() != null ? JinlinUserEntity.getMe().getAvatorUrl() : null;
        } else if (chatUser != null && !TextUtils.isEmpty(chatUser.getAvatarUrl())) {
            avatarUrl = chatUser.getAvatarUrl();
        } else {
            // Read from the message's own "avatar" attribute, null when the sender set none.
            avatarUrl = message.getStringAttribute("avatar", null);
        }
        JinlinAppContext.getInstance().getImageLoader().displayImage(avatarUrl, row.avatar,
                JinlinAppContext.getInstance().createAvatarOptions());
    }

    /**
     * Shows the part of the row that fits the message type and hides the others.
     */
    private void bindBody(MessageStatusCallback row, final EMMessage message) {
        // All three parts are set before the switch so a reused row loses the part of its previous
        // type; any other message type shows none of them.
        setVisible(row.text, message.getType() == EMMessage.Type.TXT);
        setVisible(row.picture, message.getType() == EMMessage.Type.IMAGE);
        setVisible(row.voiceContainer, message.getType() == EMMessage.Type.VOICE);
        switch (message.getType()) {
            case TXT:
                row.text.setText(((TextMessageBody) message.getBody()).getMessage());
                // Sent text is right-aligned and received text left-aligned inside the bubble.
                row.text.setGravity(message.direct == EMMessage.Direct.SEND ? Gravity.RIGHT : Gravity.LEFT);
                break;
            case IMAGE: {
                ImageMessageBody body = (ImageMessageBody) message.getBody();
                // A picture on this device is shown from its file, else from the server.
                String uri;
                // The file check lets a deleted local picture fall back; the thumbnail is
                // preferred to the full remote picture.
                if (!TextUtils.isEmpty(body.getLocalUrl()) && new File(body.getLocalUrl()).exists()) {
                    uri = "file://" + body.getLocalUrl();
                } else if (!TextUtils.isEmpty(body.getThumbnailUrl())) {
                    uri = body.getThumbnailUrl();
                } else {
                    uri = body.getRemoteUrl();
                }
                JinlinAppContext.getInstance().getImageLoader().displayImage(uri, row.picture);
                break;
            }
            case VOICE: {
                VoiceMessageBody body = (VoiceMessageBody) message.getBody();
                if (row.voiceLength != null) {
                    // The body length is shown followed by a double quote mark, so 12 appears as
                    // 12".
                    row.voiceLength.setText(body.getLength() + "\"");
                }
                // One listener serves both the container and the icon, so a tap on either plays
                // this message; VoicePlayClickListener's static state tracks which voice plays
                // across all rows.
                VoicePlayClickListener playListener = new VoicePlayClickListener(message, activity);
                if (row.voiceContainer != null) {
                    row.voiceContainer.setOnClickListener(playListener);
                }
                if (row.voice != null) {
                    row.voice.setOnClickListener(playListener);
                }
                break;
            }
            default:
                break;
        }
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Asks whether to send the failed message again. ChatActivity keeps the position in resendPos
     * and, on OK, sets the message back to CREATE, which the next refresh sends.
     */
    private void confirmResend(int position, EMMessage message) {
        // resendPos is a static field, so each new confirmation overwrites the position of any
        // earlier one.
        ChatActivity.resendPos = position;
        int requestCode;
        // The request code tells ChatActivity which type the answer is about; text and every other
        // type share REQUEST_CODE_TEXT.
        switch (message.getType()) {
            case IMAGE:
                requestCode = ChatActivity.REQUEST_CODE_PICTURE;
                break;
            case VOICE:
                requestCode = ChatActivity.REQUEST_CODE_VOICE;
                break;
            default:
                requestCode = ChatActivity.REQUEST_CODE_TEXT;
                break;
        }
        activity.startActivityForResult(new Intent(activity, AlertDialog.class)
                .putExtra("msg", "确认重发该消息")
                .putExtra("titleIsCancel", true)
                .putExtra("cancel", true)
                .putExtra("position", position), requestCode);
    }
}
