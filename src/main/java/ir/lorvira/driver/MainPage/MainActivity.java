package ir.lorvira.driver.MainPage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.natasa.progressviews.CircleProgressBar;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import ir.lorvira.driver.Drawer.DrawerActivity;
import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.Map.MapController;
import ir.lorvira.driver.R;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.BoldTextView;
import ir.lorvira.driver.utils.BusEvent;
import ir.lorvira.driver.utils.CallEvent;
import ir.lorvira.driver.utils.Components.LoadingDialog;
import ir.lorvira.driver.utils.CustomButton;
import ir.lorvira.driver.utils.Notifier;
import ir.lorvira.driver.utils.ToastHelper;
import ir.lorvira.driver.utils.TravelDialogManager;
import ir.lorvira.driver.utils.TravelInfo;
import ng.max.slideview.SlideView;
import network.api.client.service.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The main screen: the map, the driver's on/off switch, the offer of a new travel, the panel of the
 * travel held and the drawer with the driver's pages. Socket pushes and replies reach it through
 * TravelManager's listeners, the "new-travel" listener and EventBus.
 */
public class MainActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.CancelableCallback {
    ImageView drawer_icon;
    TextView drawer_user_name;
    ImageView drawer_user_img;
    BoldTextView drawer_user_phone;
    RelativeLayout app_start_loading_layout;
    BoldTextView app_start_loading_layout_try_txt;
    AVLoadingIndicatorView app_loading;
    LinearLayout bottom_message_dialog_container;
    RelativeLayout driver_status_switch;
    BoldTextView driver_status_switch_txt;
    RelativeLayout show_map_route;
    RelativeLayout drawer_money_item;
    RelativeLayout drawer_support_item;
    RelativeLayout travel_info_popup;
    BoldTextView travel_info_popup_cash_message_txt;
    LinearLayout travel_info_popup_credit_message_lay;
    LinearLayout travel_info_popup_cash_message_lay;
    BoldTextView travel_info_popup_wallet_txt_one;
    BoldTextView travel_info_popup_wallet_txt_two;
    RelativeLayout travel_info_popup_update_info_btn;
    CustomButton travel_info_popup_start_stop_travel_btn;
    CustomButton travel_info_popup_recieve_taxi_btn;
    CustomButton travel_info_popup_cancel_btn;
    CustomButton travel_info_popup_call_btn;
    CustomButton travel_info_popup_put_off_btn;
    BoldTextView travel_info_popup_arrive_time_txt;
    LinearLayout travel_info_popup_second_destination_btn;
    BoldTextView travel_info_popup_second_destination_txt;
    LinearLayout travel_info_popup_two_way_btn;
    BoldTextView travel_info_popup_two_way_txt;
    LinearLayout travel_info_popup_stop_time_btn;
    BoldTextView travel_info_popup_stop_time_txt;
    RelativeLayout second_destination_popup;

    /**
     * Injected: the app's Picasso (named preferences by the component), the user store and the
     * presenter.
     */
    Picasso preferences;
    UserPreferences user;
    MainPresenter presenter;

    UserPreferences userPreferences;
    Context context;
    DrawerLayout drawerLayout;
    View requestContainer;
    TravelDialogManager dialogs;
    TravelActions travelActions;
    ServerLink socketManager;
    ServerLink dataLoader;
    Notifier notificationHelper;
    public ExitHandler exitHandler;
    RequestPanel requestPanel;
    RequestPanel newRequestHolder;
    ProgressCountDown requestTimer;
    Ringtone requestAlert;
    Animatable firstAnimator;
    Animatable secondAnimator;
    SoundPool soundPool;
    int soundStreamId = -1;
    NewTravelSuggestDialog newTravelDialog;
    TravelFactorDialog travelFactorDialog;
    TravelInfo travelInfo;
    boolean updateChecked;

