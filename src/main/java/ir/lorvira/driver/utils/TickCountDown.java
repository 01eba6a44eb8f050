package ir.lorvira.driver.utils;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Countdown that calls onTick every countdownInterval ms until millisInFuture has passed, then
 * calls onFinish. Callbacks run on the handler's thread.
 */
public abstract class TickCountDown {
    /**
     * Elapsed-realtime millis when the countdown should stop.
     */
    long stopTimeMillis;
    /**
     * The interval in millis that the user receives callbacks
     */
    final long countdownInterval;
    boolean cancelled = false;
    private Handler handler;
    private final long millisInFuture;


    public TickCountDown(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
        // The default Handler binds to the Looper of the constructing thread.
        this.handler = new CountDownHandler(this);

    }

    /**
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    /**
     * Start the countdown.
     */
    public synchronized final TickCountDown start() {
        cancelled = false;
        // cancel dropped the handler; a new one lets the same countdown run again.
        if (handler == null) handler = new CountDownHandler(this);
        // A zero or negative duration finishes at once, with no ticks.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        // The first tick is handled right away, not after one interval.
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }

    /**
     * Cancel the countdown.
     */
    public synchronized final void cancel() {
        // The flag stops a message that is already being handled. removeMessages drops pending
        // ones.
        cancelled = true;
        if (handler != null) {
            handler.removeMessages(1);
        }
        clearHandler();
    }

    public void clearHandler() {
        handler = null;
    }


}
