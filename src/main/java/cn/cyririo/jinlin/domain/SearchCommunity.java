/*
 * Adds nothing but its own serialVersionUID to SpecifyCommunityEntity, so every field and accessor
 * comes from that class.
 */
package cn.cyririo.jinlin.domain;

import java.io.Serializable;

/**
 * One community of a search result, read as the community list reads a SpecifyCommunityEntity.
 */
public class SearchCommunity extends SpecifyCommunityEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
