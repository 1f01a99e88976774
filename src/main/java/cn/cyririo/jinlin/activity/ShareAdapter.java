/*
 * Lists share targets on the add-neighbour screen, one row per ShareEntity showing its name and
 * icon.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyririo.jinlin.domain.ShareEntity;

import com.cyririo.jinlin.R;

import java.util.List;

class ShareAdapter extends BaseAdapter {
    final AddNeighorborActivity activity;

    private Context context;
    private List<ShareEntity> shares;
    /**
     * The shares list is kept as passed in; its size and order drive the rows.
     */
    public ShareAdapter(AddNeighorborActivity activity, Context context, List<ShareEntity> shares) {
        this.activity = activity;
        this.context = context;
        this.shares = shares;
    }
    @Override
    public int getCount() {
        return this.shares.size();
    }

    @Override
    public Object getItem(int i) {
        return this.shares.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are simply list positions.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AddNeighborViewHolder holder;
        // A new row inflates the layout and stores its views in a holder tag; a recycled row
        // fetches that holder instead.
        if (view == null) {
            holder = new AddNeighborViewHolder(this.activity);
            view = View.inflate(context, R.layout.add_neighbor_item, null);
            holder.avatarView = (ImageView) view.findViewById(R.id.carrer_image);
            holder.nameView = (TextView) view.findViewById(R.id.carrer_textview);
            view.setTag(holder);
        } else {
            holder = (AddNeighborViewHolder)view.getTag();
        }
        holder.nameView.setText(shares.get(i).getShareName());
        // The value from getShareIconPath is used as a drawable resource id.
        holder.avatarView.setImageResource(shares.get(i).getShareIconPath());
        return view;
    }
}
