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
public class I9ScratchTest {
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

    void settle() throws Exception {
        for (int k = 0; k < 6; k++) { Thread.sleep(400); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); ApiServerRule.await(() -> true); }
    }

    static android.view.View find(android.view.View v, Class<?> c) {
        if (c.isInstance(v)) return v;
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) { android.view.View r = find(((ViewGroup) v).getChildAt(k), c); if (r != null) return r; }
        return null;
    }

    @Test
    public void streamToDetail() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        logIn();
        final id.co.privelor.android.ui.welcome.WelcomeActivity welcome = Robolectric.buildActivity(id.co.privelor.android.ui.welcome.WelcomeActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        ApiServerRule.await(() -> (next[0] = org.robolectric.Shadows.shadowOf(welcome).getNextStartedActivity()) != null);
        System.out.println("NEXT " + next[0]);
        final id.co.privelor.android.ui.main.MainActivity main = Robolectric.buildActivity(id.co.privelor.android.ui.main.MainActivity.class, next[0]).setup().get();
        settle();
        dump(main.getWindow().getDecorView(), "");
        android.view.View item = find(main.getWindow().getDecorView(), id.co.privelor.android.ui.widget.ArticleItem.class);
        System.out.println("ITEM " + item);
        if (item != null) { item.performClick(); System.out.println("DETAIL " + org.robolectric.Shadows.shadowOf(main).getNextStartedActivityForResult()); }
    }

    @Test
    public void videosTab() throws Exception {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        logIn();
        final id.co.privelor.android.ui.welcome.WelcomeActivity welcome = Robolectric.buildActivity(id.co.privelor.android.ui.welcome.WelcomeActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        ApiServerRule.await(() -> (next[0] = org.robolectric.Shadows.shadowOf(welcome).getNextStartedActivity()) != null);
        final id.co.privelor.android.ui.main.MainActivity main = Robolectric.buildActivity(id.co.privelor.android.ui.main.MainActivity.class, next[0]).setup().get();
        ((id.co.privelor.android.ui.widget.BottomTabLayout) main.findViewById(id.co.privelor.android.R.id.bottom_navigation)).getTabAt(1).select();
        settle();
        dump(main.findViewById(id.co.privelor.android.R.id.content_frame), "");
    }

    @Test
    public void videoDetail() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        logIn();
        Intent i = id.co.privelor.android.ui.videodetail.VideoDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "v1", "video:news", "News", "Organic");
        ActivityController<?> ac = Robolectric.buildActivity(id.co.privelor.android.ui.videodetail.VideoDetailActivity.class, i).setup();
        settle();
        java.util.Scanner sc = new java.util.Scanner(new URL(api.server().baseUrl() + "video/v1/related?tab=video:news&num=5").openStream()).useDelimiter("\\A");
        System.out.println("REL " + sc.next());
        dump(((android.app.Activity) ac.get()).getWindow().getDecorView(), "");
    }

    @Test
    public void videoPlayer() throws Exception {
        logIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), id.co.privelor.android.ui.videopreview.VideoPlayerActivity.class).putExtra("video_src", "https://www.youtube.com/embed/trnBudget01");
        ActivityController<?> ac = Robolectric.buildActivity(id.co.privelor.android.ui.videopreview.VideoPlayerActivity.class, i).setup();
        settle();
        android.webkit.WebView w = ((android.app.Activity) ac.get()).findViewById(id.co.privelor.android.R.id.webview);
        System.out.println("WEB " + org.robolectric.Shadows.shadowOf(w).getLastLoadedUrl());
    }

    @Test
    public void trending() throws Exception {
        logIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), id.co.privelor.android.ui.trending.TrendingActivity.class).putExtra("id", 1L).putExtra("title", "Transit budget");
        ActivityController<?> ac = Robolectric.buildActivity(id.co.privelor.android.ui.trending.TrendingActivity.class, i).setup();
        settle();
        dump(((android.app.Activity) ac.get()).getWindow().getDecorView(), "");
    }

    @Test
    public void deepLinks() throws Exception {
        logIn();
        for (String u : new String[]{"http://newsly.example/_tb101x", "http://newsly.example/v_vh1bud", "privelor://trending/1", "privelor://article/101"}) {
            Intent i = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(u));
            ActivityController<?> ac = Robolectric.buildActivity(id.co.privelor.android.inappdeeplink.DeepLinkFilterActivity.class, i).setup();
            Intent next = org.robolectric.Shadows.shadowOf((android.app.Activity) ac.get()).getNextStartedActivity();
            System.out.println("DEEP " + u + " -> " + next + " " + (next == null ? "" : next.getExtras()));
        }
    }
}
