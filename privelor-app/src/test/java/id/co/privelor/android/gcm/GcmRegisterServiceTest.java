/*
 * Checks push registration end to end. A reader is signed in, the registration service is created
 * and its intent handled directly, and the test waits until the test API server records a device
 * for that user. It then checks that the id saved in the app's shared preferences matches the one
 * the server holds under this device's UUID. Play services availability is shadowed to report
 * success, so the service proceeds on the JVM.
 */
package id.co.privelor.android.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import id.co.privelor.android.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.AndroidUtils;
import unnamed.AppSettings;

/**
 * The shadow replaces GoogleApiAvailability's availability check. instrumentedPackages makes
 * Robolectric instrument the Play services package so the shadow can take effect on that class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GcmRegisterServiceTest.PlayServicesPresent.class,
        instrumentedPackages = "com.google.android.gms.common")
public class GcmRegisterServiceTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    /** The host has Google Play services, as a phone does (this JVM has none). */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            // 0 is ConnectionResult.SUCCESS, so callers treat Play services as available.
            return 0;
        }
    }

    @Test
    public void registersWithGcmAndSendsTheRegistrationIdToTheServer() throws Exception {
        GcmIntentServiceTest.logIn(api);
        Application app = RuntimeEnvironment.getApplication();
        long userId = api.server().store().userIdByEmail("reader@news.example");

        // onHandleIntent is called directly on the created service, on the test thread, instead of
        // going through startService.
        GcmRegisterService service = Robolectric.buildService(GcmRegisterService.class).create().get();
        service.onHandleIntent(GcmRegisterService.createIntent(app));

        // The device record may reach the server after onHandleIntent returns, so the store is
        // polled before preferences are read.
        ApiServerRule.await(() -> !api.server().store().devices(userId).isEmpty());
        String registrationId = new AppSettings(app).getSharedPreferences().getString("registration_id", "");
        assertFalse(registrationId.isEmpty());
        // The server keys devices by device UUID, so this equality ties the locally saved id to
        // the one that was uploaded for this device.
        assertEquals(registrationId, api.server().store().devices(userId).get(AndroidUtils.getDeviceUuid(app)));
    }
}
