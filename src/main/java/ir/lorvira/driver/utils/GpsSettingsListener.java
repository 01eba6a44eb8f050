/*
 * Click handler that closes the given dialog, then opens the system location source settings
 * screen, using the owner's activity to start it.
 */
package ir.lorvira.driver.utils;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class GpsSettingsListener implements View.OnClickListener {
    final TravelDialogManager owner;
    final Dialog dialog;

    GpsSettingsListener(TravelDialogManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent2 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        owner.activity.startActivity(intent2);
    }
}
