/*
 * Edits the user's life and service expert tags and whether their mobile number is shown. onCreate
 * first loads the current values from JinlinUserEntity.getMe() and the tag catalogue from
 * AssetLoader. initViews then builds two TagSet views, each preselected with the user's saved tag,
 * inside containers that start hidden. Expanding the sections and saving are handled by listener
 * classes that receive this activity; the toggle only records its state.
 */
package cn.cyririo.jinlin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.TagEntity;
import cn.cyririo.jinlin.utils.AssetLoader;
import cn.cyririo.jinlin.widget.TagSet;

import com.cyririo.jinlin.R;

public class TagExpertActivity extends CustomTitleBarActivity implements CompoundButton.OnCheckedChangeListener {

	private RelativeLayout lifeLikeLayout;
	private RelativeLayout serviceLikeLayout;
	ImageView lifeStatusIcon;
	ImageView serviceStatusIcon;
	boolean lifeExpanded,serviceExpanded;
	
	/**
	 * Changed only by onCheckedChanged. Because the listener is attached after the initial
	 * setChecked, this stays false until the user flips the toggle, even when mobileOpen is true.
	 */
	boolean mobileChecked = false;
	RelativeLayout lifeContainer;
	RelativeLayout serviceContainer;
	String lifeTagSelection;
	String serviceTagSelection;
	TagSet lifeTagSet;
	TagSet serviceTagSet;
	Button saveButton;
	private ToggleButton mobileToggle;
	private boolean mobileOpen = false;
	/**
	 * These defaults are replaced in onComplete2 by the user's saved values.
	 */
	private String liveTag = "tag130";
	private String serverTag = "tag230";
	
	TagEntity tagEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initViews, because the TagSet constructors there read tagEntity, liveTag
		// and serverTag.
		onComplete2();
		initViews();
	}
	
	
	private void onComplete2(){
		//获取当前数据将手机是否可见布局填充
		mobileOpen = JinlinUserEntity.getMe().getMobileOpen();
		//获取生活达人数据标签
		liveTag = JinlinUserEntity.getMe().getTagLive();
		//获取服务达人数据标签
		serverTag = JinlinUserEntity.getMe().getTagServer();
		//获取标签数据
		tagEntity = AssetLoader.getInstance().readTagData(this);
		
	}

	private void initViews() {
		mobileToggle = (ToggleButton)this.findViewById(R.id.mobile_toggle);
		if(mobileOpen){
			mobileToggle.setChecked(true);
		}
		lifeContainer = (RelativeLayout) this.findViewById(R.id.rl_container1);
		serviceContainer = (RelativeLayout) this.findViewById(R.id.rl_container2);
		mobileToggle.setOnCheckedChangeListener(this);
		
		// 生活达人
		lifeLikeLayout = (RelativeLayout) this.findViewById(R.id.rl_like1);
		// 服务达人
		serviceLikeLayout = (RelativeLayout) this.findViewById(R.id.rl_like2);
		lifeStatusIcon =  (ImageView) this.findViewById(R.id.iv_status1);
		serviceStatusIcon = (ImageView) this.findViewById(R.id.iv_status2);
		lifeTagSet = new TagSet(this, tagEntity.getLifeTag(),liveTag);
		lifeContainer.addView(lifeTagSet.tag());
		// Both containers start as GONE; the expand listeners set on the section headers are what
		// reveal them.
		lifeContainer.setVisibility(View.GONE);
		
		serviceTagSet = new TagSet(this, tagEntity.getServiceTag(),serverTag);
		serviceContainer.addView(serviceTagSet.tag());
		serviceContainer.setVisibility(View.GONE);
		
		
		
		lifeLikeLayout.setOnClickListener(new TagExpertExpandListener(this));
		serviceLikeLayout.setOnClickListener(new TagExpertSecondExpandListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tag_activity;
	}
	
	@Override
	protected void setupTitleBar() {
		setBackString("我的");
		setTitleString("标签达人");
		setShowBack(true);
		saveButton = new Button(this);
		saveButton.setText("保存");
		saveButton.setOnClickListener(new TagSaveClickListener(this));
		setRightButton(saveButton);
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		mobileChecked = isChecked;
		
	}
}
