/*
 * Click handler that starts turn-by-turn navigation to one fixed point by sending a navigation URI
 * through the owning manager's activity, then dismisses the dialog it was built with.
 */
package ir.lorvira.driver.utils;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Starts turn-by-turn navigation from the current location to the given point, then closes the
 * route dialog.
 */
class RouteToOriginListener implements View.OnClickListener {
    final TravelDialogManager owner;
    final double latitude;
    final double longitude;
    final Dialog dialog;

    RouteToOriginListener(TravelDialogManager owner, double latitude, double longitude, Dialog dialog) {
        this.owner = owner;
        this.latitude = latitude;
        this.longitude = longitude;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The q value is latitude and longitude joined by a comma, each printed by
        // Double.toString.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + latitude + "," + longitude));
        owner.activity.startActivity(intent);
        dialog.dismiss();
    }
}
