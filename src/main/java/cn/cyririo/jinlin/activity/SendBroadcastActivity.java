/*
 * Composes a text broadcast over a coloured or picture background. onCreate reads whether the post
 * is anonymous and an optional background bitmap. initView then wires the counter, content field
 * and background controls, and sets the description text to match anonymity. Without a passed-in
 * bitmap, the container gets a random colour from colors and the user can change the colour or
 * pick a picture; with a bitmap, those controls are hidden. onActivityResult puts a picked picture
 * behind the text and keeps it in background, and sending goes to BroadcastSendClickListener on
 * the title-bar button.
 */
package cn.cyririo.jinlin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;

import com.cyririo.jinlin.R;

import java.util.Random;

public class SendBroadcastActivity extends CustomTitleBarActivity {

	TextView counterText;

	EditText contentEdit;

	Button sendButton;

	View container;

	private View changeBackground;

	private ImageButton changeBackgroundButton;

	private View selectPicture;

	private ImageButton selectPictureButton;

	int color;

	boolean anonymous;

	/**
	 * Holds either the bitmap passed in as input_data or the last picture picked. It stays null
	 * while a plain colour is used.
	 */
	Bitmap background;

	/**
	 * Fixed in onCreate from whether input_data carried a bitmap. Picking a picture later does not
	 * change it.
	 */
	private boolean hasBackground;

	/**
	 * Seven colours as packed int values. initView picks one at random as the first background.
	 */
	int[] colors = new int[] { -42649, -34484, -20672,
			-10174114, -13303873, -9654031, -8818483 };

	Random random = new Random();

	final static String TAG = SendBroadcastActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		anonymous = getIntent().getBooleanExtra("is_anonymous", false);
		background = getIntent().getParcelableExtra("input_data");
		if (background != null) {
			hasBackground = true;
		}
		initView();
	}

	private void initView() {
		counterText = (TextView) findViewById(R.id.character_counter);
		contentEdit = (EditText) findViewById(R.id.content);
		changeBackground = findViewById(R.id.change_background);
		changeBackgroundButton = (ImageButton) findViewById(R.id.btn_change_background);
		selectPicture = findViewById(R.id.select_picture);
		selectPictureButton = (ImageButton) findViewById(R.id.btn_select_picture);
		if (hasBackground) {
			// INVISIBLE hides these controls but keeps their space in the layout.
			changeBackground.setVisibility(View.INVISIBLE);
			changeBackgroundButton.setVisibility(View.INVISIBLE);
			selectPicture.setVisibility(View.INVISIBLE);
			selectPictureButton.setVisibility(View.INVISIBLE);
		}
		container = findViewById(R.id.broadcast_container);

		// Shows the characters remaining. For example, with a maximum of 100 and an empty field,
		// the counter reads 100.
		counterText
				.setText(String.valueOf(JinlinAppContext.getInstance()
						.getMaxBroadcastLength()
						- contentEdit.getText().toString().length()));
		// sendButton is created in setupTitleBar, so this line relies on the title bar being set
		// up before initView. Whitespace-only text leaves the button disabled.
		sendButton.setEnabled(!contentEdit.getText().toString().trim().isEmpty());
		contentEdit.addTextChangedListener(new BroadcastTextWatcher(this));
		if (!hasBackground) {
			// random.nextInt(colors.length) yields an index from 0 to 6.
			color = colors[random.nextInt(colors.length)];
			container.setBackgroundColor(color);
		} else {
			container.setBackgroundDrawable(new BitmapDrawable(getResources(),
					background));
		}
		// One listener instance serves both the background area and its button. The picture
		// controls below share one listener in the same way.
		RandomColorClickListener backgroundListener = new RandomColorClickListener(
				this);
		changeBackgroundButton.setOnClickListener(backgroundListener);
		changeBackground.setOnClickListener(backgroundListener);

		PictureChooseClickListener pictureListener = new PictureChooseClickListener(this);
		selectPictureButton.setOnClickListener(pictureListener);
		selectPicture.setOnClickListener(pictureListener);

		TextView view = (TextView) findViewById(R.id.description);
		if (anonymous) {
			view.setText(R.string.broadcast_description_anonymous);
		} else {
			view.setText(R.string.broadcast_description_non_anonymous);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.send_broadcast;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("文字");
		setTitleString("");
		setShowBack(true);

		sendButton = new Button(this);
		sendButton.setText(R.string.send);
		sendButton.setOnClickListener(new BroadcastSendClickListener(this));

		setRightButton(sendButton);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult() called.");
		switch (requestCode) {
		case 0:
			// On cancel or a null bitmap, the current background stays.
			if (resultCode == RESULT_OK) {
				Bitmap bitmap = (Bitmap) data
						.getParcelableExtra("result_data");

				if (bitmap != null) {
					container.setBackgroundDrawable(new BitmapDrawable(
							getResources(), bitmap));
					background = bitmap;
				}
			}
			break;
		default:
			break;
		}
	}

}
