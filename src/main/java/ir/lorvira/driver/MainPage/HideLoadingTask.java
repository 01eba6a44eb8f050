/*
 * Runnable that fades out the activity's loading indicator with its smooth hide animation.
 */
package ir.lorvira.driver.MainPage;

class HideLoadingTask implements Runnable {
    final MainActivity activity;

    HideLoadingTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.app_loading.smoothToHide();
    }
}
