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
        if (activity.drawerLayout.f(5)) {
            activity.drawerLayout.a(5);
        }
        // pop the whole fragment back stack
        activity.e().a(null, 1);
    }
}
