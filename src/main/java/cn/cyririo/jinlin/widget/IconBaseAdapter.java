/*
 * Adapter that turns a list of IconEntity items into rows for a ListView. Each row is inflated
 * once and cached through an IconViewHolder kept in the view's tag, then refilled on every getView
 * call. An icon can be an Integer resource id or a String passed to the app's image loader. The
 * account and version labels are hidden when their text is empty, and an entity with an update
 * shows "New" instead of its version.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.IconEntity;

import com.cyririo.jinlin.R;

import java.util.List;

public class IconBaseAdapter extends BaseAdapter {

    private List<IconEntity> mIconEntities;

    private Context mContext;

    final IconPopupWindow iconPopupWindow;

    /**
     * The list is kept by reference and its elements must be IconEntity, since getView reads each
     * one as that type; a null list makes getCount throw.
     */
    public IconBaseAdapter(IconPopupWindow iconPopupWindow, Context context, List list) {
        super();
        this.iconPopupWindow = iconPopupWindow;
        this.mIconEntities = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mIconEntities.size();
    }

    @Override
    public Object getItem(int i) {
        return mIconEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed
        // before a row.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IconViewHolder holder;

        // A null view means nothing to recycle, so the row is inflated and its child views are
        // looked up once; recycled rows reuse the holder from the tag.
        if (view == null){
            holder = new IconViewHolder(this);
            view = View.inflate(mContext, R.layout.icon_item_layout, null);
            holder.iconImageView = (ImageView) view.findViewById(R.id.icon_imageview);
            holder.iconName = (TextView) view.findViewById(R.id.icon_Name);
            holder.iconJinlinAccount = (TextView) view.findViewById(R.id.icon_jinlinaccout);
            holder.iconVersonCode = (TextView) view.findViewById(R.id.icon_versoncode);
            view.setTag(holder);
        }else{
            holder = (IconViewHolder) view.getTag();
        }

        // Any other icon type leaves whatever image the recycled row last showed.
        if(mIconEntities.get(i).getIconResoureId() instanceof Integer){
            holder.iconImageView.setImageResource((Integer)mIconEntities.get(i).getIconResoureId());
        }else if (mIconEntities.get(i).getIconResoureId() instanceof String){
            JinlinAppContext.getInstance().getImageLoader().displayImage((String) mIconEntities.get(i).getIconResoureId(), holder.iconImageView);
        }

        holder.iconName.setText(mIconEntities.get(i).getIconName());

        // Visibility is set in both branches because a recycled row may still carry the state of
        // an earlier item.
        if(!TextUtils.isEmpty(mIconEntities.get(i).getJinlinAccout())){
            holder.iconJinlinAccount.setVisibility(View.VISIBLE);
            holder.iconJinlinAccount.setText(mIconEntities.get(i).getJinlinAccout());
        }else{
            holder.iconJinlinAccount.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(mIconEntities.get(i).getVersonCode())){
            holder.iconVersonCode.setVisibility(View.VISIBLE);
            // An entity with an update shows "New" on the error color instead of its version text.
            if(mIconEntities.get(i).isHasUpdate()){
                holder.iconVersonCode.setText("New");
                holder.iconVersonCode.setBackgroundColor(mContext.getResources().getColor(R.color.jinlinaccount_error_color));
            }else{
                holder.iconVersonCode.setText(mIconEntities.get(i).getVersonCode());
            }
        }else{
            holder.iconVersonCode.setVisibility(View.GONE);
        }
        return view;
    }
}
