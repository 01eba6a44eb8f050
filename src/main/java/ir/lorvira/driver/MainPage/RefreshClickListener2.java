package ir.lorvira.driver.MainPage;

import android.view.View;

/**
 * Reloads data on tap. refreshData runs before the loader starts, and this listener is handed to
 * the JsCallbackHandler.
 */
class RefreshClickListener2 implements View.OnClickListener {final MainActivity activity;RefreshClickListener2(MainActivity activity) {this.activity = activity;}
    @Override
    public void onClick(View v) {
        activity.refreshData();
        activity.dataLoader.load(new JsCallbackHandler(this));
    }
}
