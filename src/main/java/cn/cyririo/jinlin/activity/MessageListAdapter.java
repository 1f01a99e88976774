/*
 * Builds the message screen's list by merging chat conversations and stored comment notifications
 * into one newest-first list of PushNotification rows. getItems turns each conversation whose user
 * is known to UserChatDao into a "message" notification, adds every comment from
 * CommentMessageDao, and sorts them with NotificationTimeComparator. bindView recycles rows
 * through MessageViewHolder and fills them differently for each type. selectItem deletes the
 * conversation or comment behind a row, then calls the activity's onResume.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.adapter.ObjectListAdapter;
import cn.cyririo.jinlin.backdrop.BackgroundViewAware;
import cn.cyririo.jinlin.database.CommentMessageDao;
import cn.cyririo.jinlin.database.UserChatDao;
import cn.cyririo.jinlin.domain.ChatUserEntity;
import cn.cyririo.jinlin.domain.PushNotification;
import cn.cyririo.jinlin.utils.ViewFormatUtils;
import cn.cyririo.jinlin.widget.SquareCircleImageView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.cyririo.jinlin.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class MessageListAdapter extends ObjectListAdapter {
    final MessageActivity activity;

    public MessageListAdapter(MessageActivity activity, Context context, int viewResId, List items) {
        super(context, viewResId, items);
        this.activity = activity;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        PushNotification notification = (PushNotification) getItem(position);
        // "comment" maps to 0 and "message" to 1; any other type also maps to 0. Both types
        // inflate the same layout.
        return (notification.getType().equals("comment") ? 0 : (notification.getType().equals("message") ? 1 : 0));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, (PushNotification) getItem(position));
    }

    private View bindView(int position, View view, ViewGroup parent, PushNotification notification) {
        MessageViewHolder holder;
        if (view == null) {
            view = View.inflate(getContext(), R.layout.message_item, null);
            // The row height is set explicitly because inflating with a null parent discards the
            // layout's own root layout parameters.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.height_message_item));
            view.setLayoutParams(params);
            holder = new MessageViewHolder();
            holder.avatar = (SquareCircleImageView) view.findViewById(R.id.avator);
            holder.nick = (TextView) view.findViewById(R.id.nick);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.content = (TextView) view.findViewById(R.id.content);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.unreadCount = (TextView) view.findViewById(R.id.unread_count);
            holder.thumbContent = (TextView) view.findViewById(R.id.activity_thumb_content);
            holder.thumbContainer = (ViewGroup) view.findViewById(R.id.activity_thumb_container);

            // Storing the holder as the view's tag lets recycled rows skip the findViewById
            // lookups.
            view.setTag(holder);
        } else {
            holder = (MessageViewHolder) view.getTag();
        }

        if (notification.getType().equals("message")) {
            holder.nick.setText(notification.getNick());
            holder.content.setText(notification.getContent());
            // The badge shows only for a non-empty, nonzero count: "3" shows 3, while "0" or an
            // empty string hides it. The count must be a numeric string, or parseInt throws.
            if (!TextUtils.isEmpty(notification.getNoreadNum())&&Integer.parseInt(notification.getNoreadNum())!=0) {
                {
                    holder.unreadCount.setVisibility(View.VISIBLE);
                    holder.unreadCount.setText(notification.getNoreadNum());
                }
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
                // shift.
                holder.unreadCount.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.nick.setText(notification.getInnerInfo());
            holder.content.setText(notification.getVentContent());
            // A comment row shows a badge of "1" only when isRead is "0"; any other value,
            // including the "1" set on click, hides it.
            if (!TextUtils.isEmpty(notification.getIsRead())&&notification.getIsRead().equals("0")) {
                {
                    holder.unreadCount.setVisibility(View.VISIBLE);
                    holder.unreadCount.setText("1");
                }
            } else {
                holder.unreadCount.setVisibility(View.INVISIBLE);
            }
        }
        holder.time.setText(ViewFormatUtils.getTimeAgoText(notification.getCreated()));
        String avatar = notification.getThumbnailAvatorUrl();
        JinlinAppContext.getInstance().getImageLoader().displayImage(avatar, holder.avatar,JinlinAppContext.getInstance().createAvatarOptions());

        // Comment rows load an image into the thumbnail area when a thumbnail URL exists, and
        // otherwise paint it with the stored background color.
        if ((notification.getType()).equals("comment")) {
            holder.thumbContent.setText(notification.getContent());
            if(!TextUtils.isEmpty(notification.getThumbnailImageUrl())){
                JinlinAppContext.getInstance().getImageLoader().displayImage(notification.getImageUrl(),new BackgroundViewAware(holder.thumbContainer));
            }else {
                // The color must be a decimal integer string; for example "-16777216" is parsed to
                // 0xFF000000, which is opaque black.
                holder.thumbContainer.setBackgroundColor(Integer.parseInt(notification.getBackgroundColor()));
            }
        }

        return view;
    }

    @Override
    public List getItems() {
        CommentMessageDao commentMessageDao = CommentMessageDao.getInstance();
        // The conversation list comes from activity.registerMessageReceiver().
        List<EMConversation> conversationList = activity.registerMessageReceiver();
        List<PushNotification> index3 = new ArrayList<PushNotification>();
        for (EMConversation conversation : conversationList) {
            PushNotification notification = new PushNotification();
            ChatUserEntity chatUserEntity = UserChatDao.getInstance().getByUsername(conversation.getUserName());
            // A conversation whose user is not found in UserChatDao is left out of the list
            // entirely.
            if (null != chatUserEntity) {
                notification.setAvatarUrl(chatUserEntity.getUserAvatar());
                // A text shows itself; a picture or a voice, which has no text, is named instead.
                EMMessage lastMessage = conversation.getLastMessage();
                notification.setContent(lastMessage.getBody() instanceof TextMessageBody
                        ? ((TextMessageBody) lastMessage.getBody()).getMessage()
                        : (lastMessage.getType() == EMMessage.Type.IMAGE ? "[图片]" : "[语音]"));
                notification.setNick(chatUserEntity.getUserNick());
                notification.setType("message");
                notification.setUsername(conversation.getUserName());
                // Using the last message's time lets conversations be sorted against the comments'
                // created times.
                notification.setCreated(conversation.getLastMessage().getMsgTime());
                // The count is stored as a string; a count of 0 becomes "0", which bindView hides.
                notification.setNoreadNum("" + conversation.getUnreadMsgCount());

                index3.add(notification);
            }
        }

        // Comments are added before chats. Collections.sort is stable, so a comment and a chat
        // with equal times keep that order.
        List<PushNotification> index1 = new LinkedList<PushNotification>();

        index1.addAll(commentMessageDao.getAll());
        index1.addAll(index3);
        Collections.sort(index1, new NotificationTimeComparator(this));
        return index1;
    }

    /**
     * Deletes the chat conversation or the stored comment behind the row, then calls the
     * activity's onResume so its resume logic runs again.
     */
    @Override
    public void selectItem(int position) {
        //Item被选中,删除操作
        PushNotification notification = ((PushNotification) getItem(position));
        if (notification.getType().equals("message")) {
            EMChatManager.getInstance().deleteConversation(notification.getUsername());
        } else if (notification.getType().equals("comment")) {
            CommentMessageDao.getInstance().delete(notification.getPushId());
        }
        activity.onResume();
    }

}
