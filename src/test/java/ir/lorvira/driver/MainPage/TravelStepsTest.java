/*
 * Walks a confirmed travel through the info popup's steps (arrival, start, finish, cancel and put
 * off), each through its button and confirm dialog. Each step is checked both on the screen and
 * against the server's recorded state. The start helper waits for the user's travel state to
 * become travel_started, and the finish step in each test comes only after it. The invoice helper
 * waits for the factor dialog and returns its texts. The refused helper makes the next reply of an
 * event false, runs the step, expects the toast and checks that the loading dialog is closed.
 */
package ir.lorvira.driver.MainPage;

import static org.junit.Assert.*;

import android.view.View;

import java.util.List;

import ir.lorvira.driver.Device;
import ir.lorvira.driver.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the travel's steps from the info popup, each through its confirm dialog, and the invoice. */
@RunWith(RobolectricTestRunner.class)
public class TravelStepsTest extends MainScreen {

    /**
     * The wait's result is not checked. If the factor dialog never appears, the getWindow call on
     * null throws instead of returning texts from an older screen.
     */
    List<String> invoice() {
        Device.settle(5000, () -> activity.travelFactorDialog != null && activity.travelFactorDialog.isShowing());
        return Device.texts(activity.travelFactorDialog.getWindow().getDecorView());
    }

    /**
     * Later steps assume the travel has started, so this waits for the user's travel state to
     * become travel_started before returning.
     */
    void start() {
        step(activity.travel_info_popup_start_stop_travel_btn, "شروع سفر");
        Device.settle(5000, () -> "travel_started".equals(activity.user.getTravelState()));
    }

    @Test
    public void cashTravelFromArrivalToTheInvoice() throws Exception {
        login();
        String id = confirmedTravel(CASH);
        // Arrival hides the arrival button and sets is_arrived on the server's travel.
        step(activity.travel_info_popup_recieve_taxi_btn, "رسیدن تاکسی");
        Device.settle(5000, () -> activity.travel_info_popup_recieve_taxi_btn.getVisibility() == View.GONE);
        assertTrue(serverTravel(id).getBoolean("is_arrived"));
        start();
        assertEquals("travel_started", serverState(id));
        step(activity.travel_info_popup_start_stop_travel_btn, "پایان سفر");
        List<String> texts = invoice();
        assertEquals("finished", serverState(id));
        // Cash invoice for a cost-100 travel; the travel number shown is the id without its first
        // seven characters.
        assertTrue(texts.toString(), texts.containsAll(List.of("لطفا هزینه سفر به مبلغ 100.0 لیر را از مسافر", "دریافت کنید",
                "نقدی", "سفر شماره " + id.substring(7), "100.0لیر", "12لیر", "108لیر")));

        // Closing the invoice clears the dialog, the travel info and the user's travel id, and
        // hides the info popup.
        activity.travelFactorDialog.findViewById(R.id.travel_factor_ok_btn).performClick();
        assertNull(activity.travelFactorDialog);
        assertNull(activity.travelInfo);
        assertNull(activity.user.getTravelId());
        assertEquals(View.GONE, activity.travel_info_popup.getVisibility());
    }

    @Test
    public void walletTravelPaidByThePassenger() throws Exception {
        login();
        // A wallet travel shows the not-yet-paid text until the paid push sets is_paid in
        // travelData.
        String id = confirmedTravel("{\"cost\":80,\"payment_type\":\"wallet\"}");
        assertEquals("هزینه سفر هنوز پرداخت نشده است", activity.travel_info_popup_wallet_txt_two.getText().toString());
        push("/test/paid", id, "");
        Device.settle(5000, () -> activity.travelData.optBoolean("is_paid"));
        assertEquals("هزینه سفر توسط مسافر پرداخت شده است", activity.travel_info_popup_wallet_txt_two.getText().toString());
        start();
        step(activity.travel_info_popup_start_stop_travel_btn, "پایان سفر");
        List<String> texts = invoice();
        // The wallet invoice asks the driver to collect nothing and shows the credit payment type.
        assertTrue(texts.toString(), texts.containsAll(List.of("لطفا هزینه ای از مسافر دریافت نکنید", "اعتباری")));
    }

