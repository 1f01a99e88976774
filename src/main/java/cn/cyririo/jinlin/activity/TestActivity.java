/*
 * Sets up a test screen with a pull-to-refresh list of sixteen fixed letters. It records the
 * display height and attaches refresh and scroll listeners, each of which receives this activity.
 * getScrollY estimates how far a list has scrolled from its first visible child.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.cyririo.jinlin.widget.ScrollCallback;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyririo.jinlin.R;

public class TestActivity extends Activity {

	private static final String[] IMAGE_URLS = { "http://www.sinaimg.cn/dy/slidenews/1_img/2014_39/2841_486365_134242.jpg",
			"http://d.hiphotos.baidu.com/image/pic/item/d53f8794a4c27d1e117d034b19d5ad6edcc438e1.jpg",
			"http://f.hiphotos.baidu.com/image/pic/item/f603918fa0ec08fa04e5ff785bee3d6d54fbda0c.jpg",
			"http://b.hiphotos.baidu.com/image/pic/item/c2fdfc039245d68885f9fc62a6c27d1ed31b2478.jpg",
			"http://h.hiphotos.baidu.com/image/pic/item/4afbfbedab64034fbf2adbd9adc379310b551d0d.jpg",
			"http://g.hiphotos.baidu.com/image/pic/item/c2cec3fdfc039245289e19dc8594a4c27d1e253e.jpg",
			"http://h.hiphotos.baidu.com/image/pic/item/0824ab18972bd4074a9fb9df78899e510fb309b3.jpg",
			"http://h.hiphotos.baidu.com/image/pic/item/5fdf8db1cb134954768fc340554e9258d1094a04.jpg",
			"http://f.hiphotos.baidu.com/image/pic/item/c9fcc3cec3fdfc0367310375d63f8794a5c226b6.jpg",
			"http://d.hiphotos.baidu.com/image/pic/item/7af40ad162d9f2d3ccf999d4aaec8a136327cc25.jpg",
			"http://f.hiphotos.baidu.com/image/pic/item/8718367adab44aedcb8cacd9b01c8701a08bfbc9.jpg",
			"http://c.hiphotos.baidu.com/image/pic/item/4e4a20a4462309f76248df09710e0cf3d7cad682.jpg",
			"http://b.hiphotos.baidu.com/image/pic/item/a71ea8d3fd1f41341e4e1843261f95cad1c85e95.jpg", };

	protected static final String TAG = TestActivity.class.getSimpleName();
	PullToRefreshListView pullToRefreshListView;
	ListView listView;
	ScrollCallback scrollCallback = null;
	int screenHeight = 0;

	// Estimates the scroll offset, assuming all rows share the first visible row's height
	public int getScrollY(AbsListView absListView) {
		int scrollY = 0;

		// When no child is laid out, as in an empty list, the result stays 0.
		View item = absListView.getChildAt(0);
		if (item != null) {
			int firstVisiblePosition = absListView.getFirstVisiblePosition();
			int top = item.getTop();
			int itemHeight = item.getHeight();
			// For example, first visible position 3, row height 50 and top -20 give 20 + 150 =
			// 170; rows of differing height make the value inexact.
			scrollY = -top + itemHeight * firstVisiblePosition;
		}
		return scrollY;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);

		// The library view wraps a plain ListView, and the adapter is set on that inner view
		// obtained from getRefreshableView.
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
		listView = pullToRefreshListView.getRefreshableView();

		// Pixel height of the default display, read once at creation.
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[] { "a", "b", "c", "d", "a", "b", "c",
				"d", "a", "b", "c", "d", "a", "b", "c", "d", }));
		// Both listeners get this activity, so they can reach its fields and getScrollY.
		pullToRefreshListView.setOnRefreshListener(new TestRefreshListener(this));
		pullToRefreshListView.setOnScrollListener(new TestScrollListener(this));

	}

}
