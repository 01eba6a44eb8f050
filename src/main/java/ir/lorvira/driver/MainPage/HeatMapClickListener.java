/*
 * Click listener that opens HeatMapActivity, building the intent from MainActivity's context field
 * and launching it through MainActivity.
 */
package ir.lorvira.driver.MainPage;

import android.content.Intent;
import android.view.View;

import ir.lorvira.driver.Map.HeatMapActivity.HeatMapActivity;

class HeatMapClickListener implements View.OnClickListener{
    final MainActivity activity;

    HeatMapClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, HeatMapActivity.class);
        activity.startActivity(intent);
    }
}
