/*
 * Groups one default TagBean with three lists of TagBean as a fastjson bean. Each list stays null
 * when its key is absent.
 */
package cn.cyririo.jinlin.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class TagEntity {
    private TagBean defaultTag;
    private List<TagBean> intersterTag;
    private List<TagBean> lifeTag;
    private List<TagBean> serviceTag;

    /**
     * Binds intersterTag to the JSON key horoscope, so data under that key fills this list.
     * lifeTag, serviceTag and defaultTag use their bean names as keys.
     */
    @JSONField(name = "horoscope")
    public List<TagBean> getIntersterTag() {
        return intersterTag;
    }

    @JSONField(name = "horoscope")
    public void setIntersterTag(List<TagBean> intersterTag) {
        this.intersterTag = intersterTag;
    }

    public List<TagBean> getLifeTag() {
        return lifeTag;
    }

    public void setLifeTag(List<TagBean> lifeTag) {
        this.lifeTag = lifeTag;
    }

    public List<TagBean> getServiceTag() {
        return serviceTag;
    }

    public void setServiceTag(List<TagBean> serviceTag) {
        this.serviceTag = serviceTag;
    }

    public TagBean getDefaultTag() {
        return defaultTag;
    }

    public void setDefaultTag(TagBean defaultTag) {
        this.defaultTag = defaultTag;
    }
}
