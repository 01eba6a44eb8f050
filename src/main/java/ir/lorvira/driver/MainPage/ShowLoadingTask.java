/*
 * Runnable that shows the loading indicator, making it visible before the smooth show animation so
 * the animation can be seen.
 */
package ir.lorvira.driver.MainPage;

import android.view.View;

class ShowLoadingTask implements Runnable {
    final MainActivity activity;

    ShowLoadingTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.app_loading.setVisibility(View.VISIBLE);
        activity.app_loading.smoothToShow();
    }
}
