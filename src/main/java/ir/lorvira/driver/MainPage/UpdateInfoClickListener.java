package ir.lorvira.driver.MainPage;

import android.view.View;

/**
 * Reloads data on tap. refreshData runs before the loader starts, and this listener is handed to
 * the UpdateInfoCallback.
 */
class UpdateInfoClickListener implements View.OnClickListener {final MainActivity activity;UpdateInfoClickListener(MainActivity activity) {this.activity = activity;}
    @Override
    public void onClick(View v) {
        activity.refreshData();
        activity.dataLoader.load(new UpdateInfoCallback(this));
    }
}
