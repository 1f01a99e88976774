/*
 * Lists nearby-search results for BaiduGeoSearchActivity, one row per PoiInfo showing its name and
 * address. Tapping a row returns that point to the caller through PoiItemClickListener. Rows are
 * recycled, with a GeoSearchViewHolder kept in the view tag.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.cyririo.jinlin.R;

import java.util.List;

class GeoSearchAdapter extends BaseAdapter {
    final BaiduGeoSearchActivity activity;
    /**
     * Every item is cast to PoiInfo when it is bound or clicked, so anything else here fails at
     * that cast. PoiItemClickListener reads this list through the adapter.
     */
    List<Object> items;
    private Context context;

    public GeoSearchAdapter(BaiduGeoSearchActivity activity, Context context, List items) {
        this.activity = activity;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GeoSearchViewHolder holder;

        if(convertView==null){
            holder=new GeoSearchViewHolder(this);
            convertView= View.inflate(this.context, R.layout.listview_geosearch_item,null);
            holder.areaView=(TextView)convertView.findViewById(R.id.house_area);
            holder.cityView=(TextView)convertView.findViewById(R.id.house_city);
            convertView.setTag(holder);

        }else{
            holder=(GeoSearchViewHolder)convertView.getTag();
        }

        holder.cityView.setText(((PoiInfo)items.get(position)).name);
        holder.areaView.setText(((PoiInfo)items.get(position)).address);

        // A new listener is set on each bind, so a recycled row carries the position it now shows,
        // not the one it was built for.
        convertView.setOnClickListener(new PoiItemClickListener(this,position));

        return convertView;
    }
}
