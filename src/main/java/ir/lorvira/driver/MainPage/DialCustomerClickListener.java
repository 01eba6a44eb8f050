/*
 * Opens the phone dialer prefilled with the customer's number. ACTION_DIAL only shows the dialer;
 * the user still has to place the call.
 */
package ir.lorvira.driver.MainPage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.lorvira.driver.utils.TravelInfo;

class DialCustomerClickListener implements View.OnClickListener {final MainActivity activity; final TravelInfo travelInfo;
    DialCustomerClickListener(MainActivity activity, TravelInfo travelInfo) {this.activity = activity; this.travelInfo = travelInfo;}
    @Override
    public void onClick(View v) {
        activity.setLoading(false);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // A trimmed number that starts with 98 gets a leading plus, so " 98123 " becomes
        // tel:+98123. Any other number is passed on trimmed and unchanged.
        intent.setData(Uri.parse("tel:" + ((travelInfo.customerPhone.trim().startsWith("98")) ? "+" + travelInfo.customerPhone.trim() : travelInfo.customerPhone.trim())));
        activity.startActivity(intent);
    }
}
