/*
 * On click, requests fresh driver data through the socket manager and opens the drawer from the
 * right edge.
 */
package ir.lorvira.driver.MainPage;

import android.view.Gravity;
import android.view.View;

class OpenDrawerClickListener implements View.OnClickListener {

    final MainActivity activity;

    OpenDrawerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.socketManager.requestDriverData();
        activity.drawerLayout.openDrawer(Gravity.RIGHT);
    }
}
