/*
 * Builds a map marker view: a vertical stack of a marker button over an avatar frame, whose
 * circular image starts as a default bitmap and is replaced by an image fetched from a URL through
 * the app's Universal Image Loader. Only the String constructor builds the children and starts the
 * load. The view registers itself as the load listener; on success it swaps in the bitmap and
 * forwards the URI to an optional OnLoadingCompleteListener. Because the load starts inside the
 * constructor, a listener set afterwards only catches loads that finish later.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyririo.jinlin.R;
import cn.cyririo.jinlin.JinlinAppContext;

public class MapOverlayLayout extends LinearLayout implements ImageLoadingListener{

	private static final String Tag = MapOverlayLayout.class.getSimpleName();
	/**
	 * Optional; when it is null, a finished load only logs.
	 */
	private OnLoadingCompleteListener OnLoadingCompleteListener;
	private CircleInsideImageView circleImageView = null;
	public MapOverlayLayout(Context context,AttributeSet attrs) {
		super(context, attrs);
	}
	public MapOverlayLayout(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs,defStyle);
	}
	/**
	 * Builds the children and starts the avatar load immediately.
	 */
	public MapOverlayLayout(Context context,String circleImageUrl) {
		super(context);
		initComp(circleImageUrl);
	}
	public void setOnLoadingCompleteListener(OnLoadingCompleteListener OnLoadingCompleteListener) {
		this.OnLoadingCompleteListener = OnLoadingCompleteListener;
	}
	
	public interface OnLoadingCompleteListener{
		public void onComplete(String imageUri);
	}
	
	public void initComp(String circleImageUrl){
		this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
				, LinearLayout.LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
		circleImageView = new CircleInsideImageView(getContext());  
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		FrameLayout maker = new FrameLayout(this.getContext());
		maker.setLayoutParams(layoutParams);
		ImageButton markerButton = new ImageButton(getContext());
		markerButton.setBackgroundResource(R.drawable.i_want);
		markerButton.setScaleType(ImageView.ScaleType.CENTER);
		markerButton.setPadding(0, 0, 0, 0);
		// This is the same params object set on the frame above, so the margins apply: a 50 px
		// left indent, and the -10 px bottom pulls the avatar up to overlap the marker by 10 px.
		layoutParams.setMargins(50, 0, 0, -10);
		maker.addView(markerButton);
		
		addView(maker,layoutParams);
		
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				getResources().getDimensionPixelOffset(R.dimen.head_icon_width)
				, getResources().getDimensionPixelOffset(R.dimen.head_icon_height));
		LinearLayout layout = new LinearLayout(getContext());
		layout.setId(1);
		layout.setLayoutParams(layoutParams2);
		layout.setPadding(5, 5, 5, 10);
		layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		layoutParams2.setMargins(0, 0, 0, 0);
		layout.setBackgroundResource(R.drawable.head_default_icon);
		
		// The default head shows until the loader delivers the real image.
		circleImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_head));
		layout.addView(circleImageView);
		//load imageView
		JinlinAppContext.getInstance().getImageLoader()
		.displayImage(circleImageUrl, circleImageView,JinlinAppContext.getInstance().createAvatarOptions(), this);
		// The avatar frame is added after the load request; the loader targets circleImageView
		// itself, not its place in the tree.
		addView(layout,layoutParams2);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// The loaded bitmap replaces the default in the circle view before the listener is
			// notified.
			circleImageView.setImageBitmap(loadedImage);
		if (OnLoadingCompleteListener == null) {
			Log.e(Tag, "OnLoadingCompleteListener == null");
		}else {
			OnLoadingCompleteListener.onComplete(imageUri);
		}
	}

	/**
	 * Failures, like cancellations, leave the default head in place.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	
}
