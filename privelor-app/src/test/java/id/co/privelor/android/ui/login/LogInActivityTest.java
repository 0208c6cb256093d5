package id.co.privelor.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.ui.main.MainActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppComponent;
import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    static String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) { o.write(json.getBytes("UTF-8")); }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void explore() throws Exception {
        long t0 = System.currentTimeMillis();
        AuthenticationResponse r = PrivelorApiConfig.GSON.fromJson(
                post("auth/login", "{\"email\":\"reader@news.example\",\"password\":\"secret123\"}"), AuthenticationResponse.class);
        AccountHelper helper = AppComponent.obtain(RuntimeEnvironment.getApplication()).getAccountHelper();
        helper.logIn(r);
        new AppSettings(RuntimeEnvironment.getApplication()).setUserAxis(r.axis);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("EXPLORE main up in " + (System.currentTimeMillis() - t0));
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View v = main.get().findViewById(R.id.settings_item_switch_notification);
        System.out.println("EXPLORE switch " + v + " next " + shadowOf(main.get()).getNextStartedActivity());
        v.performClick();
        System.out.println("EXPLORE clicked");
    }
}
