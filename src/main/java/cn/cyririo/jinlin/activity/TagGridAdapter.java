/*
 * Feeds one category of TagBean items into a tag grid with a single highlighted cell. The
 * constructor finds the cell whose code equals the activity's current value for that category, and
 * the item click listeners later move the highlight through setSelectedTag. Each cell's look comes
 * from the UserTagEntity stored under its code in the activity's tagMap, and the selected cell
 * switches to the pressed background with white text.
 */
package cn.cyririo.jinlin.activity;

import android.graphics.Color;
import android.util.TypedValue;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cyririo.jinlin.domain.TagBean;
import cn.cyririo.jinlin.domain.UserTagEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TagGridAdapter extends BaseAdapter
{
	final NewTagExpertActivity activity;
    private Context context;
    /**
     * -1 when no cell is selected.
     */
    private int selectedPosition;
    private Set<Integer> selectedPositions;
    private List tags;

    public void setSelectedTag(int position, TagCategory  tagcategory)
    {
        selectedPosition = position;
    }

    public TagGridAdapter(NewTagExpertActivity newtagexpertactivity, Context context1, List list, TagCategory tagcategory)
    {
    	activity = newtagexpertactivity;
        // Starts with no selection; the scan below replaces this only when a code matches.
        selectedPosition = -1;
        selectedPositions = new HashSet();
        int i = 0;
        do
        {
            // The loop exits through this return once every item has been checked, and the fields
            // are set only then.
            if(i >= list.size())
            {
                tags = list;
                context = context1;
                return;
            }
            // If several items share the code, the last one wins: codes [a, b, b] with serverTag b
            // give selectedPosition 2.
            if(tagcategory == TagCategory.SERVER)
            {
                if(((TagBean)list.get(i)).getTagCode().equals(newtagexpertactivity.serverTag))
                    selectedPosition = i;
            } else
            if(tagcategory == TagCategory.LIVE)
            {
                if(((TagBean)list.get(i)).getTagCode().equals(newtagexpertactivity.liveTag))
                    selectedPosition = i;
            } else
            if(tagcategory == TagCategory.INTEREST && ((TagBean)list.get(i)).getTagCode().equals(newtagexpertactivity.horoscope))
                selectedPosition = i;
            i++;
        } while(true);
    }

	public int getCount() {
        return tags.size();
    }

    public Object getItem(int i)
    {
        return tags.get(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        TagViewHolder tagviewholder;
        // New cells get a holder stored in the view tag; recycled cells reuse theirs.
        if(view == null)
        {
            tagviewholder = new TagViewHolder(this);
            view = View.inflate(context, com.cyririo.jinlin.R.layout.tag_gridview_item, null);
            tagviewholder.label = (TextView)view.findViewById(com.cyririo.jinlin.R.id.tag_gridview_tv);
            view.setTag(tagviewholder);
        } else
        {
            tagviewholder = (TagViewHolder)view.getTag();
        }
        tagviewholder.label.setText(((TagBean)tags.get(i)).getTagName());
        // Looked up by tag code; a code with no entry keeps the cell's current background and
        // color.
        UserTagEntity usertagentity = (UserTagEntity)activity.tagMap.get(((TagBean)tags.get(i)).getTagCode());
        if(usertagentity != null)
        {
            tagviewholder.label.setBackgroundResource(usertagentity.getTagResourceBigId());
            tagviewholder.label.setTextColor(usertagentity.getTagTextColor());
            // This one code gets an explicit pixel text size taken from the tag_text_size
            // dimension.
            if(((TagBean)tags.get(i)).getTagCode().equals("tag216"))
                tagviewholder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelOffset(com.cyririo.jinlin.R.dimen.tag_text_size));
        }
        // The selected cell overrides the category style with the pressed background and white
        // text.
        if(selectedPosition == i && usertagentity != null)
        {
            tagviewholder.label.setBackgroundResource(usertagentity.getTagResourcePressId());
            tagviewholder.label.setTextColor(Color.WHITE);
        }
        return view;
    }
}
