/*
 * Wraps a subclass's content layout in a shared title-bar layout. onCreateView inflates the frame,
 * finds the right button and title text, and inflates getContentLayoutId() into the wrapper to
 * fill it, keeping it for getContentView. onActivityCreated then calls initContent, when those
 * views already exist.
 */
package cn.cyririo.jinlin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyririo.jinlin.R;

public abstract class TitleBarFragment extends Fragment {

	private static final String LOG_TAG = TitleBarFragment.class.getSimpleName();
	
	private View contentView;
	private TextView titleText;
	
	/**
	 * setTitle stores the text here, but it only reaches the screen if titleText already exists;
	 * nothing in this class applies a stored title later.
	 */
	private String title = "not defined";
	
	/**
	 * Not looked up in onCreateView, so setLeftButtonListener does nothing unless this field is
	 * assigned elsewhere.
	 */
	protected ImageButton leftButton;
	protected ImageButton rightButton;

	
	public View getContentView(){
		return contentView;
	}
	
	protected abstract int  getContentLayoutId();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		View rootView = inflater.inflate(R.layout.titlebar_fragmnet, null);
		ViewGroup contentWrapper = (ViewGroup) rootView.findViewById(R.id.containt);

		rightButton = (ImageButton) rootView
				.findViewById(R.id.topbar_right_imagebtn);
		titleText = (TextView) rootView.findViewById(R.id.topbar_center_textview);
		
		contentView = inflater.inflate(getContentLayoutId(), null);
		// Explicit MATCH_PARENT params are needed because the content was inflated with a null
		// parent, and in that case its XML layout params are not applied.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(params);
		
		contentWrapper.addView(contentView);

		return rootView;	
	}
	
	protected abstract void initContent();
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initContent();
	}
	
	
	protected void setTitle(String str){
		this.title = str;
		if(titleText != null)
		titleText.setText(title);
	}
	
	protected void setRightButtonListener(View.OnClickListener listener){
		if(rightButton != null){
			// Makes the button visible and attaches the listener; if called before onCreateView,
			// nothing happens.
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(listener);
		}
	}
	
	protected void setLeftButtonListener(View.OnClickListener listener){
		if(leftButton != null){
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setOnClickListener(listener);
		}
	}

}
