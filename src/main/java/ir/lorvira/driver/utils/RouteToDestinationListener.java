/*
 * Click handler that hands a driving-directions request between two fixed points to whichever app
 * takes the maps URL, through the owning manager's activity. It then closes the dialog it was
 * built with. All six values are fixed when the listener is built, so each listener always routes
 * the same pair of points.
 */
package ir.lorvira.driver.utils;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens driving directions from one point to another (the destination to the second
 * destination), then closes the route dialog.
 */
class RouteToDestinationListener implements View.OnClickListener {
    final TravelDialogManager owner;
    final double fromLatitude;
    final double fromLongitude;
    final double toLatitude;
    final double toLongitude;
    final Dialog dialog;

    RouteToDestinationListener(TravelDialogManager owner, double fromLatitude, double fromLongitude,
                               double toLatitude, double toLongitude, Dialog dialog) {
        this.owner = owner;
        this.fromLatitude = fromLatitude;
        this.fromLongitude = fromLongitude;
        this.toLatitude = toLatitude;
        this.toLongitude = toLongitude;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Coordinates enter the URL by string concatenation of doubles, so they read as
        // Double.toString prints them, e.g. 41.0369 and 28.9768 give origin=41.0369,28.9768.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&origin="
                + fromLatitude + "," + fromLongitude + "&destination=" + toLatitude + "," + toLongitude + "&travelmode=driving"));
        owner.activity.startActivity(intent);
        dialog.dismiss();
    }
}
