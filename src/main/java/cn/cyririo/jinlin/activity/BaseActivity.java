/*
 * Base activity that wires every screen into swipe-back handling, a shared activity registry in
 * JinlinAppContext, and Umeng session analytics. The SwipeBackHelper is created in onCreate and
 * completed in onPostCreate, so subclasses must call through to both. The registry entry added in
 * onCreate is removed in onDestroy.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.dialog.CustomDialog2;
import cn.cyririo.jinlin.swipebacklib.SwipeBackHelper;
import cn.cyririo.jinlin.swipebacklib.SwipeBackLayout;

import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {
	private SwipeBackHelper swipeBackHelper;
	
	/**
	 * Static, so one dialog is shared by all activities. Each onResume rebuilds it against
	 * whichever activity has just come to the front.
	 */
	protected static CustomDialog2 dialog;//用于展示模态窗口
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		swipeBackHelper = new SwipeBackHelper(this);
		swipeBackHelper.onActivityCreate();
		JinlinAppContext.getInstance().addActivity(this);
	}
	
	
	@Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }
	 /**
	  * Falls back to the swipe-back helper's lookup when the activity's own view hierarchy has no
	  * match for the id.
	  */
	 @Override
	    public View findViewById(int id) {
	        View v = super.findViewById(id);
	        if (v == null && swipeBackHelper != null)
	            return swipeBackHelper.findViewById(id);
	        return v;
	    }
	 
	 protected void onResume() {
		 MobclickAgent.onResume(this);
		 dialog = JinlinAppContext.getInstance().createLoadingDialog(this);
		 super.onResume();
	 }
	 protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	 }
	 protected void onDestroy() {
		 JinlinAppContext.getInstance().removeActivity(this);
		 super.onDestroy();
	 }
		public SwipeBackLayout getSwipeBackLayout() {
		 
			return swipeBackHelper.getSwipeBackLayout();
		}
		public void setSwipeGestureEnabled(boolean enable)
		{
			getSwipeBackLayout().setEnableGesture(enable);
		}
}
