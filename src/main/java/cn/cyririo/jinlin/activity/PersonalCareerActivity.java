/*
 * Lists every career from the app's career map, sorted with ComparatorCareer, and highlights the
 * one whose name matches the key passed in. The caller opens it through start, with request code
 * 300, which PersonalActivity handles. Taps move the highlight and record the position; the save
 * button's listener is handed this activity.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.Career;
import cn.cyririo.jinlin.domain.ComparatorCareer;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 个人职业设置
 */
public class PersonalCareerActivity extends CustomTitleBarActivity implements AdapterView.OnItemClickListener {

	private ListView careerListView;// 职业列表
	private CareerAdapter careerAdapter;// 职业适配器
	private Map<String, Career> careerMap = null;// 职业map
	List<Career> careerList = null;// 职业数组列表
	private String selectType = "";
	int widgetId = 0;
	int selectedPosition = 0;
	private Button saveButton;

	/**
	 * context must be an Activity, since it is cast to start for a result; the SelectType and
	 * widgetId extras are read back in onCreate.
	 */
	public static void start(Context context, String selectType, int widgetId) {
		Intent intent = new Intent(context, PersonalCareerActivity.class);
		intent.putExtra("SelectType", selectType);
		intent.putExtra("widgetId", widgetId);
		((Activity) context).startActivityForResult(intent, 300);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selectType = getIntent().getStringExtra("SelectType");
		widgetId = getIntent().getIntExtra("widgetId", 0);
		onComplete2();
	}

	private void onComplete2() {
		careerListView = (ListView) findViewById(R.id.career_listview);
		// 初始化职业列表
		careerMap = JinlinAppContext.getInstance().getCareerMap();
		// Copies the map values into a new list, so sorting leaves the shared map untouched.
		careerList = new ArrayList<Career>(careerMap.values());
		// 排序
		ComparatorCareer comparator = new ComparatorCareer();
		Collections.sort(careerList, comparator);

		// Walks the sorted list until a name equals selectType; with no match the index ends equal
		// to the list size, e.g. 12 for a 12-entry list.
		int selectedIndex = 0;
		for (Career career : careerList) {
			if (career.getName().equals(selectType)) {
				break;
			}
			selectedIndex++;
		}

		careerAdapter = new CareerAdapter(this, this, careerList);
		careerListView.setAdapter(careerAdapter);
		careerListView.setOnItemClickListener(this);
		careerAdapter.setSelectedPosition(selectedIndex);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.personalcareer_activity;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("取消");
		setTitleString("职业");
		setShowBackIcon(false);
		setShowBack(true);

		saveButton = new Button(this);
		saveButton.setText(R.string.setting_save);
		saveButton.setOnClickListener(new CareerSaveClickListener(this));
		setRightButton(saveButton);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MobclickAgent.onEvent(this, "PersonalCareerItemClick");
		// The adapter keeps the highlight; notifyDataSetChanged redraws the rows so the old mark
		// clears.
		careerAdapter.setSelectedPosition(position);
		careerAdapter.notifyDataSetChanged();
		selectedPosition = position;
	}
}
