/*
 * Sends the activity's selected sex for the current user by starting a SexUpdateTask with a
 * one-entry map keyed "sex"; that task handles the result and closes the screen.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.domain.JinlinUserEntity;

import java.util.HashMap;

class SexSaveClickListener implements android.view.View.OnClickListener
{
    final PersonalSexActivity activity;

    SexSaveClickListener(PersonalSexActivity personalsexactivity)
    {
    	activity=personalsexactivity;
    }

    public void onClick(View view)
    {
        HashMap hashmap = new HashMap();
        hashmap.put("sex", activity.selectedSex);
        (new SexUpdateTask(activity, activity, JinlinUserEntity.getMe().getUserName(), hashmap)).execute(new Void[0]);
    }
}
