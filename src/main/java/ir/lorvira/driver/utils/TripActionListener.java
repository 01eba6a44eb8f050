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
        // The dialog is dismissed before any confirm call runs. Types 0 to 5 select request,
        // accept, arrival, start, end and cancel. Other values only dismiss. data is passed on
        // unchanged.
        owner.dialog.dismiss();
        switch (actionType) {
            case 0:
                owner.activity.confirmTripRequest(data);
                break;
            case 1:
                owner.activity.confirmTripAccept(data);
                break;
            case 2:
                owner.activity.confirmArrival(data);
                break;
            case 3:
                owner.activity.confirmTripStart(data);
                break;
            case 4:
                owner.activity.confirmTripEnd(data);
                break;
            case 5:
                owner.activity.confirmTripCancel(data);
                break;
        }
    }
}
