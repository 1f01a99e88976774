/*
 * Shows a fixed page about anonymous messages; the layout comes from getLayoutId and the title bar
 * from setupTitleBar, and start opens it from any Context.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyririo.jinlin.R;

public class AnonymousIntroduceActivity extends CustomTitleBarActivity {
	
	public static void start(Context context) {
		Intent intent = new Intent(context, AnonymousIntroduceActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Adds nothing beyond the base class's creation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.anonymousintroduce_activity;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("返回");
		setTitleString("关于匿名留言");
		setShowBack(true);
		
	}

}
