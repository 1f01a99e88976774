/*
 * Shows the signed-in user's profile and lets each row open an editor screen, then applies what
 * that screen returns. onCreate binds views and click listeners, then fills them from
 * JinlinUserEntity.getMe(), the shared user object that the setup and every result branch read and
 * write. onClick logs an analytics event and launches the picture chooser, text setting, sex,
 * career or map screen. onActivityResult tells the replies apart by request code, writes the new
 * value into the shared user, saves it with UserPrefs, and for some fields broadcasts the change
 * through JinlinAppContext. The avatar path also writes a JPEG to local storage and uploads it.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.Career;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.RegisterCommunity;
import cn.cyririo.jinlin.domain.Sex;
import cn.cyririo.jinlin.utils.UserPrefs;
import cn.cyririo.jinlin.widget.CustomProgress;

import com.cloud.upload.AvatarUploader;
import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * 个人信息设置 Activity
 */
public class PersonalActivity extends CustomTitleBarActivity implements
		View.OnClickListener {

	/** 个人信息布局 */
	private LinearLayout infoLayout;
	/**
	 * Bitmap returned by the crop flow, kept so it can be shown and written to disk.
	 */
	private Bitmap avatarBitmap;
	private LinearLayout nickLayout;
	private LinearLayout careerLayout;
	private LinearLayout signaLifeLayout;
	private LinearLayout addressLayout;
	private LinearLayout hometownLayout;
	private LinearLayout neighborhoodLayout;
	private LinearLayout sexLayout;
	/**
	 * Full path of the JPEG written for the last chosen avatar, built from the local publish
	 * directory plus avatarFileName; both are set together just before the upload starts.
	 */
	String avatarFilePath;
	String avatarFileName;
	/**
	 * Progress dialog shown during the avatar upload; the upload callback is handed this activity.
	 */
	CustomProgress uploadProgress;

	/** 显示个人信息 */
	private TextView nickSettingTv;
	private TextView mobileSettingTv;
	private TextView sexSettingTv;
	private TextView signaLifeSettingTv;
	private TextView addressSettingTv;
	private TextView hometownSettingTv;
	private TextView neighborhoodSettingTv;
	private TextView careerSettingTv;
	private ImageView avatarImageView;

	/**
	 * Captured once in onCreate and passed to the text setting screens and to the career save
	 * task.
	 */
	private String userName;
	/**
	 * Career key used to preselect a row in the career screen; it stays "other" until initData
	 * finds the user's job or a career is picked.
	 */
	private String careerType = "other";

	@Override
	protected int getLayoutId() {
		return R.layout.personal_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userName = JinlinUserEntity.getMe().getUserName();
		// Views must be bound before initData writes text into them.
		onComplete2();
		initData();
	}

	private void onComplete2() {
		infoLayout = (LinearLayout) findViewById(R.id.personsal_info);
		nickLayout = (LinearLayout) findViewById(R.id.personal_nick);
		careerLayout = (LinearLayout) findViewById(R.id.personal_career);
		signaLifeLayout = (LinearLayout) findViewById(R.id.personal_signa_life);
		addressLayout = (LinearLayout) findViewById(R.id.personal_address);
		hometownLayout = (LinearLayout) findViewById(R.id.personal_hometown);
		sexLayout = (LinearLayout) findViewById(R.id.personal_sex);
		neighborhoodLayout = (LinearLayout) findViewById(R.id.personal_neighborhood);

		nickSettingTv = (TextView) findViewById(R.id.personal_iwant_setting);
		mobileSettingTv = (TextView) findViewById(R.id.personal_mobile_setting);
		sexSettingTv = (TextView) findViewById(R.id.personal_sex_setting_tv);
		signaLifeSettingTv = (TextView) findViewById(R.id.personal_signa_life_setting);
		addressSettingTv = (TextView) findViewById(R.id.personal_address_setting);
		neighborhoodSettingTv = (TextView) findViewById(R.id.personal_neighborhood_setting);
		hometownSettingTv = (TextView) findViewById(R.id.personal_hometown_setting);
		avatarImageView = (ImageView) findViewById(R.id.personal_imageview);
		careerSettingTv = (TextView) findViewById(R.id.personal_career_setting_tv);

		infoLayout.setOnClickListener(this);
		nickLayout.setOnClickListener(this);
		careerLayout.setOnClickListener(this);
		signaLifeLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		hometownLayout.setOnClickListener(this);
		neighborhoodLayout.setOnClickListener(this);
		// The sex row only gets a listener while the user still has changes left; otherwise
		// tapping it does nothing.
		if (JinlinUserEntity.getMe().getCanUpateSexCount() > 0) {
			sexLayout.setOnClickListener(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK replies are handled; a cancelled editor leaves both the screen and the
		// stored user unchanged.
		switch (resultCode) {
		case RESULT_OK: {
			if (requestCode == 100) {
				String value = data.getStringExtra("value");
				// widgetId echoes the row id passed to SettingCommomActivity.launch, so one
				// request code serves the nickname, signature, address and hometown rows; an
				// unknown id changes no field but the user is still saved.
				int widgetId = data.getIntExtra("widgetId", 0);

				JinlinUserEntity curUser = JinlinUserEntity.getMe();
				if (widgetId == R.id.personal_nick) {
					curUser.setNickName(value);
					nickSettingTv.setText(value);
					/** 刷新Title */
					setTitleString(value);
					// Among the text fields, only a nickname change is broadcast.
					JinlinAppContext.getInstance().broadcastUserInfoChange(this, curUser);
				} else if (widgetId == R.id.personal_signa_life) {
					curUser.setSignature(value);
					signaLifeSettingTv.setText(value);
				} else if (widgetId == R.id.personal_address) {
					curUser.setAddress(value);
					addressSettingTv.setText(value);
				} else if (widgetId == R.id.personal_hometown) {
					curUser.setHometown(value);
					hometownSettingTv.setText(value);
				}
				// Persists the updated shared user after every text-field reply.
				UserPrefs.saveLoginUser(this, null, curUser);
			} else if (requestCode == 300) {// 从职业选择界面返回
				int widgetId = data.getIntExtra("widgetId", 0);
				careerType = data.getStringExtra("selectType");
				// selectType from the career screen is a key into the career map; the Career found
				// there supplies the display name, the big icon and the name sent to the server.
				Career career = JinlinAppContext.getInstance().getCareerMap().get(careerType);
				if (widgetId == R.id.personal_career) {
					JinlinUserEntity me = JinlinUserEntity.getMe();
					me.setJob(career.getDisplayName());
					UserPrefs.saveLoginUser(this, null, me);
					careerSettingTv.setText(career.getDisplayName());
					careerSettingTv.setCompoundDrawablesWithIntrinsicBounds(career.getIconResIdBig(), 0, 0, 0);
				}
				JinlinUserEntity me = JinlinUserEntity.getMe();
				me.setJob(careerType);
				UserPrefs.saveLoginUser(this, null, me);

				/** 广播更新 */
				JinlinAppContext.getInstance().broadcastUserInfoChange(this, me);
				/** 调用 独立更新 Task */
				HashMap<String, Object> data2 = new HashMap<String, Object>();
				data2.put("job", career.getName());
				// The task receives a map with a single entry, the job keyed by the career's name,
				// and runs apart from the local save.
				new TagSaveTask(this, userName, data2).execute();
			} else if (requestCode == 0) {// 从拍照界面返回
				// This bitmap comes through PictureChooserActivity, which hands back the crop
				// screen's intent as is; without a bitmap the branch ends with no file and no
				// upload.
				avatarBitmap = data.getParcelableExtra("result_data");
				if (avatarBitmap != null) {
					avatarFileName = JinlinAppContext.getInstance().createAvatarImageName();
					avatarFilePath = JinlinAppContext.getInstance().getLocalPublishDirectory() + File.separator
							+ avatarFileName;
					try {
						// Quality 100 writes the bitmap at full JPEG quality; the file at
						// avatarFilePath is what the uploader is given.
						avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(avatarFilePath));
					} catch (FileNotFoundException e) {
					}
					// The new avatar is shown at once, before the upload finishes.
					avatarImageView.setImageBitmap(avatarBitmap);

					// Upload the avatar.
					uploadProgress = CustomProgress.show(this, "正在上传图片...", false, null);
					AvatarUploader.getInstance().upload("avatar", avatarFilePath, avatarFileName,
							new AvatarUploadCallback(this));
				}
			} else if (requestCode == 400) {// 从性别文字界面返回
				// This branch reads no extras: it redisplays whatever sex the shared user now
				// holds, so the sex screen must update that user before returning.
				Sex sex = JinlinAppContext.getInstance().getSexMap().get(JinlinUserEntity.getMe().getSex());
				if (sex != null) {
					sexSettingTv.setText(sex.getName());
					sexSettingTv.setCompoundDrawablePadding(6);
					sexSettingTv.setCompoundDrawablesWithIntrinsicBounds(sex.getIconResBigId(), 0, 0, 0);
				}
				// After a change the row stops taking taps, matching the once-only limit checked
				// when the views were bound.
				sexLayout.setClickable(false);
				JinlinAppContext.getInstance().broadcastUserInfoChange(this, JinlinUserEntity.getMe());

			} else if (requestCode == 700) { // 从地址选择界面返回
				final String address = data.getStringExtra("data");
				final JinlinUserEntity me = JinlinUserEntity.getMe();
				// A new RegisterCommunity replaces the user's community, carrying only the
				// returned address as its nickname.
				final RegisterCommunity community = new RegisterCommunity();
				community.setCommunityNick(address);
				me.setCommunity(community);
				neighborhoodSettingTv.setText(address);
				UserPrefs.saveLoginUser(this, null, me);
				JinlinAppContext.getInstance().broadcastUserInfoChange(this, JinlinUserEntity.getMe());
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Fills every row from the shared user; empty optional fields are set to an empty string
	 * rather than left as laid out.
	 */
	private void initData() {
		nickSettingTv.setText(JinlinUserEntity.getMe().getNickName());
		mobileSettingTv.setText(JinlinUserEntity.getMe().getMobile());
		Sex sex = JinlinAppContext.getInstance().getSexMap().get(JinlinUserEntity.getMe().getSex());
		if (sex != null) {
			sexSettingTv.setText(sex.getName());
			sexSettingTv.setCompoundDrawablePadding(6);
			sexSettingTv.setCompoundDrawablesWithIntrinsicBounds(sex.getIconResBigId(), 0, 0, 0);
		}
		if (!TextUtils.isEmpty(JinlinUserEntity.getMe().getSignature())) {
			signaLifeSettingTv.setText(JinlinUserEntity.getMe().getSignature());
		} else {
			signaLifeSettingTv.setText("");
		}
		if (!TextUtils.isEmpty(JinlinUserEntity.getMe().getAddress())) {
			addressSettingTv.setText(JinlinUserEntity.getMe().getAddress());
		} else {
			addressSettingTv.setText("");
		}

		if (!TextUtils.isEmpty(JinlinUserEntity.getMe().getJob())) {
			// The stored job is used as a key into the career map, and careerType takes the
			// career's name so the career screen preselects it.
			Career career = JinlinAppContext.getInstance().getCareerMap().get(JinlinUserEntity.getMe().getJob());

			careerType = career.getName();

			careerSettingTv.setText(career.getDisplayName());
			careerSettingTv.setCompoundDrawablePadding(6);
			careerSettingTv.setCompoundDrawablesWithIntrinsicBounds(career.getIconResIdBig(), 0, 0, 0);
		} else {
			careerSettingTv.setText("");
		}

		if (!TextUtils.isEmpty(JinlinUserEntity.getMe().getHometown())) {
			hometownSettingTv.setText(JinlinUserEntity.getMe().getHometown());
		} else {
			hometownSettingTv.setText("");
		}

		if (!TextUtils.isEmpty(JinlinUserEntity.getMe().getCommunity().getCommunityNick())) {
			neighborhoodSettingTv.setText(JinlinUserEntity.getMe().getCommunity().getCommunityNick());
		} else {
			neighborhoodSettingTv.setText("");
		}

		// The avatar is loaded from the thumbnail URL through the shared image loader with the
		// app's avatar display options.
		JinlinAppContext.getInstance().getImageLoader()
				.displayImage(JinlinUserEntity.getMe().getThumbnailAvatorUrl(), avatarImageView,
				JinlinAppContext.getInstance().createAvatarOptions());
	}

	@Override
	public void onClick(View v) {
		// Each row logs a Umeng event before opening its editor; the numbers passed to
		// SettingCommomActivity.launch differ per field (8 nickname, 20 signature, 12 address and
		// hometown) and the row id comes back as widgetId.
		switch (v.getId()) {
		case R.id.personsal_info: {
			MobclickAgent.onEvent(this, "PersonalPersonInfoClick");
			Intent intent = new Intent(this, PictureChooserActivity.class);
			// Request code 0 matches the avatar branch of onActivityResult.
			startActivityForResult(intent, 0);
			break;
		}
		case R.id.personal_nick: {
			MobclickAgent.onEvent(this, "PersonalPersonNickClick");
			SettingCommomActivity.launch(this, "昵称", 8, userName, R.id.personal_nick, JinlinUserEntity.getMe()
					.getNickName());
			break;
		}
		case R.id.personal_sex: {
			MobclickAgent.onEvent(this, "PersonalPersonSexClick");
			PersonalSexActivity.start((Context) this);
			break;
		}
		case R.id.personal_career: {
			MobclickAgent.onEvent(this, "PersonalPersonCareerClick");
			// careerType preselects the current career; the row id comes back as widgetId with
			// request code 300.
			PersonalCareerActivity.start(this, careerType, R.id.personal_career);
			break;
		}
		case R.id.personal_signa_life: {
			MobclickAgent.onEvent(this, "PersonalPersonSignaLifeClick");
			SettingCommomActivity.launch(this, "生活签名", 20, userName, R.id.personal_signa_life, JinlinUserEntity
					.getMe().getSignature());
			break;
		}
		case R.id.personal_address: {
			MobclickAgent.onEvent(this, "PersonalPersonAddressClick");
			SettingCommomActivity.launch(this, "详细住址", 12, userName, R.id.personal_address, JinlinUserEntity.getMe()
					.getAddress());
			break;
		}
		case R.id.personal_neighborhood: {
			MobclickAgent.onEvent(this, "PersonalPersonCommunityClick");
			NewBaiduMapActivity.start((Context) this);
			break;
		}
		case R.id.personal_hometown: {
			MobclickAgent.onEvent(this, "PersonalPersonHomeTownClick");
			SettingCommomActivity.launch(this, "故乡", 12, userName, R.id.personal_hometown, JinlinUserEntity.getMe()
					.getHometown());
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void setupTitleBar() {
		setBackString("我的");
		// The title shows the nickname and is refreshed in onActivityResult when the nickname
		// changes.
		setTitleString(JinlinUserEntity.getMe().getNickName());
		setShowBack(true);
	}

	@Override
	public void onBackPressed() {
		// Finishes without setting a result, so a caller waiting for one receives RESULT_CANCELED.
		finish();
	}
}
