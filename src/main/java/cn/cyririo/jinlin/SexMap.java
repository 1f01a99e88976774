/*
 * Maps the one-letter keys "M", "F" and "U" to Sex records, each holding a label and big, middle
 * and small icon drawables. Any other key yields null from get.
 */
package cn.cyririo.jinlin;

import cn.cyririo.jinlin.domain.Sex;

import com.cyririo.jinlin.R;

import java.util.HashMap;

class SexMap extends HashMap<String,Sex>{

    final JinlinAppContext owner;

    SexMap(JinlinAppContext owner){
        this.owner = owner;
        this.put("M", new Sex("男", R.drawable.male_big, R.drawable.male_middle, R.drawable.male_small));
        this.put("F", new Sex("女", R.drawable.female_big, R.drawable.female_middle, R.drawable.female_small));
        this.put("U", new Sex("LG", R.drawable.lg_big, R.drawable.lg_middle, R.drawable.lg_small));
    }

}
