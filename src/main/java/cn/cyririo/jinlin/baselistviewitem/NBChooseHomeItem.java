/*
 * Holds one community choice for the home chooser list. layoutClass maps it to
 * NBChooseHomeItemLayout, and the entity is protected so subclasses can reach it.
 */
package cn.cyririo.jinlin.baselistviewitem;

import cn.cyririo.jinlin.baselistview.NBListViewBaseItem;
import cn.cyririo.jinlin.domain.SpecifyCommunityEntity;

public class NBChooseHomeItem extends NBListViewBaseItem {


    protected SpecifyCommunityEntity entity;


    public SpecifyCommunityEntity getEntity() {
        return entity;
    }

    public void setEntity(SpecifyCommunityEntity entity) {
        this.entity = entity;
    }

    @Override
    public Class layoutClass() {
        return NBChooseHomeItemLayout.class;
    }
}
