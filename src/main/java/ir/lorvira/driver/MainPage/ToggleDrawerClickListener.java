/*
 * On click, closes the right-hand drawer if it is open and then clears the support fragment back
 * stack; passing null with POP_BACK_STACK_INCLUSIVE removes every entry instead of stopping at a
 * named one.
 */
package ir.lorvira.driver.MainPage;

import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;

class ToggleDrawerClickListener implements View.OnClickListener {

    final MainActivity activity;

    ToggleDrawerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            activity.drawerLayout.closeDrawer(Gravity.RIGHT);
        }
        // pop the whole fragment back stack
        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
