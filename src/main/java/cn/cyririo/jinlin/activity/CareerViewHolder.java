/*
 * Caches the name, radio button and icon views of one career row so CareerAdapter can rebind a
 * recycled row without looking them up again.
 */
package cn.cyririo.jinlin.activity;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

public class CareerViewHolder
{

    TextView nameView;
    RadioButton radioButton;
    ImageView iconView;
	final PersonalCareerActivity activity;
    public CareerViewHolder(PersonalCareerActivity personalcareeractivity)
    {
    	activity=personalcareeractivity;
    }
}
