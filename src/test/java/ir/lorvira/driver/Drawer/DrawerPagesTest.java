/*
 * Robolectric tests that drive each drawer page end to end. Every test logs in through
 * LoginActivity against StandInServer, builds MainActivity from the intent login started, taps a
 * drawer item and builds the DrawerActivity that tap launched. Pages are read through their views:
 * texts, colours, visibility and the latest toast. Paging is driven by synthetic touch drags, and
 * the server is queried or made to fail through its /test endpoints. The two controller fields
 * carry the main screen and the open page between helpers, so a test that opens a second page
 * calls leave on the first beforehand.
 */
package ir.lorvira.driver.Drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import ir.lorvira.driver.Device;
import ir.lorvira.driver.Login.LoginActivity;
import ir.lorvira.driver.MainPage.MainActivity;
import ir.lorvira.driver.Map.TravelLocationViewer.TravelLocationViewerActivity;
import ir.lorvira.driver.R;
import ir.lorvira.driver.StandInServer;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The four drawer pages (transactions, travels, income, bank details) as a logged-in driver opens them from the main
 * screen's drawer, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerPagesTest {
    /**
     * DRIVER's data fills several pages of transactions and travels, while NEW_DRIVER's lists are
     * empty; login picks each one's password by comparing against DRIVER.
     */
    private static final String DRIVER = "05321234567";
    private static final String NEW_DRIVER = "05329876543";

    /**
     * Set by login and openFromMain, so that leave and tearDown can run the lifecycles of the
     * screens a test built.
     */
    private ActivityController<MainActivity> mainScreen;
    private ActivityController<DrawerActivity> page;

    @After
    public void tearDown() {
        if (mainScreen != null) mainScreen.pause().stop().destroy(); // its EventBus and socket listeners go too
        // Cleared together with the network state, so a test that left the socket marked up or the
        // device offline does not pass that on to the next test.
        LorviraPartnerApplication.socketConnected = false;
        setOnline(true);
    }

    /** Transactions: first page of 10, rows, paging by pulling up, the end message, back leaves the page. */
    @Test
    public void transactionsPageLoadsAndPagesUp() throws Exception {
        DrawerActivity screen = open(DRIVER, R.id.main_drawer_transactions);
        RecyclerView list = screen.findViewById(R.id.transactiont_recycler);
        // Ten rows is the first page; the wait polls the adapter count because the rows arrive
        // from the server asynchronously.
        assertTrue(settle(() -> count(list) == 10));
        assertEquals("لیست تراکنش ها", title(screen));
        // The row helper binds a fresh holder and returns its visible texts in layout order.
        assertEquals(List.of("2024/05/28 ساعت 09:00", "Commission of travel 1014", "8 لیر"), row(list, 0));
        // The first two rows must show different cost colours, so the colour is chosen per
        // transaction and not once for the list.
        assertEquals(color(R.color.full_page_btn_normal), costColor(list, 0));
        assertEquals(color(R.color.transaction_green_color), costColor(list, 1));

        View bottom = screen.findViewById(R.id.ft_swipe_bottom_transaction);
        pullUp(bottom, list);
        // Each pull loads one more page: 10 becomes 20, then 27 when the third page brings only 7
        // rows.
        assertTrue(settle(() -> count(list) == 20));
        pullUp(bottom, list);
        assertTrue(settle(() -> count(list) == 27));
        assertEquals("Credit top-up", row(list, 26).get(1));
        // A fourth pull finds nothing more, so the end toast shows and the count stays at 27.
        pullUp(bottom, list);
        assertTrue(settle(() -> "دیگر تراکنشی وجود ندارد.".equals(toast())));
        assertEquals(27, count(list));
        // The empty text stays hidden once rows exist.
        assertEquals(View.GONE, screen.findViewById(R.id.transactions_empty).getVisibility());

        leave(screen);
    }

    /** Travels: rows of the travel list, paging up and down, the end message and the route viewer. */
    @Test
    public void travelsPageListsPagesAndShowsRoute() throws Exception {
        DrawerActivity screen = open(DRIVER, R.id.main_drawer_travels);
        RecyclerView list = screen.findViewById(R.id.tl_listView);
        assertTrue(settle(() -> count(list) == 10));
        assertEquals("لیست سفرها", title(screen));
        // Two whole rows are compared because their travels differ in most fields, so the binder's
        // per-travel choices are seen in two settings.
        assertEquals(List.of("1014", "2024/05/28", "60 لیر", "/ پرداخت شده", "Taksim Square", "Sultanahmet", "Uskudar",
                "یک طرفه", "بدون توقف", "finished", "پرداخت نقدی", "نقشه"), row(list, 0));
        assertEquals(List.of("1013", "2024/05/26", "75 لیر", "/ پرداخت شده", "Kadikoy Pier", "Levent", "ندارد",
                "با رفت و برگشت", "10 min", "finished", "پرداخت اعتباری", "نقشه"), row(list, 1));
        // Row 5 shows the payment-state text that rows 0 and 1 do not.
        assertEquals("/ پرداخت نشده", row(list, 5).get(3));

        View bottom = screen.findViewById(R.id.tl_swipe_bottom);
        pullUp(bottom, list);
        // The second page holds 4 travels, which gives 14. The next pull gets the end toast, and
        // the bottom layout is disabled so that later drags are not taken.
        assertTrue(settle(() -> count(list) == 14));
        pullUp(bottom, list);
        assertTrue(settle(() -> "به انتهای لیست رسیده ایم.".equals(toast())));
        assertFalse(bottom.isEnabled());

        list.scrollToPosition(0);
        // The top pull layout must be enabled again once the list is back at its start, before a
        // pull down can refresh.
        assertTrue(settle(() -> screen.findViewById(R.id.tl_swipe_top).isEnabled()));
        pullDown(screen.findViewById(R.id.tl_swipe_top));
        // The refresh reloads from the first page, so the count drops from 14 back to 10.
        assertTrue(settle(() -> count(list) == 10));

        // The map button is tapped on a detached holder bound to row 0; the intent it starts
        // carries the travel's coordinates as string extras.
        bind(list, 0).itemView.findViewById(R.id.tlr_show_map_btn).performClick();
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals(TravelLocationViewerActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("41.0369", route.getStringExtra("sourceLat"));
        assertEquals("28.9768", route.getStringExtra("destinationLan"));
        assertEquals("41.0264", route.getStringExtra("second_destinationLat"));
        leave(screen);
    }

    /** Income: today's, week's and month's income and credit; the credit opens transactions on the back stack. */
    @Test
    public void incomePageShowsIncomeAndOpensTransactions() throws Exception {
        DrawerActivity screen = open(DRIVER, R.id.money_relative);
        // The content layout becomes visible only after the income data arrives, so its visibility
        // serves as the load signal.
        assertTrue(settle(() -> screen.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE));
        assertEquals("درآمد", title(screen));
        assertEquals("180 لیر", text(screen, R.id.today_income_txt));
        assertEquals("940 لیر", text(screen, R.id.week_income_txt));
        assertEquals("3650 لیر", text(screen, R.id.month_week_lay_txt));
        // The credit text is compared without the suffix that the three income texts carry.
        assertEquals("1250", text(screen, R.id.income_credit_txt));

        // Tapping the credit puts the transactions page over the income page on the back stack.
        // Back then returns to income, whose views exist again with their values, while the
        // activity stays open.
        screen.findViewById(R.id.income_credit_lay).performClick();
        assertTrue(settle(() -> screen.findViewById(R.id.transactiont_recycler) != null
                && count(screen.findViewById(R.id.transactiont_recycler)) == 10));
        assertEquals("لیست تراکنش ها", title(screen));
        screen.onBackPressed();
        assertTrue(settle(() -> screen.findViewById(R.id.today_income_txt) != null
                && "180 لیر".equals(text(screen, R.id.today_income_txt))));
        assertFalse(screen.isFinishing());
        leave(screen);
    }

    /** Asked to finish in the foreground, after a pause and resume, a page closes at once. */
    @Test
    public void finishAskedInTheForegroundClosesThePage() throws Exception {
        DrawerActivity screen = open(DRIVER, R.id.money_relative);
        // Pause then resume, so the finish request reaches a page that went through a background
        // cycle and is in the foreground again.
        page.pause().resume();
        // leave is not called here because the page is already finishing; tearDown ends only the
        // main screen.
        screen.onFinishRequested();
        assertTrue(screen.isFinishing());
    }

    /** Bank details: the stored account loads into the fields; confirm sends, stores and reports the change. */
    @Test
    public void bankPageLoadsAndAppliesChanges() throws Exception {
        DrawerActivity screen = open(DRIVER, R.id.main_drawer_edit_info);
        assertTrue(settle(() -> screen.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE));
        assertEquals("TR330006100519786457841326", text(screen, R.id.my_bank_card_input));
        assertEquals("Ahmet Yilmaz", text(screen, R.id.my_bank_driver_name));
        assertEquals("Ziraat Bankasi", text(screen, R.id.my_bank_bank_name_input));

        ((TextView) screen.findViewById(R.id.my_bank_bank_name_input)).setText(" Garanti BBVA ");
        screen.findViewById(R.id.my_bank_confirm_btn).performClick();
        assertTrue(settle(() -> "تغییرات با موفقیت اعمال شد".equals(toast())));
        // /test/state returns the server's data as JSON text, and the check looks for the exact
        // key-value pair.
        assertTrue(StandInServer.post("/test/state", "{}").contains("\"account_bank\":\"Garanti BBVA\""));
        assertEquals("Garanti BBVA", accountBank());
        leave(screen);
    }

    /** A driver with no transactions and no travels sees each list's empty text. */
    @Test
    public void listsOfDriverWithNoneShowEmptyText() throws Exception {
        DrawerActivity screen = open(NEW_DRIVER, R.id.main_drawer_transactions);
        assertTrue(settle(() -> screen.findViewById(R.id.transactions_empty).getVisibility() == View.VISIBLE));
        // Once the empty result arrives, the loading spinner is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.home_rotateloading).getVisibility());
        leave(screen);
        // The same main screen opens the travels page, so no second login is needed.
        DrawerActivity travels = openFromMain(R.id.main_drawer_travels);
        assertTrue(settle(() -> travels.findViewById(R.id.travels_empty).getVisibility() == View.VISIBLE));
        assertEquals(0, count(travels.findViewById(R.id.tl_listView)));
        leave(travels);
    }

    /**
     * Each page's retry panel: shown offline, a tap while still offline does nothing, a failed load brings it back
     * (with the page's message), and a tap once the server answers loads the page.
     */
    @Test
    public void retryPanelsShowOfflineAndOnFailureAndReload() throws Exception {
        // One login serves all four pages, and each checkRetry opens its page from the same main
        // screen.
        login(DRIVER);
        // A null message means no toast is expected, since toast() returns null when none has
        // shown since the reset.
        String none = null;
        String error = "خطایی رخ داده است";
        checkRetry(R.id.main_drawer_transactions, R.id.relative_network, "taxi/gettransactions", none, none,
                s -> count(s.findViewById(R.id.transactiont_recycler)) == 10);
        checkRetry(R.id.main_drawer_travels, R.id.relative_network, "taxi/gettravels", none, none,
                s -> count(s.findViewById(R.id.tl_listView)) == 10);
        // The income page is the only one of the four that toasts when opened offline, and it uses
        // its own panel id.
        checkRetry(R.id.money_relative, R.id.relative_network_lay, "taxi/getincomeinfo",
                Device.app().getString(R.string.err_internet_no_connection), error,
                s -> "1250".equals(text(s, R.id.income_credit_txt)));
        checkRetry(R.id.main_drawer_edit_info, R.id.relative_network, "taxi/getuserinfo", none, error,
                s -> "Ahmet Yilmaz".equals(text(s, R.id.my_bank_driver_name)));
    }

    /** Bank confirm: socket first, then IBAN, name and bank in turn; the server's false reply and a failure. */
    @Test
    public void bankConfirmChecksInOrderAndShowsServerReplies() throws Exception {
        DrawerActivity screen = open(NEW_DRIVER, R.id.main_drawer_edit_info);
        assertTrue(settle(() -> screen.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE));
        // NEW_DRIVER has no stored account, so the IBAN field starts empty.
        assertEquals("", text(screen, R.id.my_bank_card_input));
        LorviraPartnerApplication.socketConnected = false;
        // With the socket flag down, confirm reports no connection before any field is checked,
        // even though all of them are empty.
        assertEquals(Device.app().getString(R.string.err_internet_no_connection), confirm(screen));
        LorviraPartnerApplication.socketConnected = true;
        // Each field is filled only after its message has been seen, which proves the order IBAN,
        // then name, then bank.
        assertEquals("شماره شبا نمی تواند خالی باشد", confirm(screen));
        ((TextView) screen.findViewById(R.id.my_bank_card_input)).setText("TR120006200000000012345678");
        ((TextView) screen.findViewById(R.id.my_bank_driver_name)).setText(" ");
        ((TextView) screen.findViewById(R.id.my_bank_bank_name_input)).setText("");
        // A name of one space is rejected like an empty one, so the name is trimmed before it is
        // checked.
        assertEquals("نام نمی تواند خالی باشد", confirm(screen));
        ((TextView) screen.findViewById(R.id.my_bank_driver_name)).setText("Mehmet Kaya");
        assertEquals("نام بانک نمی تواند خالی باشد", confirm(screen));
        ((TextView) screen.findViewById(R.id.my_bank_bank_name_input)).setText("Akbank");

        StandInServer.post("/test/fail", "{\"path\":\"taxi/changeaccountinfo\"}");
        // With no status given the app shows its err_server text, and with status 500 it shows a
        // different message, so the two kinds of failure are told apart.
        assertEquals(Device.app().getString(R.string.err_server), confirm(screen));
        StandInServer.post("/test/fail", "{\"path\":\"taxi/changeaccountinfo\",\"status\":500}");
        assertEquals("خطا در برقراری اتصال.لطفا مجددا تلاش فرمایید", confirm(screen));
        // Neither failed confirm changed the server's state or the stored bank name.
        assertFalse(StandInServer.post("/test/state", "{}").contains("Akbank"));
        assertEquals("Ziraat Bankasi", accountBank());
        leave(screen);
    }

    // ---- helpers ----------------------------------------------------------------------------------------------

    /** Logs the driver in through LoginActivity, shows the main screen and opens one drawer item's page. */
    private DrawerActivity open(String user, int drawerItem) throws Exception {
        login(user);
        return openFromMain(drawerItem);
    }

    private void login(String user) throws Exception {
        // The order matters: the server is started first, the socket flag is cleared, then the
        // location service is started and the flag awaited, and only then is the login screen
        // built.
        StandInServer.start();
        // Cleared first so that the wait below sees this run's connection and not a flag left set.
        LorviraPartnerApplication.socketConnected = false;
        Device.startRequestedService();
        Device.settle(5000, () -> LorviraPartnerApplication.socketConnected);
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent(Device.app(), LoginActivity.class))
                .setup().get();
        // Location permissions are granted before the login tap, so the flow runs as on a device
        // where they are already allowed.
        shadowOf(Device.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ((TextView) login.findViewById(R.id.rl_edt_username)).setText(user);
        ((TextView) login.findViewById(R.id.rl_edt_password)).setText(user.equals(DRIVER) ? "secret123" : "secret456");
        login.findViewById(R.id.rl_btn_register).performClick();
        // Login finishing is the success signal; the intent it started is the one MainActivity is
        // built from.
        assertTrue(Device.settle(5000, login::isFinishing));
        mainScreen = Robolectric.buildActivity(MainActivity.class, shadowOf(Device.app()).getNextStartedActivity())
                .setup();
    }

    private DrawerActivity openFromMain(int drawerItem) {
        // The drawer tap may start other activities before the page. The loop drains the
        // started-intent queue until it reaches DrawerActivity's intent.
        mainScreen.get().findViewById(drawerItem).performClick();
        Intent next;
        do {
            next = shadowOf(Device.app()).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(DrawerActivity.class.getName()));
        // The page is kept in the field so that leave can tear it down later.
        page = Robolectric.buildActivity(DrawerActivity.class, next).setup();
        return page.get();
    }

    /** Opens a page offline and walks its retry panel through a failed load to a loaded page. */
    private void checkRetry(int drawerItem, int panelId, String path, String offlineMessage, String failMessage,
                            Predicate<DrawerActivity> loaded) throws Exception {
        // Reset so that the toast read below belongs to this page and not to an earlier one.
        ShadowToast.reset();
        // With no active network the page shows its retry panel at once instead of loading.
        setOnline(false);
        DrawerActivity screen = openFromMain(drawerItem);
        View panel = screen.findViewById(panelId);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(offlineMessage, toast());
        // A tap while still offline must leave the panel up and the page unloaded.
        panel.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(loaded.test(screen));

        setOnline(true);
        // The next request on this path answers 500, so the tap that follows fails and the panel
        // comes back with failMessage.
        StandInServer.post("/test/fail", "{\"path\":\"" + path + "\",\"status\":500}");
        panel.performClick();
        assertTrue(settle(() -> panel.getVisibility() == View.VISIBLE));
        assertEquals(failMessage, toast());
        // The test relies on the failure applying to one request only, so this tap loads the page
        // and hides the panel.
        panel.performClick();
        assertTrue(settle(() -> loaded.test(screen)));
        assertEquals(View.GONE, panel.getVisibility());
        leave(screen);
    }

    /** Taps confirm on the bank page and returns the message it leads to. */
    private static String confirm(DrawerActivity screen) {
        // Reset so that an unchanged earlier toast cannot pass for this confirm's reply.
        ShadowToast.reset();
        screen.findViewById(R.id.my_bank_confirm_btn).performClick();
        // The wait result is ignored, so a confirm that shows no toast within five seconds returns
        // null.
        settle(() -> toast() != null);
        return toast();
    }

    /** Back leaves the page: the screen finishes and is torn down with the page inside. */
    private void leave(DrawerActivity screen) {
        screen.onBackPressed();
        // Back must finish the activity. The controller then pauses, stops and destroys the page
        // so that it ends before the next page or test.
        assertTrue(screen.isFinishing());
        page.pause().stop().destroy();
    }

    private static boolean settle(BooleanSupplier until) {
        // Five seconds is the default wait for server replies.
        return settle(until, 5000);
    }

    private static boolean settle(BooleanSupplier until, long millis) {
        return Device.settle(millis, until);
    }

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is a null active network, and online is a connected mobile network.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A page shows either a plain toast or one whose custom view holds toast_text; the text is
        // read from whichever was used.
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The bank name as the app stored it (UserPreferences' "userData" file). */
    private static String accountBank() {
        return Device.app().getSharedPreferences("userData", Context.MODE_PRIVATE).getString("account_bank", null);
    }

    private static String title(DrawerActivity screen) {
        return text(screen, R.id.ab_title);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int count(RecyclerView list) {
        // Returns zero before an adapter is set, so waits can poll a list that is still loading.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static int color(int id) {
        return ContextCompat.getColor(Device.app(), id);
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        // A fresh holder of view type 0 is created and bound instead of reading a laid-out child.
        // Any position can be checked this way, whether on screen or not.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static List<String> row(RecyclerView list, int position) {
        return Device.texts(bind(list, position).itemView);
    }

    private static int costColor(RecyclerView list, int position) {
        return ((TextView) bind(list, position).itemView.findViewById(R.id.tlr_cost_txt)).getCurrentTextColor();
    }

    /** Scrolls the list to its end and drags a finger up over the bottom pull layout. */
    private static void pullUp(View layout, RecyclerView list) {
        // The bottom layout takes a drag only when its child cannot scroll further. The helper
        // therefore scrolls to the last row and waits up to a second for that state.
        list.scrollToPosition(count(list) - 1);
        settle(() -> !list.canScrollVertically(1), 1000);
        // Dragging from y 400 to 100 moves 300 px up, well past the layout's trigger distance of
        // 64 dp.
        drag(layout, 400, 100);
    }

    /**
     * Drags a finger down over the top pull layout. Robolectric runs the spinner's animation but not the view's end
     * callback, which the library waits for before it reports the refresh: that step is played here.
     */
    private static void pullDown(ViewGroup layout) throws Exception {
        // A drag from y 50 to 450 moves 400 px down.
        drag(layout, 50, 450);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View spinner = layout.getChildAt(i);
            // The spinner child is found by its class's simple name, and its end callback is
            // invoked through reflection.
            if (spinner.getClass().getSimpleName().equals("CircleImageView")) {
                Method end = spinner.getClass().getMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(spinner);
            }
        }
    }

    private static void drag(View layout, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Ten MOVE events 10 ms apart, then an UP at 120 ms, all share the same downTime, so the
        // views treat them as one gesture.
        for (int step = 1; step <= 10; step++) {
            // The steps are evenly spaced, e.g. 400 to 100 passes through 370, 340 and so on down
            // to 100.
            float y = fromY + (toY - fromY) * step / 10;
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, toY, 0));
    }
}
