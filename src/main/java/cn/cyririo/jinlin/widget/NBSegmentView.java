/*
 * A zoom control with one button that raises and one that lowers a float level, stepping by
 * stepLevel inside the range [minLevel, maxLevel]. Each click works out the next level, clamps it,
 * and hands it to setCurrentLevel. setCurrentLevel stores the level and disables whichever button
 * sits at a bound, showing its "_n" image. After a click the registered SegmentListener is told of
 * the change. Set the min and max before the current level, because setCurrentLevel clamps against
 * whatever bounds are stored at that moment.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyririo.jinlin.R;

public class NBSegmentView extends RelativeLayout {
    private ImageButton zoomInButton,zoomOutButton;
    /**
     * All levels start at 0, so until the bounds are set any call to setCurrentLevel collapses to
     * 0 and both buttons end up disabled, e.g. setCurrentLevel(5) with min = max = 0 gives 0.
     */
    float minLevel, maxLevel,stepLevel, currentLevel;
    SegmentListener listener;
    public NBSegmentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NBSegmentView(Context context) {
        this(context, null);
    }

    /**
     * This constructor, also reached from the one-argument one, inflates zoom_layout and finds the
     * buttons. setCurrentLevel uses both buttons, so it needs them set.
     */
    public NBSegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.zoom_layout,this,true);
        zoomInButton = (ImageButton)findViewById(R.id.zoom_in);
        zoomOutButton = (ImageButton)findViewById(R.id.zoom_out);
        // Each click moves the level by one unit; with current 17 and max 18, zoom in gives 18 and
        // then disables the zoom-in button.
        stepLevel = 1.0f;
        zoomInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float nextLevel = currentLevel + stepLevel;
                nextLevel = nextLevel > maxLevel ?maxLevel:nextLevel;
                // setCurrentLevel runs before the listener is notified, so a listener that reads
                // getCurrentLevel sees the new, clamped value and the updated button states.
                setCurrentLevel(nextLevel);
                if(listener != null){
                    listener.onLevelChanged(NBSegmentView.this);
                }
            }
        });
        zoomOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                float nextLevel = currentLevel - stepLevel;
                // This clamp mirrors the zoom-in one; with current 3.5 and min 3, zoom out gives 3
                // rather than 2.5.
                nextLevel = nextLevel < minLevel ?minLevel:nextLevel;
                setCurrentLevel(nextLevel);
                if(listener != null){
                    listener.onLevelChanged(NBSegmentView.this);
                }

            }
        });

    }

    /**
     * Builds the same control in code instead of from zoom_layout. The fixed ids 10, 11 and 12
     * chain the views through BELOW rules: zoom in, then a one-pixel line with side margins, then
     * zoom out centred horizontally.
     */
    private void initView(){
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        this.setBackgroundResource(R.drawable.location_background_select);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0,0,20,20);
        this.setLayoutParams(layoutParams);
        this.setPadding(0,0,0,0);

        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        zoomInButton = new ImageButton(getContext());
        zoomInButton.setId(10);
        zoomInButton.setBackgroundResource(R.drawable.location_background_select);
        zoomInButton.setImageResource(R.drawable.zoom_in);
        zoomInButton.setScaleType(ImageView.ScaleType.FIT_XY);
        zoomInButton.setLayoutParams(layoutParams);
        addView(zoomInButton, layoutParams);

        layoutParams = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.line_width),1);
        layoutParams.addRule(RelativeLayout.BELOW,10);
        layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.line_margin),0,getResources().getDimensionPixelSize(R.dimen.line_margin),0);
        View lineView = new View(getContext());
        lineView.setId(11);
        lineView.setBackgroundColor(getResources().getColor(R.color.common_view));
        lineView.setLayoutParams(layoutParams);
        addView(lineView,layoutParams);

        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW,11);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        zoomOutButton = new ImageButton(getContext());
        zoomOutButton.setId(12);
        zoomOutButton.setBackgroundResource(R.drawable.location_background_select);
        zoomOutButton.setImageResource(R.drawable.zoom_out);
        zoomOutButton.setLayoutParams(layoutParams);
        addView(zoomOutButton, layoutParams);



    }

    public void setListener(SegmentListener listener){
        this.listener = listener;
    }

    public float getMinLevel() {
        return minLevel;
    }

    public void setMinLevel(float minLevel) {
        this.minLevel = minLevel;
    }

    public float getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(float maxLevel) {
        this.maxLevel = maxLevel;
    }

    public float getCurrentLevel() {
        return currentLevel;
    }

    /**
     * Clamps the value to the range and then compares it with each bound for equality. For
     * example, with min 3 and max 18, a value of 20 is stored as 18, the zoom-in button stops
     * being clickable, and zoom out stays enabled. The listener is not called here; only button
     * clicks notify it.
     */
    public void setCurrentLevel(float currentLevel) {
        if(currentLevel >= maxLevel){
            currentLevel = maxLevel;
        }
        if(currentLevel <= minLevel){
            currentLevel = minLevel;
        }
        this.currentLevel = currentLevel;
        if(currentLevel == maxLevel){
            zoomInButton.setClickable(false);
            zoomInButton.setImageResource(R.drawable.zoom_in_n);
        }else{
            zoomInButton.setImageResource(R.drawable.zoom_in);
            zoomInButton.setClickable(true);
        }
        if(currentLevel == minLevel){
            zoomOutButton.setClickable(false);
            zoomOutButton.setImageResource(R.drawable.zoom_out_n);
        }else{
            zoomOutButton.setClickable(true);
            zoomOutButton.setImageResource(R.drawable.zoom_out);
        }
    }

    /**
     * The callback receives the view itself, so the receiver reads the new level through
     * getCurrentLevel.
     */
    public interface SegmentListener {
        void onLevelChanged(NBSegmentView segmentView);
    }
}
