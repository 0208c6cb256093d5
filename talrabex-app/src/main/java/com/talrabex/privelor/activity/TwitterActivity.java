package com.talrabex.privelor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrabex.privelor.util.LogUtils;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class TwitterActivity extends ActivityWithLoadingDialog {

    // Constants
    public static final String consumerKey = "YOUR_TWITTER_CONSUMER_KEY";
    public static final String consumerSecret = "YOUR_TWITTER_CONSUMER_SECRET";

    // Fields
    /** webView to show twitter login webpage */
    private WebView webView;

    /** interface into twitter api */
    Twitter twitter;

    /** a temporary request token fetched from twitter */
    RequestToken requestToken;

    /** how many times we have reloaded the authentication page */
    private int redirectCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Request the action bar window feature
        requestWindowFeature(Window.FEATURE_ACTION_BAR);

        // Set the title
        setTitle("Sign in to Twitter");

        super.onCreate(savedInstanceState);

        // Show the progress thing
        showLoadingDialog();

        // Configure the webView to load the login page
        webView = new WebView(this);
        setContentView(webView);
        setupWebView();

        // Run the twitter task. This call is to fetch a new token
        new TwitterTask().execute();
    }

    @Override
    protected String getScreenName() {
        return "Twitter Screen";
    }

    public class TwitterTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            return requestAuthToken(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleRequestResult(result);
        }

        /**
         * Request for a temporary request token to be used in {@link TwitterWebClient}
         *
         * @param params not used
         * @return "EXECUTED" when the token was fetched, "FAILED" otherwise
         */
        protected String requestAuthToken(Void... params) {

            // Get twitter instance
            twitter = new TwitterFactory().getInstance();

            // Set consumer key and consumer secret
            twitter.setOAuthConsumer(consumerKey, consumerSecret);
            LogUtils.logVerboseWithTag("TwitterActivity", "Inflated Twitter4j");

            String result;
            try {
                LogUtils.logVerboseWithTag("TwitterActivity", "Request App Authentication");

                // Here we try to get the request token, passing the callback url
                requestToken = twitter.getOAuthRequestToken("oauth://t4jkurio");
                result = "EXECUTED";
            } catch (TwitterException e) {
                e.printStackTrace();
                LogUtils.logError("TwitterActivity", "Twitter Exception : " + e.getErrorMessage());
                result = "FAILED";
            }
            return result;
        }

        /**
         * Handle the result of the request token call
         *
         * @param result "EXECUTED" or "FAILED"
         */
        protected void handleRequestResult(String result) {
            // Request token fetched
            if (result.equalsIgnoreCase("EXECUTED")) {
                loadAuthPage();
            } else {
                // Failed to request the token
                LogUtils.logVerboseWithTag("TwitterActivity", "Return Activity Failed");
                cancelSignIn();
            }
        }
    }

    /** configure the WebView */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webView.setWebViewClient(new TwitterWebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(false);
    }

    /** navigate the back button pressed */
    @Override
    protected void navigateUp() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /** initiate the WebView to load a specific webpage within itself */
    private void loadAuthPage() {
        webView.loadUrl(requestToken.getAuthenticationURL());
    }

    /**
     * finish this activity and return the {@link #RESULT_CANCELED} flag
     */
    private void cancelSignIn() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * finish this activity and return the tokens received from twitter
     *
     * @param oauthToken token 1
     * @param oauthTokenSecret token 2
     */
    private void returnTokens(String oauthToken, String oauthTokenSecret) {
        Intent returnTokens = new Intent();
        returnTokens.putExtra("key_ouauth_token", oauthToken);
        returnTokens.putExtra("key_ouauth_token_secret", oauthTokenSecret);
        setResult(RESULT_OK, returnTokens);
        finish();
    }

    /** Deal with twitter response */
    private class DealWithTwitterResponseTask extends AsyncTask<Void, Void, String[]> {

        private Uri callbackUri;

        private DealWithTwitterResponseTask(Uri callbackUri) {
            this.callbackUri = callbackUri;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected String[] doInBackground(Void... params) {
            return fetchAccessTokens(params);
        }

        @Override
        protected void onPostExecute(String[] result) {
            handleAccessTokens(result);
        }

        /**
         * fetch the access tokens from Twitter
         *
         * @param params not used
         * @return the token and the token secret, or null on failure
         */
        protected String[] fetchAccessTokens(Void... params) {
            String[] resultTokens = null;

            // Only handle the callback url
            if (callbackUri != null && callbackUri.toString().startsWith("oauth://t4jkurio")) {
                String oauthVerifier = callbackUri.getQueryParameter("oauth_verifier");
                LogUtils.logDebug("TwitterActivity", "Got oauthVerifier : " + (oauthVerifier != null));
                if (oauthVerifier == null) {
                    LogUtils.logDebug("TwitterActivity", "Finish this Activity");
                    cancelSignIn();
                } else {
                    try {
                        AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, oauthVerifier);
                        twitter.setOAuthAccessToken(accessToken);

                        // Store the result
                        resultTokens = new String[]{accessToken.getToken(), accessToken.getTokenSecret()};
                    } catch (TwitterException e) {
                        e.printStackTrace();
                        LogUtils.logError("TwitterActivity", "Twitter Exception : " + e.getErrorMessage());
                    }
                }
            } else {
                LogUtils.logError("TwitterActivity", "Finish this Activity");
            }

            return resultTokens;
        }

        /**
         * return the tokens to the caller, or cancel the sign in when there are none
         *
         * @param accessTokens the token and the token secret, or null
         */
        protected void handleAccessTokens(String[] accessTokens) {
            super.onPostExecute(accessTokens);

            hideLoadingDialog();
            if(accessTokens == null) {
                cancelSignIn();
            } else {
                returnTokens(accessTokens[0], accessTokens[1]);
            }
        }

    }

    /**
     * Loads the twitter authentication page and hands the callback url over to
     * {@link DealWithTwitterResponseTask}. Other urls reload the authentication page up to three times.
     */
    public class TwitterWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Page Started, bring up the progress dialog
            showLoadingDialog();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Parse the url
            boolean isHandled = true;
            Uri uri = Uri.parse(url);
            if (url.startsWith("oauth://t4jkurio")) {
                // got the callback, handle the Uri
                LogUtils.logVerboseWithTag("TwitterActivity", "Called callback");
                handleCallback(uri);
            } else if (redirectCount++ < 3) {
                // retry loading the authentication page
                view.loadUrl(requestToken.getAuthenticationURL());
            } else {
                isHandled = super.shouldOverrideUrlLoading(view, url);
            }

            return isHandled;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Page finished loading, call it off
            super.onPageFinished(view, url);
            hideLoadingDialog();
        }

    }

    /**
     * The jobs of this method is to handle the uri that we've been called back with and delegate the
     * Uri to a separate thread
     *
     * @param uri the Uri containing the oauth verifier
     */
    private void handleCallback(Uri uri) {
        // Hide the web view
        webView.setVisibility(View.INVISIBLE);

        // Fetch the access tokens
        new DealWithTwitterResponseTask(uri).execute();
    }

    @Override
    public void showLoading() {
        onBackPressed();
    }
}
