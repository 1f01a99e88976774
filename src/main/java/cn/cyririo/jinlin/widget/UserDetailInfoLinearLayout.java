/*
 * Builds a neighbour's detail card in code and fills it from a user entity. Every constructor runs
 * initUI, which creates the header row, the tag row and seven hidden text rows and keeps each one
 * in a field. setJinLinUiValue then sets the images and text, and shows through setRow only the
 * rows whose value is non-empty. Each new instance replaces the static userDetailInfoLinearLayout,
 * so that field holds whichever layout was constructed most recently. setJinLinUiValue can be
 * called again, for example with a list entry first and full details later, and it sets the same
 * views each time.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.Career;
import cn.cyririo.jinlin.domain.JinlinEntities;
import cn.cyririo.jinlin.domain.JinlinUserInfoEntity;

import com.cyririo.jinlin.R;

/**
 * A neighbour's details on DetailedInformationActivity: avatar, nick, sex and career icons, the
 * tags (service, life, horoscope; the default tag when none is set), then one row per filled field (community, career, "I want", hometown, signature, address, and the
 * mobile number when it is open). Rows of empty fields are hidden.
 */
public class UserDetailInfoLinearLayout extends LinearLayout {

	/**
	 * The layout built last; ScrollViewMapView asks it for its map view.
	 */
	public static UserDetailInfoLinearLayout userDetailInfoLinearLayout;

	/**
	 * The view of the user's place on a map. This layout shows no map, so it stays null and
	 * ScrollViewMapView intercepts every touch.
	 */
	private View userMapView;

	private SquareCircleImageView avatarView;
	private TextView nickView;
	private ImageView sexView;
	private ImageView careerView;
	private MultiTagLinearLayout tagsView;
	private TextView communityRow;
	private TextView careerRow;
	private TextView iwantRow;
	private TextView hometownRow;
	private TextView signatureRow;
	private TextView addressRow;
	private TextView mobileRow;

	public UserDetailInfoLinearLayout(Context context) {
		super(context);
		initUI(context);
	}

