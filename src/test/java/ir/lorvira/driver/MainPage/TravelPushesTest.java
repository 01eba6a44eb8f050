package ir.lorvira.driver.MainPage;

import static org.junit.Assert.*;

import android.view.View;

import java.util.List;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import ir.lorvira.driver.Device;
import ir.lorvira.driver.R;
import ir.lorvira.driver.StandInServer;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the server's pushes during a travel, each for this driver or travel only. */
@RunWith(RobolectricTestRunner.class)
public class TravelPushesTest extends MainScreen {

    @Test
    public void customerAndSupportCancelDropTheTravel() throws Exception {
        login();
        push("/test/cancel", confirmedTravel(CASH), ",\"by\":\"customer\"");
        Device.settle(5000, () -> activity.travelInfo == null);
        assertEquals("سفر از طرف مسافر لغو شد", lastToast());
        assertEquals(View.GONE, activity.travel_info_popup.getVisibility());

        push("/test/cancel", confirmedTravel(CASH), ",\"by\":\"support\"");
        assertTrue(Device.settle(5000, () -> activity.travelInfo == null));
        assertNull(activity.user.getTravelId());
        assertEquals(View.GONE, activity.travel_info_popup.getVisibility());
    }

    @Test
    public void optionsChangeStartAndFinish() throws Exception {
        login();
        String id = confirmedTravel(CASH);
        push("/test/options", id, ",\"second_destination_place\":\"Uskudar\",\"second_destination_lat\":41.02,"
                + "\"second_destination_lan\":29.01,\"two_way\":true,\"stop_time\":\"5 min\",\"cost\":150");
        Device.settle(5000, () -> activity.travel_info_popup_second_destination_btn.getVisibility() == View.VISIBLE);
        List<String> texts = Device.texts(activity.travel_info_popup);
        assertTrue(texts.toString(), texts.containsAll(List.of("Uskudar", "دارد", "5 min", "دریافت نقدی: 130.0 لیر")));

        // The start reply is left unused: the screen moves on the travel_started push.
        activity.presenter.getTravelManager().emitStartTravel(id, new StartTravelCallback(null, new ArrivalCallback(activity) {
            @Override
            public void onSuccess(Object... objects) {
            }
        }));
        Device.settle(5000, () -> "travel_started".equals(activity.user.getTravelState()));
        assertEquals("پایان سفر", activity.travel_info_popup_start_stop_travel_btn.getText().toString());

        push("/test/finish", id, "");
        Device.settle(5000, () -> activity.travelFactorDialog != null && activity.travelFactorDialog.isShowing());
        assertTrue(Device.texts(activity.travelFactorDialog.getWindow().getDecorView()).contains("نقدی"));
    }

    /** Pushes naming another driver or travel: cancels and finish leave the travel; options of another travel clear it. */
    @Test
    public void pushesForAnotherDriverOrTravel() throws Exception {
        login();
        String id = confirmedTravel(CASH);
        deliver("customer_canceled_travel", id, "another-driver");
        deliver("support_canceled_travel", "travel-another", DRIVER);
        deliver("travel_finished", id, "another-driver");
        Device.settle(500);
        assertNotNull(activity.travelInfo);
        assertNull(activity.travelFactorDialog);

        deliver("travel_options_changed", new JSONObject().put("result",
                new JSONObject().put("_id", "travel-another").put("taxi_id", DRIVER)));
        assertTrue(Device.settle(2000, () -> activity.travelInfo == null));
    }

    /** A travel ended with no push: the next fix brings its receipt to an open screen; with the screen gone the service drops it and asks for offers. */
    @Test
    public void theServiceDropsAnEndedTravelOnlyWhenNoScreenTakesIt() throws Exception {
        login();
        Socket socket = LorviraPartnerApplication.getInstance().getSocket();
        String id = confirmedTravel(CASH);
        socket.disconnect();
        push("/test/finish", id, "");
        Device.fix(41.01, 7);
        assertTrue(Device.settle(5000, () -> activity.travelFactorDialog != null && id.equals(activity.factorTravelId)));

        activity.travelFactorDialog.findViewById(R.id.travel_factor_ok_btn).performClick();
        socket.connect();
        // The stand-in binds the socket to the driver on the app's reconnect event, after socketConnected is set.
        Device.settle(5000, () -> StandInServer.state().getAsJsonArray("drivers").get(0).getAsJsonObject().get("sockets").getAsInt() > 0);
        String held = confirmedTravel(CASH);
        controller.pause().stop().destroy();
        controller = null;
        socket.disconnect();
        push("/test/finish", held, "");
        Device.fix(41.02, 7);
        assertTrue(Device.settle(5000, () -> activity.user.getTravelId() == null));
        String next = new JSONObject(StandInServer.post("/test/offer", CASH)).getJSONObject("travel").getString("_id");
        Device.fix(41.03, 7);
        assertTrue(Device.settle(5000, () -> next.equals(activity.user.getTravelId())));
    }

    /** Hands a push to this screen's listeners of the event, as the socket does. */
    void deliver(String event, Object... args) {
        for (Object[] entry : activity.socketListeners) {
            if (entry[0].equals(event)) ((Emitter.Listener) entry[1]).call(args);
        }
    }
}
