/*
 * Renders one reply row as "nick: content" with the nick coloured, and picks a bubble background
 * and divider visibility from the item's Background position. init inflates the row and caches the
 * text and divider views. shouldUpdateViewWithItem binds an NBBroadCastDetailReplyItem and keeps
 * its reply entity in a field. onClick later reads that field for the actor's anonymity and
 * forwards taps to the item's onReplyNickClickListener.
 */
package cn.cyririo.jinlin.baselistviewitem;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.cyririo.jinlin.baselistview.NBListViewItem;
import cn.cyririo.jinlin.baselistview.NBListViewItemRelativeLayout;
import cn.cyririo.jinlin.domain.broadcast.BroadcastReplyEntity;

import com.cyririo.jinlin.R;

public class NBBroadCastDetailReplyItemLayout extends NBListViewItemRelativeLayout implements View.OnClickListener {

    private TextView broadcastdetailReply;

    private View line;

    /**
     * Holds the reply from the most recent bind; onClick reads the actor from here, so a click
     * reflects the last bind.
     */
    private BroadcastReplyEntity replyEntity;




    public NBBroadCastDetailReplyItemLayout(Context context) {
        super(context);
    }

    public NBBroadCastDetailReplyItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBBroadCastDetailReplyItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    public void init() {
        super.init();

        LayoutInflater.from(mContext).inflate(R.layout.broadcastdetail_reply_layout, this, true);

        broadcastdetailReply = (TextView) findViewById(R.id.broadcastdetail_reply);
        line = findViewById(R.id.line);

    }

    @Override
    public boolean shouldUpdateViewWithItem(NBListViewItem item) {

        NBBroadCastDetailReplyItem replyItem = (NBBroadCastDetailReplyItem) item;

        // A null item skips all binding, but the click listener below is still registered.
        if(replyItem != null){
            replyEntity = replyItem.getReplyEntity();
            broadcastdetailReply.setVisibility(VISIBLE);
            // The colour span runs from 0 to nick length + 1, covering the nick and its colon but
            // not the space. For nick "Tom" the text is "Tom: hi", and indexes 0 to 4 colour
            // "Tom:".
            SpannableString s= new SpannableString(replyEntity.getReplyActor().getNick() + ": " +replyEntity.getReplyContext());
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.actor_name)),
                    0, replyEntity.getReplyActor().getNick().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            broadcastdetailReply.setText(s);

            NBBroadCastDetailReplyItem.Background background = replyItem.getBackground();
            if(background != null){

                // First and middle rows hide the divider; last and single rows show it.
                switch (background)
                {
                    case isFirst:
                        broadcastdetailReply.setBackgroundResource(R.drawable.reply_first);
                        line.setVisibility(GONE);
                        break;

                    case isLast:
                        broadcastdetailReply.setBackgroundResource(R.drawable.reply_last);
                        line.setVisibility(VISIBLE);
                        break;

                    case isMid:
                        broadcastdetailReply.setBackgroundResource(R.drawable.reply_mid);
                        line.setVisibility(GONE);
                        break;

                    case isSingle:
                        broadcastdetailReply.setBackgroundResource(R.drawable.reply_all);
                        line.setVisibility(VISIBLE);
                        break;

                }

            }

        }

        broadcastdetailReply.setOnClickListener(this);

        return super.shouldUpdateViewWithItem(item);
    }

    @Override
    public void onClick(View v) {


        // The anonymity flag comes from the stored reply's actor, while the item passed on comes
        // from the inherited item field.
        if(v.getId() == R.id.broadcastdetail_reply){
            NBBroadCastDetailReplyItem replyItem = (NBBroadCastDetailReplyItem) item;
            onReplyNickClickListener replyClickListener = replyItem.getOnClickListener();
            if(replyClickListener != null)
                replyClickListener.onReplyNickClick(replyEntity.getReplyActor().isAnonymous(), replyItem);

        }


    }

    /**
     * Implemented by the screen that builds reply items. It receives whether the replying actor is
     * anonymous, along with the tapped item.
     */
    public interface onReplyNickClickListener {



        void onReplyNickClick(boolean isAnonymous, NBListViewItem listViewItem);


    }
}