    @Test
    public void cancelAndPutOffWhileConfirmed() throws Exception {
        login();
        String first = confirmedTravel(CASH);
        // Cancel ends in taxi_canceled and put-off ends in put_off_searching. Either one clears
        // the travel info, which lets a second travel be confirmed for the same driver.
        step(activity.travel_info_popup_cancel_btn, "لغو سفر");
        Device.settle(5000, () -> activity.travelInfo == null);
        assertEquals("taxi_canceled", serverState(first));

        String second = confirmedTravel(CASH);
        step(activity.travel_info_popup_put_off_btn, "انصراف راننده");
        Device.settle(5000, () -> activity.travelInfo == null);
        assertEquals("put_off_searching", serverState(second));
    }

    /** A false reply: arrival and start keep the travel; cancel, put off and finish drop it. */
    @Test
    public void falseRepliesOfEachStep() throws Exception {
        login();
        String id = confirmedTravel(CASH);
        // False replies to arrival and start keep the travel: the arrival button stays visible,
        // the state stays taxi_confirmed and the travel id is unchanged.
        refused("taxi_arrived", activity.travel_info_popup_recieve_taxi_btn, "رسیدن تاکسی", "خطایی رخ داده است");
        assertEquals(View.VISIBLE, activity.travel_info_popup_recieve_taxi_btn.getVisibility());
        refused("taxi_start_travel", activity.travel_info_popup_start_stop_travel_btn, "شروع سفر", "خطایی رخ داده است.");
        assertEquals("taxi_confirmed", activity.user.getTravelState());
        assertEquals(id, activity.travelInfo.travelId);
        // A false cancel reply still drops the travel locally, while the server keeps it as
        // taxi_confirmed.
        refused("taxi_cancel_travel", activity.travel_info_popup_cancel_btn, "لغو سفر", "خطایی رخ داده است");
        Device.settle(5000, () -> activity.travelInfo == null);
        assertEquals("taxi_confirmed", serverState(id));

        // The customer cancel ends the server's leftover confirmed travel before a new one is
        // confirmed.
        push("/test/cancel", id, ",\"by\":\"customer\"");
        id = confirmedTravel(CASH);
        // A false put-off reply behaves like the cancel case: the travel is dropped locally and
        // the server stays at taxi_confirmed.
        refused("taxi_put_off_travel", activity.travel_info_popup_put_off_btn, "انصراف راننده", "خطایی رخ داده است");
        Device.settle(5000, () -> activity.travelInfo == null);
        assertEquals("taxi_confirmed", serverState(id));

        push("/test/cancel", id, ",\"by\":\"customer\"");
        id = confirmedTravel(CASH);
        start();
        // A false finish reply drops the travel while the server stays at travel_started, and no
        // invoice opens.
        refused("taxi_finish_travel", activity.travel_info_popup_start_stop_travel_btn, "پایان سفر", "خطایی رخ داده است.");
        Device.settle(5000, () -> activity.travelInfo == null);
        assertEquals("travel_started", serverState(id));
        assertNull(activity.travelFactorDialog);
    }

    /** A receipt the server refuses: its error shows and the travel is dropped. */
    @Test
    public void refusedInvoice() throws Exception {
        login();
        confirmedTravel(CASH);
        start();
        // The taxi/getfactor request fails, so finishing shows the retry toast and drops the
        // travel without showing an invoice.
        failNext("taxi/getfactor", 0);
        step(activity.travel_info_popup_start_stop_travel_btn, "پایان سفر");
        assertEquals("خطایی رخ داده است.لطفا مجددا تلاش نمایید", awaitToast());
        assertNull(activity.travelInfo);
        assertNull(activity.travelFactorDialog);
    }

    /**
     * Shared by each false-reply case. After the toast it waits briefly and checks that the
     * loading dialog is closed, so no failed step leaves it on screen. The expected toast texts
     * differ by a trailing period between steps, so each caller passes its own.
     */
    void refused(String event, View button, String title, String message) throws Exception {
        failNext(event, 0);
        step(button, title);
        assertEquals(message, awaitToast());
        Device.settle(300);
        assertFalse(activity.waitLoading.isShowing());
    }
}
