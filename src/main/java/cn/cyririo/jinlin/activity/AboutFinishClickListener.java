/*
 * Tapping the view this listener is set on finishes the AboutActivity passed to its constructor;
 * the tapped view itself is not used.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

/**
 * The about screen's back row: closes the screen.
 */
class AboutFinishClickListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutFinishClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
