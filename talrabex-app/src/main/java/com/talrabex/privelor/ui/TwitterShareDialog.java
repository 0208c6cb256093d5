/*
 * A share panel that lets the user edit and post a tweet about an article. setSocialShare stores
 * the share object and the saved tokens, then builds the panel from either the detail response or
 * the article. Both builders load the user's names, inflate the layout, prefill a tweet cut to 140
 * characters, and wire the tweet and cancel buttons. sendTweet posts in the background and reports
 * the result with toasts on the main thread. dismissDialog, cancelShare and showError report back
 * to the share object's listener.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.TwitterActivity;
import com.talrabex.privelor.model.ShareObject;
import com.talrabex.privelor.network.model.response.Article;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;

import id.co.privelor.api.model.response.ArticleDetailResponse;

import twitter4j.AsyncTwitter;
import twitter4j.AsyncTwitterFactory;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterAdapter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.TwitterMethod;
import twitter4j.User;
import twitter4j.auth.AccessToken;

public class TwitterShareDialog extends RelativeLayout {

    /**
     * Built during setup and reused by sendTweet, so sendTweet needs one of the builders to have
     * run first.
     */
    private AccessToken accessToken;
    ShareObject shareObject;
    private String userToken, userTokenSecret;
    private String screenName, displayName;

    /**
     * Bound to the main looper so toasts from the background Twitter callbacks are shown on the UI
     * thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    Context context;

    public TwitterShareDialog(Context context){
        super(context);
        this.context = context;
    }

    /**
     * Must run before anything else: it sets shareObject and the token strings that every other
     * method reads.
     */
    public void setSocialShare(ShareObject shareObject){
        this.shareObject = shareObject;

        userToken    = PrefUtil.getTwitterAccessToken(context);
        userTokenSecret = PrefUtil.getTwitterAccessTokenSecret(context);

        // A non-null detailResponse takes precedence. Otherwise the code reads
        // shareObject.article.
        if (shareObject.detailResponse != null){
            showDetailShareDialog();
        } else {
            showArticleShareDialog();
        }
    }

    private void showArticleShareDialog() {
        // Permits every operation on the current thread, so the synchronous Twitter lookup in
        // loadUserInfo may use the network there. The policy remains in force after this method
        // returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Twitter twitter = new TwitterFactory().getInstance();
        twitter.setOAuthConsumer(TwitterActivity.consumerKey, TwitterActivity.consumerSecret);

        accessToken = new AccessToken(userToken, userTokenSecret);

        twitter.setOAuthAccessToken(accessToken);

        try {
            // Runs before inflation, so a TwitterException here skips the layout entirely and goes
            // straight to showError.
            loadUserInfo(twitter);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.social_share_dialog, this, true);

            TextView tweetTextDisplayName       = (TextView) findViewById(R.id.display_name);
            TextView tweetTextScreenName        = (TextView) findViewById(R.id.screen_name);
            final EditText tweetTextMessage     = (EditText) findViewById(R.id.tweet_message);

            tweetTextDisplayName.setText(displayName);
            tweetTextScreenName.setText("@"+screenName);

            // The counter shows 140 minus the current length and can go negative; it doesn't stop
            // typing.
            tweetTextMessage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ((TextView) findViewById(R.id.tweet_remaining_char)).setText("" + (140 - s.length()));
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            Article article = shareObject.article;
            String short_url = article.short_url;
            // This suffix is always kept whole; only the title is cut so the whole text fits.
            String stringTweet = " " + short_url + " #SharedFromReader | @ReaderAppID";
            String stringTweetText = article.title;
            // For example, a 40-character suffix and a 120-character title give 160, which is over
            // 140. The title is cut to 140 - 43 = 97 characters plus "...", which makes 100 + 40 =
            // 140.
            if (stringTweetText.length() + stringTweet.length() > 140) {
                stringTweetText = stringTweetText.substring(0, 140 - (stringTweet.length() + 3)) + "...";
            }
            stringTweetText += stringTweet;

            tweetTextMessage.setText(stringTweetText);
            tweetTextMessage.requestFocus();

            TextView tweetButton = (TextView) findViewById(R.id.tweet_button);
            tweetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendTweet();
                }
            });

            ImageView cancelButton = (ImageView) findViewById(R.id.tweet_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelShare();
                }
            });

        } catch (TwitterException e) {
            e.printStackTrace();
            showError(e.getErrorMessage());
        }
    }

    /**
     * Same flow as showArticleShareDialog, but the title and short URL come from the detail
     * response.
     */
    private void showDetailShareDialog(){
        if (shareObject.detailResponse != null) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            Twitter twitter = new TwitterFactory().getInstance();
            twitter.setOAuthConsumer(TwitterActivity.consumerKey, TwitterActivity.consumerSecret);

            accessToken = new AccessToken(userToken, userTokenSecret);

            twitter.setOAuthAccessToken(accessToken);

            try {
                loadUserInfo(twitter);

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                inflater.inflate(R.layout.social_share_dialog, this, true);

                TextView tweetTextDisplayName = (TextView) findViewById(R.id.display_name);
                TextView tweetTextScreenName = (TextView) findViewById(R.id.screen_name);
                final EditText tweetTextMessage = (EditText) findViewById(R.id.tweet_message);

                tweetTextDisplayName.setText(displayName);
                tweetTextScreenName.setText("@"+screenName);

                tweetTextMessage.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        ((TextView) findViewById(R.id.tweet_remaining_char)).setText("" + (140 - s.length()));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                ArticleDetailResponse articleResponse = shareObject.detailResponse;
                String shortUrl     = articleResponse.getShortUrl();
                String stringTweet  = " " + shortUrl + " #SharedFromReader | @ReaderAppID";
                String stringTweetText = articleResponse.getTitle();

                // Same 140-character trimming as the article path; the 3 reserved characters hold
                // the "...".
                if (stringTweetText.length() + stringTweet.length() > 140) {
                    stringTweetText = stringTweetText.substring(0, 140 - (stringTweet.length() + 3)) + "...";
                }
                stringTweetText += stringTweet;

                tweetTextMessage.setText(stringTweetText);
                tweetTextMessage.requestFocus();


                TextView tweetButton = (TextView) findViewById(R.id.tweet_button);
                tweetButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendTweet();
                    }
                });

                ImageView cancelButton = (ImageView) findViewById(R.id.tweet_cancel);
                cancelButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelShare();
                    }
                });

            } catch (TwitterException e) {
                e.printStackTrace();
                showError(e.getErrorMessage());
            }

        }
    }

    /**
     * Cached names in preferences are used when both are non-empty. Otherwise one blocking
     * showUser call for the authenticated account fetches them and saves both. Callers catch only
     * TwitterException, so an IllegalStateException from getId escapes them.
     */
    private void loadUserInfo(Twitter twitter) throws IllegalStateException, TwitterException {
        // Load screenName from preference

        displayName = PrefUtil.getPrefs(context).getString("myTwitterUserName","");
        screenName  = PrefUtil.getPrefs(context).getString("myTwitterScreenName","");

        if (displayName.equalsIgnoreCase("") || screenName.equalsIgnoreCase("")) {
            User user = twitter.showUser(twitter.getId());

            displayName = user.getName();
            screenName  = user.getScreenName();

            SharedPreferences.Editor prefEdit = PrefUtil.getPrefs(context).edit();

            prefEdit.putString("myTwitterUserName", user.getName());
            prefEdit.putString("myTwitterScreenName", user.getScreenName());

            // apply saves in the background; the fields are already set, so nothing here waits for
            // the write.
            prefEdit.apply();
        }
    }

    /**
     * Posts the text as edited by the user, not the prefilled one. twitter4j runs the update on
     * its own thread, and the dialog is dismissed at once without waiting for the result.
     */
    final void sendTweet() {
        EditText tweetTextMessage = (EditText) findViewById(R.id.tweet_message);

        AsyncTwitter asyncTwitter = new AsyncTwitterFactory().getInstance();
        asyncTwitter.addListener(new TwitterAdapter() {
            @Override
            public void updatedStatus(Status status) {
                final String label = shareObject.message;
                // Takes the source name from the same object setSocialShare chose: the detail
                // response if present, else the article.
                final String source = (shareObject.detailResponse != null)?shareObject.detailResponse.getSource().getName():shareObject.article.source.name;

                LogUtils.logVerboseWithTag("TwitterShareDialog", "Twitter shared success");
                AnalyticsManager.sendEvent(new PropertiesBuilder()
                                .put("category", "Social Share")
                                .put("action", "Shared Article")
                                .put("label", "Twitter/" + label + "/" + source)
                                .build()
                );
                // Posted to the main handler because this callback runs on a twitter4j thread and
                // toasts need the UI thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Successfully updated the status to Twitter", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onException(TwitterException e, TwitterMethod method) {
                // Failures of the status update are logged and shown to the user as a toast.
                if (method != TwitterMethod.UPDATE_STATUS) {
                    // Only updateStatus is called on this instance, so any other method here is
                    // treated as impossible.
                    throw new AssertionError("Should not happen");
                }
                LogUtils.logVerboseWithTag("TwitterShareDialog", "Status Updated");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Failed to update the status to Twitter", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // The listener is added before the update is queued, so the result reaches it. The token
        // is the one built during setup.
        asyncTwitter.setOAuthConsumer(TwitterActivity.consumerKey, TwitterActivity.consumerSecret);
        asyncTwitter.setOAuthAccessToken(accessToken);
        asyncTwitter.updateStatus(tweetTextMessage.getText().toString());

        // Runs right after the update is queued, so the panel closes even if the post later fails.
        // A failure then shows only as a toast.
        dismissDialog();
    }


    /**
     * Hides the keyboard before notifying the listener, the same order as dismissDialog. The
     * listener decides how the panel is removed.
     */
    final void cancelShare(){
        EditText tweetTextMessage = (EditText) findViewById(R.id.tweet_message);

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tweetTextMessage.getWindowToken(), 0);


        shareObject.listener.onShareCancelled(this);
    }

    private void dismissDialog(){
        EditText tweetTextMessage = (EditText) findViewById(R.id.tweet_message);

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tweetTextMessage.getWindowToken(), 0);

        shareObject.listener.onShareClicked(this);
    }

    private void showError(String message){
        // Errors reach the listener through onShareTargetSelected, with the message passed along.
        shareObject.listener.onShareTargetSelected(this, message);
    }
}
