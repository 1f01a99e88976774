/*
 * Picks one of three outcomes from the first user entity of a login response: full login, phone
 * binding or a ban dialog. On the full-login path the session is saved first, and only then do the
 * main screen, chat init2 and push registration run. Both the login and binding paths finish the
 * context passed in, so that context must be the Activity that started the login.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.JinlinLoginEntity;
import cn.cyririo.jinlin.domain.JinlinLoginResponse;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.receiver.ClientIdManager;
import cn.cyririo.jinlin.utils.UserPrefs;

import com.cyririo.jinlin.R;

/**
 * Handles the login that follows registration. It either saves the session and enters the main
 * screen, sends the user to phone binding, or shows a ban dialog.
 */
class RegisterLoginCallback implements LoginResultCallback {
    /**
     * Not read in this class. LoginDialogClickListener is given this callback, and it can reach
     * the task through it.
     */
    final RegisterTask task;
	RegisterLoginCallback(RegisterTask task){
		this.task=task;
	}
	@Override
	  public void onLoginResult(Object result,Context context,JinlinLoginEntity entity){
        // A String result means the login failed, and it is ignored.
        if (result instanceof String) {

        } else {
            // Any non-String result must be a JinlinLoginResponse or null. Null passes the cast
            // and is stopped by the next check.
            JinlinLoginResponse data = (JinlinLoginResponse) result;
            // A null response or null entity list does nothing: no screen opens, and the context
            // stays open.
            if (data != null && data.getEntities() != null) {
                    // Only the first entity is read, so an empty list throws. A non-empty mobile
                    // means a complete account.
                    if(!TextUtils.isEmpty(data.getEntities().get(0).getMobile())){
                        	  //保存登陆用户
                             UserPrefs.saveLoginUser(context, data.getAccessToken(), data.getEntities().get(0));   
                             // entity is the login form data handed to the callback and is saved
                             // apart from the server's user record. The access token comes from
                             // the response, not from the entity.
                             UserPrefs.saveLoginEntity(context, entity);
                             //进入主页面
                             JinlinActivity.start(context);
                             //开始网络连接
                             JinlinAppContext.getInstance().getChatManager().init2(); 
                      		 // The user name is read from getMe after the save above.
                      		 String userName = JinlinUserEntity.getMe().getUserName();
                      		 // Finishing the context right after this removes the login screen
                      		 // from the back stack, so back from the main screen does not return
                      		 // to it.
                      		 ClientIdManager.getInstance().registerPushToken(context, userName);  
                            ((Activity)context).finish(); 
                        }else if(data.getEntities().get(0).getMobilePristine()!=null){
                        	// No mobile but a pristine mobile sends the user to phone binding. The
                        	// context must be an Activity for the cast to finish.
                        	Intent intent = new Intent(context,BindPhoneActivity.class);
                       		// On this path nothing is saved: BindPhoneActivity only gets the
                       		// pristine number as "mobile" and the user name as "username".
                       		intent.putExtra("mobile", data.getEntities().get(0).getMobilePristine());
                       		intent.putExtra("username", data.getEntities().get(0).getUserName());
                       		context.startActivity(intent);
                       		((Activity)context).finish();
                        }
                        else{      //被系统封禁的账号       	        	
              	          // When neither mobile value is set, the account is treated as banned.
              	          BaseActivity.dialog.showTextDialog(null,context.getResources().getString(R.string.accout_ban),
              	                    null, true, true, true,
              	            		context.getResources().getString(R.string.sure_btn),
              	            		new LoginDialogClickListener(this), null,
              	                    null, null);
                        }
	      }
       
    }	
}
	}
