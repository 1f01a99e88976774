/*
 * Opens a profile screen when an actor's avatar is tapped. Anonymous actors go to
 * AnonymousActivity with a minimal Actor, and all others go to DetailedInformationActivity with a
 * full converted entity.
 */
package cn.cyririo.jinlin.adapter;

import android.view.View;

import cn.cyririo.jinlin.activity.AnonymousActivity;
import cn.cyririo.jinlin.activity.DetailedInformationActivity;
import cn.cyririo.jinlin.domain.Actor;
import cn.cyririo.jinlin.domain.JinlinEntities;
import cn.cyririo.jinlin.domain.broadcast.VentActorEntity;

class ActorClickListener implements View.OnClickListener {

    final VentCommentAdapter adapter;
    final VentActorEntity actor;

    ActorClickListener(VentCommentAdapter adapter, VentActorEntity actor) {
        this.adapter = adapter;
        this.actor = actor;
    }

    @Override
    public void onClick(View v) {
        if(actor.isAnonymous()){
            // The local actor shadows the field, so this.actor is the tapped entity and actor is
            // the copy that gets only the anonymous flag, nick and avatar URL.
            Actor actor = new Actor();
            actor.setIsAnonymous(this.actor.isAnonymous());
            actor.setNickName(this.actor.getNick());
            actor.setAvatorUrl(this.actor.getAvatarUrl());
            AnonymousActivity.start(adapter.getContext(), actor);

        }else{
            DetailedInformationActivity.start(adapter.getContext(), JinlinEntities.fromVentActorEntity(actor),false,"留言详情");

        }

    }
}
