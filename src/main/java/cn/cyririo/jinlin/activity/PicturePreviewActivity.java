/*
 * Shows an avatar image full screen and closes when the layout is tapped. start puts the thumbnail
 * and full URLs into the intent as extras; the image view is filled from avatarUrl through the
 * shared image loader, with a load listener bound to this activity.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.cyririo.jinlin.JinlinAppContext;

import com.cyririo.jinlin.R;

public class PicturePreviewActivity extends BaseActivity {

	/** 图片的预览图URL */
	String thumbnailUrl;

	ImageView imageView;

	/** 图片完整路径URL */
	private String avatarUrl;

	/** 点击布局关闭预览页面 */
	private FrameLayout previewLayout;

	public static void start(Context context, String thumbnailUrl, String avatarUrl) {
		Intent intent = new Intent(context, PicturePreviewActivity.class);
		intent.putExtra("thumbnailAvatarUrl", thumbnailUrl);
		intent.putExtra("avatarUrl", avatarUrl);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.preview_out, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picturepreview_activity);
		thumbnailUrl = getIntent().getStringExtra("thumbnailAvatarUrl");
		avatarUrl = getIntent().getStringExtra("avatarUrl");
		initViews();
	}

	private void initViews() {
		imageView = (ImageView) findViewById(R.id.picturePreview_Image);
		previewLayout = (FrameLayout) findViewById(R.id.preview_layout);
		// A tap anywhere on the preview layout is handled by PreviewCloseListener.
		previewLayout.setOnClickListener(new PreviewCloseListener(this));

		JinlinAppContext.getInstance().getImageLoader()
		.displayImage(avatarUrl, imageView, JinlinAppContext.getInstance().createAvatarOptions(),
				new PreviewImageLoadListener(this));
	}
}
