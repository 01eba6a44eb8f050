package ir.lorvira.driver.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import ir.lorvira.driver.Device;
import ir.lorvira.driver.Map.BackgroundLocationService;
import ir.lorvira.driver.StandInServer;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The manifest's receivers: the boot start and the restart after the service is destroyed. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        LorviraPartnerApplication.setLocationServiceRunning(false);
        shadowOf(Device.app()).clearStartedServices();
    }

    @After
    public void tearDown() {
        LorviraPartnerApplication.getInstance().getSocket().disconnect();
    }

    private static String nextStartedService() {
        Intent intent = shadowOf(Device.app()).getNextStartedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void bootStartsTheServiceOnlyWhenItIsNotRunning() {
        Device.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Device.settle(100);
        assertEquals(BackgroundLocationService.class.getName(), nextStartedService());

        // getNextStartedService removes each intent it returns, so the first boot's request is
        // already gone and a null here means the second boot started nothing.
        LorviraPartnerApplication.setLocationServiceRunning(true);
        Device.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Device.settle(100);
        assertNull(nextStartedService());
    }

    @Test
    public void aDestroyedServiceIsStartedAgainFourSecondsLater() {
        ServiceController<BackgroundLocationService> service = Device.startRequestedService();
        service.destroy();
        // The looper clock is advanced by hand: at 3.9 s no start is queued, and 100 ms more
        // reaches the four-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(nextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(BackgroundLocationService.class.getName(), nextStartedService());
    }
}