	public UserDetailInfoLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initUI(context);
	}

	public UserDetailInfoLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initUI(context);
	}

	private void initUI(Context context) {
		// Any construction overwrites this static, including layouts that are built but never
		// shown.
		userDetailInfoLinearLayout = this;
		setOrientation(VERTICAL);
		// One padding value drives the outer padding, the nick's side padding, the career icon's
		// left gap, the tag row's top margin and each row's top padding.
		int padding = getResources().getDimensionPixelSize(R.dimen.padding_view_common);
		setPadding(padding, padding, padding, padding);

		LinearLayout head = new LinearLayout(context);
		head.setOrientation(HORIZONTAL);
		head.setGravity(Gravity.CENTER_VERTICAL);
		int avatarSize = getResources().getDimensionPixelSize(R.dimen.head_icon_width);
		avatarView = new SquareCircleImageView(context);
		avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		avatarView.setImageResource(R.drawable.default_avatar);
		head.addView(avatarView, new LayoutParams(avatarSize, avatarSize));
		nickView = new TextView(context);
		nickView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.size_text_common));
		nickView.setPadding(padding, 0, padding, 0);
		head.addView(nickView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		sexView = new ImageView(context);
		head.addView(sexView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		careerView = new ImageView(context);
		careerView.setPadding(padding, 0, 0, 0);
		// Stays hidden until setJinLinUiValue finds the user's job in the career map.
		careerView.setVisibility(GONE);
		head.addView(careerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(head, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		tagsView = new MultiTagLinearLayout(context);
		LayoutParams tagsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tagsParams.topMargin = padding;
		addView(tagsView, tagsParams);

		// Rows appear on screen in the order these calls add them; the fields only hold
		// references, so reordering the calls reorders the display.
		communityRow = addRow(context, padding);
		careerRow = addRow(context, padding);
		iwantRow = addRow(context, padding);
		hometownRow = addRow(context, padding);
		signatureRow = addRow(context, padding);
		addressRow = addRow(context, padding);
		mobileRow = addRow(context, padding);
	}

	/**
	 * Appends one full-width row below the views added before it, with the common text size and
	 * padding on top only. The row stays hidden until setRow gives it a value.
	 */
	private TextView addRow(Context context, int padding) {
		TextView row = new TextView(context);
		row.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.size_text_common));
		row.setPadding(0, padding, 0, 0);
		row.setVisibility(GONE);
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	public View getUserMapView() {
		return userMapView;
	}

	/**
	 * Shows what a list entry already knows of the user, until the full details arrive.
	 */
	public void setJinLinUiValue(JinlinEntities entities) {
		if (entities != null) {
			// The list entry is converted and passed to the full overload, so both paths fill the
			// same views.
			setJinLinUiValue(JinlinUserInfoEntity.fromJinlinEntities(entities));
		}
	}

	public void setJinLinUiValue(JinlinUserInfoEntity user) {
		if (user == null) {
			return;
		}
		if (!TextUtils.isEmpty(user.getAvatar_url())) {
			// A load starts only when avatar_url is non-empty; otherwise the view keeps the image
			// it already has, which is the default avatar on first use.
			JinlinAppContext.getInstance().getImageLoader().displayImage(user.getThumbnailAvatorUrl(),
					avatarView, JinlinAppContext.getInstance().createAvatarOptions());
		}
		nickView.setText(user.getNick());

		// Sex is matched case-insensitively, so "M" and "m" both give the male icon; null or any
		// other value clears the icon.
		String sex = user.getSex() == null ? "" : user.getSex().toLowerCase();
		if (sex.equals("m")) {
			sexView.setImageResource(R.drawable.male_middle);
		} else if (sex.equals("f")) {
			sexView.setImageResource(R.drawable.female_middle);
		} else if (sex.equals("u")) {
			sexView.setImageResource(R.drawable.lg_middle);
		} else {
			sexView.setImageDrawable(null);
		}

		// As the neighbour rows show them: the default tag only when all three are empty.
		if (TextUtils.isEmpty(user.getTagServer()) && TextUtils.isEmpty(user.getTagLive())
				&& TextUtils.isEmpty(user.getTaghoroscope())) {
			tagsView.addDefulatTextView();
		}
		// Each tag is either shown with its text or hidden, so a repeated call hides the tags the
		// new user lacks.
		if (TextUtils.isEmpty(user.getTagServer())) {
			tagsView.hiddenServerTextView();
		} else {
			tagsView.addServerTextView(user.getTagServer());
		}
		if (TextUtils.isEmpty(user.getTagLive())) {
			tagsView.hiddenLiveTextView();
		} else {
			tagsView.addLiveTextView(user.getTagLive());
		}
		if (TextUtils.isEmpty(user.getTaghoroscope())) {
			tagsView.hiddenHoroscopeTextView();
		} else {
			tagsView.addHoroscopeTextView(user.getTaghoroscope());
		}

		Career career = null;
		// The job is looked up as given and then lower-cased, so a job "IT" is found under "IT"
		// or, failing that, under "it".
		if (!TextUtils.isEmpty(user.getJob())) {
			career = JinlinAppContext.getInstance().getCareerMap().get(user.getJob());
			if (career == null) {
				career = JinlinAppContext.getInstance().getCareerMap().get(user.getJob().toLowerCase());
			}
		}
		// An empty or unknown job hides both the header icon and the career row.
		if (career != null) {
			careerView.setImageResource(career.getIconResIdSmall());
			careerView.setVisibility(VISIBLE);
			setRow(careerRow, "职业  ", career.getDisplayName());
		} else {
			careerView.setVisibility(GONE);
			setRow(careerRow, "职业  ", null);
		}

		setRow(communityRow, "社区  ", user.getCommunity() == null ? null : user.getCommunity().getCommunityNick());
		setRow(iwantRow, "我要  ", user.getiWant() == null ? null : user.getiWant().getContent());
		setRow(hometownRow, "家乡  ", user.getHometown());
		setRow(signatureRow, "生活签名  ", user.getSignature());
		setRow(addressRow, "详细住址  ", user.getAddress());
		// The mobile row shows only when mobile_open is true; otherwise null is passed, which
		// hides the row even when a number is present.
		setRow(mobileRow, "电话  ", user.isMobile_open() ? user.getMobile() : null);
	}

	private void setRow(TextView row, String label, String value) {
		// TextUtils.isEmpty treats null and "" alike, so both hide the row. The label is joined
		// directly to the value, giving the label, two spaces, then the value.
		if (TextUtils.isEmpty(value)) {
			row.setVisibility(GONE);
		} else {
			row.setText(label + value);
			row.setVisibility(VISIBLE);
		}
	}
}
