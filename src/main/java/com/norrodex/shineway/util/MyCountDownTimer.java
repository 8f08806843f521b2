/*
 * Counts down on a TextView, showing the remaining whole seconds in black and blocking clicks on
 * each tick, then restoring the blue colour, clickability and the text the view held when the
 * timer was built.
 */
package com.norrodex.shineway.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norrodex.shineway.R;

public class MyCountDownTimer extends CountDownTimer {
    private TextView textView;
    private Context mContext;
    private String originalText;

    public MyCountDownTimer(long millisInFuture, long countDownInterval,
                            TextView textView,Context mContext) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.mContext=mContext;
        // Read once here, so any text set on the view while the timer runs is replaced by this
        // value at finish.
        originalText = textView.getText().toString();
    }

    @Override
    public void onFinish() {
        textView.setClickable(true);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        textView.setText(originalText);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        // Integer division drops the fraction, so 4900 ms left shows "4".
        textView.setText(millisUntilFinished / 1000 + "");
    }
}
