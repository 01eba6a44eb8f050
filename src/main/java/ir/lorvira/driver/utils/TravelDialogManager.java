/*
 * Builds and shows the app's question and notice dialogs for a MainActivity, sets their texts, and
 * attaches listener objects that receive this manager. The click behavior comes from those
 * listener classes. showMessageDialog, showTripDialog and showExitDialog reuse one dialog made in
 * the constructor: each dismisses it if it is showing, then rewrites its texts, button visibility,
 * cancelability and listeners. The other methods build a fresh Dialog on every call. Because the
 * shared dialog keeps whatever the previous call left on it, each method that uses it must reset
 * what it depends on.
 */
package ir.lorvira.driver.utils;

import android.app.Dialog;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.lorvira.driver.MainPage.MainActivity;
import ir.lorvira.driver.R;

public class TravelDialogManager {
    MainActivity activity;

    /**
     * Shared dialog built once from question_travel_dialog. Its views keep the texts, visibility
     * and listeners from their previous use.
     */
    Dialog dialog;

    public TravelDialogManager(MainActivity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        // requestWindowFeature has to come before setContentView, or Android rejects the request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setBackgroundResource(
                android.R.color.transparent);
        dialog.setContentView(R.layout.question_travel_dialog);
    }

    /**
     * Closes the shared dialog only if it is showing, so it can be rewritten and shown again.
     */
    private void dismissDialog(){
        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Builds a new non-cancelable dialog on each call, with fixed texts. The ok listener gets this
     * dialog instance, while the cancel listener gets only the manager.
     */
    public void showUpdateDialog() {
        // This local dialog shadows the shared field, which stays untouched.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setBackgroundResource(
                android.R.color.transparent);
        dialog.setContentView(R.layout.question_travel_dialog);
        dialog.setCancelable(false);


        TextView txtQuestion = (TextView) dialog
                .findViewById(R.id.qtd_message_txt);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.qtd_title);
        Button qtd_ok = (AppCompatButton) dialog
                .findViewById(R.id.qtd_ok);
        Button qtd_cancel = (AppCompatButton) dialog
                .findViewById(R.id.qtd_cancel);
        txtQuestion.setText("نسخه گوگل پلی شما کمتر از نسخه مورد نیاز جهت استفاده از رهرو است. لطفا آن را بروزرسانی کنید.");
        txtTitle.setText("رهرو");
        qtd_ok.setText("راهنما و بروزرسانی");
        qtd_cancel.setText("خروج از برنامه");

        qtd_ok.setOnClickListener(new UpdateOkListener(this, dialog));
        qtd_cancel.setOnClickListener(new UpdateCancelListener(this));

        dialog.show();
    }

    /**
     * Both route buttons get the second marker's coordinates and the dialog. The second button
     * also gets the third marker's coordinates.
     */
    public void showRouteDialog(double myLatitude, double myLongitude, double marker2Latitude,
                                double marker2Longitude, double marker3Latitude, double marker3Longitude) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setBackgroundResource(
                android.R.color.transparent);
        dialog.setContentView(R.layout.show_route_list);
        dialog.setCancelable(true);

        RelativeLayout routeFromMylocToMarker = (RelativeLayout) dialog
                .findViewById(R.id.mylocation_to_destination_route_btn);
        RelativeLayout routeFromMarker1To2 = (RelativeLayout) dialog
                .findViewById(R.id.destination_to_second_destination_route_btn);

        routeFromMylocToMarker.setOnClickListener(new RouteToOriginListener(this, marker2Latitude, marker2Longitude, dialog));
        routeFromMarker1To2.setOnClickListener(new RouteToDestinationListener(this, marker2Latitude, marker2Longitude, marker3Latitude, marker3Longitude, dialog));
        dialog.show();
    }

    /**
     * Status 0, 1 and 2 pick the texts. Any other value keeps the layout's default texts but still
     * attaches the listeners with that status.
     */
    public void showUpdateDialog(int status, String updateUrl, String orderErrorMessage) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.question_travel_dialog);
        dialog.getWindow().getDecorView().setBackgroundResource(
                android.R.color.transparent);
        // Non-cancelable, so back presses and outside touches do not close it, and only the
        // buttons lead out.
        dialog.setCancelable(false);

        TextView txtQuestion = (TextView) dialog
                .findViewById(R.id.qtd_message_txt);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.qtd_title);
        Button qtd_ok = (AppCompatButton) dialog
                .findViewById(R.id.qtd_ok);
        Button qtd_cancel = (AppCompatButton) dialog
                .findViewById(R.id.qtd_cancel);

        if (status == 0) {
            txtQuestion.setText("نسخه جدیدی از رهرو منتشر شد.لطفا بروزرسانی کنید.");
            txtTitle.setText("بروزرسانی رهرو");
            qtd_ok.setText("بروزرسانی");
            qtd_cancel.setText("بعدا");
        } else if (status == 1) {
            txtQuestion.setText("برای استفاده از رهرو باید برنامه را آپدیت کنید.");
            txtTitle.setText("بروزرسانی رهرو");
            qtd_ok.setText("بروزرسانی");
            qtd_cancel.setText("خروج از برنامه");
        } else if (status == 2) {
            txtQuestion.setText(orderErrorMessage);
            txtTitle.setText("خارج از دسترس");
            qtd_ok.setText("بسیاز خب");
            // Status 2 is a notice, so only the ok button stays visible.
            qtd_cancel.setVisibility(View.GONE);
        }

        // Both listeners receive the status, and ok also receives the update URL, so one listener
        // pair serves every case.
        qtd_ok.setOnClickListener(new TripOkListener(this, dialog,
                status, updateUrl));
        qtd_cancel.setOnClickListener(new TripCancelListener(this, status, dialog));
        // The dismiss listener runs however the dialog closes, including from inside the button
        // listeners.
        dialog.setOnDismissListener(new TripDismissListener(this));
        dialog.show();
    }

    /**
     * The title is not set here, so it shows whatever the layout or the previous use of the shared
     * dialog left.
     */
    public void showMessageDialog(String message) {
        dismissDialog();
        dialog.setCancelable(false);
        TextView txtQuestion;
        txtQuestion = (TextView) dialog
                .findViewById(R.id.qtd_message_txt);
        Button qtd_ok = (AppCompatButton) dialog
                .findViewById(R.id.qtd_ok);
        AppCompatButton qtd_cancel = (AppCompatButton) dialog
                .findViewById(R.id.qtd_cancel);
        // The hidden cancel button stays hidden on the shared dialog until showTripDialog or
        // showExitDialog makes it visible again.
        qtd_cancel.setVisibility(View.GONE);

        txtQuestion.setText(message);

        qtd_ok.setOnClickListener(new MessageOkListener(this));

        dialog.show();
    }

    /**
     * action 0 to 5 selects the title and question. Cases 2 and 5 show identical texts. Button
     * labels are never set on the shared dialog, so they stay as in the layout.
     */
    public void showTripDialog(String tripId, final int action) {
        dismissDialog();
        dialog.setCancelable(true);
        TextView txtQuestion;
        txtQuestion = (TextView) dialog
                .findViewById(R.id.qtd_message_txt);
        TextView textView = (TextView) dialog
                .findViewById(R.id.qtd_title);

        switch (action) {
            case 0:
                txtQuestion.setText("آیا مطمئن هستید؟");
                textView.setText("پایان سفر");
                break;
            case 1:
                txtQuestion.setText("آیا مطمئن هستید؟");
                textView.setText("رسیدن تاکسی");
                break;
            case 2:
                txtQuestion.setText("لغو شدن سفر به هر دلیلی؟");
                textView.setText("لغو سفر");
                break;
            case 3:
                txtQuestion.setText("آیا مطمئن هستید؟");
                textView.setText("شروع سفر");
                break;
            case 4:
                txtQuestion.setText("درخواست برای راننده دیگری برود؟");
                textView.setText("انصراف راننده");
                break;
            case 5:
                txtQuestion.setText("لغو شدن سفر به هر دلیلی؟");
                textView.setText("لغو سفر");
                break;
            // An unknown action leaves the texts from the previous use of the shared dialog.
            default:
        }

        Button qtd_ok = (AppCompatButton) dialog
                .findViewById(R.id.qtd_ok);

        Button qtd_cancel = (AppCompatButton) dialog
                .findViewById(R.id.qtd_cancel);

        // Both buttons are restored here because showMessageDialog hides the cancel button on this
        // same dialog.
        qtd_ok.setVisibility(View.VISIBLE);
        qtd_cancel.setVisibility(View.VISIBLE);

        // The ok listener gets the action code and the trip id. The cancel listener gets only the
        // manager.
        qtd_ok.setOnClickListener(new TripActionListener(this, action, tripId));
        qtd_cancel.setOnClickListener(new TripCancelDialogListener(this));
        // This dismiss listener stays attached to the shared dialog, because showMessageDialog and
        // showExitDialog never replace it, so it also fires when those dialogs close.
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.show();
    }

    /**
     * Builds a new non-cancelable dialog on each call. Both button listeners get this dialog
     * instance.
     */
    public void showGpsDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setBackgroundResource(
                android.R.color.transparent);
        dialog.setContentView(R.layout.question_travel_dialog);
        dialog.setCancelable(false);


        TextView txtQuestion = (TextView) dialog
                .findViewById(R.id.qtd_message_txt);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.qtd_title);
        Button qtd_ok = (AppCompatButton) dialog
                .findViewById(R.id.qtd_ok);
        Button qtd_cancel = (AppCompatButton) dialog
                .findViewById(R.id.qtd_cancel);
        txtQuestion.setText("برای استفاده از قابلیت مکان یابی لطفا GPS خود را روشن کنید");
        txtTitle.setText("رهرو");
        qtd_ok.setText("ورود به تنظیمات");
        qtd_cancel.setText("نه فعلا");

        qtd_ok.setOnClickListener(new GpsSettingsListener(this, dialog));
        qtd_cancel.setOnClickListener(new GpsDismissListener(this,dialog));

        dialog.show();
    }

    /**
     * Reuses the shared dialog and restores both buttons. It sets no dismiss listener, so one left
     * by showTripDialog still fires.
     */
    public void showExitDialog() {
        dismissDialog();
        dialog.setCancelable(true);

        TextView txtQuestion = (TextView) dialog
                .findViewById(R.id.qtd_message_txt);
        TextView textView = (TextView) dialog
                .findViewById(R.id.qtd_title);

        Button qtd_ok = (AppCompatButton) dialog
                .findViewById(R.id.qtd_ok);

        Button qtd_cancel = (AppCompatButton) dialog
                .findViewById(R.id.qtd_cancel);

        qtd_ok.setVisibility(View.VISIBLE);
        qtd_cancel.setVisibility(View.VISIBLE);

        txtQuestion.setText("آیا مطمئن هستید؟");
        textView.setText("خروج");

        qtd_ok.setOnClickListener(new ExitConfirmListener(this));
        qtd_cancel.setOnClickListener(new ExitCancelListener(this));
        dialog.show();
    }
}
