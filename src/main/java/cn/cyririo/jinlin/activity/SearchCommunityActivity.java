/*
 * Search screen for communities, opened with a city, an area and coordinates in its intent. It
 * extends plain Activity, so it sets its own layout instead of relying on a title-bar base class.
 * initView focuses the search field and shows the keyboard. It then attaches three listeners:
 * SearchTextWatcher for typing, SearchBackPressListener for back inside the field and
 * SearchBackClickListener for the cancel button.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.cyririo.jinlin.adapter.CommunityListAdapter;
import cn.cyririo.jinlin.utils.UiHelper;
import cn.cyririo.jinlin.widget.BackEditText;

import com.cyririo.jinlin.R;

public class SearchCommunityActivity extends Activity {
	ListView listView;

	final static String TAG = SearchCommunityActivity.class.getSimpleName();

	private Button cancelButton;

	CommunityListAdapter adapter;

	BackEditText cityEditText;

	String city;

	String area;

	Double longitude;

	Double latitude;

	View footView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchcommunity_activity);

		city = getIntent().getStringExtra("city");
		area = getIntent().getStringExtra("area");
		// Missing coordinates become 0, boxed into Double.
		longitude = getIntent().getDoubleExtra("longitude", 0);
		latitude = getIntent().getDoubleExtra("latitude", 0);
		initView();
	}

	private void initView() {
		cancelButton = (Button) findViewById(R.id.cancle_btn);
		cancelButton.setOnClickListener(new SearchBackClickListener(this));
		cityEditText = (BackEditText) findViewById(R.id.city_search_edittext);
		listView = (ListView) findViewById(R.id.community_listview);

		// The footer view is inflated with no parent. It is kept in footView and not attached in
		// this method.
		footView = View.inflate(this, R.layout.search_listview_foot, null);

		// Focus is requested before the keyboard is shown, so the keyboard opens for this field.
		cityEditText.requestFocus();
		UiHelper.showKeyboard(this, cityEditText);
		cityEditText.setBackPressListener(new SearchBackPressListener(this));

		cityEditText.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	public void onBackPressed() {
		finish();

	}

}
