/*
 * Shows emojis with a delete button as the last cell. It uses two view types so that recycled
 * emoji cells always carry their holder.
 */
package cn.cyririo.jinlin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.cyririo.jinlin.widget.emojicon.Emojicon;

import com.cyririo.jinlin.R;

import java.util.List;

public class EmojiconAdapter extends ArrayAdapter<Emojicon> {

    public EmojiconAdapter(Context context, List<Emojicon> data) {
        super(context, R.layout.emojicon_item, data);
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is the delete cell and type 1 is an emoji cell.
        return 2;
    }

    // The last position holds the delete button
    @Override
    public int getItemViewType(int position) {
        // With 21 items, position 20 is the delete cell and positions 0 to 19 show emojis, so the
        // last list item's emoji is never drawn.
        return position == getCount() - 1 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            // The delete cell is inflated anew each time and keeps no holder, so convertView is
            // not reused for it.
            convertView = View.inflate(getContext(), R.layout.emojicon_delete_item, null);
        } else {
            final EmojiconViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.emojicon_item, null);
                holder = new EmojiconViewHolder(this);
                holder.emojiView = (TextView) convertView.findViewById(R.id.emojicon_icon);
                convertView.setTag(holder);
            } else {
                holder = (EmojiconViewHolder) convertView.getTag();
            }
            Emojicon emojicon = getItem(position);
            holder.emojiView.setText(emojicon.getEmoji());
        }
        return convertView;
    }
}