    /**
     * The data of the travel held (its places, options and payment), the offer on screen, and the
     * travel whose receipt was asked for.
     */
    JSONObject travelData;
    BusEvent offerEvent;
    String factorTravelId;
    MapController mapController;
    LoadingDialog waitLoading;
    Unbinder unbinder;
    boolean destroyed;
    final List<Object[]> socketListeners = new ArrayList<>();

    private static final String[] TRAVEL_PUSHES = {"support_canceled_travel", "travel_started", "customer_canceled_travel",
            "travel_finished", "travel_is_paid", "travel_options_changed"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);

        MainComponentImpl.builder()
                .module(new MainPresenterFactory(this))
                .appComponent(LorviraPartnerApplication.fromActivity(this).component)
                .build()
                .inject(this);

        context = this;
        userPreferences = user;
        dialogs = new TravelDialogManager(this);
        travelActions = new TravelActions();
        socketManager = dataLoader = new ServerLink();
        notificationHelper = new Notifier(getApplicationContext());
        exitHandler = new ExitHandler();
        // No sound of its own is shipped: the pool stays empty and the offer rings the notification sound.
        soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
        requestAlert = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        waitLoading = new LoadingDialog(this).withCancelable(false);

        drawerLayout = findViewById(R.id.main_drawer_layout);
        requestContainer = findViewById(R.id.main_request_container);
        drawerLayout.addDrawerListener(new DrawerInfoListener(this));
        drawer_icon.setOnClickListener(new OpenDrawerClickListener(this));
        findViewById(R.id.main_drawer_home).setOnClickListener(new ToggleDrawerClickListener(this));
        drawer_money_item.setOnClickListener(new IncomeClickListener(this));
        drawer_support_item.setOnClickListener(v -> callSupport());
        findViewById(R.id.main_drawer_active_travel).setOnClickListener(new ActiveTravelClickListener(this, new ActiveTravelCallback(this)));
        findViewById(R.id.main_drawer_transactions).setOnClickListener(new TransactionListClickListener(this));
        findViewById(R.id.main_drawer_travels).setOnClickListener(new TravelListClickListener(this));
        findViewById(R.id.main_drawer_edit_info).setOnClickListener(new EditInfoClickListener(this));
        findViewById(R.id.main_drawer_heat_map).setOnClickListener(new HeatMapClickListener(this));
        findViewById(R.id.main_drawer_exit).setOnClickListener(new ShowDialogClickListener(this));
        findViewById(R.id.main_travel_info_toggle).setOnClickListener(new TravelInfoPopupToggleListener(this));
        app_start_loading_layout_try_txt.setOnClickListener(new RefreshClickListener(this));
        travel_info_popup_update_info_btn.setOnClickListener(new UpdateInfoClickListener(this));
        driver_status_switch.setOnClickListener(v -> switchDriverStatus());
        show_map_route.setOnClickListener(v -> showRoutes());

