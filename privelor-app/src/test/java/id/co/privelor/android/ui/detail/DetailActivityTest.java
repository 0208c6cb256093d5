package id.co.privelor.android.ui.detail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppComponent;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    void logIn() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(api.server().baseUrl() + "auth/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        OutputStream out = c.getOutputStream();
        out.write("{\"email\":\"reader@news.example\",\"password\":\"secret123\"}".getBytes("UTF-8"));
        out.close();
        AuthenticationResponse r = PrivelorApiConfig.GSON.fromJson(new InputStreamReader(c.getInputStream(), "UTF-8"), AuthenticationResponse.class);
        AppComponent.obtain(RuntimeEnvironment.getApplication()).getAccountHelper().logIn(r);
    }

    static void dump(View v, String indent) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " id=" + v.getId() + " vis=" + v.getVisibility() + t);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    @Test
    public void exploreMain() throws Exception {
        logIn();
        ActivityController<id.co.privelor.android.ui.main.MainActivity> ac = Robolectric.buildActivity(id.co.privelor.android.ui.main.MainActivity.class).setup();
        Thread.sleep(2000);
        ApiServerRule.await(() -> true);
        Thread.sleep(1000);
        ApiServerRule.await(() -> true);
        dump(ac.get().getWindow().getDecorView(), "");
    }

    @Test
    public void explore() throws Exception {
        logIn();
        Intent i = DetailActivity.createIntent(RuntimeEnvironment.getApplication(), 101, "top_stories", "Top Stories", "Organic", 0, 0);
        ActivityController<DetailActivity> ac = Robolectric.buildActivity(DetailActivity.class, i).setup();
        final DetailActivity a = ac.get();
        Thread.sleep(2000);
        ApiServerRule.await(() -> true);
        Thread.sleep(1000);
        ApiServerRule.await(() -> true);
        dump(a.getWindow().getDecorView(), "");
        System.out.println("LOG " + api.server().store().toString());
    }
}
