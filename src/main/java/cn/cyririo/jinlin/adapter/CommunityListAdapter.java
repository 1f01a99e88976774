/*
 * Shows communities from a SpecifyCommunityResponse with each one's nick and full address. Each
 * row's select button registers the user into that community through RegisterClickListener. When
 * there is no response, one empty-search row is shown, and its layout opens community creation.
 * The city and area are kept only to fill the registration request.
 */
package cn.cyririo.jinlin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyririo.jinlin.domain.SpecifyCommunityEntity;
import cn.cyririo.jinlin.domain.SpecifyCommunityResponse;

import com.cyririo.jinlin.R;

public class CommunityListAdapter extends BaseAdapter {
    private static final String TAG=CommunityListAdapter.class.getSimpleName();
    Context context;
    SpecifyCommunityResponse response;
    String city;
    String area;

    public CommunityListAdapter(Context context,SpecifyCommunityResponse response,String city,String area){
        this.context=context;
        this.response=response;
        this.city=city;
        this.area=area;
    }

    // Without a response a single empty-view row is shown
    @Override
    public int getCount() {
        // A response whose entity list is empty gives 0 rows, not the empty view.
        return response==null?1:response.getEntities().size();
    }

    @Override
    public Object getItem(int position) {
        return response==null?null:response.getEntities().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final CommunityViewHolder holder;
        // Any position whose item is null gets the empty view, including position 0 when the
        // response is null. That view is inflated fresh each time and gets no holder tag.
        if(getItem(position)==null){
            convertView=View.inflate(this.context, R.layout.search_empty_view,null);
            LinearLayout createCommunityLayout=(LinearLayout)convertView.findViewById(R.id.create_community_layout);
            createCommunityLayout.setOnClickListener(new CreateCommunityClickListener(this));
        }else{
            if(convertView==null){
                holder=new CommunityViewHolder(this);
                convertView=View.inflate(this.context,R.layout.listview_item,null);
                holder.nickView=(TextView)convertView.findViewById(R.id.house_area);
                holder.addressView=(TextView)convertView.findViewById(R.id.house_city);
                holder.selectView=(TextView)convertView.findViewById(R.id.community_select_tv);
                convertView.setTag(holder);

            }else{
                holder=(CommunityViewHolder)convertView.getTag();
            }

            holder.nickView.setText(response.getEntities().get(position).getNick());
            // City, district and address are joined with no separator.
            holder.addressView.setText(response.getEntities().get(position).getCity() + response.getEntities().get(position).getDistrict() + response.getEntities().get(position).getAddress());
            // Set on each bind, so a recycled row registers the community at its current position.
            holder.selectView.setOnClickListener(new RegisterClickListener(this, position));
        }
        return convertView;
    }

}
