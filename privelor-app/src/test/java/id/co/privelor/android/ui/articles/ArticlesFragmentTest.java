package id.co.privelor.android.ui.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.welcome.WelcomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticlesFragmentTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    static MainActivity startMain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent[] next = new Intent[1];
        ApiServerRule.await(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** Waits as ApiServerRule.await does, letting the app's clock run (delayed posts fire). */
    static void await(ApiServerRule.Condition condition) throws Exception {
        ApiServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.holds();
        });
    }

    /** Titles of the article rows the list shows. */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collectTitles(list.getChildAt(i), out);
        }
        return out;
    }

    private static void collectTitles(View view, List<String> out) {
        if (view instanceof TextView && view.getId() == R.id.title) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTitles(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void explore() throws Exception {
        long t0 = System.currentTimeMillis();
        MainActivity main = startMain();
        System.out.println("T main " + (System.currentTimeMillis() - t0));
        ArticlesFragment articles = (ArticlesFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < articles.tabLayout.getTabCount(); i++) tabs.add(String.valueOf(articles.tabLayout.getTabAt(i).getText()));
        System.out.println("tabs " + tabs);
        await(() -> {
            RecyclerView list = articles.getCurrentTabFragment().getView().findViewById(R.id.recycler_view);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && list.getChildCount() > 0;
        });
        System.out.println("T stream " + (System.currentTimeMillis() - t0));
        RecyclerView list = articles.getCurrentTabFragment().getView().findViewById(R.id.recycler_view);
        System.out.println("items " + list.getAdapter().getItemCount() + " titles " + titles(list));
        articles.selectTab(1);
        await(() -> {
            RecyclerView l = articles.getCurrentTabFragment().getView().findViewById(R.id.recycler_view);
            return l.getAdapter() != null && l.getAdapter().getItemCount() > 1 && l.getChildCount() > 0;
        });
        RecyclerView l1 = articles.getCurrentTabFragment().getView().findViewById(R.id.recycler_view);
        System.out.println("page1 " + l1.getAdapter().getItemCount() + " titles " + titles(l1));
        System.out.println("T end " + (System.currentTimeMillis() - t0));
    }
}
