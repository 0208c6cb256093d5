/*
 * Previews an article or video passed as a JSON intent extra and posts it, with an editable
 * message, to the signed-in user's Facebook feed. onCreate either starts a Facebook login or fills
 * the views at once; the login helper reports back through onActivityResult and
 * onFacebookLoginComplete. share builds Graph API parameters from the same extra and posts them
 * asynchronously. The progress dialog both shows progress and blocks repeat posts until
 * onCompleted dismisses it. Thumbnail loads are tagged so they pause, resume and cancel with the
 * activity lifecycle.
 */
package id.co.privelor.android.ui.share;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.response.ArticleDetailResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;
import id.co.privelor.android.ui.BaseContentActivity;
import id.co.privelor.android.ui.HasToolbar;

import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.FacebookLoginHelper;
import timber.log.Timber;
import com.squareup.picasso.Picasso;

public class ShareFacebookActivity extends BaseContentActivity
        implements FacebookLoginHelper.FacebookLoginListener, GraphRequest.Callback, HasToolbar {
    /**
     * Intent extra keys; each holds a Gson JSON string, and one of the two must be present or
     * populateViews and share throw.
     */
    public static final String ARTICLE_DETAIL = "article_detail";
    public static final String VIDEO_DETAIL = "video_detail";
    public static final String PICASSO_TAG = "share_facebook";

    AppSettings sharingTracker;
    @Bind(R.id.action_bar) Toolbar actionBar;
    @Bind(R.id.share_message) EditText shareMessage;
    @Bind(R.id.image) ImageView contentImage;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.source) TextView source;
    @Bind(R.id.share_facebook) Button shareFacebookButton;

    private FacebookLoginHelper facebookLoginManager;
    private ProgressDialog progressDialog;
    private Picasso picasso;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_facebook);

        // Injection and view binding must happen before any injected field or bound view is used
        // below.
        AppComponent.obtain(this).inject(this);
        ButterKnife.bind(this);

        picasso = Picasso.with(this);
        // The activity is passed as both context and listener, so login results come back to
        // onFacebookLoginComplete.
        facebookLoginManager = new FacebookLoginHelper(1000, this, this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Sharing to Facebook");

        setupActionBar(actionBar);

        // Without a token the views stay empty until login succeeds; with one they are filled
        // immediately.
        if (AccessToken.getCurrentAccessToken() == null) {
            facebookLoginManager.start();
        } else {
            populateViews();
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if it is not facebook activity
        if (!facebookLoginManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override public void onFacebookLoginComplete(AccessToken accessToken) {
        // A null token means login did not complete, so the screen closes because nothing can be
        // shared.
        if (accessToken == null) {
            Toast.makeText(this, "Failed to login", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        populateViews();
    }

    @Override public void setupActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();
        // Fails loudly right after setSupportActionBar instead of silently losing the Up button.
        if (bar == null) {
            throw new IllegalStateException("Action bar must not be null.");
        }
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeButtonEnabled(true);
        bar.setDisplayShowTitleEnabled(false);
    }

    private void populateViews() {
        // The article extra is checked first, so it wins when both extras are present; share uses
        // the same order.
        if (getIntent().hasExtra(ARTICLE_DETAIL)) {
            ArticleDetailResponse articleDetail = getArticleDetail();

            title.setText(articleDetail.title);
            source.setText(articleDetail.source.url);
            picasso.load(articleDetail.thumbnail.url)
                    .tag(PICASSO_TAG)
                    .into(contentImage);
            // The message starts as the title, and the user can edit it before sharing.
            shareMessage.setText(articleDetail.title);
        } else if (getIntent().hasExtra(VIDEO_DETAIL)) {
            VideoResponse videoResponse = getVideoDetail();

            title.setText(videoResponse.title());
            source.setText(videoResponse.channel().url());
            picasso.load(videoResponse.thumbnail().url)
                    .tag(PICASSO_TAG)
                    .into(contentImage);
            shareMessage.setText(videoResponse.title());
        } else {
            throw new IllegalArgumentException(
                    this.getClass() + " requires " + ARTICLE_DETAIL + " extra or video detail extra.");
        }
    }

    /**
     * Parsed again from the intent on each call, so populateViews and share each get their own
     * object.
     */
    private VideoResponse getVideoDetail() {
        String jsonVideoDetail = getIntent().getStringExtra(VIDEO_DETAIL);
        return PrivelorApiConfig.GSON.fromJson(jsonVideoDetail, VideoResponse.class);
    }

    @OnClick(R.id.share_facebook) public void share() {
        // Tapping share without a token restarts login instead of posting.
        if (AccessToken.getCurrentAccessToken() == null) {
            facebookLoginManager.start();
        } else if (!progressDialog.isShowing()) {
            final Bundle params = new Bundle();
            if (getIntent().hasExtra(ARTICLE_DETAIL)) {
                ArticleDetailResponse articleDetail = getArticleDetail();

                params.putString("message", shareMessage.getText().toString());
                params.putString("link", articleDetail.shortUrl);
                params.putString("link.picture", articleDetail.thumbnail.url);
                params.putString("link.name", articleDetail.title);
                // The first content block's text becomes the link description; an article with no
                // content sends none.
                if (articleDetail.content.size() > 0) {
                    params.putString("link.description", articleDetail.content.get(0).text);
                }
            } else if (getIntent().hasExtra(VIDEO_DETAIL)) {
                VideoResponse videoResponse = getVideoDetail();

                params.putString("message", shareMessage.getText().toString());
                params.putString("link", videoResponse.shortUrl());
                params.putString("link.picture", videoResponse.thumbnail().url);
                params.putString("link.name", videoResponse.title());
                // Videos send an empty description explicitly.
                params.putString("link.description", "");
            } else {
                throw new IllegalArgumentException(
                        this.getClass() + " requires " + ARTICLE_DETAIL + " extra or video detail extra.");
            }

            // Posts to the current user's feed, using the token read at the moment of the tap.
            GraphRequest request = new GraphRequest();
            request.setGraphPath("me/feed");
            request.setAccessToken(AccessToken.getCurrentAccessToken());
            request.setHttpMethod(HttpMethod.POST);
            request.setParameters(params);
            request.setCallback(this);

            // Shown before executeAsync, so the isShowing guard holds as soon as the request
            // starts.
            progressDialog.show();
            request.executeAsync();
        }
    }

    private ArticleDetailResponse getArticleDetail() {
        String jsonArticleDetail = getIntent().getStringExtra(ARTICLE_DETAIL);
        return PrivelorApiConfig.GSON.fromJson(jsonArticleDetail, ArticleDetailResponse.class);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so no menu selection falls through to the superclass.
        return true;
    }

    @Override protected void onResume() {
        super.onResume();
        picasso.resumeTag(PICASSO_TAG);
    }

    @Override protected void onPause() {
        super.onPause();
        picasso.pauseTag(PICASSO_TAG);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancels pending loads so they do not write into the views of a destroyed activity.
        picasso.cancelTag(PICASSO_TAG);
        progressDialog.dismiss();
    }

    @Override public void onCompleted(GraphResponse graphResponse) {
        // Dismissed for both outcomes; on error the activity stays open so the user can retry.
        progressDialog.dismiss();
        if (graphResponse.getError() == null) {
            Toast.makeText(this, "Shared to Facebook.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        Timber.e(graphResponse.getError().getException(), "Error sharing to Facebook");
        Toast.makeText(this, "Failed when sharing to Facebook.", Toast.LENGTH_SHORT).show();
    }
}
