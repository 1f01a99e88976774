/*
 * A full Activity used as a dialog. onCreate reads every option from the intent once, and a single
 * onClick serves both buttons, telling them apart by id.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyririo.jinlin.R;

/**
 * A question shown as a small screen of its own, for ChatActivity's startActivityForResult: OK
 * returns RESULT_OK (with the "position" extra passed in, if any), cancel returns nothing.
 * Extras: "msg" the question, "title" an optional title, "titleIsCancel" true hides the title,
 * "cancel" true shows the cancel button.
 */
public class AlertDialog extends Activity implements View.OnClickListener {

    /**
     * Stored only to be sent back; it is -1 when the caller passed no "position" extra.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_alert_dialog);
        TextView titleView = (TextView) findViewById(R.id.alert_title);
        TextView messageView = (TextView) findViewById(R.id.alert_message);
        Button okButton = (Button) findViewById(R.id.btn_ok);
        Button cancelButton = (Button) findViewById(R.id.btn_cancel);

        Intent intent = getIntent();
        position = intent.getIntExtra("position", -1);
        String title = intent.getStringExtra("title");
        // The title view is hidden when titleIsCancel is true or when the title is null or empty.
        // Otherwise it shows the title.
        if (intent.getBooleanExtra("titleIsCancel", false) || TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        messageView.setText(intent.getStringExtra("msg"));
        // Only the cancel button's visibility is set here. OK is left as the layout defines it.
        cancelButton.setVisibility(intent.getBooleanExtra("cancel", false) ? View.VISIBLE : View.GONE);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            // position is always put in the result, as -1 when none was passed in.
            setResult(RESULT_OK, new Intent().putExtra("position", position));
        }
        // Every click finishes the screen. Without setResult the caller receives RESULT_CANCELED,
        // which is what the cancel button produces.
        finish();
    }
}
