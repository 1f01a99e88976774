/*
 * Supplies an ExpandableListView with cities as groups and their districts as children for the
 * city chooser activity. A group row gets a section header, flag text plus divider line, only when
 * it starts a new section, judged by comparing each city with the one before it: by city type when
 * the city has one, otherwise by the letter the activity derives from its prefix. A city with an
 * empty name is shown as a loading row with a spinner, and a delayed runnable later reports a
 * location failure if the activity has not searched yet.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.cyririo.jinlin.domain.CityEntity;
import cn.cyririo.jinlin.domain.DistrictEntity;

import com.cyririo.jinlin.R;

import java.util.List;

public class CityExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    final CityChooseActivity activity;

    private List<CityEntity> cities;


    public CityExpandableAdapter(CityChooseActivity activity, Context context, List<CityEntity> cities) {
        this.activity = activity;
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getGroupCount() {
        // The cities list is held as passed in, not copied, so its size and order drive the rows.
        return cities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A city with a null district list counts as having no children, so it never expands into
        // rows.
        return cities.get(groupPosition).getDistrict()!=null? cities.get(groupPosition).getDistrict().size(): 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cities.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return cities.get(groupPosition).getDistrict().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are plain positions; child ids below restart at 0 in every group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CityGroupViewHolder holder;
        // Recycled rows reuse the holder stored in the view tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            holder = new CityGroupViewHolder(this);
            convertView = View.inflate(context, R.layout.citychoose_group_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.group_tv);
            holder.flagView = (TextView) convertView.findViewById(R.id.group_flag);
            holder.lineView = convertView.findViewById(R.id.group_line);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.group_progerss);
            convertView.setTag(holder);

        } else {
            holder = (CityGroupViewHolder) convertView.getTag();
        }
        CityEntity city = (CityEntity) getGroup(groupPosition);
        String cityPre = city.getCityPre();
        String cityType = city.getCityType();
        String groupLetter = this.activity.getGroupLetter(cityPre);
        // Position 0 has no predecessor, so both previous values fall back to a single space.
        String preGroupLetter = "";
        String previousType = " ";
        if ((groupPosition -1) >= 0) {
            preGroupLetter = this.activity.getGroupLetter(((CityEntity)getGroup(groupPosition - 1)).getCityPre());
        } else { //first item
            preGroupLetter = " ";
        }

        if ((groupPosition - 1) >= 0) {
            previousType = ((CityEntity)getGroup(groupPosition - 1)).getCityType();
        }

        // Example: cities typed hot, hot, province get headers on rows 0 and 2 only; untyped
        // cities whose letters are A, A, B likewise get headers on rows 0 and 2.
        if (!TextUtils.isEmpty(cityType)) {
            if (cityType.equals(previousType)) {
                holder.flagView.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.flagView.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                holder.flagView.setText(cityType);
            }
        } else {
            if (!preGroupLetter.equals(groupLetter)) {
                holder.flagView.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                holder.flagView.setText(groupLetter);
            } else {
                holder.flagView.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
            }
        }
        holder.nameView.setTypeface(null, Typeface.BOLD);
        String location = city.getCityName();
        // An empty name marks a city still being located: the spinner is shown and a timeout is
        // posted.
        if (!TextUtils.isEmpty(location)) {
            holder.nameView.setText(location);
            holder.progressBar.setVisibility(View.INVISIBLE);
        } else {
            holder.nameView.setText(location);
            holder.progressBar.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            // After 10000 ms LocationTimeoutRunnable checks the activity's hasSearched flag; a new
            // one is posted each time such a row is bound.
            handler.postDelayed(new LocationTimeoutRunnable(this), 10000);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.citychoose_child_item, null);
        }
        DistrictEntity district = (DistrictEntity)getChild(groupPosition, childPosition);
        String name = "";
        // The district name is shown in bold, like the group rows.
        name = district.getName();

        this.childNameView = (TextView) convertView.findViewById(R.id.childs_tv);
        childNameView.setTypeface(null, Typeface.BOLD);
        childNameView.setText(name);

        return this.childNameView;
    }

    private TextView childNameView;

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
