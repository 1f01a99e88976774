/*
 * Edits the user's expert tags and the phone-visibility toggle. Three grids show service, life and
 * interest tags read from bundled asset data; each grid has its own category adapter and
 * item-click listener, and each section header has its own click listener. loadUserData must run
 * before initViews, because initViews reads mobileOpen and the loaded tag lists. The current
 * user's live tag, server tag and horoscope are copied into fields along with the app's session
 * data map, and saving is left to SaveTagClickListener.
 */
package cn.cyririo.jinlin.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.TagEntity;
import cn.cyririo.jinlin.utils.AssetLoader;
import cn.cyririo.jinlin.widget.ScrollGridView;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class NewTagExpertActivity extends CustomTitleBarActivity implements
		CompoundButton.OnCheckedChangeListener {
	ScrollGridView serverGrid;
	ScrollGridView likeGrid;
	ScrollGridView interestGrid;
	TagEntity tags;
	TagGridAdapter serverAdapter;
	TagGridAdapter likeAdapter;
	TagGridAdapter interestAdapter;
	HashMap<String, Object> tagMap;
	RelativeLayout serverLayout;
	RelativeLayout likeLayout;
	RelativeLayout interestLayout;
	ImageView serverImage;
	ImageView likeImage;
	ImageView interestImage;
	String serverTag;
	String liveTag;
	String horoscope;
	boolean mobileEnabled = false;
	Button saveButton;
	private ToggleButton mobileToggle;
	private boolean mobileOpen = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadUserData();
		initViews();
	}

	private void loadUserData() {
		mobileOpen = JinlinUserEntity.getMe().getMobileOpen();
		liveTag = JinlinUserEntity.getMe().getTagLive();
		serverTag = JinlinUserEntity.getMe().getTagServer();
		horoscope = JinlinUserEntity.getMe().getHoroscope();
		// The tag lists come from app assets rather than from the user's profile, and must be
		// non-null because initViews reads all three lists from them.
		tags = AssetLoader.getInstance().readTagData(this);
		tagMap = JinlinAppContext.getInstance().getSessionData();
	}

	private void initViews() {
		serverImage = (ImageView) findViewById(R.id.server_image);
		likeImage = (ImageView) findViewById(R.id.like_image);
		interestImage = (ImageView) findViewById(R.id.interest_image);
		mobileToggle = (ToggleButton) findViewById(R.id.mobile_toggle);
		// The toggle is only ever checked here, never unchecked. The listener is attached
		// afterwards, so restoring the state neither fires onCheckedChanged nor logs an analytics
		// event.
		if (mobileOpen) {
			mobileToggle.setChecked(true);
		}
		mobileToggle.setOnCheckedChangeListener(this);
		serverLayout = (RelativeLayout) findViewById(R.id.server_layout);
		serverLayout.setOnClickListener(new ServerTagToggleListener(this));// 服务达人
		likeLayout = (RelativeLayout) findViewById(R.id.like_layout);
		likeLayout.setOnClickListener(new LikeTagToggleListener(this));
		interestLayout = (RelativeLayout) findViewById(R.id.interest_layout);
		interestLayout.setOnClickListener(new InterestTagToggleListener(this));

		serverGrid = (ScrollGridView) findViewById(R.id.server_gridview);
		likeGrid = (ScrollGridView) findViewById(R.id.like_gridview);
		interestGrid = (ScrollGridView) findViewById(R.id.interest_gridview);
		// Each adapter is tagged with its TagCategory, so all three grids share one adapter class
		// while keeping their categories apart.
		serverAdapter = new TagGridAdapter(this, this,
				tags.getServiceTag(), TagCategory.SERVER);
		likeAdapter = new TagGridAdapter(this, this, tags.getLifeTag(),
				TagCategory.LIVE);
		interestAdapter = new TagGridAdapter(this, this,
				tags.getIntersterTag(), TagCategory.INTEREST);
		serverGrid.setAdapter(serverAdapter);
		serverGrid.setOnItemClickListener(new ServerTagItemClickListener(this));
		likeGrid.setAdapter(likeAdapter);
		likeGrid.setOnItemClickListener(new LiveTagItemClickListener(this));
		interestGrid.setAdapter(interestAdapter);
		interestGrid
				.setOnItemClickListener(new InterestTagItemClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tag_new_activity;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("我的");
		setTitleString("标签达人");
		setShowBack(true);
		saveButton = new Button(this);
		saveButton.setText("保存");
		saveButton.setOnClickListener(new SaveTagClickListener(this));
		setRightButton(saveButton);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the in-memory mobileEnabled flag changes here; nothing is persisted by this
		// handler.
		mobileEnabled = isChecked;
		MobclickAgent.onEvent(this, "NewTagExperMobileToggleClick");
	}

}
