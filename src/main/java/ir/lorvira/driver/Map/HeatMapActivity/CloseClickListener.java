/*
 * Tapping the close image calls finish() on the given heat map activity.
 */
package ir.lorvira.driver.Map.HeatMapActivity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final HeatMapActivity activity;

    CloseClickListener(HeatMapActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
