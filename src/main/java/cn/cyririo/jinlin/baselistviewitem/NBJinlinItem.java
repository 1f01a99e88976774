/*
 * Holds the entity shown by one person row plus an optional click listener. NBJinlinItemLayout
 * reads the entity when binding and reads the listener when its button is pressed.
 */
package cn.cyririo.jinlin.baselistviewitem;

import cn.cyririo.jinlin.baselistview.NBListViewBaseItem;
import cn.cyririo.jinlin.domain.JinlinEntities;

//中间循环的item

public class NBJinlinItem extends NBListViewBaseItem {

    private JinlinEntities jinlinEntities;
    /**
     * May stay null; the layout checks for null before calling it, so presses are then ignored.
     */
    private NBJinlinItemLayout.OnNbJinlinIwantClickListener onClickListener;

    public NBJinlinItemLayout.OnNbJinlinIwantClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(NBJinlinItemLayout.OnNbJinlinIwantClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public JinlinEntities getJinlinEntities() {
        return jinlinEntities;
    }

    public void setJinlinEntities(JinlinEntities jinlinEntities) {
        this.jinlinEntities = jinlinEntities;
    }

    @Override
    public Class layoutClass() {
        return NBJinlinItemLayout.class;
    }
}
