/*
 * A countdown timer that, when it finishes, calls onTimeOut on the supplied TimeoutInterface with
 * the supplied activity. It does nothing on each tick.
 */
package ca.com.melvono.celero.components;

import android.os.CountDownTimer;

import ca.com.melvono.celero.interfaces.TimeoutInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;

public class CustomCountDownTimer extends CountDownTimer {
    private NewBaseActivity activity;
    private TimeoutInterface timeoutInterface;

    public CustomCountDownTimer(long millisInFuture, long countDownInterval, TimeoutInterface timeoutInterface, NewBaseActivity activity) {
        super(millisInFuture, countDownInterval);
        this.timeoutInterface = timeoutInterface;
        this.activity = activity;
    }

    /**
     * The activity stored at construction is passed along, so the callback can act on the screen
     * that started the timer.
     */
    @Override
    public void onFinish() {
        timeoutInterface.onTimeOut(activity);
    }

    /**
     * Intentionally empty; only completion matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }
}
