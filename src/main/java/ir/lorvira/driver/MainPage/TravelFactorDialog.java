/*
 * Full-screen, non-cancelable dialog showing a finished trip's receipt: trip number, date, pay
 * type, income, cost, commission and two free-form messages. The constructor only stores the
 * values. onCreate inflates the layout, binds each value to its text view and wires the OK button,
 * so the views exist only once the dialog is created. When shown it reports to the activity, and
 * after dismissal it drops its own show and dismiss listeners.
 */
package ir.lorvira.driver.MainPage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import ir.lorvira.driver.R;
import ir.lorvira.driver.utils.BoldTextView;

public class TravelFactorDialog extends Dialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    BoldTextView travelNumberText;
    BoldTextView dateText;
    BoldTextView messageOneText;
    BoldTextView messageTwoText;
    BoldTextView payTypeText;
    BoldTextView incomeText;
    BoldTextView costText;
    BoldTextView commissionText;
    RelativeLayout okButton;
    MainActivity activity;
    String travelNumber;
    String date;
    String payType;
    String income;
    String cost;
    String commission;
    CharSequence messageOne;
    CharSequence messageTwo;

    /**
     * Takes a MainActivity rather than any Context because onShow calls back into it. The trip
     * number is stored with a Persian label in front, so the raw number passed in is not kept.
     */
    public TravelFactorDialog(MainActivity context, String date, String travelNumber, String payType, String income, String cost, String commission, CharSequence message1, CharSequence message2) {
        super(context);
        this.activity = context;
        this.date = date;
        this.travelNumber = "سفر شماره " + travelNumber;
        this.payType = payType;
        this.income = income;
        this.cost = cost;
        this.commission = commission;
        this.messageOne = message1;
        this.messageTwo = message2;
    }

    /**
     * Only delegates to Dialog.cancel. Because setCancelable(false) is set in onCreate, the back
     * key does not trigger it.
     */
    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.travel_factor);
        // The back key and outside taps cannot close the dialog; the OK button has its own close
        // listener.
        setCancelable(false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // A null window background removes the default dialog frame, so the full-screen layout is
        // drawn as inflated.
        getWindow().setBackgroundDrawable(null);

        this.setOnShowListener(this);
        this.setOnDismissListener(this);

        this.dateText = (BoldTextView) findViewById(R.id.travel_factor_layout_date);
        this.messageOneText = (BoldTextView) findViewById(R.id.travel_factor_message_one);
        this.messageTwoText = (BoldTextView) findViewById(R.id.travel_factor_message_two);
        this.travelNumberText = (BoldTextView) findViewById(R.id.travel_factor_travel_number);
        this.payTypeText = (BoldTextView) findViewById(R.id.travel_factor_layout_pay_type_txt);
        this.incomeText = (BoldTextView) findViewById(R.id.travel_factor_layout_income_txt);
        this.costText = (BoldTextView) findViewById(R.id.travel_factor_layout_cost_txt);
        this.commissionText = (BoldTextView) findViewById(R.id.travel_factor_layout_commission_amount_txt);
        this.okButton = (RelativeLayout) findViewById(R.id.travel_factor_ok_btn);

        this.travelNumberText.setText(travelNumber);
        this.dateText.setText(date);
        this.messageOneText.setText(messageOne);
        this.messageTwoText.setText(messageTwo);
        this.incomeText.setText(income);
        this.costText.setText(cost);
        this.commissionText.setText(commission);
        this.payTypeText.setText(payType);

        okButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing both listeners after dismissal stops further show or dismiss callbacks from
        // reaching this dialog through them.
        this.setOnShowListener(null);
        this.setOnDismissListener(null);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Lets the activity react once the receipt is actually on screen.
        activity.onTravelFactorShown();
    }
}
