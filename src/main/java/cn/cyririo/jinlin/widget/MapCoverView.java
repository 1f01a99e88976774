/*
 * Builds, in code, a full-size overlay for a map screen: a top tips bar, a search bar, a bottom
 * tips bar, a bottom-left location button, a zoom segment control limited to levels 3 to 19, and a
 * pin image in a centered container. Only the single-argument constructor runs initComp; with the
 * attribute constructors every child field stays null, and each public setter then logs an error
 * instead of acting. Callers show or hide the pieces through the set...ViewDisplay methods, fill
 * text through the value setters, and receive zoom changes through the segment listener. After
 * layout, onGlobalLayout derives a point from the pin's container and hands it to
 * OnLoadPointListener.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyririo.jinlin.R;

public class MapCoverView extends RelativeLayout implements OnGlobalLayoutListener {

	/**
	 * Log tag used by each error message in this view.
	 */
	private static final String Tag= MapCoverView.class.getSimpleName();
	
	/**
	 * Bottom-left button, wired by setClickLocationButtonListener and shown by
	 * setImageButtonViewDisplay; it starts GONE.
	 */
	private ImageButton mImageButton;
	/**
	 * Right-aligned text in the top bar, written by setLocationTextViewValue.
	 */
	private TextView mLocationPostion;
	/**
	 * Tips text in the bottom bar; it starts with the same tip string as the top bar until a value
	 * replaces it.
	 */
	private TextView mLocationBottomPosition;
	private DrawableCenterTextView mSearchLocationEdit;
	private RelativeLayout locationMessageLayout;
	private RelativeLayout locationBottomLayout;
	private RelativeLayout searchViewLayout;
	private NBSegmentView zoomLinearLayout;
	/**
	 * Pin image placed in the top half of a container twice its height, so its bottom edge falls
	 * on the container's center line.
	 */
	private ImageView centerImageView;
	private ImageButton zoomInImageButton;
	private ImageButton zoomOutImageButton;
	/**
	 * Outer zoom callback, read at event time, so it may be set before or after initComp.
	 */
	NBSegmentView.SegmentListener listener;
	
	/**
	 * This is the constructor that builds the children, so code creating this view in code must
	 * use it.
	 */
	public MapCoverView(Context context) {
		super(context);
		initComp();
	}
	
	/**
	 * initComp is not called here, so every child field stays null and the setters log instead of
	 * acting.
	 */
	public  MapCoverView(Context context,AttributeSet attr){
		super(context,attr);
	}
	public  MapCoverView(Context context,AttributeSet attr,int defStyle){
		super(context,attr,defStyle);
	}
	/**
	 * When null, onGlobalLayout still unregisters itself once the pin is placed, but it computes
	 * and reports no point.
	 */
	private OnLoadPointListener mLoadPointListener;

	public void setmLoadPointListener(OnLoadPointListener mLoadPointListener) {
		this.mLoadPointListener = mLoadPointListener;
	}

	public void setListener(NBSegmentView.SegmentListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Receives the point derived in onGlobalLayout as a two-element {x, y} array.
	 */
	public interface OnLoadPointListener{
		public void onLoadPoint(int[] point);
	}
	
	// init component
	private void initComp(){
		// add locationMessage text view
		locationMessageLayout = new RelativeLayout(getContext());
		// Top tips bar, full width and one bar height tall; with no vertical rule it sits at the
		// overlay's top, where the search bar also aligns.
		RelativeLayout.LayoutParams locationLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
				getResources().getDimensionPixelOffset(R.dimen.location_bar_height));
		locationMessageLayout.setLayoutParams(locationLayoutParams);
		locationMessageLayout.setBackgroundColor(getResources().getColor(R.color.trans_white));
		
		// location icon
		ImageButton locationIconIamgeButton = new ImageButton(getContext());
		// Id 1 lets the tips text below sit RIGHT_OF this icon; the bottom bar uses id 2 for the
		// same role.
		locationIconIamgeButton.setId(1);
		locationIconIamgeButton.setImageResource(R.drawable.location_maker_icon);
		locationIconIamgeButton.setBackgroundResource(0);
		RelativeLayout.LayoutParams locationImageButtonLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		locationImageButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		locationImageButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		locationIconIamgeButton.setLayoutParams(locationImageButtonLayoutParams);
		locationMessageLayout.addView(locationIconIamgeButton, locationImageButtonLayoutParams);
		
		// location tips
		TextView locationTipsTextView = new TextView(getContext());
		// Text sizes come from dimension resources already in pixels, so COMPLEX_UNIT_PX keeps
		// them from being scaled a second time.
		locationTipsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.location_tips_size));
		locationTipsTextView.setText(" 标记你的小区位置:");
		locationTipsTextView.setSingleLine(true);
		RelativeLayout.LayoutParams locationTipsTextViewLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		locationTipsTextViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, 1);
		locationTipsTextViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		locationTipsTextView.setLayoutParams(locationTipsTextViewLayoutParams);
		locationMessageLayout.addView(locationTipsTextView, locationTipsTextViewLayoutParams);
		
		// location postion message
		mLocationPostion = new TextView(getContext());
		mLocationPostion.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.location_tips_small_size));
		mLocationPostion.setSingleLine(true);
		mLocationPostion.setTextColor(getResources().getColor(R.color.black));
		RelativeLayout.LayoutParams mLocationPostionLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Position text hugs the right edge, opposite the icon and tips on the left.
		mLocationPostionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mLocationPostionLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		mLocationPostion.setLayoutParams(mLocationPostionLayoutParams);
		locationMessageLayout.addView(mLocationPostion, mLocationPostionLayoutParams);
		
		// search bar
		searchViewLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams searchLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
				getResources().getDimensionPixelOffset(R.dimen.location_bar_height));
		// The search bar shares the top edge with the message bar, and the display setters decide
		// which one shows.
		searchLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		searchViewLayout.setLayoutParams(searchLayoutParams);
		searchViewLayout.setBackgroundColor(getResources().getColor(R.color.search_color));
		// search text
		mSearchLocationEdit = new DrawableCenterTextView(getContext());
		mSearchLocationEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.location_search_tips_size));
		// Not clickable itself, so taps fall through to searchViewLayout, whose listener comes
		// from setClickSearchViewListener.
		mSearchLocationEdit.setClickable(false);
		mSearchLocationEdit.setSingleLine(true);
		mSearchLocationEdit.setBackgroundResource(0);
		mSearchLocationEdit.setTextColor(getResources().getColor(R.color.search_text_color));
		mSearchLocationEdit.setText("搜索");
		mSearchLocationEdit.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.search_black), null, null, null);
		mSearchLocationEdit.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.search_icon_text_margin));
		// The later background call wins, replacing the one cleared a few lines above.
		mSearchLocationEdit.setBackgroundResource(R.drawable.search_white);
		locationTipsTextView.setSingleLine(true);
		RelativeLayout.LayoutParams searchEditTextLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Equal left/right and top/bottom margins inset the search field symmetrically inside its
		// bar.
		searchEditTextLayoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.search_margin_left), 
				getResources().getDimensionPixelOffset(R.dimen.search_margin_top), 
				getResources().getDimensionPixelOffset(R.dimen.search_margin_left), 
				getResources().getDimensionPixelOffset(R.dimen.search_margin_top));
		searchEditTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Raw 5-pixel vertical padding, not a dimension resource, so it does not scale with screen
		// density.
		mSearchLocationEdit.setPadding(0, 5, 0, 5);
		mSearchLocationEdit.setLayoutParams(searchEditTextLayoutParams);
		searchViewLayout.addView(mSearchLocationEdit, searchEditTextLayoutParams);
		
		// end add search
		
		// bottom
		
		locationBottomLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams locationBottomLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
				getResources().getDimensionPixelOffset(R.dimen.location_bar_height));
		locationBottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		locationBottomLayout.setLayoutParams(locationBottomLayoutParams);
		locationBottomLayout.setBackgroundColor(getResources().getColor(R.color.trans_white));
		
		// location icon
		ImageButton bottomLocationIconIamgeButton = new ImageButton(getContext());
		bottomLocationIconIamgeButton.setImageResource(R.drawable.location_maker_icon);
		// Id 2 is the anchor for the RIGHT_OF rule on the bottom text.
		bottomLocationIconIamgeButton.setId(2);
		bottomLocationIconIamgeButton.setBackgroundResource(0);
		RelativeLayout.LayoutParams buttmImageButtonLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttmImageButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		buttmImageButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		bottomLocationIconIamgeButton.setLayoutParams(buttmImageButtonLayoutParams);
		locationBottomLayout.addView(bottomLocationIconIamgeButton,buttmImageButtonLayoutParams);
		
		// location text view
		mLocationBottomPosition = new TextView(getContext());
		mLocationBottomPosition.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				getResources().getDimensionPixelOffset(R.dimen.location_tips_size));
		mLocationBottomPosition.setText(" 标记你的小区位置:");
		mLocationBottomPosition.setSingleLine(true);
		RelativeLayout.LayoutParams buttomLocationTipsTextViewLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttomLocationTipsTextViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, 2);
		buttomLocationTipsTextViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		mLocationBottomPosition.setLayoutParams(buttomLocationTipsTextViewLayoutParams);
		locationBottomLayout.addView(mLocationBottomPosition,buttomLocationTipsTextViewLayoutParams);
		
		// add location Button
		mImageButton = new ImageButton(getContext());
		LayoutParams imageButton = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		imageButton.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		imageButton.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// getDimensionPixelSize rounds and keeps a nonzero dimension at least one pixel, while the
		// Offset calls elsewhere truncate.
		int magrin = getResources().getDimensionPixelSize(R.dimen.location_margin);
		imageButton.setMargins(magrin, 0, 0, magrin);

		mImageButton.setImageResource(R.drawable.location_icon);
		int magrin2 = getResources().getDimensionPixelSize(R.dimen.location_padding);
		mImageButton.setPadding(magrin2, magrin2, magrin2, magrin2);
		mImageButton.setBackgroundResource(R.drawable.location_background_select);
		mImageButton.setLayoutParams(imageButton);

		// end add location (imageButton)
		// add zoom control
		
		zoomLinearLayout = new NBSegmentView(getContext());
		// The zoom range is 3 to 19; setCurrentMapLevel passes map levels straight into this
		// control.
		zoomLinearLayout.setMaxLevel(19);
		zoomLinearLayout.setMinLevel(3);
		// Wraps the outer listener so it can be set or replaced after construction; with none set,
		// level changes are dropped.
		zoomLinearLayout.setListener(new NBSegmentView.SegmentListener() {
			@Override
			public void onLevelChanged(NBSegmentView scale) {
				if (listener != null)listener.onLevelChanged(scale);
			}
		});
		
		// centerImageView
		int centerImageSize = getResources().getDimensionPixelOffset(R.dimen.mapview_containt_width);
		centerImageView = new ImageView(getContext());
		getResources().getDimensionPixelOffset(R.dimen.cent_height);
		// The pin is square and aligned to the top of its container.
		RelativeLayout.LayoutParams centerImageViewLayoutParams = new RelativeLayout.LayoutParams(centerImageSize, centerImageSize);
		centerImageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		centerImageView.setLayoutParams(centerImageViewLayoutParams);
		// end centerImageView
		
		RelativeLayout mapContianLayout = new RelativeLayout(getContext());
		// The container is twice as tall as the pin, e.g. a 60 px pin gives a 60 by 120 container;
		// centered, with the pin on top, the pin's bottom edge lands on the overlay's center.
		RelativeLayout.LayoutParams mapContainLayout = new RelativeLayout.LayoutParams(
				centerImageSize, 2 * centerImageSize);
		mapContianLayout.setLayoutParams(mapContainLayout);
		// A rule added after setLayoutParams still applies, because the view keeps this same
		// params object.
		mapContainLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		mapContianLayout.addView(centerImageView);
		
		// Registers onGlobalLayout so the pin point is computed once layout has placed the
		// container.
		centerImageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		//end map contain layout
		// add all children, then hide most of them
		this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.MATCH_PARENT));
		// Add order sets drawing order: later children draw above earlier ones, so the zoom
		// control and search bar sit over the pin container.
		addView(mapContianLayout);
		addView(mImageButton);
		addView(locationMessageLayout);
		addView(locationBottomLayout);
		addView(searchViewLayout);
		addView(zoomLinearLayout);
		// The pin container and zoom control start visible, though the pin inside is GONE; the
		// search bar is INVISIBLE, so it keeps its space, and the other pieces are GONE.
		locationBottomLayout.setVisibility(View.GONE);
		locationMessageLayout.setVisibility(View.GONE);
		mImageButton.setVisibility(View.GONE);
		centerImageView.setVisibility(View.GONE);
		searchViewLayout.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Pushes the map's current zoom into the segment control, and logs when the children were not
	 * built.
	 */
	public void setCurrentMapLevel(float level){
		if (zoomLinearLayout == null) {
			Log.e(Tag, "zoomLinearLayout not Initialization");
		}else {
			zoomLinearLayout.setCurrentLevel(level);
		}
	}
	// setClickable method
	public void setClickLocationButtonListener(View.OnClickListener clickListener){
		if (mImageButton == null) {
			Log.e(Tag, "Button not Initialization ");
		}else {
			mImageButton.setOnClickListener(clickListener);
		}
	}
	/**
	 * Unlike the location button, a null listener is rejected with a log instead of clearing the
	 * current one.
	 */
	public void setClickSearchViewListener(View.OnClickListener clickListener){
		if (searchViewLayout == null || clickListener == null) {
			Log.e(Tag, "searchViewLayout not Initialization  || onClickListener is null ");
		}else {
			searchViewLayout.setOnClickListener(clickListener);
		}
	}
	// setValue method
	public void setLocationTextViewValue(String locationValue){
		// Null or empty text is refused and the old text kept; the empty check is tested first, so
		// its message wins when both conditions hold.
		if (mLocationPostion == null || TextUtils.isEmpty(locationValue)) {
			if (TextUtils.isEmpty(locationValue)) {
				Log.e(Tag, "locationValue is null");
			}else {
				Log.e(Tag, "TextView not Initialization");
			}
		}else {
			mLocationPostion.setText(locationValue);
		}
	}
	// setLocationBottomTextViewValue
	public void setLocationBottomTextViewValue(String locationValue){
		// Null or empty text is logged and ignored, as in the top-bar setter.
		if (mLocationPostion == null || TextUtils.isEmpty(locationValue)) {
			if (TextUtils.isEmpty(locationValue)) {
				Log.e(Tag, "locationValue is null");
			}else {
				Log.e(Tag, "TextView not Initialization");
			}
		}else {
			mLocationBottomPosition.setText(locationValue);
		}
	}
	// only reports invalid input; a valid value is not applied
	public void setSearchViewValue(String searchValue){
		if (mSearchLocationEdit == null || TextUtils.isEmpty(searchValue)) {
			if (TextUtils.isEmpty(searchValue)) {
				Log.e(Tag, "searchValue is null");
			}else {
				Log.e(Tag, "EditText not Initialization");
			}
		}
	}
	
	// setDisplay method
	public MapCoverView setCenterImageViewDisplay(MapCoverView mapCoverView,int flag, int drawableId){
		// flag goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE; the
		// drawable is set before the visibility changes.
		if (centerImageView == null) {
			Log.e(Tag, "centerImageView not Initialization");
		}else {
			centerImageView.setImageResource(drawableId);
			centerImageView.setVisibility(flag);
		}
		// Returns the caller-supplied instance, not this, so chained calls act on whatever was
		// passed in.
		return mapCoverView;
	}
	/**
	 * Same pattern for the top message bar: flag is a View visibility constant, and the argument
	 * is returned unchanged.
	 */
	public MapCoverView setLocationPostionViewDisplay(MapCoverView mapCoverView,int flag){
		if (locationMessageLayout == null) {
			Log.e(Tag, "locationMessageLayout not Initialization");
		}else {
			locationMessageLayout.setVisibility(flag);
		}
		return mapCoverView;
	}
	public MapCoverView setImageButtonViewDisplay(MapCoverView mapCoverView,int flag){
		if (mImageButton == null) {
			Log.e(Tag, "mImageButton not Initialization");
		}else {
			mImageButton.setVisibility(flag);
		}
		return mapCoverView;
	}
	/**
	 * Same pattern for the bottom bar; the whole bar, not just its text, is shown or hidden.
	 */
	public MapCoverView setLocationBottomPositionViewDisplay(MapCoverView mapCoverView,int flag){
		if (locationBottomLayout == null) {
			Log.e(Tag, "mLocationBottomPosition not Initialization");
		}else {
			locationBottomLayout.setVisibility(flag);
		}
		return mapCoverView;
	}
	public MapCoverView setSearchViewDisplay(MapCoverView mapCoverView,int flag){
		if (searchViewLayout == null) {
			Log.e(Tag, "searchViewLayout not Initialization");
		}else {
			searchViewLayout.setVisibility(flag);
		}
		return mapCoverView;
	}
	/**
	 * Reused buffer for getLocationOnScreen, filled again on every layout pass.
	 */
	final int[] locations = new int[2];
	@Override
	public void onGlobalLayout() {
		// Runs on every global layout until the pin has a nonzero on-screen position.
		centerImageView.getLocationOnScreen(locations);
		// A zero coordinate is taken to mean the pin is not placed yet; the listener stays
		// registered and retries on the next layout.
		if (locations[0] == 0 || locations[1] == 0) {
			Log.e(Tag, "get center imageview point error");
		}else {
			// Unregisters through this view's tree observer, which, once attached, is the same
			// observer the pin registered with, so an accepted position is handled once.
			getViewTreeObserver().removeGlobalOnLayoutListener(this);
			if (mLoadPointListener != null) {
				
				int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);  
		        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);  
		        centerImageView.measure(widthSpec, heightSpec);
				// The parent is the pin container built in initComp, so this cast holds.
				RelativeLayout parent =(RelativeLayout)centerImageView.getParent();
				// x is the container's left edge plus half the pin width, the pin's horizontal
				// center in overlay coordinates; y is the container top plus the pin height, the
				// pin's bottom edge.
				int x = (parent.getLeft() + (centerImageView.getWidth()/2));
				int y = (parent.getTop() + centerImageView.getHeight());
				// Both values are halved before reporting: a container at left 300 and top 400
				// with a 100 px pin gives x 350 and y 500, reported as {175, 250}.
				int[] point = {x/2,y/2};
				this.mLoadPointListener.onLoadPoint(point);
			}
		}
		
	}
}
