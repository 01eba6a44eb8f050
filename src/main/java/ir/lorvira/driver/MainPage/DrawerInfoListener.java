/*
 * Whenever the navigation drawer finishes opening, asks the socket manager for fresh driver data
 * and fills the drawer's name and phone fields from saved preferences. The other three drawer
 * callbacks do nothing.
 */
package ir.lorvira.driver.MainPage;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerInfoListener implements DrawerLayout.DrawerListener {

    final MainActivity activity;

    DrawerInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.socketManager.requestDriverData();
        activity.drawer_user_name.setText(activity.userPreferences.getDriverName());
        activity.drawer_user_phone.setText(activity.userPreferences.getDriverPhoneNumber());
    }
}
