package id.co.privelor.android.ui.trending;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.ui.detail.DetailActivity;
import id.co.privelor.android.ui.detail.DetailActivityTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrendingActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void trendingShowsItsArticlesAndTweetsAndOpensAnArticle() throws Exception {
        DetailActivityTest.logInAsReader(api);
        // what MainActivity starts for a tapped trending link
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrendingActivity.class)
                .putExtra("id", 1L).putExtra("title", "Transit budget");
        TrendingActivity trending = Robolectric.buildActivity(TrendingActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) trending.findViewById(R.id.list);
        ApiServerRule.await(() -> texts(list).contains("Night buses at last! #transitbudget"));

        List<String> shown = texts(list);
        assertEquals(true, shown.contains("Parliament passes new transit budget after late-night session"));
        assertEquals(true, shown.contains("@budgetwatch"));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(trending).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101L, next.getLongExtra(DetailActivity.EXTRA_ARTICLE_ID, -1));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
