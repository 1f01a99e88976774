/*
 * Counts down the resend wait on VerifyActivity's timeTv, showing the remaining whole seconds on
 * each tick and a no-code prompt once time runs out.
 */
package cn.cyririo.jinlin.activity;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.cyririo.jinlin.R;

class VerifyCountDownTimer extends CountDownTimer {
    final VerifyActivity activity;
    public VerifyCountDownTimer(VerifyActivity activity,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, e.g. 59999 ms left shows 59.
        String msg = String.format(activity.getResources().getString(R.string.time_msg), millisUntilFinished / 1000);
        activity.timeTv.setText(msg);
    }

    @Override
    public void onFinish() {
        SpannableStringBuilder ssb = new SpannableStringBuilder(activity.getResources().getString(R.string.no_verifycode));
        // Colours the first ten characters of the prompt; the string must have at least ten
        // characters or setSpan throws.
        ssb.setSpan(new ForegroundColorSpan(0xff4570a4), 0, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
        activity.timeTv.setText(ssb);
    }
}
