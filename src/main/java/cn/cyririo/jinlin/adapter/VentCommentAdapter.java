/*
 * Renders each VentEntity as a comment row from the single_comment layout. getView reuses recycled
 * rows through a CommentViewHolder stored in the view's tag. It shows the actor's thumbnail avatar
 * through the app-wide image loader, the text "nick : content" with smiley codes turned into
 * spans, a floor number and a relative time. Taps on the avatar go to ActorClickListener.
 */
package cn.cyririo.jinlin.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.ReplyEntity;
import cn.cyririo.jinlin.domain.broadcast.VentActorEntity;
import cn.cyririo.jinlin.domain.broadcast.VentEntity;
import cn.cyririo.jinlin.utils.SmileyUtil;
import cn.cyririo.jinlin.utils.ViewFormatUtils;
import cn.cyririo.jinlin.widget.ReplyCheckBoxWidget;

import com.cyririo.jinlin.R;

import java.util.List;

public class VentCommentAdapter extends ArrayAdapter<VentEntity> {
    private static final String TAG = VentCommentAdapter.class.getSimpleName();


    private ReplyCheckBoxWidget.ReplyListener replyListener;

    public void setReplyListener(ReplyCheckBoxWidget.ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * textViewResourceId only reaches ArrayAdapter, because getView inflates single_comment
     * itself.
     */
    public VentCommentAdapter(Context context, int textViewResourceId, List<VentEntity> objects) {
        super(context, textViewResourceId, objects);


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;

        // A null convertView means no recycled row, so the layout is inflated and its lookups are
        // cached once in a new holder. A recycled row keeps its old holder, so every view below
        // must be rebound or it keeps the previous item's data.
        if (convertView == null){
            convertView = View.inflate(this.getContext(), R.layout.single_comment,null);
            holder = new CommentViewHolder();

            holder.avatarView = (ImageView)convertView.findViewById(R.id.actor_avator);
            holder.contentView = (TextView)convertView.findViewById(R.id.content);
            holder.floorView = (TextView)convertView.findViewById(R.id.floor);
            holder.timeView = (TextView)convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        }else {
            holder = (CommentViewHolder)convertView.getTag();
        }


        final VentEntity ventEntity = this.getItem(position);
        final VentActorEntity ventActorEntity = ventEntity.getActor();
        final ReplyEntity replyEntity = new ReplyEntity(position ,ventActorEntity.getNick(),ventActorEntity.getUserName());

        // Uses the thumbnail URL, not the full avatar, and the shared avatar display options.
        final String thumbnailAvatorUrl = ventActorEntity.getThumbnailAvatorUrl();
        //显示头像
        JinlinAppContext.getInstance().getImageLoader().displayImage(thumbnailAvatorUrl, holder.avatarView, JinlinAppContext.getInstance().createAvatarOptions());

        //显示内容
        Spannable spannable = SmileyUtil.toSmileySpannable(getContext(),ventActorEntity.getNick() + " : " + ventEntity.getContent());
        // The floor label set after this counts rows from one, so position 0 shows floor 1, and
        // the time is derived from the entity's created value.
        holder.contentView.setText(spannable, TextView.BufferType.SPANNABLE);



        //楼层号
        holder.floorView.setText(String.format("%d楼",position+1));

        //时间
        holder.timeView.setText(ViewFormatUtils.getTimeAgoText(ventEntity.getCreated()));

        // A fresh listener is attached on each bind because a recycled row may still hold a
        // listener for another actor.
        holder.avatarView.setOnClickListener(new ActorClickListener(this ,ventActorEntity));

        return convertView;
    }

    @Override
    public int getCount() {
        return super.getCount() ;
    }
}
