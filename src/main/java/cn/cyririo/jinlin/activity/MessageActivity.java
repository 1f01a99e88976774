/*
 * Message tab list built on CommonListActivity. It supplies a MessageListAdapter, a long-press
 * context menu with a delete entry and an item click listener. On resume, refresh and delete it
 * reloads the shared items list from adapter.getItems(). registerMessageReceiver collects the chat
 * SDK's conversations that hold at least one message and sorts them with
 * ConversationTimeComparator. The right button adds unread message and notification counts, then
 * either opens a confirm dialog to clear them or shows a toast.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import cn.cyririo.jinlin.adapter.ObjectListAdapter;
import cn.cyririo.jinlin.widget.CustomToast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

@SuppressWarnings("unchecked")
public class MessageActivity extends CommonListActivity
{

    @Override
    void handleIntent(Intent intent)
    {

    }

    @Override
    protected void registerMyInfoReceiver()
    {

    }

    @Override
    protected ObjectListAdapter createAdapter(Context context, int layoutId, List<Object> items)
    {
        return new MessageListAdapter(this,context, layoutId, items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setSwipeGestureEnabled(false);
        // A long press on a row now opens the menu inflated in onCreateContextMenu.
        registerForContextMenu(listView);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
        updateTabState(ActivityType.MessageActivityType);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.message_list_context_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        boolean result = false;
        switch (item.getItemId())
        {
           case R.id.delete:
               MobclickAgent.onEvent(this, "MessageActivityItemDeleteClick");
                // The menu was registered on listView, an AdapterView, so the menu info is an
                // AdapterContextMenuInfo carrying the pressed row's position.
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                final int position = info.position;

                // After the adapter handles the position, items is cleared and refilled in place
                // from the adapter so both hold the same entries before the redraw.
                adapter.selectItem(position);
                items.clear();
                items.addAll(adapter.getItems());
                adapter.notifyDataSetChanged();

                result = true;
                break;

            default:
                // Items this screen does not handle go to the superclass, which keeps other menu
                // entries working.
                result = super.onContextItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        items.clear();
        items.addAll(adapter.getItems());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void refreshIfResumed()
    {
        super.refreshIfResumed();
        items.clear();
        items.addAll(adapter.getItems());
        adapter.notifyDataSetChanged();
        // After the reload, the list scrolls back to the first row.
        listView.setSelection(0);
    }

    @Override
    void handleViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.right_btn:
                // initViews only returns the unread total: 3 messages plus 2 notifications give 5
                // and open the dialog, while 0 shows the toast.
                int count = initViews();
                if (count > 0)
                {
                    confirmClearUnread();
                }
                else
                {
                    CustomToast.makeText(this, "暂时没有未读消息", false).show();
                }

                break;
        }
    }

    final List<EMConversation> registerMessageReceiver()
    {
        // Hashtable methods lock on the table itself, so iterating inside
        // synchronized(conversations) blocks other threads from changing it mid-loop.
        Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
        List<EMConversation> conversationList = new ArrayList<EMConversation>();
        // 过滤掉messages size为0的conversation
        synchronized (conversations)
        {
            for (EMConversation conversation : conversations.values())
            {
                // Empty conversations are dropped here, so they never reach the sort or the list.
                if (conversation.getAllMessages().size() != 0)
                {
                    conversationList.add(conversation);
                }
            }
        }
        sortConversations(conversationList);

        return conversationList;
    }

    private void sortConversations(List<EMConversation> conversationList)
    {
        // Collections.sort sorts the list in place and keeps the original order of entries the
        // comparator ranks equal.
        Collections.sort(conversationList, new ConversationTimeComparator(this));
    }

    public int initViews()
    {
        int unreadMessagecount = getUnreadMessageCount();
        int notificationCount = getUnreadNotificationCount();
        int sum = unreadMessagecount + notificationCount;
        return sum;
    }
    
    private void confirmClearUnread(){
    	// Title and message come from string resources. Cancel dismisses through
    	// MessageDialogDismissListener, and confirm runs ClearUnreadClickListener.
    	dialog.showTextDialog(getResources().getString(R.string.ignoretitle),getResources().getString(R.string.ignoremessga), 
    			null, true, true, true, getResources().getString(R.string.cancle_btn), new MessageDialogDismissListener(this), 
    			getResources().getString(R.string.sure_btn), new ClearUnreadClickListener(this), null);
    	
    }
}
