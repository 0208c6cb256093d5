/*
 * Builds an inline share panel where the user edits a message and posts an article to their
 * Facebook feed through the Graph "me/feed" endpoint. setSocialShare picks one of two binders: the
 * detail response fills the panel when the ShareObject carries one, otherwise the plain Article
 * does. Each binder wires the post view to the matching share method and the root layout to
 * cancelShare. The share methods build a parameter Bundle, start an async request and dismiss at
 * once. The shared callback later reports success with a toast and an analytics event, or failure
 * through the listener. Posting, cancelling and request errors all go back through
 * shareObject.listener.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.talrabex.privelor.R;
import com.talrabex.privelor.model.ShareObject;
import com.talrabex.privelor.network.model.response.Article;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.squareup.picasso.Picasso;

import id.co.privelor.api.model.response.ArticleDetailResponse;

public class FacebookShareDialog extends RelativeLayout {

    /**
     * Holds the constructor's context, which the binders use for the layout inflater and the share
     * methods use for the input method service.
     */
    private Context context;
    ShareObject shareObject;

    public FacebookShareDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The layout is inflated only inside the binders called here, so every later findViewById and
     * click handler depends on this being called first.
     */
    public void setSocialShare(ShareObject shareObject) {
        this.shareObject = shareObject;
        if (this.shareObject.detailResponse != null) {
            bindArticleDetail();
        } else {
            bindArticle();
        }
    }


    private void bindArticle() {
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is true, so the panel becomes a child of this view and the findViewById
        // calls below can reach its views.
        inflater.inflate(R.layout.layout_facebook_share_dialog, this, true);
        Article article = shareObject.article;
        EditText edittextMessage = (EditText) findViewById(R.id.message);
        // The editable message starts as the title, a blank line and a fixed promotional line;
        // whatever the user leaves in the field becomes the posted message.
        edittextMessage.setText(article.title + "\n\n" + "#TauDariBerita. Download at https://news.example");
        // Focus goes to the message so the user can edit it straight away.
        edittextMessage.requestFocus();

        ImageView imageViewThumbnail = (ImageView) findViewById(R.id.thumbnail);
        imageViewThumbnail.setVisibility(View.VISIBLE);
        // With no thumbnail URL the image view is hidden instead of showing the loading
        // placeholder.
        if (article.thumbnail.url != null) {
            Picasso.with(imageViewThumbnail.getContext())
                    .load(article.thumbnail.url)
                    .placeholder(R.drawable.ic_fetch_loading)
                    .into(imageViewThumbnail);
        } else {
            imageViewThumbnail.setVisibility(View.GONE);
        }

        TextView textviewTitle = (TextView) findViewById(R.id.share_article_title);
        textviewTitle.setText(article.title);

        TextView textViewCaption = (TextView) findViewById(R.id.caption);
        textViewCaption.setText("www.news.example");

        final TextView textViewPost = (TextView) findViewById(R.id.post);
        // The session is also stored as the post view's tag; shareArticle itself reads the session
        // from shareObject.
        textViewPost.setTag(shareObject.session);
        textViewPost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                shareArticle();
            }
        });

        LinearLayout layoutRoot = (LinearLayout) findViewById(R.id.root);
        // A tap on the root layout that no child consumes cancels the share.
        layoutRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelShare();
            }
        });
    }


    private void bindArticleDetail() {

        // Unlike bindArticle, this binder also needs a session; without one nothing is inflated
        // and only an error is logged, so the view stays empty.
        if(this.shareObject.detailResponse != null && this.shareObject.session != null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            inflater.inflate(R.layout.layout_facebook_share_dialog, this, true);
            ArticleDetailResponse detailResponse = shareObject.detailResponse;
            EditText edittextMessage = (EditText) findViewById(R.id.message);
            edittextMessage.setText(detailResponse.getTitle() + "\n\n" + "#TauDariBerita. Download at https://news.example");
            edittextMessage.requestFocus();

            ImageView imageViewThumbnail = (ImageView) findViewById(R.id.thumbnail);
            imageViewThumbnail.setVisibility(View.VISIBLE);
            // Both the thumbnail object and its URL are checked, because either can be absent in a
            // detail response.
            if (detailResponse.getThumbnail() != null && detailResponse.getThumbnail().getUrl() != null) {
                Picasso.with(imageViewThumbnail.getContext())
                        .load(detailResponse.getThumbnail().getUrl())
                        .placeholder(R.drawable.ic_fetch_loading)
                        .into(imageViewThumbnail);
            } else {
                imageViewThumbnail.setVisibility(View.GONE);
            }

            TextView textviewTitle = (TextView) findViewById(R.id.share_article_title);
            textviewTitle.setText(detailResponse.getTitle());

            TextView textViewCaption = (TextView) findViewById(R.id.caption);
            textViewCaption.setText("www.news.example");

            final TextView textViewPost = (TextView) findViewById(R.id.post);
            textViewPost.setTag(shareObject.session);
            textViewPost.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts from the detail response instead of the plain article.
                    shareArticleDetail();
                }
            });

            LinearLayout layoutRoot = (LinearLayout) findViewById(R.id.root);
            layoutRoot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelShare();
                }
            });
        } else {
            LogUtils.logError("FacebookShareDialog", "Something is wrong at showShareIntoFacebook2 method");
        }
    }

    /**
     * Reads the text the user edited rather than the original title, so edits made in the panel
     * are what gets posted.
     */
    final void shareArticle() {
        EditText edittextMessage = (EditText) findViewById(R.id.message);
        Article article = shareObject.article;
        Bundle bundle = new Bundle();
        bundle.putString("message", edittextMessage.getText().toString());
        bundle.putString("name", article.title);
        bundle.putString("link", article.short_url);
        // The picture is the thumbnail URL if there is one. Otherwise it is the src of the first
        // content item whose type equals "image" ignoring case, or an empty string if there is
        // none. Example: with no thumbnail and content [text, image a, image b], the picture is a.
        String pictureUrl = "";
        if (article.thumbnail.url != null) {
            pictureUrl = article.thumbnail.url;
        } else {
            for (Article.Content content : article.content) {
                if (content.type.equalsIgnoreCase("image")) {
                    pictureUrl = content.src;
                    break;
                }
            }
        }

        // The description is the first "text" content item, and Html.fromHtml strips its markup to
        // plain text before it is posted. It stays empty if there is no text item.
        String description = "";
        for (Article.Content content : article.content) {
            if (content.type.equalsIgnoreCase("text")) {
                description = content.text;
                break;
            }
        }
        bundle.putString("description", Html.fromHtml(description).toString());
        bundle.putString("picture", pictureUrl);
        Toast.makeText(getContext(), "Posting into your Facebook timeline", Toast.LENGTH_SHORT).show();
        Session session = shareObject.session;
        // The POST runs as an async task, so its result reaches callback after this method has
        // already returned.
        Request request = new Request(session, "me/feed", bundle, HttpMethod.POST, callback);
        RequestAsyncTask task = new RequestAsyncTask(request);
        task.execute();
        // The panel is dismissed right away, while the post is still in flight; the outcome
        // appears later only as a toast or a listener call.
        dismissShare();
    }

    /**
     * Shared by both share paths. A request error goes to notifyFailure. A response with a graph
     * object counts as success and is sent to analytics. A response with neither only shows the
     * failure toast.
     */
    private Request.Callback callback = new Request.Callback() {
        public void onCompleted(Response response) {
            Context context = getContext();
            FacebookRequestError error = response.getError();
            if (error != null) {
                notifyFailure(error.getErrorMessage());
            } else {
                if (response.getGraphObject() != null) {
                    Toast.makeText(context, R.string.article_post_success, Toast.LENGTH_SHORT).show();
                    // The analytics label is "Facebook/", then shareObject.message, then "/", then
                    // the source name. The source comes from the detail response when there is
                    // one, otherwise from the article.
                    String articleTitle = shareObject.message;
                    String sourceName = shareObject.detailResponse != null ?
                            shareObject.detailResponse.getSource().getName() :
                            shareObject.article.source.name;
                    AnalyticsManager.sendEvent(new PropertiesBuilder()
                            .put("category", "Social Share")
                            .put("action", "Shared Article")
                            .put("label", "Facebook/" + articleTitle + "/" + sourceName)
                            .build());

                } else {
                    Toast.makeText(context, R.string.article_post_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    final void shareArticleDetail() {

        // Same guard as bindArticleDetail: without a detail response and a session nothing is
        // posted and only an error is logged.
        if(this.shareObject.detailResponse != null && this.shareObject.session != null ) {
            final EditText edittextMessage = (EditText) findViewById(R.id.message);
            ArticleDetailResponse detailResponse = this.shareObject.detailResponse;
            Bundle bundle = new Bundle();
            bundle.putString("message", edittextMessage.getText().toString());
            bundle.putString("name", detailResponse.getTitle());
            bundle.putString("link", detailResponse.getShortUrl());
            String pictureUrl = "";
            if (detailResponse.getThumbnail() != null && detailResponse.getThumbnail().getUrl() != null) {
                pictureUrl = detailResponse.getThumbnail().getUrl();
            } else {
                // Same fallback as shareArticle: when the thumbnail or its URL is missing, the
                // first image content's src is used.
                for (ArticleDetailResponse.Content content : detailResponse.getContent()) {
                    if (content.getType().equalsIgnoreCase("image")) {
                        pictureUrl = content.getSrc();
                        break;
                    }
                }
            }

            String description = "";
            for (ArticleDetailResponse.Content content : detailResponse.getContent()) {
                if (content.getType().equalsIgnoreCase("text")) {
                    description = content.getText();
                    break;
                }
            }
            bundle.putString("description", Html.fromHtml(description).toString());
            bundle.putString("picture", pictureUrl);
            Toast.makeText(getContext(), "Posting into your Facebook timeline", Toast.LENGTH_SHORT).show();
            Session session = this.shareObject.session;
            Request request = new Request(session, "me/feed", bundle, HttpMethod.POST, callback);
            RequestAsyncTask task = new RequestAsyncTask(request);
            task.execute();
            dismissShare();
        } else {
            LogUtils.logError("FacebookShareDialog", "Something is wrong at postIntoFacebook2 method");
        }
    }

    /**
     * Hides the soft keyboard opened for the message, then tells the listener the post was sent;
     * the listener decides what happens to this view.
     */
    private void dismissShare() {
        EditText edittextMessage = (EditText) findViewById(R.id.message);
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(edittextMessage.getWindowToken(), 0);
        shareObject.listener.onShareClicked(this);
    }

    /**
     * Failures are reported through onShareTargetSelected, with the error message from the SDK.
     */
    final void notifyFailure(String errorMessage) {
        shareObject.listener.onShareTargetSelected(this, errorMessage);
    }

    /**
     * Handles the keyboard the same way as dismissShare, but reports a cancel instead of a post.
     */
    final void cancelShare() {
        EditText edittextMessage = (EditText) findViewById(R.id.message);
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(edittextMessage.getWindowToken(), 0);
        shareObject.listener.onShareCancelled(this);
    }

}
