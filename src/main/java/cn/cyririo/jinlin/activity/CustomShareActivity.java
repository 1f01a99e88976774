/*
 * Shows a share preview before publishing. start packs the image path, type, URL, content and
 * title into intent extras, onCreate reads them back into fields, and initViews fills the text box
 * and decodes the image file into the preview. The Sina button depends on ShareUtil.isWeiboValid:
 * when it is valid, only the icon changes here, and otherwise a click listener is attached. The
 * title bar's publish button delegates to CustomShareFinishClickListener. The three
 * PlatformActionListener callbacks have empty bodies.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.cyririo.jinlin.utils.ShareUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cyririo.jinlin.R;

import java.util.HashMap;

public class CustomShareActivity extends CustomTitleBarActivity implements PlatformActionListener {

	protected  static  final  String TAG = CustomShareActivity.class.getSimpleName();

	private Button shareButton;
	private ImageButton sinaButton;
	private EditText shareEditText;
	private ImageView shareImageView;

	int shareType;
	String shareContent;
	String shareTitle;
	String shareUrl;
	String imagePath;

	public static  void start(Context activity, String imagePath, int shareType, String shareUrl,
							  String shareContent, String shareTitle){
		Intent intent = new Intent(activity,CustomShareActivity.class);
		// The image travels as a file path under the key "bitmap", not as a bitmap.
		intent.putExtra("bitmap", imagePath);
		intent.putExtra("type", shareType);
		intent.putExtra("url", shareUrl);
		intent.putExtra("content", shareContent);
		intent.putExtra("title", shareTitle);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imagePath =  getIntent().getStringExtra("bitmap");
		// Defaults to 0 when no type extra was supplied.
		shareType = getIntent().getIntExtra("type",0);
		shareUrl = getIntent().getStringExtra("url");
		shareContent = getIntent().getStringExtra("content");
		shareTitle = getIntent().getStringExtra("title");
		initViews();

	}

	private void initViews() {
		shareEditText = (EditText) findViewById(R.id.custom_share_edit);
		shareImageView = (ImageView) findViewById(R.id.custom_share_img);

		sinaButton = (ImageButton) findViewById(R.id.custom_share_enabled);

		// Title and content are joined with no separator; a null part appears as the text "null".
		shareEditText.setText(shareTitle+shareContent);

		// decodeFile returns null when the path cannot be decoded, and the preview is then left
		// empty.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		shareImageView.setImageBitmap(bitmap);

		if (ShareUtil.isWeiboValid()){
			sinaButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_sina_p));
		}else{
			sinaButton.setOnClickListener(new CustomShareClickListener(this));
		}
	}


	@Override
	protected int getLayoutId() {
		return R.layout.customshare_activity;
	}

	@Override
	protected void setupTitleBar() {
		// The base onCreate calls setupTitleBar before any views exist, so these setters only
		// record values that the base class applies later.
		setBackString("取消");
		setTitleString("分享");
		setShowBack(true);
		setShowBackIcon(false);
		shareButton = new Button(this);
		shareButton.setText("发布");
		shareButton.setOnClickListener(new CustomShareFinishClickListener(this));
		setRightButton(shareButton);
	}

	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {

	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {

	}

	@Override
	public void onCancel(Platform platform, int i) {

	}
}
