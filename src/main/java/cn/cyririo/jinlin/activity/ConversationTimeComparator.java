/*
 * Orders chat conversations newest first, comparing the timestamp of each conversation's last
 * message.
 */
package cn.cyririo.jinlin.activity;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.Comparator;

class ConversationTimeComparator implements Comparator {
    final MessageActivity activity;

    ConversationTimeComparator(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o, Object o2) {
        return compareConversations((EMConversation) o, (EMConversation) o2);
    }

    public int compareConversations(EMConversation o1, EMConversation o2) {
        EMMessage o2LastMessage = o2.getLastMessage();
        EMMessage o1LastMessage = o1.getLastMessage();
        // The result is 1 when o2's last message is later, which puts o2 before o1: with times 100
        // and 200, the conversation at 200 sorts first, and equal times give 0. Both conversations
        // must have a last message.
        return (o2LastMessage.getMsgTime() == o1LastMessage.getMsgTime()) ? 0 : ((o2LastMessage.getMsgTime() > o1LastMessage.getMsgTime()) ? (1) : (-1));

    }
}
