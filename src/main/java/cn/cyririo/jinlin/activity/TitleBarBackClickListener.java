/*
 * Closes the title-bar activity when its back button is tapped.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class TitleBarBackClickListener implements View.OnClickListener {
    final CustomTitleBarActivity activity;
    TitleBarBackClickListener(CustomTitleBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
