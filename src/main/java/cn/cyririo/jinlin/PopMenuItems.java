/*
 * Ordered list of the three entries of a pop-up menu, each a NewIconEntity pairing a Chinese label
 * with an icon drawable. Indexes 0 to 2 follow the add order.
 */
package cn.cyririo.jinlin;

import cn.cyririo.jinlin.domain.NewIconEntity;

import com.cyririo.jinlin.R;

import java.util.ArrayList;

class PopMenuItems extends ArrayList<NewIconEntity>{

    private static final long serialVersionUID = 1L;

    final JinlinAppContext owner;

    PopMenuItems(JinlinAppContext owner){
        this.owner = owner;
        this.add(new NewIconEntity("说出我要", R.drawable.pop_iwant_icon));
        this.add(new NewIconEntity("发布留言", R.drawable.pop_fabu_icon));
        this.add(new NewIconEntity("添加朋友", R.drawable.pop_add_icon));
    }

}
