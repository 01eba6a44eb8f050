package ir.lorvira.driver.utils;

import android.view.View;

class TripActionListener implements View.OnClickListener {
    final TravelDialogManager owner;
    final int actionType;
    final String data;

    TripActionListener(TravelDialogManager owner, int actionType, String data) {
        this.owner = owner;
        this.actionType = actionType;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before any confirm call runs. Types 0 to 5 select finish,
        // arrival, cancel, start, put off and refuse. Other values only dismiss. data is passed on
        // unchanged.
        owner.dialog.dismiss();
        switch (actionType) {
            case 0:
                owner.activity.confirmTripFinish(data);
                break;
            case 1:
                owner.activity.confirmTaxiArrived(data);
                break;
            case 2:
                owner.activity.confirmTripCancel(data);
                break;
            case 3:
                owner.activity.confirmTripStart(data);
                break;
            case 4:
                owner.activity.confirmTripPutOff(data);
                break;
            case 5:
                owner.activity.confirmTripRefuse(data);
                break;
        }
    }
}
