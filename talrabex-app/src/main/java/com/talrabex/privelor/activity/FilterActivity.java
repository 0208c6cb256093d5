package com.talrabex.privelor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.talrabex.privelor.R;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;

/**
 * Routes incoming privelor:// links to the matching screen.
 */

public final class FilterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri data = intent.getData();
        String token = PrefUtil.getAccessToken(FilterActivity.this);
        // The link itself is dropped in this case; the walkthrough intent carries no URI data.
        if(token.equals("")){
            Intent i = new Intent(FilterActivity.this, WalkthroughActivity.class);
            startActivity(i);
            finish();
        }else {
            try {
            // A null URI or a URI with another scheme skips all routing and falls through to the
            // finish() after the catch blocks.
            if (data != null && data.toString().startsWith("privelor://")) {
                        // Get URI host
                        String host = data.getHost();
                        if (host.equalsIgnoreCase("article")) {
                            String uriPath = data.getPath();
                            // The path starts with "/", so split puts an empty element first:
                            // "/123" becomes ["", "123"] and the id sits at index 1. Any
                            // "deeplink" text in the path, as in "/deeplink/123", moves the id to
                            // index 2 and tags the caller "Ads".
                            int idxArticle = 1;

                            String path[] = uriPath.split("/");
                            if (uriPath.contains("deeplink")) {
                                idxArticle = 2;
                                // A non-numeric id throws NumberFormatException and a short path
                                // throws ArrayIndexOutOfBoundsException; both are caught below.
                                openArticleDetail(Long.parseLong(path[idxArticle]), "Ads");
                            }else{
                                openArticleDetail(Long.parseLong(path[idxArticle]), "FilterActivity");
                            }

                            this.finish();

                        } else if (host.equalsIgnoreCase("stream")) {
                            //privelor://stream/topic/123/Technology/PRIVELOR
                            String uriPath = data.getPath();
                            LogUtils.logInfo("FilterActivity", "Path : " + uriPath);

                            // Same indexing rule: "/topic/123/Technology/X" splits to ["",
                            // "topic", "123", "Technology", "X"], giving type "topic", id 123 and
                            // name "Technology", with later segments ignored. A path containing
                            // "deeplink" shifts each index up by one.
                            int idxTopicType = 1, idxTopicId = 2, idxTopicName = 3;

                            String path[] = uriPath.split("/");
                            if (uriPath.contains("deeplink")) {
                                idxTopicType = 2; idxTopicId = 3; idxTopicName = 4;
                                openTopicList(path[idxTopicType], Long.parseLong(path[idxTopicId]), path[idxTopicName]);
                            }else {
                                openTopicList(path[idxTopicType], Long.parseLong(path[idxTopicId]), path[idxTopicName]);
                            }
                            this.finish();
                        } else if (host.equalsIgnoreCase("twitter") || host.equalsIgnoreCase("facebook")) {
                            String uriPath = data.getPath();
                            String path[] = uriPath.split("/");

                            Bundle bundle = new Bundle();
                            // The first segment is matched case-insensitively against four fixed
                            // names, each with its own fixed topic type, id and name. An unmatched
                            // name leaves those extras out, yet the list screen still opens. An
                            // empty path splits to [""], so path[1] throws
                            // ArrayIndexOutOfBoundsException, which the catch below handles.
                            if (path[1].equalsIgnoreCase("kurionews")) {
                                bundle.putString("extra_topic_type", String.valueOf("topic"));
                                bundle.putLong("extra_topic_id", 99);
                                bundle.putString("extra_topic_name", String.valueOf("News"));
                            } else if (path[1].equalsIgnoreCase("kuriosoccer")) {
                                bundle.putString("extra_topic_type", String.valueOf("topic"));
                                bundle.putLong("extra_topic_id", 51);
                                bundle.putString("extra_topic_name", String.valueOf("Soccer"));
                            } else if (path[1].equalsIgnoreCase("kuriotech")) {
                                bundle.putString("extra_topic_type", String.valueOf("topic"));
                                bundle.putLong("extra_topic_id", 40);
                                bundle.putString("extra_topic_name", String.valueOf("Technology"));
                            } else if (path[1].equalsIgnoreCase("kuriobusiness")) {
                                bundle.putString("extra_topic_type", String.valueOf("topic"));
                                bundle.putLong("extra_topic_id", 32);
                                bundle.putString("extra_topic_name", String.valueOf("Business"));
                            }

                            // Only this branch sets activity_parent; openTopicList leaves it out.
                            bundle.putString("activity_parent", "SocialMediaAds");

                            Intent ArticleListActivityIntent = new Intent(this, ArticleListActivity.class);
                            ArticleListActivityIntent.putExtras(bundle);
                            this.startActivity(ArticleListActivityIntent);
                            this.overridePendingTransition(R.anim.open_screen_enter, R.anim.open_screen_exit);
                            this.finish();
                        }
            }
            } catch (NumberFormatException e) {
                LogUtils.logInfo("FilterActivity", "Invalid link : " + data);
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.logInfo("FilterActivity", "Invalid link : " + data);
            }
            // Reached after a route was started, after routing was skipped and after a caught
            // parse error alike.
            finish();

        }
    }

    /**
     * The extra_caller value tells ArticleDetailActivity where the link came from. The helper
     * starts the screen but leaves finishing to its caller.
     */
    private void openArticleDetail(long articleId, String name) {
        Intent ArticleActivityIntent = new Intent(this, ArticleDetailActivity.class);
        ArticleActivityIntent.putExtra("extra_caller", name);
        ArticleActivityIntent.putExtra("article_id", articleId);
        this.startActivity(ArticleActivityIntent);
        this.overridePendingTransition(R.anim.open_screen_enter, R.anim.open_screen_exit);
    }

    /**
     * Uses the same extra keys as the social-media branch, so ArticleListActivity reads both kinds
     * of link the same way.
     */
    private void openTopicList(String topicType, long topicId, String topicName) {
        Intent ArticleListActivityIntent = new Intent(this, ArticleListActivity.class);
        Bundle mArgs = new Bundle();
        mArgs.putString("extra_topic_type", topicType);
        mArgs.putLong("extra_topic_id", topicId);
        mArgs.putString("extra_topic_name", topicName);
        ArticleListActivityIntent.putExtras(mArgs);
        this.startActivity(ArticleListActivityIntent);
        this.overridePendingTransition(R.anim.open_screen_enter, R.anim.open_screen_exit);
    }
}
