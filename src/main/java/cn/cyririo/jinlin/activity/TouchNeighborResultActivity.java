/*
 * Result screen built on CustomTitleBarActivity, with getLayoutId and setupTitleBar as its hooks.
 * onCreate calls findViewById right after super.onCreate without calling setContentView itself, so
 * the layout from getLayoutId must be in place by then. The views are filled once, from the
 * intent, and nothing reloads them later.
 */
package cn.cyririo.jinlin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.AccostResponse;

import com.cyririo.jinlin.R;

/**
 * Shows the answer to touching a neighbour (NeighborListActivity.startTouchResult): a picture,
 * two lines of feedback and two postscripts, from the AccostResponse in the "input_data" extra.
 */
public class TouchNeighborResultActivity extends CustomTitleBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra is cast straight to AccostResponse. A missing extra gives null, which the
		// check below handles.
		AccostResponse response = (AccostResponse) getIntent().getSerializableExtra("input_data");
		ImageView imageView = (ImageView) findViewById(R.id.touch_result_image);
		TextView feedback1View = (TextView) findViewById(R.id.touch_result_feedback1);
		TextView feedback2View = (TextView) findViewById(R.id.touch_result_feedback2);
		TextView postScript1View = (TextView) findViewById(R.id.touch_result_postscript1);
		TextView postScript2View = (TextView) findViewById(R.id.touch_result_postscript2);
		// Without a response the screen stays empty.
		if (response == null) {
			return;
		}
		// The image is loaded only for a non-empty URL. Otherwise the ImageView keeps whatever the
		// layout gives it.
		if (!TextUtils.isEmpty(response.getImageUrl())) {
			JinlinAppContext.getInstance().getImageLoader().displayImage(response.getImageUrl(), imageView);
		}
		// The four texts are set even when null or empty, which replaces any text the layout
		// shows.
		feedback1View.setText(response.getFeedback1());
		feedback2View.setText(response.getFeedback2());
		postScript1View.setText(response.getPostScript1());
		postScript2View.setText(response.getPostScript2());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.touch_neighbor_result;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("邻居");
		setTitleString("");
		setShowBack(true);
	}
}
