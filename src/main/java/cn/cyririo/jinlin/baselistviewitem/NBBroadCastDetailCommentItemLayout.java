/*
 * Comment row that shows either a single comment or an empty placeholder, depending on whether the
 * item carries a vent. init inflates the comment layout and wires the avatar and name taps to this
 * view. shouldUpdateViewWithItem fills the avatar, smiley-converted text, floor, relative time and
 * nickname, sets the divider, and then stores the item through the base class. onClick later reads
 * that stored item to reach the listener and the vent's actor.
 */
package cn.cyririo.jinlin.baselistviewitem;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.baselistview.NBListViewItem;
import cn.cyririo.jinlin.baselistview.NBListViewItemRelativeLayout;
import cn.cyririo.jinlin.domain.broadcast.VentActorEntity;
import cn.cyririo.jinlin.domain.broadcast.VentEntity;
import cn.cyririo.jinlin.utils.SmileyUtil;
import cn.cyririo.jinlin.utils.ViewFormatUtils;

import com.cyririo.jinlin.R;

public class NBBroadCastDetailCommentItemLayout extends NBListViewItemRelativeLayout implements View.OnClickListener {
    private RelativeLayout commentItemLayout;
    private LinearLayout commentEmptyLayout;

    private ImageView mActorAvator;
    private TextView mContent;
    private TextView mFloor;
    private TextView mTime;
    private TextView mActorName;
    private View line;

    public NBBroadCastDetailCommentItemLayout(Context context) {
        super(context);
    }

    public NBBroadCastDetailCommentItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBBroadCastDetailCommentItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        LayoutInflater.from(mContext).inflate(R.layout.single_comment, this, true);
        commentItemLayout = (RelativeLayout) findViewById(R.id.comment_item_layout);
        commentEmptyLayout = (LinearLayout) findViewById(R.id.comment_empty_layout);

        mActorAvator = (ImageView) findViewById(R.id.actor_avator);
        mContent = (TextView) findViewById(R.id.content);
        mFloor = (TextView) findViewById(R.id.floor);
        mTime = (TextView) findViewById(R.id.time);
        mActorName = (TextView)findViewById(R.id.actor_name);
        line = findViewById(R.id.line);

        mActorName.setOnClickListener(this);
        mActorAvator.setOnClickListener(this);
    }

    @Override
    public boolean shouldUpdateViewWithItem(NBListViewItem item) {

        NBBroadCastDetailCommentItem commentItem = (NBBroadCastDetailCommentItem)item;
        VentEntity ventEntity = commentItem.getVentEntity();
        // No vent means an empty comment list: the placeholder replaces the comment body, and the
        // comment fields keep whatever they showed before.
        if (ventEntity == null){
            commentItemLayout.setVisibility(GONE);
            commentEmptyLayout.setVisibility(VISIBLE);
        }
        else {
            commentItemLayout.setVisibility(VISIBLE);
            commentEmptyLayout.setVisibility(GONE);

            VentActorEntity actor = ventEntity.getActor();
            String content = ventEntity.getContent();
            long created = ventEntity.getCreated();

            // The vent must carry an actor, since its avatar URL and nickname are read directly.
            final String thumbnailAvatorUrl = actor.getThumbnailAvatorUrl();

            JinlinAppContext.getInstance().getImageLoader().displayImage(thumbnailAvatorUrl, mActorAvator, JinlinAppContext.getInstance().createAvatarOptions());
            Spannable span = SmileyUtil.toSmileySpannable(getContext(), content);
            mContent.setText(span, TextView.BufferType.SPANNABLE);
            // The floor is the position plus one, so position 0 shows as floor 1 and position 4 as
            // floor 5.
            mFloor.setText(String.format("%d楼", commentItem.getPosition() + 1));
            mTime.setText(ViewFormatUtils.getTimeAgoText(created));
            mActorName.setText(actor.getNick());

               }

        // Divider visibility is applied after both branches, so placeholder rows follow it too.
        if (commentItem.getLineVisibity()){
            line.setVisibility(View.VISIBLE);
        }else {
            line.setVisibility(View.GONE);
        }

        // Storing the item here lets onClick read it from the base class field.
        return super.shouldUpdateViewWithItem(item);
    }


    @Override
    public void onClick(View v) {
        // Both the avatar and the nickname trigger the same callback.
        if (v.getId() == R.id.actor_avator || v.getId() == R.id.actor_name) {
            NBBroadCastDetailCommentItem item = (NBBroadCastDetailCommentItem) super.item;
            onCommentAvatarClickListener onClickListener = item.getOnClickListener();

            // With no listener set, a tap does nothing. Otherwise the callback gets whether the
            // actor is anonymous, plus the item, which carries its position.
            if (onClickListener != null) {
                VentEntity entity = item.getVentEntity();
                onClickListener.onCommentClick(entity.getActor().isAnonymous(),item);
            }
        }

    }

    /**
     * Callback for taps on a comment's avatar or nickname.
     */
    public interface onCommentAvatarClickListener {
        public void onCommentClick(boolean isAnonymous, NBListViewItem item);
    }

}
