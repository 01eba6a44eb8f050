package ir.lorvira.driver.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Drives a TickCountDown. Each message recomputes the time left and schedules either the next tick
 * or the finish.
 */
class CountDownHandler extends Handler {
    final TickCountDown timer;


    CountDownHandler(TickCountDown timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {

        // start() and cancel() synchronize on the same timer, so a cancel can't interleave with
        // this check-and-schedule.
        synchronized (timer) {
            if (timer.cancelled) {
                return;
            }

            // Based on elapsedRealtime, so wall-clock changes don't shift the end.
            final long millisLeft = timer.stopTimeMillis - SystemClock.elapsedRealtime();

            if (millisLeft <= 0) {
                timer.onFinish();
            } else if (millisLeft < timer.countdownInterval) {
                // no tick, just delay until done
                sendMessageDelayed(obtainMessage(1), millisLeft);
            } else {
                // If the interval is 1000 and onTick takes 1300, the delay is -300, which the loop
                // raises to 700.
                long lastTickStart = SystemClock.elapsedRealtime();
                timer.onTick(millisLeft);

                // take into account user's onTick taking time to execute
                long delay = (lastTickStart + timer.countdownInterval) - SystemClock.elapsedRealtime();

                // special case: user's onTick took more than interval to
                // complete, skip to next interval
                while (delay < 0) delay += timer.countdownInterval;

                sendMessageDelayed(obtainMessage(1), delay);
            }
        }
    }
}
