package ir.lorvira.driver.MainPage;

import android.view.View;

class ToggleDrawerClickListener implements View.OnClickListener {

    final MainActivity activity;

    ToggleDrawerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The drawer is closed only when it is open.
        if (activity.drawerLayout.isDrawerOpen(5)) {
            activity.drawerLayout.closeDrawer(5);
        }
        // pop the whole fragment back stack
        activity.getSupportFragmentManager().popBackStack(null, 1);
    }
}
