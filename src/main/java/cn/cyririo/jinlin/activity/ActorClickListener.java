/*
 * Opens an actor's profile from the broadcast detail screen. Each click logs an analytics event,
 * then sends anonymous actors to AnonymousActivity and all others to DetailedInformationActivity.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.domain.Actor;

import com.umeng.analytics.MobclickAgent;

class ActorClickListener implements View.OnClickListener{

    final BroadcastDetailActivity activity;
    final Actor actor;
    ActorClickListener(BroadcastDetailActivity activity,Actor actor){
        this.activity = activity;
        this.actor = actor;
    }
    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "BroadcastDetailActarClick");
        // Only the anonymous flag picks the target screen; the false flag and the title string go
        // unchanged to DetailedInformationActivity.start.
        if (actor.getIsAnonymous()) {
            AnonymousActivity.start(activity, actor);
        } else {
            DetailedInformationActivity
                    .start(activity, actor, false, "留言详情");
        }
    }
}
