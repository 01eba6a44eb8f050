/*
 * Click handler for an update prompt. It dismisses the dialog, opens a fixed web page in whatever
 * app handles ACTION_VIEW, then finishes the activity.
 */
package ir.lorvira.driver.utils;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UpdateOkListener implements View.OnClickListener {
    final TravelDialogManager owner;
    final Dialog dialog;

    UpdateOkListener(TravelDialogManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Uri adress = Uri.parse("http://rideapp.example/%D9%88%D8%A8%D9%84%D8%A7%DA%AF/%D8%B1%D8%A7%D9%87%D9%86%D9%85%D8%A7%DB%8C%DB%8C-%D8%A8%D8%B1%D8%A7%DB%8C-%D8%A7%D9%BE%D8%AF%DB%8C%D8%AA-%DA%AF%D9%88%DA%AF%D9%84-%D9%BE%D9%84%DB%8C-%D8%B3%D8%B1%D9%88%DB%8C%D8%B3.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, adress);
        owner.activity.startActivity(intent);
        // finish runs right after startActivity, so this screen closes while the viewer opens.
        owner.activity.finish();
    }
}
