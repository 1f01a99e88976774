/*
 * Pairs a community nickname with an Actor. The no-argument constructor leaves both null for the
 * setters to fill.
 */
package cn.cyririo.jinlin.domain;

public class CreateCommunityEntity {

    public CreateCommunityEntity(String communityNick, Actor actor) {
        this.communityNick = communityNick;
        this.actor = actor;
    }

    public CreateCommunityEntity() {
    }

    private String communityNick;

    public String getCommunityNick() {
        return communityNick;
    }

    public void setCommunityNick(String communityNick) {
        this.communityNick = communityNick;
    }

    public Actor getActor() {
        return actor;
    }

    public void setActor(Actor actor) {
        this.actor = actor;
    }

    private Actor actor;
}
