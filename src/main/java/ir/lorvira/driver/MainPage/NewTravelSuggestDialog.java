/*
 * Full-screen dialog that presents a suggested travel to the driver. It shows fare, discount,
 * source, destination, time, an optional second destination, two-way and stop-time info, accept
 * and cancel controls, and a gradient progress ring. Views are bound in onCreate, so setInfoText
 * and the view fields work only after the dialog is created. The dialog listens to its own show
 * and dismiss: showing notifies MainActivity, and dismissing clears the activity's newTravelDialog
 * reference.
 */
package ir.lorvira.driver.MainPage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.natasa.progressviews.CircleProgressBar;

import ir.lorvira.driver.R;
import ir.lorvira.driver.utils.BoldTextView;

import ng.max.slideview.SlideView;

public class NewTravelSuggestDialog extends Dialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    MainActivity activity;
    TextView discountTitleText;
    TextView costText;
    TextView sourceText;
    TextView destinationText;
    TextView secondDestinationLabel;
    RelativeLayout okButton;
    SlideView acceptSlide;
    SlideView cancelSlide;
    RelativeLayout cancelButton;
    CircleProgressBar timer;
    BoldTextView timeText;
    BoldTextView secondDestinationText;
    BoldTextView stopTimeText;
    BoldTextView twoWayText;
    RelativeLayout secondDestinationLayout;
    public RelativeLayout secondDestinationContainer;
    /**
     * Gradient colors for the timer ring, applied in onCreate.
     */
    private int[] timerColors = new int[]{
            Color.YELLOW,
            Color.CYAN,
            Color.BLUE,
            Color.GREEN
    };

    public NewTravelSuggestDialog(MainActivity context, int themeResId) {
        super(context, themeResId);
        activity = context;
    }

    /**
     * type picks the row. 0 is the second destination, shown with text or hidden. 1 is two-way,
     * one of two fixed words chosen by hasIt, with text ignored. 2 is stop time, either text or a
     * fixed fallback phrase. Any other type changes nothing.
     */
    public void setInfoText(boolean hasIt, int type, String text) {
        switch (type) {
            case 0:
                if (hasIt) {
                    // Hiding uses GONE, so the row takes no space in the layout.
                    secondDestinationLayout.setVisibility(View.VISIBLE);
                    secondDestinationText.setText(text);
                } else
                    secondDestinationLayout.setVisibility(View.GONE);
                break;
            case 1:
                if (hasIt)
                    twoWayText.setText("دارد");
                else
                    twoWayText.setText("ندارد");
                break;
            case 2:
                if (hasIt)
                    stopTimeText.setText(text);
                else
                    stopTimeText.setText("بدون توقف");
                break;
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_travel_suggest_popup_layout);
        // Neither the back key nor an outside touch dismisses the dialog; it closes only from
        // code.
        setCancelable(false);
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        setOnShowListener(this);
        setOnDismissListener(this);
        timer = findViewById(R.id.new_travel_timer);
        timer.setTextColor(Color.GRAY);
        timer.setLinearGradientProgress(true, this.timerColors);
        // These casts need the layout to use BoldTextView for these ids; any other view type
        // throws ClassCastException.
        discountTitleText = (BoldTextView) findViewById(R.id.new_travel_suggest_popup_discount_title);
        costText = (BoldTextView) findViewById(R.id.new_travel_suggest_popup_cost_txt);
        sourceText = (BoldTextView) findViewById(R.id.new_travel_suggest_popup_source_txt);
        destinationText = (BoldTextView) findViewById(R.id.new_travel_suggest_popup_destination_txt);
        okButton = findViewById(R.id.new_travel_suggest_popup_ok_btn);
        acceptSlide = findViewById(R.id.newTravelAcceptSlide);
        cancelSlide = findViewById(R.id.newTravelCancelSlide);
        cancelButton = findViewById(R.id.new_travel_suggest_popup_cancel_btn);
        timeText = findViewById(R.id.new_travel_suggest_popup_time_txt);
        secondDestinationText = findViewById(R.id.new_travel_suggest_popup_second_destination_txt);
        twoWayText = findViewById(R.id.new_travel_suggest_popup_two_way_txt);
        stopTimeText = findViewById(R.id.new_travel_suggest_popup_stop_time_txt);
        secondDestinationLayout = findViewById(R.id.new_travel_suggest_popup_second_destination_layout);
        // This binds the same id as secondDestinationText, and secondDestinationContainer binds
        // the same id as secondDestinationLayout, so each pair is one view.
        secondDestinationLabel = (BoldTextView) findViewById(R.id.new_travel_suggest_popup_second_destination_txt);
        secondDestinationContainer = findViewById(R.id.new_travel_suggest_popup_second_destination_layout);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Removing both self-registered listeners and clearing the activity's field unlinks this
        // dialog from MainActivity once it is gone.
        setOnShowListener(null);
        setOnDismissListener(null);
        activity.newTravelDialog = null;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        activity.onNewTravelDialogShown();
    }
}
