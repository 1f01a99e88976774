/*
 * Submits the placed reply bubble. It converts the bubble's position into fractions of the
 * container, builds a VentEntity with the text, position and anonymity, shows a progress dialog
 * and starts SendCommentTask.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.domain.broadcast.VentActorEntity;
import cn.cyririo.jinlin.domain.broadcast.VentEntity;
import cn.cyririo.jinlin.widget.CustomProgress;

import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

class SendCommentClickListener implements View.OnClickListener{

    final BroadcastDetailActivity activity;

    SendCommentClickListener(BroadcastDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        //吐槽框位置换算为相对容器的比例，保留一位小数

        float mapX = new BigDecimal(activity.tucaoLayout.getX()/activity.screenWidth).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        // screenWidth and screenHeight are the reply container's size recorded by
        // TucaoSubmitClickListener; with a width of 1080 and an x of 270, 270/1080 = 0.25 rounds
        // half-up to 0.3.
        float mapY =  new BigDecimal(activity.tucaoLayout.getY()/activity.screenHeight).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

        VentEntity entity = new VentEntity();
        entity.setContent(activity.commentEdit.getText().toString());
        entity.setTucao_X(mapX);
        entity.setTucao_Y(mapY);
        VentActorEntity actorEntity = new VentActorEntity();
        boolean anonymousChecked = activity.emojiAnonymousToggle.isChecked();
        // The anonymous flag is set only when the toggle is checked; otherwise the actor entity
        // keeps its default.
        if(anonymousChecked){
            actorEntity.setAnonymous(anonymousChecked);
        }
        entity.setActor(actorEntity);
        // The dialog is kept on the activity so that SendCommentTask can dismiss it.
        activity.progressView = CustomProgress.show(activity, "正在点评中...", false, null);
        SendCommentTask commentTask = new SendCommentTask(activity,entity,activity.broadcast.getUuid());
        commentTask.execute();
        MobclickAgent.onEvent(activity, "BroadcastDetailSendCommentClick");
    }
}
