package id.co.privelor.android.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.ui.widget.DetailContentText;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppComponent;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    /** Signs in as the log-in screens do: the server's answer to POST auth/{path} handed to AccountHelper. */
    public static AuthenticationResponse logIn(ApiServerRule api, String path, String body) throws Exception {
        // no Google Play services on this host: the advertising-id service (Facebook SDK) cannot be bound
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        HttpURLConnection c = (HttpURLConnection) new URL(api.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        AuthenticationResponse account = PrivelorApiConfig.GSON.fromJson(
                new InputStreamReader(c.getInputStream(), "UTF-8"), AuthenticationResponse.class);
        AppComponent.obtain(RuntimeEnvironment.getApplication()).getAccountHelper().logIn(account);
        return account;
    }

    public static AuthenticationResponse logInAsReader(ApiServerRule api) throws Exception {
        return logIn(api, "auth/login", "{\"email\":\"reader@news.example\",\"password\":\"secret123\"}");
    }

    /** The screen as a stream opens it for article 101 (Top Stories). */
    private static DetailActivity openArticle101() throws Exception {
        Intent intent = DetailActivity.createIntent(RuntimeEnvironment.getApplication(), 101, "top_stories",
                "Top Stories", "Organic", 0, 0);
        final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        ApiServerRule.await(() -> detail.findViewById(R.id.detail_content_view).isShown()
                && ((android.view.ViewGroup) detail.findViewById(R.id.detail_content_view)).getChildCount() > 0);
        return detail;
    }

    @Test
    public void fontSizeFollowsThePopupAndFavouriteTogglesOnTheServer() throws Exception {
        long reader = logInAsReader(api).id;
        DetailActivity detail = openArticle101();
        TextView paragraph = (TextView) ((android.view.ViewGroup) detail.findViewById(R.id.detail_content_view)).getChildAt(0);
        float before = paragraph.getTextSize();

        shadowOf(detail).clickMenuItem(R.id.action_menu_font);
        ApiServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ((RadioButton) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.font_large_button)).performClick();
        assertTrue(paragraph instanceof DetailContentText && paragraph.getTextSize() > before);

        shadowOf(detail).clickMenuItem(R.id.favorite);
        ApiServerRule.await(() -> api.server().store().favorites(reader).contains(101L));
        shadowOf(detail).clickMenuItem(R.id.favorite);
        ApiServerRule.await(() -> !api.server().store().favorites(reader).contains(101L));
    }

    @Test
    public void guestIsAskedToLogInInsteadOfFavouriting() throws Exception {
        long guest = logIn(api, "auth/guest", "{\"uuid\":\"test-device\"}").id;
        DetailActivity detail = openArticle101();

        shadowOf(detail).clickMenuItem(R.id.favorite);
        ApiServerRule.await(() -> detail.getSupportFragmentManager().findFragmentByTag("loginPopupDialog") != null);
        assertEquals(Collections.emptyList(), api.server().store().favorites(guest));
    }
}
