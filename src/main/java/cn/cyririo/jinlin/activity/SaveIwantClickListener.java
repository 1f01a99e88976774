/*
 * Save button of the I-want screen. It shows a "saving" progress, builds a UserIwant from the
 * chosen entry's name and tag, and sends it under the i_want key through SaveIwantTask for the
 * current user. If nothing has been picked yet, the adapter's highlighted index decides the
 * choice.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.UserIwant;
import cn.cyririo.jinlin.widget.CustomProgress;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class SaveIwantClickListener implements View.OnClickListener {
	final SayIWantActivity activity;
	
	SaveIwantClickListener(SayIWantActivity activity0){
		activity=activity0;
	}

	@Override
	public void onClick(View v) {
        MobclickAgent.onEvent(activity, "SayIwantActivitySaveClick");	
		
		// Stored on the activity so that SaveIwantTask can dismiss it when the request ends.
		activity.progress = CustomProgress.show(activity, "保存中...", false, null);	
		
	     HashMap<String, Object> params = new HashMap<String, Object>();
			
		if(activity.selectedWant != null){
			UserIwant iwant = new UserIwant();
			iwant.setContent(activity.selectedWant.getIwantName());
			iwant.setTag(activity.selectedWant.getIwantTag());
			params.put("i_want", iwant);
			SaveIwantTask task= new SaveIwantTask(activity,activity, iwant,JinlinUserEntity.getMe().getUserName(), params);
			task.execute();
		}else{
			//click save button directly before selete the want idea
			activity.selectedWant  = activity.wants.get(activity.selectedIndex);
			if(activity.selectedWant != null){
				UserIwant iwant = new UserIwant();	
				iwant.setContent(activity.selectedWant.getIwantName());
				iwant.setTag(activity.selectedWant.getIwantTag());
				params.put("i_want", iwant);
				SaveIwantTask task= new SaveIwantTask(activity,activity, iwant,JinlinUserEntity.getMe().getUserName(), params);
				task.execute();				
			}
			
		}
	}
}
