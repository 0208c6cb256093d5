package id.co.privelor.android.ui.search;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.ui.mykurio.EditMyPrivelorActivity;
import id.co.privelor.android.ui.favorites.FavoritesActivity;
import id.co.privelor.android.ui.topics.TopicsActivity;
import id.co.privelor.android.ui.topics.search.SearchTopicActivity;
import id.co.privelor.android.ui.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class I10ProbeTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    static void dump(View v, String indent) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println("PROBE " + indent + v.getClass().getSimpleName() + " id=" + v.getId() + " vis=" + v.getVisibility() + t);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    static void settle() throws Exception {
        for (int i = 0; i < 15; i++) { Thread.sleep(100); ApiServerRule.await(() -> true); }
    }

    @Before
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        ApiServerRule.await(new ApiServerRule.Condition() {
            public boolean holds() {
                return (next[0] = shadowOf(welcome).getNextStartedActivity()) != null;
            }
        });
        System.out.println("PROBE next " + next[0]);
    }

    @Test
    public void search() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("extra_origin", "Settings");
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class, i).setup();
        settle();
        dump(c.get().getWindow().getDecorView(), "");
        System.out.println("PROBE submit " + c.get().onQueryTextSubmit("budget"));
        settle();
        dump(c.get().getWindow().getDecorView(), "");
    }

    @Test
    public void topics() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TopicsActivity.class).putExtra("extra_origin", "top_stories");
        ActivityController<TopicsActivity> c = Robolectric.buildActivity(TopicsActivity.class, i).setup();
        settle();
        dump(c.get().getWindow().getDecorView(), "");
    }

    @Test
    public void searchTopic() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchTopicActivity.class).putExtra("extra_origin", "Settings");
        ActivityController<SearchTopicActivity> c = Robolectric.buildActivity(SearchTopicActivity.class, i).setup();
        settle();
        System.out.println("PROBE submit " + c.get().onQueryTextSubmit("news"));
        settle();
        dump(c.get().getWindow().getDecorView(), "");
    }

    @Test
    public void edit() throws Exception {
        ActivityController<EditMyPrivelorActivity> c = Robolectric.buildActivity(EditMyPrivelorActivity.class, EditMyPrivelorActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        settle();
        dump(c.get().getWindow().getDecorView(), "");
    }

    @Test
    public void favorites() throws Exception {
        ActivityController<FavoritesActivity> c = Robolectric.buildActivity(FavoritesActivity.class, FavoritesActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        settle();
        dump(c.get().getWindow().getDecorView(), "");
    }
}
