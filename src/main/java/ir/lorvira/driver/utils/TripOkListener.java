/*
 * Click handler that dismisses the dialog and then finishes the owning activity. Unless action is
 * 2, it first opens url with an ACTION_VIEW intent.
 */
package ir.lorvira.driver.utils;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class TripOkListener implements View.OnClickListener {
    final TravelDialogManager owner;
    final Dialog dialog;
    final int action;
    final String url;

    TripOkListener(TravelDialogManager owner, Dialog dialog, int action, String url) {
        this.owner = owner;
        this.dialog = dialog;
        this.action = action;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // With action 2, url is never parsed, so its value does not matter on that path.
        if(action!=2){
            Uri adress = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, adress);
            owner.activity.startActivity(intent);
        }
        owner.activity.finish();
    }
}
