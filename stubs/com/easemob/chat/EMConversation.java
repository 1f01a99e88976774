// Stand-in for the Easemob chat SDK's EMConversation: the messages with one user (or group), kept
// in memory in time order, and how many of them are unread.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMConversation {

    private final String username;
    private final List<EMMessage> messages = Collections.synchronizedList(new ArrayList<EMMessage>());

    EMConversation(String username) {
        this.username = username;
    }

    public String getUserName() {
        return username;
    }

    /** The messages, oldest first; the list itself, as the adapters read it. */
    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public int getMsgCount() {
        return messages.size();
    }

    /** The message at a position; reading it marks it as read. */
    public EMMessage getMessage(int position) {
        EMMessage message = messages.get(position);
        message.unread = false;
        return message;
    }

    public EMMessage getMessage(String msgId) {
        synchronized (messages) {
            for (EMMessage message : messages) {
                if (message.getMsgId().equals(msgId)) {
                    return message;
                }
            }
        }
        return null;
    }

    /** The newest message, or null for an empty conversation. */
    public EMMessage getLastMessage() {
        synchronized (messages) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** Adds a message in time order; a message already here (same id) is not added twice. */
    public void addMessage(EMMessage message) {
        synchronized (messages) {
            if (getMessage(message.getMsgId()) != null) {
                return;
            }
            int index = messages.size();
            while (index > 0 && messages.get(index - 1).getMsgTime() > message.getMsgTime()) {
                index--;
            }
            messages.add(index, message);
        }
    }

    public void removeMessage(String msgId) {
        synchronized (messages) {
            EMMessage message = getMessage(msgId);
            if (message != null) {
                messages.remove(message);
            }
        }
    }

    public int getUnreadMsgCount() {
        int count = 0;
        synchronized (messages) {
            for (EMMessage message : messages) {
                if (message.unread) {
                    count++;
                }
            }
        }
        return count;
    }

    public void resetUnreadMsgCount() {
        synchronized (messages) {
            for (EMMessage message : messages) {
                message.unread = false;
            }
        }
    }

    /** The name ChatActivity calls resetUnreadMsgCount by. */
    public void resetUnsetMsgCount() {
        resetUnreadMsgCount();
    }

    /**
     * Loads the page of messages older than startMsgId from storage into this conversation. All
     * messages are kept in memory already, so there is never an older page: the list is empty.
     */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        // No older page is ever found, so paging back in a chat screen adds nothing, whereas the
        // Easemob SDK reads that page from its local database and puts it at the front of the
        // conversation.
        return new ArrayList<EMMessage>();
    }

    /** The same as loadMoreMsgFromDB, for a group. */
    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return new ArrayList<EMMessage>();
    }

    void clear() {
        messages.clear();
    }
}
