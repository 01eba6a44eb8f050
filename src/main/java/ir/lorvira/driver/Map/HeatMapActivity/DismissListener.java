/*
 * Attached to the heat map's loading dialog; its dismiss handler is empty, so closing the dialog
 * triggers nothing.
 */
package ir.lorvira.driver.Map.HeatMapActivity;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final HeatMapActivity activity;
    DismissListener(HeatMapActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
