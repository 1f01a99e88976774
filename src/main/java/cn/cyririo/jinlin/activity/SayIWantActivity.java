/*
 * Shows the app-wide list of IwantEntity items in a grid so the user can pick one. The list comes
 * from JinlinAppContext and is handed to IwantAdapter. Grid taps go to SayIWantItemClickListener
 * and the title-bar done button goes to SaveIwantClickListener, and both listeners are given this
 * activity.
 */
package cn.cyririo.jinlin.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.IwantEntity;
import cn.cyririo.jinlin.widget.CustomProgress;

import com.cyririo.jinlin.R;

import java.util.List;

public class SayIWantActivity extends CustomTitleBarActivity {

	Button doneButton;

	GridView gridView;

	IwantAdapter adapter;

	List<IwantEntity> wants;

	CustomProgress progress;

	public static final String TAG = SayIWantActivity.class.getSimpleName();

	/**
	 * Starts at index 0 with no entity chosen; nothing in this class changes these two fields.
	 */
	int selectedIndex = 0;

	IwantEntity selectedWant;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		gridView = (GridView) findViewById(R.id.list_want);
		wants = JinlinAppContext.getInstance().getIwantList();
		adapter = new IwantAdapter(this, this, wants);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new SayIWantItemClickListener(this));
	}

	@Override
	protected void setupTitleBar() {
		// The back control shows the text 取消 without its icon. 完成 labels the done button added on
		// the right.
		setBackString("取消");
		setTitleString("说出我要");
		setShowBack(true);
		setShowBackIcon(false);
		doneButton = new Button(this);
		doneButton.setText("完成");
		doneButton.setOnClickListener(new SaveIwantClickListener(this));

		setRightButton(doneButton);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.say_iwant;
	}
}
