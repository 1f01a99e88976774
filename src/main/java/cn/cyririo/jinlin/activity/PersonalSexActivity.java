/*
 * Lets the user pick one of three sex options, coded M, F and U, each with its own row and check
 * marker. start opens it with request code 400, and onComplete2 shows the marker for the sex the
 * shared user already has. Tapping a row moves the marker, records the code in selectedSex,
 * enables the save button and shows a dialog warning that sex can be changed only once. Saving is
 * handed to SexSaveClickListener, which is given this activity.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.dialog.CustomDialog2;
import cn.cyririo.jinlin.domain.JinlinUserEntity;

import com.cyririo.jinlin.R;

/**
 * 个人信息性别设置
 */
public class PersonalSexActivity extends CustomTitleBarActivity implements View.OnClickListener {

	/** 性别界面显示 */
	private ImageButton maleSelectBtn;
	private ImageButton femaleSelectBtn;
	private ImageButton lgSelectBtn;

	/** 定义 性别 layout */
	private RelativeLayout maleLayout;
	private RelativeLayout femaleLayout;
	private RelativeLayout lgLayout;
	private Button saveButton;
	/**
	 * Code of the last tapped row, one of M, F or U; null until a row is tapped, which is also
	 * when saving becomes possible.
	 */
	String selectedSex;

	/**
	 * context must be an Activity; request code 400 is the one PersonalActivity uses to refresh
	 * its sex row.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, PersonalSexActivity.class);
		((Activity) context).startActivityForResult(intent, 400);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onComplete2();
	}

	private void onComplete2() {
		maleSelectBtn = (ImageButton) findViewById(R.id.male_select);
		femaleSelectBtn = (ImageButton) findViewById(R.id.female_select);
		lgSelectBtn = (ImageButton) findViewById(R.id.lg_select);

		maleLayout = (RelativeLayout) findViewById(R.id.male_relativelayout);
		femaleLayout = (RelativeLayout) findViewById(R.id.femal_relativelayout);
		lgLayout = (RelativeLayout) findViewById(R.id.lg_relativelayout);

		maleLayout.setOnClickListener(this);
		femaleLayout.setOnClickListener(this);
		lgLayout.setOnClickListener(this);
		// Only the marker matching the stored code is made visible; any other value leaves all
		// three markers as the layout sets them.
		if (JinlinUserEntity.getMe().getSex().equals("M")) {
			maleSelectBtn.setVisibility(View.VISIBLE);
		} else if (JinlinUserEntity.getMe().getSex().equals("F")) {
			femaleSelectBtn.setVisibility(View.VISIBLE);
		} else if (JinlinUserEntity.getMe().getSex().equals("U")) {
			lgSelectBtn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.personal_sex_activity;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("");
		setTitleString("性别");
		setShowBack(true);
		saveButton = new Button(this);
		saveButton.setText("保存");
		// Disabled until the first row tap, so the screen cannot be saved before a choice is made.
		saveButton.setEnabled(false);
		saveButton.setOnClickListener(new SexSaveClickListener(this));
		setRightButton(saveButton);
	}

	@Override
	public void onClick(View v) {
		// Any click on a row enables save, before the switch decides which row it was.
		saveButton.setEnabled(true);
		switch (v.getId()) {
		case R.id.male_relativelayout: {
			maleSelectBtn.setVisibility(View.VISIBLE);
			femaleSelectBtn.setVisibility(View.GONE);
			lgSelectBtn.setVisibility(View.GONE);
			selectedSex = "M";

			// Each tap builds a new dialog from JinlinAppContext and shows the once-only warning
			// with a single confirm button.
			CustomDialog2 dialog = JinlinAppContext.getInstance().createLoadingDialog((Context) this);
			dialog.showTextDialog(null, "邻，性别只能修改一次", null, true, true, true, "确认",
					new SexDialogCancelClickListener(this, dialog), null, null, null);
			break;
		}
		case R.id.femal_relativelayout: {
			maleSelectBtn.setVisibility(View.GONE);
			femaleSelectBtn.setVisibility(View.VISIBLE);
			lgSelectBtn.setVisibility(View.GONE);
			selectedSex = "F";

			CustomDialog2 dialog = JinlinAppContext.getInstance().createLoadingDialog((Context) this);
			dialog.showTextDialog(null, "邻，性别只能修改一次", null, true, true, true, "确认",
					new SexDialogOkClickListener(this, dialog), null, null, null);
			break;
		}
		case R.id.lg_relativelayout: {
			maleSelectBtn.setVisibility(View.GONE);
			femaleSelectBtn.setVisibility(View.GONE);
			lgSelectBtn.setVisibility(View.VISIBLE);
			selectedSex = "U";

			CustomDialog2 dialog = JinlinAppContext.getInstance().createLoadingDialog((Context) this);
			dialog.showTextDialog(null, "邻，性别只能修改一次", null, true, true, true, "确认",
					new SexDialogCloseClickListener(this, dialog), null, null, null);
			break;
		}
		default:
			break;
		}
	}
}
