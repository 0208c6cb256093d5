/*
 * Routes an incoming link to the matching screen and then closes itself. A user who is not logged
 * in is sent to EntranceActivity in a fresh task with the link data attached. Otherwise
 * handleDeepLink picks a branch by the link's prefix: the two web link forms open an article or a
 * video by the hash after the underscore, and the app's own scheme is dispatched by host in
 * routeSchemeLink. Each open helper starts its target and calls finish, and onCreate also
 * finishes, so the activity never stays on screen.
 */
package id.co.privelor.android.inappdeeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.logging.VideoClickPropertyLog;
import id.co.privelor.android.ui.BaseActivity;
import id.co.privelor.android.ui.detail.DetailActivity;
import id.co.privelor.android.ui.entrance.EntranceActivity;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.videodetail.VideoDetailActivity;

import java.util.List;

import javax.inject.Inject;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.LogSender;

public class DeepLinkFilterActivity extends BaseActivity {
    /**
     * Injected in onCreate before any of them is read.
     */
    @Inject public AccountHelper accountHelper;
    @Inject public LogSender analyticsLogger;
    @Inject public AppSettings appSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent.obtain(this).inject(this);

        if (!accountHelper.isLoggedIn()) {
            Intent intent = new Intent(this, EntranceActivity.class);
            // NEW_TASK with CLEAR_TASK drops the existing back stack, so the entrance screen
            // becomes the task root.
            intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setData(getIntent().getData());
            startActivity(intent);
            finish();
        } else {
            if (getIntent().getData() != null) {
                handleDeepLink();
            }
            // A logged-in launch with no data simply closes.
            finish();
        }
    }

    private void handleDeepLink() {
        // The article prefix is checked first; a video link has a v before the underscore, so it
        // falls to the next branch. The hash is whatever follows the first underscore in the path:
        // for path /_abc123, indexOf gives 1 and the hash is abc123.
        if (getIntent().getDataString().startsWith("http://newsly.example/_")) {
            String path = getIntent().getData().getPath();
            int index = path.indexOf("_");
            openArticleByHash(path.substring(index + 1));
        } else if (getIntent().getDataString().startsWith("http://newsly.example/v_")) {
            String path = getIntent().getData().getPath();
            // For path /v_xyz the first underscore is at index 2, giving hash xyz.
            int index = path.indexOf("_");
            openVideoByHash(path.substring(index + 1));
        } else if (getIntent().getData().toString().startsWith("privelor://")) {
            routeSchemeLink();
        }
    }

    private void openVideoByHash(String videoHash) {
        Intent intent = new Intent(this, VideoDetailActivity.class);
        intent.putExtra("extra_video_hash", videoHash);
        intent.putExtra("extra_origin", "Deeplink");
        intent.putExtra("extra_privelor_scheme", true);
        intent.putExtra("extra_axis_stream", "Deeplink");
        startActivity(intent);
        finish();
    }

    private void routeSchemeLink() {
        // Lower-casing lets hosts match regardless of case, so Article and article route the same
        // way.
        String host = getIntent().getData().getHost().toLowerCase();
        switch (host) {
            case "stream":
            case "trending":
            case "explore":
            case "mykurio":
            case "settings":
            case "videostream":
            case "top_stories":
                // For all of these hosts the whole link is handed to MainActivity unchanged.
                openMain(getIntent().getData());
                break;
            case "article":
                openArticleFromPath();
                break;
            case "video":
                openVideoFromPath();
                break;
            case "search":
                openSearch(getIntent().getData());
                break;
            default:
                // Any unknown host is logged and the activity is closed.
                Crashlytics.logException(new IllegalStateException("Invalid host type"));
                finish();
                break;
        }
    }

    private void openSearch(Uri data) {
        Intent intent = new Intent(this, id.co.privelor.android.ui.search.SearchActivity.class);
        intent.putExtra("extra_origin", "deeplink");
        intent.setData(data);
        startActivity(intent);
        finish();
    }

    private void openMain(Uri data) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setData(data);
        startActivity(intent);
        finish();
    }

    private void openArticleFromPath() {
        String path = getIntent().getData().getPath();
        // The path alone is reparsed to get its segments. For /deeplink/42 the list is [deeplink,
        // 42] and id 42 is used; for /42 the list is [42] and the first segment is used.
        Uri uri = Uri.parse(path);
        List<String> listSegment = uri.getPathSegments();

        try {
            if (listSegment.contains("deeplink")) {
                openArticleById(Long.parseLong(listSegment.get(1)));
            } else {
                openArticleById(Long.parseLong(listSegment.get(0)));
            }
        } catch (IndexOutOfBoundsException | NumberFormatException e){
            Crashlytics.logException(new Exception("Invalid path : " +  uri.toString()));
        }

        finish();
    }

    private void openVideoFromPath() {
        String path = getIntent().getData().getPath();
        Uri uri = Uri.parse(path);
        List<String> listSegment = uri.getPathSegments();

        try {
            if (listSegment.contains("deeplink")) {
                // As with the article path, a missing segment is caught and logged below.
                openVideoWithLog(listSegment.get(1));
            } else {
                openVideoWithLog(listSegment.get(0));
            }
        } catch (IndexOutOfBoundsException e) {
            Crashlytics.logException(new Exception("Invalid path : " + uri.toString()));
        }

        finish();
    }

    private void openArticleById(long articleId) {
        // The same Adjust event is tracked for both article entry paths, by id and by hash.
        Adjust.trackEvent(new AdjustEvent("n4fn06"));
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("extra_article_id", articleId);
        intent.putExtra("extra_origin", "Deeplink");
        intent.putExtra("extra_axis_stream", "Deeplink");
        startActivity(intent);
        finish();
    }

    private void openVideoWithLog(String videoHash) {
        VideoClickPropertyLog videoClickPropertyLog =
            VideoClickPropertyLog.create(videoHash, "Deeplink", "Deeplink", -1);
        analyticsLogger.sendLog(110, "Deeplink",
            videoClickPropertyLog.getJsonObject());
        startActivity(VideoDetailActivity.createIntent(this, videoHash, "Deeplink"));
        finish();
    }

    private void openArticleByHash(String articleHash) {
        Adjust.trackEvent(new AdjustEvent("n4fn06"));
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("extra_article_hash", articleHash);
        intent.putExtra("extra_origin", "Deeplink");
        intent.putExtra("extra_privelor_scheme", true);
        intent.putExtra("extra_axis_stream", "Deeplink");
        startActivity(intent);
        finish();
    }
}
