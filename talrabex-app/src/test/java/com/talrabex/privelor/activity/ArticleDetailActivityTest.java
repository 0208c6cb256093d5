package com.talrabex.privelor.activity;

import static com.talrabex.privelor.activity.ArticleListActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.R;
import com.talrabex.privelor.util.IntentProvider;
import com.talrabex.privelor.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void articleFromTheListShowsBodyAndOpensImageAndLink() throws Exception {
        signIn("auth/guest", "{\"device_token\":\"\",\"uuid\":\"detail-test\"}");
        ArticleDetailActivity detail = openRow(0);
        assertEquals("Parliament passes new transit budget after late-night session",
                ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        ViewGroup body = (ViewGroup) detail.findViewById(R.id.container);
        TextView paragraph = (TextView) body.getChildAt(1);
        assertTrue(paragraph.getText().toString().contains("forty new electric buses"));

        detail.findViewById(R.id.header_image).performClick();
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), image.getComponent().getClassName());
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, image).setup().get();
        ApiServerRule.await(() -> viewer.bitmap != null);

        Spanned text = (Spanned) paragraph.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(paragraph);
        Intent link = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://daily.example/budget/full-text", link.getStringExtra("load_url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
        assertEquals("https://daily.example/budget/full-text",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void videoOpensThePlayerAndNightModeDarkensTheArticle() throws Exception {
        signIn("auth/guest", "{\"device_token\":\"\",\"uuid\":\"detail-test\"}");
        ArticleDetailActivity detail = openRow(2);
        assertEquals("Smartphone makers race to fold screens without creases",
                ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());

        detail.findViewById(R.id.media_item_thumb).performClick();
        Intent video = shadowOf(detail).getNextStartedActivity();
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        assertTrue(shadowOf((WebView) player.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data
                .contains("https://www.youtube.com/embed/fold9hinge1?autoplay=1"));

        shadowOf(detail).clickMenuItem(R.id.action_night_mode);
        assertEquals(Color.WHITE, ((TextView) detail.findViewById(R.id.detail_title)).getCurrentTextColor());
        assertTrue(PrefUtil.isNightMode(detail));
    }

    /** Opens top stories as a guest and taps the article row at the position; returns its loaded detail screen. */
    static ArticleDetailActivity openRow(int position) throws Exception {
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class,
                IntentProvider.createTopStoriesIntent(RuntimeEnvironment.getApplication())).setup().get();
        ApiServerRule.await(() -> list.listView != null);
        list.listView.getChildAt(position).performClick();
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ApiServerRule.await(() -> detail.findViewById(R.id.loading_indicator) != null
                && detail.findViewById(R.id.loading_indicator).getVisibility() == View.GONE);
        return detail;
    }
}
