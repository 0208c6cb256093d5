/*
 * Lets the user edit and post a tweet that shares an article or a video, passed in as a JSON
 * intent extra. onCreate checks for an active Twitter session. Without one it starts the login
 * helper, whose result arrives through onActivityResult and then onTwitterLoginComplete; both
 * paths end in prefillTweet. prefillTweet parses the extra, builds a text capped at 140
 * characters, fills the editor, fetches the account name in the background and attaches a watcher
 * that keeps the remaining-count label and the share button in step. share() posts the edited text
 * and closes the screen only on success.
 */
package id.co.privelor.android.ui.share;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.R;
import com.twitter.sdk.android.core.TwitterException;

import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.response.ArticleDetailResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;
import id.co.privelor.android.ui.BaseContentActivity;
import id.co.privelor.android.ui.HasToolbar;

import unnamed.AppComponent;
import timber.log.Timber;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterCore;
import unnamed.TwitterLoginHelper;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

public class ShareTwitterActivity extends BaseContentActivity
        implements TwitterLoginHelper.TwitterLoginListener, HasToolbar {

    /**
     * Character cap used both to shorten the prefilled text and to compute the remaining count
     * shown to the user.
     */
    private static final int MAX_TWEET_SIZE = 140;

    public static final String ARTICLE_DETAIL = "article_detail";
    public static final String VIDEO_DETAIL = "video_detail";

    /**
     * Created in onCreate and used again by onActivityResult, which forwards login results to it.
     */
    private TwitterLoginHelper twitterAuthenticator;
    private TwitterSession activeSession;
    private ProgressDialog progressDialog;

    @Bind(R.id.action_bar) Toolbar actionBar;
    @Bind(R.id.twitter_name) TextView twitterName;
    @Bind(R.id.twitter_username) TextView twitterUsername;
    @Bind(R.id.indicator_text_length) TextView indicatorTextLength;
    @Bind(R.id.share_message) EditText shareMessage;
    @Bind(R.id.share_twitter_button) Button shareTwitterButton;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_twitter_activity);

        // Injection runs before views are bound, and setupActionBar needs the bound toolbar, so
        // ButterKnife.bind must come before it.
        AppComponent.obtain(this).inject(this);
        ButterKnife.bind(this);

        setupActionBar(actionBar);

        twitterAuthenticator = new TwitterLoginHelper(this);

        // With no active session the text is not filled here; prefillTweet runs later, from
        // onTwitterLoginComplete.
        activeSession = (TwitterSession) TwitterCore.getSessionManager().getActiveSession();
        if (activeSession == null) {
            twitterAuthenticator.start(this);
        } else {
            prefillTweet();
        }
    }

    @Override public void setupActionBar(Toolbar actionBar) {
        setSupportActionBar(actionBar);

        ActionBar actionBarParam = getSupportActionBar();

        if (actionBarParam != null) {
            actionBarParam.setDisplayHomeAsUpEnabled(true);
            actionBarParam.setHomeButtonEnabled(true);
            actionBarParam.setDisplayShowTitleEnabled(false);
        } else {
            throw new IllegalStateException("Action bar must not be null.");
        }
    }

    private void prefillTweet() {
        String tweet = null;
        // The article extra is checked first, so when both extras are present the video is
        // ignored. With neither, an exception is thrown.
        if (getIntent().hasExtra(ARTICLE_DETAIL)) {
            String json = getIntent().getStringExtra(ARTICLE_DETAIL);
            ArticleDetailResponse article =
                    PrivelorApiConfig.GSON.fromJson(json, ArticleDetailResponse.class);
            tweet = composeTweet(article.title, article.shortUrl);
        } else if (getIntent().hasExtra(VIDEO_DETAIL)) {
            String json = getIntent().getStringExtra(VIDEO_DETAIL);
            VideoResponse video = PrivelorApiConfig.GSON.fromJson(json, VideoResponse.class);
            tweet = composeTweet(video.title(), video.shortUrl());
        } else {
            throw new IllegalArgumentException(
                    getClass() + " requires " + ARTICLE_DETAIL + " extra.");
        }

        if (tweet != null) {
            // Remaining characters; a 100-character text shows 40.
            int indicator = MAX_TWEET_SIZE - tweet.length();

            // Name and handle stay hidden until the account lookup below succeeds, and they remain
            // hidden if it fails.
            twitterName.setVisibility(View.GONE);
            twitterUsername.setVisibility(View.GONE);

            shareMessage.setText(tweet);
            indicatorTextLength.setText(String.valueOf(indicator));

            // Read again because a login that has just completed may have created the session
            // after onCreate last read it.
            activeSession = (TwitterSession) TwitterCore.getSessionManager().getActiveSession();
            TwitterCore.getApiClient(activeSession)
                    .getAccountService()
                    .verifyCredentials(true, false)
                    .enqueue(new Callback<User>() {
                        @Override public void success(Result<User> result) {
                            User userView = result.data;
                            twitterName.setVisibility(View.VISIBLE);
                            twitterUsername.setVisibility(View.VISIBLE);
                            twitterName.setText(userView.name);
                            twitterUsername.setText(userView.screenName);
                        }

                        @Override public void failure(TwitterException e) {

                        }
                    });

            shareMessage.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count,
                        int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Recomputed from the whole text on every edit. A 141-character text gives -1,
                    // which turns the counter red and disables the button until the text is
                    // shortened again.
                    int indicator = MAX_TWEET_SIZE - s.length();

                    indicatorTextLength.setText(String.valueOf(indicator));

                    if (indicator >= 0) {
                        indicatorTextLength.setTextColor(getResources().getColor(R.color.privelor));
                        shareTwitterButton.setBackgroundDrawable(
                                getResources().getDrawable(R.drawable.button_blue_style));
                        shareTwitterButton.setEnabled(true);
                    } else {
                        indicatorTextLength.setTextColor(getResources().getColor(R.color.red));
                        shareTwitterButton.setBackgroundDrawable(
                                getResources().getDrawable(R.drawable.button_light_blue_style));
                        shareTwitterButton.setTextColor(Color.WHITE);
                        shareTwitterButton.setEnabled(false);
                    }
                }

                @Override public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * Joins title and url with one space and shortens the trimmed title so the total fits
     * MAX_TWEET_SIZE. Take a 150-character title and a 23-character url: the url part becomes 24
     * characters, and 150 + 24 exceeds 140. The title is cut to 140 - 24 - 1 = 115 characters plus
     * an ellipsis, so the result is exactly 140.
     */
    private String composeTweet(String title, String url) {
        url = " " + url;
        String safeTitle = title.trim();
        if (safeTitle.length() + url.length() > MAX_TWEET_SIZE) {
            safeTitle = safeTitle.substring(0, MAX_TWEET_SIZE - url.length() - 1) + "\u2026";
        }
        return safeTitle + url;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwarding is what delivers the login outcome to onTwitterLoginComplete or onFail.
        twitterAuthenticator.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns true for every item, so no menu selection is passed on to the superclass.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return true;
    }

    @Override public void onTwitterLoginComplete(String authToken, String authSecret) {
        prefillTweet();
    }

    @Override public void onFail(String message) {
        // The message passed in is not shown; the user always sees the same fixed text.
        Toast.makeText(this, "Failed to authenticate with Twitter.", Toast.LENGTH_SHORT).show();
        // fail and close
        finish();
    }

    @OnClick(R.id.share_twitter_button) public void share() {
        // Posts whatever the editor holds now, which may differ from the prefilled text.
        String tweet = shareMessage.getText().toString();

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage("Sending tweet");
        // The dialog is dismissed in both callbacks and at destroy, so it outlives neither the
        // request nor the screen.
        progressDialog.show();

        TwitterCore.getApiClient()
                .getStatusesService()
                .update(tweet, null, null, null, null, null, null, null, null)
                .enqueue(new Callback<Tweet>() {
                    @Override public void success(Result<Tweet> result) {
                        progressDialog.dismiss();
                        Toast.makeText(ShareTwitterActivity.this, "Shared to Twitter",
                                Toast.LENGTH_SHORT).show();

                        finish();
                    }

                    // The activity stays open after a failure, so the user can change the text and
                    // try again.
                    @Override public void failure(TwitterException e) {
                        progressDialog.dismiss();
                        Timber.e(e, "Status is a duplicate");
                        Toast.makeText(ShareTwitterActivity.this, "Status is a duplicate",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
