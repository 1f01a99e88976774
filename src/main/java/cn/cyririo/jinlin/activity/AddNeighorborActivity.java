/*
 * Shares an invitation to the app. onCreate reads a share type and an image path from the intent.
 * When no path is given, it falls back to a logo JPEG written into the local publish directory. It
 * then picks the entity list by type and binds it to a list. The row position of a click selects
 * the channel: the click logs an analytics event and hands title, text, site URL and image path to
 * ShareUtil or CustomShareActivity. The platform callbacks are empty, so share results are not
 * acted on.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.ShareEntity;
import cn.cyririo.jinlin.utils.ShareUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

public class AddNeighorborActivity extends CustomTitleBarActivity implements
		AdapterView.OnItemClickListener, PlatformActionListener {

	private static final String TAG = AddNeighorborActivity.class.getSimpleName();

	/**
	 * Writes the extras "type" and "bitmap" that onCreate reads back; a null or empty path makes
	 * onCreate use the logo image instead.
	 */
	public static void start(Context context, int type, String bitmapPath) {
		Intent intent = new Intent(context, AddNeighorborActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("bitmap", bitmapPath);
		context.startActivity(intent);
	}

	private String bitmapPath;
	private ListView listView;
	private List<ShareEntity> shareEntities;
	/**
	 * 1 selects the share history and 2 the share list; any other value, including the default 0
	 * for a missing extra, leaves shareEntities null for the adapter.
	 */
	private int shareType;

	private ShareAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareType = getIntent().getIntExtra("type", 0);
		bitmapPath = this.getIntent().getStringExtra("bitmap");

		// The fallback path is the publish directory, a separator and the logo file name. The
		// drawable is decoded and written only when no file exists there, so later launches reuse
		// the same file.
		if (TextUtils.isEmpty(bitmapPath)) {
			bitmapPath = JinlinAppContext.getInstance().getLocalPublishDirectory()
					+ File.separator + JinlinAppContext.getInstance().getLogoShareImageName();
			File targetPhotoFile = new File(bitmapPath);
			boolean exits = targetPhotoFile.exists();
			if (!exits) {

				Bitmap logoImage = BitmapFactory.decodeResource(getResources(),
						R.drawable.share_logo);
				FileOutputStream fop = null;
				try {
					// if file doesnt exists, then create it
					fop = new FileOutputStream(bitmapPath);
					// If the stream cannot be opened, the exception is swallowed and bitmapPath
					// still names a file that was never written.
					logoImage.compress(Bitmap.CompressFormat.JPEG, 100, fop);

				} catch (FileNotFoundException e) {
				}

			}
		}
		if (shareType == 1) {
			shareEntities = JinlinAppContext.getInstance()
					.getShareHistory();
		} else if (shareType == 2) {
			shareEntities = JinlinAppContext.getInstance()
					.getShareList();
		}
		// Must follow the type switch, because the adapter is built from shareEntities as chosen
		// above.
		onComplete2();
	}

	private void onComplete2() {
		listView = (ListView) findViewById(R.id.add_neighbor_listview);

		adapter = new ShareAdapter(this, this, shareEntities);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.add_neighbor_activity;
	}

	@Override
	protected void setupTitleBar() {

		setTitleString("添加朋友");
		setShowBack(true);
		setBackString("取消");
		setShowBackIcon(false);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Channels follow row order: 0 QQ, 1 WeChat, 2 QZone, 3 WeChat Moments, 4 Sina Weibo, 5
		// SMS. This mapping assumes the list shows its rows in that order; any other position does
		// nothing.
		switch (position) {
		case 0:
			MobclickAgent.onEvent(this, "AddFriendshareQQClick");
			ShareUtil.shareToQQ(getResources().getString(R.string.share_title),
					getResources().getString(R.string.share_context),
					getResources().getString(R.string.share_official_website_url),
					bitmapPath, this);
			break;

		case 1:
			MobclickAgent.onEvent(this, "AddFriendshareWechatClick");
			ShareUtil.shareToWechat(
					4,
					getResources().getString(R.string.share_title),
					getResources().getString(R.string.share_context),
					getResources().getString(R.string.share_official_website_url),
					bitmapPath, this);
			break;

		case 2:
			MobclickAgent.onEvent(this, "AddFriendshareQZoneClick");
			ShareUtil.shareToQZone(getResources().getString(R.string.share_title),
					getResources().getString(R.string.share_context),
					getResources().getString(R.string.share_official_website_url),
					bitmapPath, this);
			break;

		case 3:
			MobclickAgent.onEvent(this, "AddFriendshareWechatClick");
			ShareUtil.shareToWechatMoments(
					4,
					getResources().getString(R.string.share_title),
					getResources().getString(R.string.share_context),
					getResources().getString(R.string.share_official_website_url),
					bitmapPath, this);
			break;

		case 4:
			MobclickAgent.onEvent(this, "AddFriendshareSinaWeiboClick");
			// Sina Weibo goes through CustomShareActivity rather than ShareUtil, passing the image
			// path, the site URL, the share text and an empty final string.
			CustomShareActivity.start(
					this,
					bitmapPath,
					2,
					getResources().getString(R.string.share_official_website_url),
					getResources().getString(R.string.share_context), "");
			break;

		case 5:
			MobclickAgent.onEvent(this, "AddFriendshareshareSmsClick");
			// SMS carries only the share text; the image path is not used.
			ShareUtil.sendSms(this,
					getResources().getString(R.string.share_context));
			break;

		default:
			break;

		}
	}

	/**
	 * Share results from the platform SDK reach these three callbacks and are ignored.
	 */
	@Override
	public void onCancel(Platform arg0, int arg1) {

	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {

	}
}
