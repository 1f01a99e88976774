/*
 * Pairs a SpecifyCommunityEntity with a distance held as a boxed Double, so the distance can be
 * null. No units or checks are applied, and values come only from the constructor or the setters.
 */
package cn.cyririo.jinlin.domain;

public class ClickHomeEntity {

    private Double distance;
    private SpecifyCommunityEntity specifyCommunityEntity;

    public ClickHomeEntity(Double distance, SpecifyCommunityEntity specifyCommunityEntity) {
        this.distance = distance;
        this.specifyCommunityEntity = specifyCommunityEntity;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public SpecifyCommunityEntity getSpecifyCommunityEntity() {
        return specifyCommunityEntity;
    }

    public void setSpecifyCommunityEntity(SpecifyCommunityEntity specifyCommunityEntity) {
        this.specifyCommunityEntity = specifyCommunityEntity;
    }
}
