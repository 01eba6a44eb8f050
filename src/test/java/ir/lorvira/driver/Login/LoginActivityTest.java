/*
 * Drives LoginActivity under Robolectric against StandInServer and checks what the flow leaves
 * behind: login state, token, driver fields and the username kept in the "userData" preferences.
 * setUp clears the socket flag, starts the server and opens UserPreferences. tearDown undoes
 * RxJava hooks and detaches the app socket so the next test starts fresh. The helper open grants
 * permissions if asked, starts the requested service and waits for the socket before building the
 * screen. login clears toasts, fills both fields and clicks. toast reads the latest toast from
 * either the app's layout or a plain toast.
 */
package ir.lorvira.driver.Login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;
import android.widget.Toast;

import ir.lorvira.driver.Device;
import ir.lorvira.driver.MainPage.MainActivity;
import ir.lorvira.driver.R;
import ir.lorvira.driver.StandInServer;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.Components.LoadingDialog;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen as the app opens it, against the stand-in: the old-session prompt, the permission dialog,
 * LoginPresenter's checks and the login request with its loading dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Order matters: assertArrayEquals compares element by element, so the requested permissions
     * must come in exactly this order.
     */
    static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private UserPreferences user;

    @Before
    public void setUp() throws Exception {
        // Cleared before the server starts so that open waits for this test's connection, not a
        // flag left true by an earlier test.
        LorviraPartnerApplication.socketConnected = false;
        StandInServer.start();
        user = new UserPreferences(Device.app());
    }

    @After
    public void tearDown() {
        // Undoes the io scheduler handler one test installs; without this, later tests would queue
        // their requests on a TestScheduler that nothing triggers.
        RxJavaPlugins.reset();
        // Listeners are removed before disconnecting, so nothing reacts to the socket closing.
        LorviraPartnerApplication.getInstance().getSocket().off();
        LorviraPartnerApplication.getInstance().getSocket().disconnect();
    }

    @Test
    public void driverLogsInAndReachesTheMainScreen() throws Exception {
        LoginActivity screen = open(true);

        // The password carries surrounding spaces and the login is still expected to succeed.
        login(screen, "05329876543", " secret456 ");
        // Checked straight after the click, before any settle, so these asserts see the request
        // still in flight: loading dialog up, button disabled.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.login_btn.isEnabled());

        // settle polls for up to 5000 ms; the screen finishes only once the login succeeded and
        // the next screen was started.
        assertTrue(Device.settle(5000, screen::isFinishing));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, user.getLoginState());
        assertEquals("5f1a00000000000000000002", user.getDriverId());
        assertEquals("token-driver-2", user.getToken());
        assertEquals("Mehmet Kaya", user.getDriverName());
        assertEquals("05329876543", user.getDriverPhoneNumber());
        assertEquals(MainActivity.class.getName(),
                shadowOf(Device.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginAsksForTheLocationPermissionsFirst() throws Exception {
        LoginActivity screen = open(false);

        // Without granted permissions the click opens an explanation dialog instead of logging in;
        // its DialogButton makes the request and closes the dialog.
        screen.login_btn.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.DialogButton).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(150, request.requestCode);
        assertArrayEquals(LOCATION, request.requestedPermissions);
        assertFalse(ask.isShowing());

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // A denied result shows a toast and does not try to log in.
        screen.onRequestPermissionsResult(150, LOCATION, denied);
        assertEquals("شما دسترسی های لازم برای ورود را ندارید.", ShadowToast.getTextOfLatestToast());

        // The grant is also recorded on the shadow app, so any permission check the activity makes
        // agrees with the granted result array.
        shadowOf(Device.app()).grantPermissions(LOCATION);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        screen.onRequestPermissionsResult(150, LOCATION, granted);
        // The fields are empty, so the empty-phone toast shows the login checks ran after the
        // grant.
        assertEquals("لطفا شماره تلفن خود را وارد کنید", toast()); // the login was attempted
    }

    @Test
    public void checksRunInOrderAndTheServerJudgesThePassword() throws Exception {
        LoginActivity screen = open(true);
        // Rows are phone, password, expected toast, in the order the checks run. "   " counts as
        // empty. " abcd " is six characters but four once trimmed, and it is refused as shorter
        // than five, so the length check counts the trimmed text. The last row passes every local
        // check and is refused by the server.
        String[][] cases = {
                {"", "", "لطفا شماره تلفن خود را وارد کنید"},
                {"05321234567", "   ", "پسورد نمیتواند خالی باشد"},
                {"05321234567", " abcd ", "پسورد بایستی حداقل پنج کاراکتر باشد"},
                {"05321234567", "secret456", "نام کاربری یا کلمه عبور اشتباه است"}};
        for (String[] c : cases) {
            login(screen, c[0], c[1]);
            // The password is the assert message, so a failure names the row that broke.
            assertTrue(c[1], Device.settle(5000, () -> c[2].equals(toast())));
            assertTrue(screen.login_btn.isEnabled());
        }
        // The refused attempts leave the login state at 0, yet the phone is already kept under
        // "username"; the offline test shows nothing is kept when no request is sent.
        assertEquals(0, user.getLoginState());
        assertEquals("05321234567", storedUsername());

        // Makes StandInServer answer the next taxi/login call with status 500.
        StandInServer.post("/test/fail", "{\"path\":\"taxi/login\",\"status\":500}");
        login(screen, "05321234567", "secret123");
        assertTrue(Device.settle(5000, () -> "خطایی رخ داده است.لطفا مجددا تلاش نمایید".equals(toast())));
        assertTrue(screen.login_btn.isEnabled());
        assertEquals(0, user.getLoginState());

        // An unusable reply gets the same generic message as a server error, and the login state
        // stays 0.
        login(screen, "05324440000", "secret000"); // the reply's driver data has no email
        assertTrue(Device.settle(5000, () -> "خطایی رخ داده است.لطفا مجددا تلاش نمایید".equals(toast())));
        assertTrue(screen.login_btn.isEnabled());
        assertEquals(0, user.getLoginState());
    }

    @Test
    public void withTheServerStoppedTheOfflineMessageShowsAndNothingIsSent() throws Exception {
        // Stopped before open, so the socket never connects and open's wait runs out after 5000
        // ms.
        StandInServer.stop();
        LoginActivity screen = open(true);

        login(screen, "05321234567", "secret123");
        // Asserted without any settle: the offline message comes at once, before any request.
        assertEquals(screen.getString(R.string.err_internet_no_connection), toast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertTrue(screen.login_btn.isEnabled());
        assertNull(storedUsername());
    }

    @Test
    public void closingTheLoadingDialogReenablesTheButtonAndDropsTheRequest() throws Exception {
        LoginActivity screen = open(true);
        // Routing the io scheduler here keeps the request queued until triggerActions is called.
        TestScheduler io = new TestScheduler(); // holds the request until the dialog is closed
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);

        login(screen, "05321234567", "secret123");
        // Cancelling the loading dialog stands for the driver dismissing it.
        ShadowDialog.getLatestDialog().cancel();
        // A zero timeout runs pending main-thread work without waiting.
        Device.settle(0);
        assertTrue(screen.login_btn.isEnabled());
        // Runs the held request only after the cancel; its result must be ignored: no finish, no
        // login state, no toast.
        io.triggerActions();
        // assertFalse on a 2000 ms settle means the screen did not finish at any point in the
        // wait.
        assertFalse(Device.settle(2000, screen::isFinishing));
        assertEquals(0, user.getLoginState());
        assertNull(toast());
    }

    @Test
    public void oldSessionIsClearedOnceAndALoggedInDriverGoesStraightToTheMainScreen() throws Exception {
        // A stored profile with token-driver-1 and login state 1, but no old-removed mark, so the
        // first opening shows the re-login prompt.
        user.saveDriverProfile("", "5f1a00000000000000000001", "05321234567", 0, "", "", "05321234567", "", "", "", "",
                "active", "", "token-driver-1", 0, "", "", "", "", "");
        user.setLoginState(1);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("برای استفاده لطفا دوباره به حساب خود وارد شوید",
                ((TextView) prompt.findViewById(R.id.qtd_message_txt)).getText().toString());
        // The screen stays open until the prompt is confirmed.
        assertFalse(screen.isFinishing());
        prompt.findViewById(R.id.qtd_ok).performClick();
        assertFalse(prompt.isShowing());
        // Confirming clears the token and login state and marks the old session removed, so the
        // prompt does not return.
        assertNull(user.getToken());
        assertEquals(0, user.getLoginState());
        assertTrue(user.isOldRemoved());

        // With the mark set, a login state of 1 now sends the screen straight on to MainActivity
        // and finishes it.
        user.setLoginState(1);
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(Device.app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts the app's connection as its location service does and opens the login screen. */
    LoginActivity open(boolean permissions) {
        if (permissions) {
            shadowOf(Device.app()).grantPermissions(LOCATION);
        }
        // The socket connects through the service, as in the app; the wait is not asserted, so a
        // stopped server just costs the timeout.
        Device.startRequestedService();
        Device.settle(5000, () -> LorviraPartnerApplication.socketConnected);
        // Drops toasts from earlier steps so the test's checks see only the screen's own.
        ShadowToast.reset();
        return Robolectric.buildActivity(LoginActivity.class, new Intent(Device.app(), LoginActivity.class)).setup().get();
    }

    static void login(LoginActivity screen, String phone, String password) {
        ShadowToast.reset();
        screen.username_txt.setText(phone);
        screen.password_txt.setText(password);
        screen.login_btn.performClick();
    }

    static String storedUsername() {
        // Mode 0 is MODE_PRIVATE; a missing "username" key yields null.
        return Device.app().getSharedPreferences("userData", 0).getString("username", null);
    }

    /** The text of the latest toast: the app's own toast layout, or a plain toast. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // The app's own toast layout holds a toast_text view. A plain toast, such as the
        // permission one, has none and falls back to ShadowToast's text.
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
