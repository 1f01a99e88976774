/*
 * Shows a set of VentEntity items as floating bubbles at fractional positions inside the
 * container. setTags rebuilds the children with one TucaoLayout per entity, each with its own
 * endless fade animation, and records which entity each view came from. onLayout then turns each
 * entity's x and y fractions into pixel offsets from the current width and height.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout;

import cn.cyririo.jinlin.domain.broadcast.VentEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Places tag views at positions taken from each tag's x and y fractions;
 * use setTags to add tags.
 */
public class TagsContainerLayout extends AbsoluteLayout {

	/**
	 * Binds the position data to each view, so onLayout can place the view.
	 */
	private Map<View, VentEntity> mViewTagMap = new HashMap<View, VentEntity>();

	private Context mContext;

	public TagsContainerLayout(Context context) {
		super(context);
		mContext = context;
	}

	public TagsContainerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public TagsContainerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public void setTags(List<VentEntity> tags) {
		// Running animations are cleared before the old views are removed; passing null just
		// leaves the container empty.
		if (!mViewTagMap.isEmpty()) {
			Set<View> views = mViewTagMap.keySet();
			for (View v : views) {
				if (v instanceof TucaoLayout) {
					v.clearAnimation();
				}
			}
		}
		mViewTagMap.clear();
		removeAllViews();
		if (tags == null) {
			return;
		}
		for (VentEntity t : tags) {
			TucaoLayout tucaoLayout = new TucaoLayout(mContext, t.getActor()
					.getThumbnailAvatorUrl(), t.getContent(), false);
			addView(tucaoLayout);
			AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
			// Each bubble fades out and back in over a random 1 to 10 seconds, reversing each
			// cycle after a one-second start delay, so the bubbles blink out of step.
			animation.setDuration((int) (1000+ Math.random() * 9000));
			animation.setRepeatMode(Animation.REVERSE);
			animation.setRepeatCount(Integer.MAX_VALUE);
			animation.setStartOffset(1000);
			tucaoLayout.startAnimation(animation);

			mViewTagMap.put(tucaoLayout, t);
		}
	}

	/**
	 * Pulls bubbles near the right and bottom edges back inward by editing the entity itself. An x
	 * of 0.95 becomes 0.87 and then stays there on later passes, and any y of 0.9 or more becomes
	 * 0.93.
	 */
	private void adjustTagPos(VentEntity t) {
		if (t.getTucao_X() >= 0.9f) {
			t.setTucao_X(t.getTucao_X() - 0.08f);
		}
		if(t.getTucao_Y() >= 0.9f) { 
			t.setTucao_Y(0.93f);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);

			if (child.getVisibility() != GONE) {
				VentEntity tag = mViewTagMap.get(child);
				adjustTagPos(tag);
				
				// In an 800 px wide container, an x fraction of 0.5 gives a left edge of 400 px;
				// negative results are clamped to 0 below.
				int childLeft = (int) (tag.getTucao_X() * getWidth());
				int childTop = (int) (tag.getTucao_Y() * getHeight());

				childLeft = childLeft > 0 ? childLeft : 0;
				childTop = childTop > 0 ? childTop : 0;

				child.layout(childLeft, childTop, childLeft
						+ child.getMeasuredWidth(), childTop
						+ child.getMeasuredHeight());
			}
		}

	}
	
}
