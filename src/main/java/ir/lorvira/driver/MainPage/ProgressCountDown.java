/*
 * Drives the ride-request countdown on MainActivity. Each tick updates the request panel's
 * progress view. The finish call tears down the pending request and returns the activity to its
 * idle state. Every piece of state it reads or clears lives on the activity.
 */
package ir.lorvira.driver.MainPage;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.TickCountDown;

class ProgressCountDown extends TickCountDown {
    final MainActivity activity;

    ProgressCountDown(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            if (activity.requestPanel != null && activity.requestPanel.progressView != null) {
                // Whole seconds left are doubled and subtracted from 100. With 30500 ms left,
                // integer division gives 30 s, so progress is 40; with 50 s left it is 0. The
                // leftover 500 ms is dropped.
                activity.requestPanel.progressView.setProgress(100L - millisUntilFinished / 1000L * 2L);
                activity.requestPanel.progressView.setText((millisUntilFinished / 1000L) + "", Color.GREEN);
            }
        } catch (Exception ex) {
            Log.i("appLogger", "onTick: " + ex);
        }
    }

    @Override
    public void onFinish() {
        // If any step inside this try throws, the remaining cleanup steps in it are skipped. The
        // travel reset, drawer re-enable and status refresh after the catch still run in every
        // case.
        try {
            if (activity.soundStreamId != -1) {
                activity.soundPool.autoPause();
            }
            if (activity.requestTimer != null) {
                activity.requestTimer.cancel();
                activity.requestTimer = null;
            }
            LorviraPartnerApplication.getInstance().getLoginManager().setTravelId(null);
            activity.requestAlert.stop();
            if (activity.firstAnimator != null) {
                activity.firstAnimator.stop();
            }
            if (activity.secondAnimator != null) {
                activity.secondAnimator.stop();
            }
            activity.requestContainer.setVisibility(View.GONE);
            if (activity.requestPanel != null) {
                activity.dismissRequestPanel();
            }
        } catch (Exception ex) {
            Log.i("appLogger", "onFinish: " + ex);
        }
        activity.resetTravelState();
        activity.drawer_icon.setEnabled(true);
        activity.refreshDriverStatus();
    }
}
