/*
 * A toggle that reports its checked state to an optional ReplyListener, passing along the
 * ReplyEntity stored as its tag: checking calls addReply and unchecking calls cancelReply.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.CompoundButton;

import cn.cyririo.jinlin.domain.ReplyEntity;

import com.cyririo.jinlin.R;

public class ReplyCheckBoxWidget extends PictureToggleButton implements CompoundButton.OnCheckedChangeListener{

	private ReplyListener mReplyListener;
	public ReplyCheckBoxWidget(Context context) {
		super(context);
		initUI();
	}
	
	public ReplyCheckBoxWidget(Context context, AttributeSet attrs) {
        super(context, attrs);  
		initUI();  
    }  
  
    public ReplyCheckBoxWidget(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
		initUI();  
    }  

	/**
	 * Every constructor calls this. The widget registers itself as its own listener, so an outside
	 * setOnCheckedChangeListener would replace it and stop the ReplyListener callbacks.
	 */
	public void initUI() {
		setBackgroundResource(R.drawable.reply_toggle_select);
		setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.e("CheckedChanged", "isCheckd-->"+isChecked);
		Log.e("CheckedChanged", "this tag-->"+getTag());
		// The tag is cast to ReplyEntity, so it must hold one, or null, before the state changes.
		// With no listener set, changes are only logged.
		if(mReplyListener != null) {
			if(isChecked) {
				mReplyListener.addReply((ReplyEntity)getTag());
			}else {
				mReplyListener.cancelReply((ReplyEntity)getTag());
			}
		}
	}

	public void setmReplyListener(ReplyListener mReplyListener) {
		this.mReplyListener = mReplyListener;
	}
	
	public interface ReplyListener {
		void addReply(ReplyEntity entity);
		void cancelReply(ReplyEntity entity);
	}
}
