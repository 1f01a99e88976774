/*
 * Feeds a list of Career items into a list view, one row per career with its name, large icon and
 * a radio button. Rows are recycled through a CareerViewHolder kept in the view tag, and a single
 * selected position decides which radio button is checked.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.cyririo.jinlin.domain.Career;

import java.util.List;

class CareerAdapter extends BaseAdapter
{
	final PersonalCareerActivity activity;
    private Context context;
    private List careers;
    /**
     * Index of the checked row, -1 for none; setSelectedPosition only assigns it, so the caller
     * must refresh the list to see the change.
     */
    int selectedPosition;

    public CareerAdapter(PersonalCareerActivity personalcareeractivity, Context context1, List list)
    {
    	activity=personalcareeractivity;
        selectedPosition = -1;
        context = context1;
        careers = list;
    }

	public int getCount() {
        return careers.size();
    }

    public Object getItem(int i)
    {
        return careers.get(i);
    }

    public long getItemId(int i)
    {
        // The position doubles as the id, so an id matches an item only while the list order is
        // unchanged.
        return (long)i;
    }

    public void setSelectedPosition(int i)
    {
        selectedPosition = i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        CareerViewHolder careerviewholder;
        // A null view means a new row: inflate it and cache its child views in a holder so later
        // binds skip findViewById.
        if(view == null)
        {
            careerviewholder = new CareerViewHolder(activity);
            view = View.inflate(context, com.cyririo.jinlin.R.layout.personal_carrer_item, null);
            careerviewholder.iconView = (ImageView)view.findViewById(com.cyririo.jinlin.R.id.carrer_image);
            careerviewholder.nameView = (TextView)view.findViewById(com.cyririo.jinlin.R.id.carrer_textview);
            careerviewholder.radioButton = (RadioButton)view.findViewById(com.cyririo.jinlin.R.id.carrer_radiobtn);
            view.setTag(careerviewholder);
        } else
        {
            careerviewholder = (CareerViewHolder)view.getTag();
        }
        careerviewholder.nameView.setText(((Career)careers.get(i)).getDisplayName());
        careerviewholder.iconView.setImageResource(((Career)careers.get(i)).getIconResIdBig());
        // Both states are set because a recycled row may still carry the check from the item it
        // showed before.
        if(selectedPosition == i)
            careerviewholder.radioButton.setChecked(true);
        else
            careerviewholder.radioButton.setChecked(false);
        return view;
    }
}
