/*
 * Lets the user pick a city, or a district inside one, and returns its LocationEntity to the
 * caller as the "locationEntity" extra with RESULT_OK. allCities begins with the caller's current
 * city, then four fixed hot cities, then every city from the app context. Each entry carries its
 * districts from a map built from that city list. The ExpandableListView shows cities as groups
 * and districts as children, keeping at most one group open. An alphabetic side bar jumps to the
 * first entry for each initial, and the search box narrows the list to cities whose cityPre equals
 * the first letter of the typed text's pinyin.
 */
package cn.cyririo.jinlin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.CityEntity;
import cn.cyririo.jinlin.domain.DistrictEntity;
import cn.cyririo.jinlin.domain.LocationEntity;
import cn.cyririo.jinlin.utils.AssetLoader;
import cn.cyririo.jinlin.utils.PinyinUtil;
import cn.cyririo.jinlin.widget.QuickAlphabeticBar;

import com.cyririo.jinlin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class CityChooseActivity extends CustomTitleBarActivity implements TextWatcher, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {


    private static final String LOG_TAG = CityChooseActivity.class.getSimpleName();
    Bundle extras;
    List<CityEntity> cities;
    String currentCity;
    String cityCode;

    private ExpandableListView cityList;

    private QuickAlphabeticBar alphabeticBar;

    private TextView positionText;

    private int popupHeight;

    private EditText searchEdit;

    private CityExpandableAdapter adapter = null;

    /**
     * Position of the one expanded group, or -1 when every group is collapsed.
     */
    private int expandedGroup = -1;

    List<CityEntity> allCities = new ArrayList<CityEntity>();
    /**
     * Maps an initial ("A" to "Z", or "#") to the index in allCities of the first entry with that
     * initial.
     */
    HashMap<String, Integer> letterIndex = new HashMap<String, Integer>();
    boolean hasSearched = false;

    HashMap<String, List<DistrictEntity>> districtsByCity = null;

    /**
     * Parallel arrays where the same index describes the same hot city. hotCityNames are the keys
     * used to look up that city's districts in districtsByCity.
     */
    private String [] cityPinyins ={"beijing", "shanghai", "guangzhou","shenzhen"};
    private String [] cityNames = {"北京", "上海", "广州", "深圳"};
    private String [] hotCityNames = {"北京市", "上海市", "广州市", "深圳市"};
    private String [] cityCodes = {"110000", "310000", "440100", "440300"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must pass extras holding "currentCity" and "cityCode"; getExtras() is
        // dereferenced without a null check.
        extras = getIntent().getExtras();
        cities = JinlinAppContext.getInstance().getCities();
        currentCity = extras.getString("currentCity");
        cityCode = extras.getString("cityCode");
        districtsByCity = AssetLoader.getInstance().buildDistrictMap(cities);


        // The current city is always entry 0 and is labelled "当前城市". Its districts are looked up
        // by the name the caller passed.
        allCities.add(new CityEntity(currentCity, "", "", "当前城市", districtsByCity.get(currentCity)));
        for(int i = 0; i < cityNames.length; i++){

            allCities.add(new CityEntity(cityNames[i], cityPinyins[i], cityCodes[i]+"", "热门城市", districtsByCity.get(hotCityNames[i])));
        }
        allCities.addAll(cities);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Multiplying before dividing keeps integer precision. For example, a 1920 px tall screen
        // gives 1920*90/100 = 1728 px for the side bar.
        popupHeight = dm.heightPixels * 90 /100;
        onComplete2();
    }

    private void onComplete2(){
        searchEdit = (EditText)findViewById(R.id.city_search_edittext);
        searchEdit.addTextChangedListener(this);
        cityList = (ExpandableListView)findViewById(R.id.city_expandalv);
        alphabeticBar = (QuickAlphabeticBar)findViewById(R.id.fast_scroller);
        positionText = (TextView) findViewById(R.id.fast_position);
        adapter = new CityExpandableAdapter(this, this, allCities);
        cityList.setAdapter(adapter);
        cityList.setGroupIndicator(null);
        cityList.setOnGroupClickListener(this);
        cityList.setOnChildClickListener(this);
        initAlphabeticBar(positionText);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // With nothing open the tapped group expands; tapping the open group collapses it; tapping
        // another group collapses the old one and expands the new one.
        if(expandedGroup==-1){
            cityList.expandGroup(groupPosition);
            cityList.setSelectedGroup(groupPosition);
            expandedGroup = groupPosition;
        } else if(expandedGroup== groupPosition){
            cityList.collapseGroup(expandedGroup);
            expandedGroup = -1;
        } else {
            cityList.collapseGroup(expandedGroup);
            cityList.expandGroup(groupPosition);
            cityList.setSelectedGroup(groupPosition);
            expandedGroup = groupPosition;
        }
        CityEntity entity = (CityEntity) parent.getExpandableListAdapter().getGroup(groupPosition);
        // A city without districts has no children to pick, so the group tap itself returns the
        // city's location and closes the screen.
        if(entity!=null && entity.getDistrict().size()==0){//表示这个城市没有区域
            LocationEntity location = entity.getLocation();
            Intent data = new Intent(CityChooseActivity.this, NewBaiduMapActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("locationEntity", location);
            data.putExtras(bundle);
            this.setResult(RESULT_OK, data);
            finish();
        }

        // Returning true marks the click as handled, so the list does not also apply its own
        // expand or collapse toggle on top of the manual one above.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        DistrictEntity district = (DistrictEntity)parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        // The chosen district's location is returned to the caller, which finishes this screen.
        LocationEntity location = district.getLocation();
        Intent data = new Intent(this, NewBaiduMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("locationEntity", location);
        data.putExtras(bundle);
        this.setResult(RESULT_OK, data);
        finish();
        return false;
    }

    /**
     * Takes the first non-blank character and returns it in upper case if it is an ASCII letter,
     * and "#" otherwise. For example, " beijing" gives "B", "1abc" gives "#", and null or blank
     * gives "#".
     */
    String getGroupLetter(String originLetter){
        String letter = "#";
        if(originLetter==null){
            letter = "#";
        }else if (originLetter.trim().length()==0){
            letter = "#";
        }else {
            char firstLetter = originLetter.trim().substring(0,1).charAt(0);
            Pattern p = Pattern.compile("^[A-Za-z]+$");
            if(p.matcher(firstLetter+"").matches()){
                letter = (firstLetter+"").toUpperCase();
            }else{
                letter = "#";
            }
        }
        return letter;
    }

    /**
     * Same rule as getGroupLetter, but returns the letter in lower case and "" where
     * getGroupLetter gives "#". For example, "Shanghai" gives "s".
     */
    private String getSearchLetter(String originLetter){
        String letter = "";
        if(originLetter==null){
            letter = "";
        }else if (originLetter.trim().length()==0){
            letter = "";
        }else {
            char firstLetter = originLetter.trim().substring(0,1).charAt(0);
            Pattern p = Pattern.compile("^[A-Za-z]+$");
            if(p.matcher(firstLetter+"").matches()){
                letter = (firstLetter+"").toLowerCase();
            }else{
                letter = "";
            }
        }
        return letter;
    }
    /**
     * 初始化字母位移
     * @param mDialogText
     */
    private void initAlphabeticBar(TextView mDialogText){
        alphabeticBar.init(mDialogText);
        alphabeticBar.setListView(cityList);

        // Each letter maps to the index of the first entry in allCities with that initial.
        for(int i= 0;i<allCities.size();i++){
            String firstLetter = getGroupLetter(allCities.get(i).getCityPre());
            // Only the first occurrence of each letter is kept. If entries 1 and 5 both give "B",
            // then "B" stays mapped to 1.
            if(!letterIndex.containsKey(firstLetter)){
                letterIndex.put(firstLetter, i);
            }
        }

        alphabeticBar.setAlphaIndexer(letterIndex);
        // The side bar is sized to 90% of the screen height computed in onCreate.
        alphabeticBar.setHight(popupHeight);
        alphabeticBar.setVisibility(View.VISIBLE);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.citychoose_activity;
    }

    @Override
    protected void setupTitleBar() {
        setBackString("");
        setTitleString("选择城市");
        setShowBack(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The typed text is converted to pinyin and reduced to one lower-case letter, or "" when
        // its first character is not a letter.
        String searcgLetter = this.getSearchLetter(PinyinUtil.toPinyin(s.toString()));
        String firstLetter = "";
        if(!TextUtils.isEmpty(searcgLetter) && searcgLetter.length()>0){
            firstLetter = searcgLetter.substring(0, 1);
        }
        List<CityEntity> list = new ArrayList<CityEntity>();
        for(CityEntity entity : allCities){
            // The match is exact against the whole cityPre, and entities with an empty cityPre are
            // skipped. Clearing the box therefore gives "" and no matches.
            if(!TextUtils.isEmpty(entity.getCityPre())&&entity.getCityPre().equals(searcgLetter)){
                list.add(entity);
            }
        }
        updateAdapter(list);
    }

    private void updateAdapter(List<CityEntity> list) {
        // No matches fall back to the full list, so empty or unmatched input restores every city.
        // A new adapter is set each time, so the list rebuilds from scratch.
        if (list.size()<1) {
            adapter = new CityExpandableAdapter(this, this, allCities);
        } else {
            adapter = new CityExpandableAdapter(this, this, list);
        }
        adapter.notifyDataSetChanged();
        cityList.setAdapter(adapter);
    }
}
