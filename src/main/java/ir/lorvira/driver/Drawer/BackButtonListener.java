/*
 * Routes a click on any view to the drawer activity's back handling, so a toolbar icon acts like
 * the back key.
 */
package ir.lorvira.driver.Drawer;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final DrawerActivity activity;

    BackButtonListener(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