        drawer_user_name.setText(userPreferences.getDriverName());
        drawer_user_phone.setText(userPreferences.getDriverPhoneNumber());
        refreshDriverStatus();

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.main_map)).getMapAsync(this);

        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        registerSocketListeners();
        refresh(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LorviraPartnerApplication.isActive = true;
        LorviraPartnerApplication.goOnline();
        if (!updateChecked) presenter.checkUpdate();
    }

    @Override
    protected void onPause() {
        LorviraPartnerApplication.isActive = false;
        LorviraPartnerApplication.goOffline();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        EventBus.getDefault().unregister(this);
        if (requestTimer != null) {
            requestTimer.cancel();
            requestTimer = null;
        }
        if (requestAlert != null) requestAlert.stop();
        soundPool.release();
        if (newTravelDialog != null) newTravelDialog.dismiss();
        if (travelFactorDialog != null) travelFactorDialog.dismiss();
        dismissWaitLoading();
        presenter.hideProgress();
        presenter.requestManager.dispose();
        unregisterSocketListeners();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) drawerLayout.closeDrawer(Gravity.RIGHT);
        else dialogs.showExitDialog();
    }

    /**
     * onMapReady: the map controller takes the map and draws the travel held, if any.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mapController = new MapController(this, googleMap, getResources());
        showTravelOnMap();
    }

    @Override
    public void onFinish() {
    }

    /**
     * Adds TravelManager's push listeners and the "new-travel" listener, after taking off the ones
     * this screen added before, and keeps them so that onDestroy can take them off. isSocketReady
     * holds while they are in place: the service then hands travel states to this screen.
     */
    void registerSocketListeners() {
        unregisterSocketListeners();
        Socket socket = LorviraPartnerApplication.getInstance().getSocket();
        List<Emitter.Listener> before = new ArrayList<>();
        for (String event : TRAVEL_PUSHES) before.addAll(socket.listeners(event));
        presenter.refresh();
        List<Emitter.Listener> own = new ArrayList<>();
        for (String event : TRAVEL_PUSHES) {
            for (Emitter.Listener listener : socket.listeners(event)) {
                if (!before.contains(listener)) {
                    socketListeners.add(new Object[]{event, listener});
                    own.add(listener);
                }
            }
        }
        // The location service's handler drops the stored travel id that SupportCanceledTravelListener
        // compares: the others go after this screen's.
        for (Emitter.Listener listener : socket.listeners("support_canceled_travel")) {
            if (!own.contains(listener)) {
                socket.off("support_canceled_travel", listener);
                socket.on("support_canceled_travel", listener);
            }
        }
        NewTravelCallback newTravelListener = new NewTravelCallback(this);
        socket.on("new-travel", newTravelListener);
        socketListeners.add(new Object[]{"new-travel", newTravelListener});
        LorviraPartnerApplication.isSocketReady = true;
    }

    void unregisterSocketListeners() {
        Socket socket = LorviraPartnerApplication.getInstance().getSocket();
        for (Object[] entry : socketListeners) socket.off((String) entry[0], (Emitter.Listener) entry[1]);
        socketListeners.clear();
        LorviraPartnerApplication.isSocketReady = false;
    }

    /**
     * Runs UI work from socket threads; nothing runs once the screen is destroyed.
     */
    void onUi(final Runnable work) {
        runOnUiThread(() -> {
            if (!destroyed) work.run();
        });
    }

    // ---- start-up and refresh ----------------------------------------------------------------

    /**
     * Asks again for the travel held, the driver's data and name; the loading cover stays until the
     * travel reply comes. userAsked: the driver tapped "try again".
     */
    void refresh(boolean userAsked) {
        app_start_loading_layout.setVisibility(View.VISIBLE);
        app_start_loading_layout_try_txt.setVisibility(View.GONE);
        setLoading(true);
        presenter.loadDriverInfo();
        socketManager.requestDriverData();
        presenter.getTravelManager().emitAppOpen(new AppOpenCallback(this));
    }

    /**
     * Shows the wait loading that the travel update reply (UpdateInfoCallback) dismisses.
     */
    void refreshData() {
        showWaitLoading();
    }

    /**
     * After the duplicate listeners were pruned: this screen's listeners again, and the travel held.
     */
    void reloadTravel() {
        registerSocketListeners();
        presenter.getTravelManager().emitAppOpen(new AppOpenCallback(this));
    }

    void hideStartLoading() {
        setLoading(false);
        app_start_loading_layout.setVisibility(View.GONE);
    }

    void setLoading(boolean loading) {
        runOnUiThread(loading ? new ShowLoadingTask(this) : new HideLoadingTask(this));
    }

    void showWaitLoading() {
        if (!waitLoading.isShowing()) waitLoading.show();
    }

    void dismissWaitLoading() {
        if (waitLoading.isShowing()) waitLoading.dismiss();
    }

    // ---- messages -----------------------------------------------------------------------------

    void showError(final String message) {
        onUi(() -> LorviraPartnerApplication.getInstance().showMessage(message, this));
    }

    void showErrorMessage(String message) {
        showError(message);
    }

    void showMessage(String message) {
        showError(message);
    }

    void showToast(String message) {
        ToastHelper.showToast(this, message, false);
    }

    /**
     * Dials the support number that getUserInfo stored, with a leading "0" unless the trimmed
     * number starts with one: "9123" becomes "09123". The test uses the trimmed value, but the
     * untrimmed one is dialled. An empty or all-blank number makes substring throw.
     */
    void callSupport() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + ((user.getCallDriverSupport().trim().substring(0, 1).equals("0")) ? user.getCallDriverSupport() : "0" + user.getCallDriverSupport())));
        startActivity(intent);
    }

    // ---- drawer and pages ---------------------------------------------------------------------

    /**
     * The drawer's pages live in DrawerActivity, which picks the page from "replaced_fragment".
     */
    void openPage(String page) {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) drawerLayout.closeDrawer(Gravity.RIGHT);
        Intent intent = new Intent(this, DrawerActivity.class);
        intent.putExtra("replaced_fragment", page);
        startActivity(intent);
    }

    void handleAction(String action) {
        openPage(action);
    }

    void showFragment(String tag) {
        openPage(tag);
    }

    void updateDriverInfo(String imageUrl, String name) {
        drawer_user_name.setText(name);
        if (imageUrl != null && !imageUrl.isEmpty()) preferences.load(imageUrl).into(drawer_user_img);
    }

    // ---- driver status --------------------------------------------------------------------------

    void switchDriverStatus() {
        if (user.getOnline() == 1) presenter.setTaxiActive(false, new DriverOffCallback(this));
        else presenter.setTaxiActive(true, new DriverOnCallback(this));
    }

    void refreshDriverStatus() {
        boolean online = user.getOnline() == 1;
        driver_status_switch.setBackgroundResource(online ? R.drawable.status_switch_on_bg : R.drawable.status_switch_off_bg);
        driver_status_switch_txt.setText(online ? "خاموش شو" : "روشن شو");
    }

    public void handleMyLocationClick() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) dialogs.showGpsDialog();
    }

    // ---- the offer of a new travel --------------------------------------------------------------

    /**
     * Shows an offer addressed to this driver while no other travel is held. The server's
     * acknowledgement, when the event has one, is answered on receipt.
     */
    void showOffer(BusEvent event) {
        if (event.ack != null) event.ack.call();
        JSONObject data = event.data;
        if (data == null || !data.optString("taxi_id").equalsIgnoreCase(user.getDriverId())) return;
        // The location service may have stored this offer's id already.
        String heldId = user.getTravelId();
        if (travelInfo != null || newTravelDialog != null
                || (heldId != null && !heldId.isEmpty() && !heldId.equalsIgnoreCase(event.travel.travelId))) return;
        user.setTravelId(event.travel.travelId);
        offerEvent = event;
        newTravelDialog = new NewTravelSuggestDialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        newTravelDialog.show();
    }

    /**
     * The offer dialog's views exist only now: fill them, arm its slides, ring and start the
     * 50 s countdown.
     */
    void onNewTravelDialogShown() {
        NewTravelSuggestDialog dialog = newTravelDialog;
        if (dialog == null || offerEvent == null) return;
        JSONObject data = offerEvent.data;
        dialog.sourceText.setText(data.optString("source_place"));
        dialog.destinationText.setText(data.optString("destination_place"));
        dialog.costText.setText(data.optString("cost") + " لیر");
        dialog.discountTitleText.setText(data.optString("discount_title"));
        dialog.timeText.setText(data.optString("time"));
        String second = data.optString("second_destination_place");
        dialog.setInfoText(!second.isEmpty(), 0, second);
        dialog.setInfoText(data.optBoolean("is_two_way"), 1, "");
        String stopTime = data.optString("stop_time");
        dialog.setInfoText(!stopTime.isEmpty(), 2, stopTime);

        requestPanel = newRequestHolder = new RequestPanel(dialog.timer, dialog.acceptSlide);
        dialog.acceptSlide.setOnSlideCompleteListener(new ConfirmTravelSlideListener(this, offerEvent));
        dialog.cancelSlide.setOnSlideCompleteListener(new CancelRequestSlideListener(this, offerEvent));
        requestContainer.setVisibility(View.VISIBLE);
        drawer_icon.setEnabled(false);
        if (requestAlert != null) requestAlert.play();
        requestTimer = new ProgressCountDown(this, 50000, 1000);
        requestTimer.start();
    }

    void dismissRequestPanel() {
        if (newTravelDialog != null) newTravelDialog.dismiss();
        requestPanel = newRequestHolder = null;
    }

    /**
     * Closes the offer on screen: timer, sound, panel; the drawer icon works again.
     */
    void stopOffer() {
        if (requestTimer != null) {
            requestTimer.cancel();
            requestTimer = null;
        }
        if (soundStreamId != -1) soundPool.autoPause();
        if (requestAlert != null) requestAlert.stop();
        if (firstAnimator != null) firstAnimator.stop();
        if (secondAnimator != null) secondAnimator.stop();
        requestContainer.setVisibility(View.GONE);
        dismissRequestPanel();
        offerEvent = null;
        drawer_icon.setEnabled(true);
    }

    /**
     * After an offer ran out (its id is already dropped): no offer, no travel state.
     */
    void resetTravelState() {
        offerEvent = null;
        requestContainer.setVisibility(View.GONE);
        dismissRequestPanel();
        if (travelInfo == null) {
            user.setTravelState(null);
            if (mapController != null) mapController.clear();
        }
    }

    // ---- the travel held --------------------------------------------------------------------------

    /**
     * A travel state from the app-open reply or a travel update (socket thread or main thread).
     */
    void handleTravelState(final String state, final JSONObject data) {
        onUi(() -> applyTravelState(state, data));
    }

    void applyTravelState(String state, JSONObject data) {
        hideStartLoading();
        if (state == null || data == null) {
            clearTravel();
            return;
        }
        switch (state) {
            case "taxi_founded":
                showOffer(new BusEvent("new-travel", state, data, null));
                break;
            case "taxi_confirmed":
            case "travel_started":
                showTravel(state, data);
                break;
            case "finished":
            case "finish_commented":
                if (travelInfo != null && travelInfo.travelId.equalsIgnoreCase(data.optString("_id"))) showFactor();
                else clearTravel();
                break;
            default:
                clearTravel();
        }
    }

    /**
     * Shows the travel held in the panel and on the map; its buttons get listeners for each new
     * travel.
     */
    void showTravel(String state, JSONObject data) {
        if (offerEvent != null || newTravelDialog != null) stopOffer();
        boolean isNew = travelInfo == null || !travelInfo.travelId.equalsIgnoreCase(data.optString("_id"));
        travelData = data;
        user.setTravelId(data.optString("_id"));
        user.setTravelState(state);
        LorviraPartnerApplication.setTravelRunning();
        if (isNew) {
            travelInfo = new TravelInfo(data);
            travel_info_popup_call_btn.setOnClickListener(new DialCustomerClickListener(this, travelInfo));
            travel_info_popup_cancel_btn.setOnClickListener(new CancelTravelClickListener(this, travelInfo));
            travel_info_popup_put_off_btn.setOnClickListener(new PutOffClickListener(this, travelInfo));
            travel_info_popup_start_stop_travel_btn.setOnClickListener(new StartStopTravelClickListener(this, travelInfo));
            travel_info_popup_recieve_taxi_btn.setOnClickListener(new TravelStatusClickListener(this, travelInfo));
            travel_info_popup.setVisibility(View.VISIBLE);
            show_map_route.setVisibility(View.VISIBLE);
        }
        bindTravelPopup();
        showTravelOnMap();
    }

    void bindTravelPopup() {
        JSONObject data = travelData;
        String state = user.getTravelState();
        boolean confirmed = "taxi_confirmed".equalsIgnoreCase(state);
        travel_info_popup_start_stop_travel_btn.setText("travel_started".equalsIgnoreCase(state) ? "پایان سفر" : "شروع سفر");
        travel_info_popup_recieve_taxi_btn.setVisibility(confirmed && !data.optBoolean("is_arrived") ? View.VISIBLE : View.GONE);
        travel_info_popup_cancel_btn.setText(confirmed ? "لغو سفر" : "تماس با پشتیبانی");
        travel_info_popup_put_off_btn.setVisibility(confirmed ? View.VISIBLE : View.GONE);
        travel_info_popup_arrive_time_txt.setText(data.optString("time"));

        String second = data.optString("second_destination_place");
        travel_info_popup_second_destination_btn.setVisibility(second.isEmpty() ? View.GONE : View.VISIBLE);
        travel_info_popup_second_destination_txt.setText(second);
        travel_info_popup_two_way_btn.setVisibility(data.optBoolean("is_two_way") ? View.VISIBLE : View.GONE);
        travel_info_popup_two_way_txt.setText("دارد");
        String stopTime = data.optString("stop_time");
        travel_info_popup_stop_time_btn.setVisibility(stopTime.isEmpty() ? View.GONE : View.VISIBLE);
        travel_info_popup_stop_time_txt.setText(stopTime);

        boolean paid = data.optBoolean("is_paid");
        boolean wallet = "wallet".equalsIgnoreCase(data.optString("payment_type"));
        travel_info_popup_credit_message_lay.setVisibility(wallet || paid ? View.VISIBLE : View.GONE);
        travel_info_popup_cash_message_lay.setVisibility(wallet || paid ? View.GONE : View.VISIBLE);
        travel_info_popup_wallet_txt_one.setText("پرداخت اعتباری");
        travel_info_popup_wallet_txt_two.setText(paid ? "هزینه سفر توسط مسافر پرداخت شده است" : "هزینه سفر هنوز پرداخت نشده است");
        travel_info_popup_cash_message_txt.setText("دریافت نقدی: " + (data.optDouble("cost", 0) - data.optDouble("discount_amount", 0)) + " لیر");
    }

    /**
     * Puts the pushed fields (options changed, paid) into the travel held and shows them.
     */
    void mergeTravel(JSONObject changes) {
        if (travelData == null || changes == null) return;
        for (Iterator<String> keys = changes.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                travelData.put(key, changes.get(key));
            } catch (JSONException ignored) {
            }
        }
        bindTravelPopup();
        showTravelOnMap();
    }

    LatLng point(String prefix) {
        return new LatLng(travelData.optDouble(prefix + "_lat", 0), travelData.optDouble(prefix + "_lan", 0));
    }

    void showTravelOnMap() {
        if (mapController == null) return;
        mapController.clear();
        if (travelData == null) return;
        LatLng second = travelData.optString("second_destination_place").isEmpty() ? null : point("second_destination");
        mapController.addMarker(point("source"), R.drawable.pin_home);
        mapController.addMarker(point("destination"), R.drawable.pin_destination);
        if (second != null) mapController.addMarker(second, R.drawable.pin_destination_second);
        mapController.zoomToBounds(point("source"), point("destination"), second);
    }

    /**
     * The route dialog: to the destination, and from it to the second destination.
     */
    void showRoutes() {
        if (travelData == null) return;
        LatLng destination = point("destination");
        LatLng second = travelData.optString("second_destination_place").isEmpty() ? destination : point("second_destination");
        dialogs.showRouteDialog(LorviraPartnerApplication.localLatitude, LorviraPartnerApplication.localLongitude,
                destination.latitude, destination.longitude, second.latitude, second.longitude);
    }

    /**
     * Drops the travel held (and an offer on screen) from the store, the panel and the map.
     */
    void clearTravel() {
        if (offerEvent != null || newTravelDialog != null) stopOffer();
        user.setTravelId(null);
        user.setTravelState(null);
        LorviraPartnerApplication.clearTravelRunning();
        travelInfo = null;
        travelData = null;
        travel_info_popup.setVisibility(View.GONE);
        second_destination_popup.setVisibility(View.GONE);
        show_map_route.setVisibility(View.GONE);
        if (mapController != null) mapController.clear();
    }

    void clearTravelUi() {
        onUi(this::clearTravel);
    }

    void onCustomerCanceled() {
        onUi(() -> {
            clearTravel();
            LorviraPartnerApplication.getInstance().showMessage("سفر از طرف مسافر لغو شد", this);
        });
    }

    /**
     * The travel finished (push or finish reply): the receipt is asked for once per travel.
     */
    void onTravelFinished() {
        onUi(this::showFactor);
    }

    void showFactor() {
        if (travelInfo == null || travelInfo.travelId.equalsIgnoreCase(factorTravelId)) return;
        factorTravelId = travelInfo.travelId;
        // The location service drops the id on the finish push; the receipt request reads it.
        user.setTravelId(travelInfo.travelId);
        presenter.requestFactor("finished", new ResultCallback() {
            @Override
            public void onSuccess(Object... args) {
                travelFactorDialog = new TravelFactorDialog(MainActivity.this, (String) args[0], (String) args[1],
                        (String) args[2], (String) args[3], (String) args[4], (String) args[5],
                        (CharSequence) args[6], (CharSequence) args[7]);
                travelFactorDialog.show();
            }

            @Override
            public void onError(String errorDetail) {
                showError(errorDetail);
                clearTravel();
            }
        });
    }

    /**
     * The receipt is on screen: the travel behind it is over.
     */
    void onTravelFactorShown() {
        clearTravel();
    }

    /**
     * 5: the receipt was closed; the screen is back to no travel.
     */
    void setPopupState(int state) {
        if (state == 5) {
            travelFactorDialog = null;
            clearTravel();
            refreshDriverStatus();
        }
    }

    // ---- the travel actions, confirmed in TravelDialogManager's trip dialog ---------------------
    // TripActionListener calls these by the dialog's action code; each does what the code's dialog
    // title says (0 end, 1 arrived, 2 cancel, 3 start, 4 put off, 5 refuse the offer).

    /** Action 0, "پایان سفر": finishes the travel (no rating is asked, so 0 is sent). */
    public void confirmTripFinish(String tripId) {
        showWaitLoading();
        presenter.getTravelManager().emitFinishTravel(tripId, 0, new FinishTravelUiCallback(this));
    }

    /** Action 1, "رسیدن تاکسی": the taxi is at the origin. */
    public void confirmTaxiArrived(String tripId) {
        showWaitLoading();
        presenter.getTravelManager().emitArrived(tripId, new ArrivalCallback(this));
    }

    /** Action 2, "لغو سفر": the driver cancels the confirmed travel. */
    public void confirmTripCancel(String tripId) {
        showWaitLoading();
        presenter.getTravelManager().emitCancelTravel(tripId, new CancelTravelUiCallback(this));
    }

    /** Action 3, "شروع سفر": the travel starts. */
    public void confirmTripStart(String tripId) {
        showWaitLoading();
        presenter.getTravelManager().emitStartTravel(tripId, new StartTravelUiCallback(this));
    }

    /** Action 4, "انصراف راننده": the travel goes to another driver. */
    public void confirmTripPutOff(String tripId) {
        showWaitLoading();
        presenter.getTravelManager().emitPutOffTravel(tripId, new PutOffTravelUiCallback(this));
    }

    /** Action 5, "لغو سفر" on the offer: the driver refuses it. */
    public void confirmTripRefuse(String tripId) {
        showWaitLoading();
        presenter.getTravelManager().emitRefuseTravel(tripId, new RefuseTravelUiCallback(this));
    }

    // ---- EventBus ---------------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(BusEvent event) {
        if (destroyed) return;
        switch (event.name) {
            case "new-travel":
                showOffer(event);
                break;
            case "taxi_confirm_travel":
                JSONObject offered = offerEvent != null ? offerEvent.data : null;
                stopOffer();
                if (offered != null) showTravel("taxi_confirmed", offered);
                break;
            case "showNewRequest_cancel_btn":
                travelActions.changeStatus(event.travel.travelId, 5);
                break;
            case "taxi_refuse_travel_true_result":
                stopOffer();
                user.setTravelId(null);
                resetTravelState();
                refreshDriverStatus();
                break;
            case "taxi_refuse_travel_false_result":
            case "taxi_start_travel_emit_error":
            case "dismiss_wait_loading":
                dismissWaitLoading();
                break;
            case "taxi_arrived":
                dismissWaitLoading();
                if (travelData != null) {
                    try {
                        travelData.put("is_arrived", true);
                    } catch (JSONException ignored) {
                    }
                    bindTravelPopup();
                }
                break;
            case "taxi_start_travel_emit_successfull":
                dismissWaitLoading();
                if (!event.result) showError("خطایی رخ داده است.");
                else if (travelData != null) showTravel("travel_started", travelData);
                break;
            case "taxi_cancel_travel_true_result":
            case "taxi_put_off_travel":
                dismissWaitLoading();
                clearTravel();
                break;
            case "clear_travel":
                hideStartLoading();
                clearTravel();
                break;
            case "travel_started":
                if (event.data != null) showTravel("travel_started", event.data);
                break;
            case "travel_options_changed":
            case "travel_is_paid":
                mergeTravel(event.data);
                break;
            case "show_toast":
                showToast(event.message);
                break;
            case "socket_connected":
                hideStartLoading();
                break;
            case "socket_disconnected":
                setLoading(false);
                app_start_loading_layout.setVisibility(View.VISIBLE);
                app_start_loading_layout_try_txt.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A travel's state and data from a travel update: an offer found by the location service's poll,
     * or the state of the travel held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(CallEvent event) {
        if (destroyed || !"call_back_function".equals(event.name)) return;
        if (event.isNewTravel) {
            if (event.data != null) showOffer(new BusEvent("new-travel", event.state, event.data, null));
        } else {
            applyTravelState(event.state, event.data);
        }
    }

    // ---- helpers the other files reach through fields --------------------------------------------

    /**
     * The travel action buttons ask for a status; the trip dialog confirms it.
     */
    class TravelActions {
        void changeStatus(String travelId, int status) {
            dialogs.showTripDialog(travelId, status);
        }
    }

    /**
     * The server calls the screen makes beside TravelManager's: confirming an offer, the driver's
     * data for the drawer and the travel update.
     */
    class ServerLink {
        ServerLink getTravelSocket() {
            return this;
        }

        void confirmTravel(String travelId, ir.lorvira.driver.utils.socket.ResultCallback callback) {
            presenter.getTravelManager().emitConfirmTravel(travelId, callback);
        }

        void requestDriverData() {
            presenter.getUserInfo(new TaxiDataCallback(MainActivity.this));
        }

        void load(ResultCallback callback) {
            presenter.requestTravelUpdate(callback);
        }
    }

    /**
     * The offer dialog's countdown ring and accept slide.
     */
    static class RequestPanel {
        final CircleProgressBar progressView;
        final SlideView confirmSlideView;

        RequestPanel(CircleProgressBar progressView, SlideView confirmSlideView) {
            this.progressView = progressView;
            this.confirmSlideView = confirmSlideView;
        }
    }

    /**
     * Confirmed "خروج" in the exit dialog: the screen closes.
     */
    public class ExitHandler {
        public void exit() {
            finish();
        }
    }
}
