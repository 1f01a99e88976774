/*
 * Base for screens with a custom title bar. onCreate first calls the subclass's setupTitleBar, so
 * setters record back text, title, back visibility and a right button in fields before any view
 * exists. It then sets the theme, requests the custom-title feature, inflates the subclass layout,
 * installs the title bar template and copies the recorded values into its views. addRightButtons
 * places either the single text button with a divider beside it or, when there is none, the image
 * buttons from rightButtons, chained from the right edge leftwards.
 */
package cn.cyririo.jinlin.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyririo.jinlin.R;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomTitleBarActivity extends BaseActivity  {
    protected RelativeLayout titleBarContainer;
    protected TextView backTextView;
    protected TextView titleTextView;
    
    protected LinearLayout backLayout;
    protected boolean showBack = false;
    protected boolean showBackIcon = true;
    protected String backString = "not defined";
    protected String titleString = "not defined";
    private Button rightButton;

    /**
     * Laid out only when no text right button was set.
     */
    private List<ImageButton> rightButtons = new ArrayList<ImageButton>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the subclass's setters write fields read below, and because the views
        // are still null, the setters skip their view updates.
        setupTitleBar();
        setTheme(R.style.AppTheme_customTitleBar);
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(getLayoutId());
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_titlebar_template);
        
        // Clears the window and decor backgrounds so the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackgroundDrawable(null);
        
        titleBarContainer = (RelativeLayout) findViewById(R.id.titlebar_container);
        
        backTextView = (TextView)this.findViewById(R.id.back_string);
        backTextView.setText(backString);
        
        titleTextView = (TextView)this.findViewById(R.id.title_string);
        titleTextView.setText(titleString);
        
        ImageView backIcon = (ImageView)this.findViewById(R.id.back_icon);
        backLayout = (LinearLayout)this.findViewById(R.id.back);
        // The back area and its click listener exist only when showBack is set; showBackIcon then
        // decides whether the arrow icon shows.
        if(showBack){
            backLayout.setVisibility(View.VISIBLE);
            if(showBackIcon){
                backIcon.setVisibility(View.VISIBLE);
            }else{
                backIcon.setVisibility(View.GONE);
            }
            backLayout.setOnClickListener(new TitleBarBackClickListener(this));
        } else {
            backLayout.setVisibility(View.GONE);
        }

        addRightButtons();
    }
    
    protected abstract int getLayoutId();
    /**
     * Runs before the content view exists, so implementations should use the setters rather than
     * touch views.
     */
    protected abstract void setupTitleBar(); 
    
    protected void setShowBack(boolean showBack){
        this.showBack = showBack;
    }
    
    public void setBackString(String backString){
        this.backString = backString;
        // Before onCreate finds the view only the field changes; after that the label updates at
        // once.
        if(backTextView != null){
            backTextView.setText(this.backString);
        }
    }
    
    public void setShowBackIcon(boolean showBackIcon){
        this.showBackIcon = showBackIcon;
    }
    
    protected void setTitleString(String title){
        this.titleString = title;
        if(titleTextView != null){
            titleTextView.setText(titleString);
        }
    }
    
    /**
     * Takes effect only if called before addRightButtons runs in onCreate, which in practice means
     * from setupTitleBar.
     */
    protected void setRightButton(Button button){
        this.rightButton = button;
    } 
    
    /**
     * Needs backLayout, so it works only after onCreate; it replaces the default back listener.
     */
    protected void setBackListener(View.OnClickListener clickListener) {
        backLayout.setOnClickListener(clickListener);
    }


    private void addRightButtons() {
        if(rightButton != null){
            // A fixed id lets the divider below place itself with LEFT_OF this button.
            rightButton.setId(1);
            
            rightButton.setBackgroundResource(R.drawable.title_button_bg);
            rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.size_text_common));
            rightButton.setGravity(Gravity.CENTER);

            rightButton.setMinWidth(getResources().getDimensionPixelSize(R.dimen.min_right_button_width));
            rightButton.setPadding(getResources().getDimensionPixelSize(R.dimen.padding_view_common), 0, getResources().getDimensionPixelSize(R.dimen.padding_view_common), 0);
            rightButton.setTextColor(getResources().getColorStateList(R.drawable.button_text_color_selector));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.rightMargin = 0;
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_edge_common);

            rightButton.setLayoutParams(params);

            titleBarContainer.addView(rightButton);

            View divider = new View(this);
            divider.setId(2);
            divider.setBackgroundColor(android.R.color.transparent);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.divider_width), ViewGroup.LayoutParams.MATCH_PARENT);
            params2.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.margin_edge_common);
            params2.topMargin = getResources().getDimensionPixelOffset(R.dimen.margin_edge_common);
            // The divider sits directly left of the button, with vertical margins so it is shorter
            // than the bar.
            params2.addRule(RelativeLayout.LEFT_OF, rightButton.getId());
            params2.addRule(RelativeLayout.CENTER_VERTICAL);

            divider.setLayoutParams(params2);

            titleBarContainer.addView(divider);
            
        }else{
            View lastButton = null;
            // Ids count up from 1. The first button is aligned to the right edge and each later
            // one sits left of the previous, so buttons with ids 1, 2, 3 appear on screen as 3, 2,
            // 1.
            int buttonId = 1;
            for(ImageButton imageButton : rightButtons){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                // The width equals the title bar height, so each image button is square.
                params.width = getResources().getDimensionPixelSize(R.dimen.titlebar_height);
                if(lastButton == null){
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    params.addRule(RelativeLayout.LEFT_OF, lastButton.getId());
                }
                imageButton.setLayoutParams(params);
                imageButton.setId(buttonId++);
                titleBarContainer.addView(imageButton);
                
                lastButton = imageButton;
            }
        }
    }
    

    
}
