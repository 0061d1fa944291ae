// Stand-in for FlipTimerView's CountDownClock (com.asp.fliptimerviewlibrary; library not served here): remaining time as text.
package com.asp.fliptimerviewlibrary;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time as plain text here, while the library's clock animates flipping digits.
 */
public class CountDownClock extends TextView {

    private CountDownTimer timer;

    public CountDownClock(Context context) {
        this(context, null);
    }

    public CountDownClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(0);
    }

    /** Counts down from timeToNextEvent ms, showing HH:MM:SS each second; a new call restarts it. */
    public void startCountDown(long timeToNextEvent) {
        if (timer != null) timer.cancel();
        show(timeToNextEvent);
        timer = new CountDownTimer(Math.max(0, timeToNextEvent), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
            }
        }.start();
    }

    private void show(long millis) {
        long s = (millis + 999) / 1000;
        setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) timer.cancel();
        super.onDetachedFromWindow();
    }
}
