/*
 * Sends the registration request in the background, then logs in with the same mobile number and
 * password. fetchData sets the avatar address from the stored avatar name before calling the
 * register API. handleResult then builds a password login entity and runs LoginTask with a
 * RegisterLoginCallback, which it keeps in a static field of VerifyActivity.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.exception.AppException;
import android.content.Context;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinLoginEntity;
import cn.cyririo.jinlin.domain.JinlinRegister;
import cn.cyririo.jinlin.task.RequestTask;
import cn.cyririo.jinlin.task.RequestType;
import cn.cyririo.jinlin.widget.CustomToast;

/**
 * 注册
 */
public class RegisterTask extends RequestTask {
    final VerifyActivity activity;
	private JinlinRegister register;
    private Context context;
    private String avatarName;   
	
	/**
	 * requestType is a field inherited from RequestTask. It selects which case fetchData runs.
	 */
	public RegisterTask(VerifyActivity activity,JinlinRegister register,String avatarName,RequestType requestType,Context context){
		this.activity = activity;
	    this.register = register;
	    this.requestType = requestType;
	    this.context = context;
        this.avatarName = avatarName;
	}
	
	
	@Override
	protected Object fetchData(RequestType requestType) throws AppException {
		Object data = null;
		// Both request types run the same steps; any other type leaves data null.
		switch(requestType){
    	    case GET_CREATECOMMUNIT_DATA:
    	    	//设置头像的key
    	    	register.setAvatorUrl("http://avatar-cdn.example/" + avatarName);
    	    	data = JinlinApi.register(register, context);
    	    	break;
    	    case GET_REGISTERUSER_DATA:
    	    	//设置头像的key
                register.setAvatorUrl("http://avatar-cdn.example/" + avatarName);
    	    	data = JinlinApi.register(register, context);
    	    	break;
		}
		return data;
	}
	
	
	@Override
	protected void handleResult(RequestType requestType,Object data){
		 // Stored statically so the callback outlives this task; each registration replaces the
		 // previous one.
		 VerifyActivity.loginCallback = new RegisterLoginCallback(this);
		 JinlinLoginEntity entity =new JinlinLoginEntity("password",
		 register.getMobile(), register.getPassword());
		 LoginTask loginTask =new LoginTask(entity, context, VerifyActivity.loginCallback);
     	 loginTask.execute();
	}
	
	@Override
	protected void onError(String errorMsg){
		// errorMsg is ignored, so every failure shows the same retry message.
		CustomToast.makeText(context, "注册失败,请重试.", false).show();
	}
}
