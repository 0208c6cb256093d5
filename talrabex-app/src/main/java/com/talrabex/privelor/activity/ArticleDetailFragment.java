/*
 * Shows one article: the arguments carry a stream item as JSON, onCreate parses it, and
 * onActivityCreated fetches the full Article through Volley, after which showArticle fills a
 * header and a vertical list of text, image and video views. ViewHolder, ViewHolderHeader and
 * ViewHolderMeta are nested view trees bound by the injectors, each built from a view of the one
 * before. Shared state is streamData, whose favorited flag drives the menu icons; article, which
 * stays null until the fetch succeeds and gates every menu action; and shareView, a full-screen
 * share overlay. The night-mode preference is watched only between onResume and onPause. Scroll
 * callbacks move the header image, hide or show the action bar and fade in a swipe hint.
 */
package com.talrabex.privelor.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.facebook.Session;
import com.facebook.SessionState;
import com.talrabex.privelor.R;
import com.talrabex.privelor.data.StreamDataManager;
import com.talrabex.privelor.helper.ShareHelper;
import com.talrabex.privelor.model.ShareObject;
import com.talrabex.privelor.network.ArticleReqFactory;
import com.talrabex.privelor.network.BaseRequestFactory;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.listener.DefaultErrorListener;
import com.talrabex.privelor.network.model.response.Article;
import com.talrabex.privelor.network.model.response.Stream;
import com.talrabex.privelor.network.model.response.Success;
import com.talrabex.privelor.ui.FacebookShareDialog;
import com.talrabex.privelor.ui.ObservableScrollView;
import com.talrabex.privelor.ui.ShareView;
import com.talrabex.privelor.ui.TwitterShareDialog;
import com.talrabex.privelor.ui.listener.ShareListener;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.FacebookManager;
import com.talrabex.privelor.util.HTMLLinkExtractor;
import com.talrabex.privelor.util.JsonUtils;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.Util;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * The scroll view reports to onScrolled, and the layout's ShareView calls back into the Shareable
 * methods and onHide, because onCreateView registers this fragment with both.
 */
public final class ArticleDetailFragment extends BaseFragment implements ObservableScrollView.ScrollListener, ShareView.Hideable, ShareView.Shareable {

    /**
     * Handed to the Facebook and Twitter overlays through ShareObject; every outcome closes the
     * overlay with hideShare, and choosing a target first shows its label in a toast.
     */
    ShareListener shareListener = new ShareListener() {
        @Override
        public void onShareClicked(View v) {
            hideShare();
        }

        @Override
        public void onShareTargetSelected(View v, String label) {
            Toast.makeText(v.getContext(), label, Toast.LENGTH_SHORT).show();
            hideShare();
        }

        @Override
        public void onShareCancelled(View v) {
            hideShare();
        }
    };
    /**
     * The three source flags come from the arguments, and fromExternal is set when any of them is
     * true; it keeps the swipe hint and its counter from being used.
     */
    public boolean fromNotification;
    public boolean fromWidget;
    public boolean fromDeepLink;
    public boolean fromExternal;
    /**
     * The axis fields name the stream the article was opened from; they label analytics, feed link
     * wrapping and select the StreamDataManager to update, and they fall back to the article's
     * first topic when empty.
     */
    public String axisType;
    public long axisId;
    public String axisName;
    ViewHolder viewHolder;
    Stream.Data streamData;
    /**
     * Null until loadArticle succeeds; onOptionsItemSelected checks it before acting on any item.
     */
    Article article;
    /**
     * The Facebook or Twitter overlay currently added to the root view, or null; it is separate
     * from viewHolder.shareView, the layout's own share panel.
     */
    RelativeLayout shareView;
    /**
     * The connection-error layout with a retry button, inflated only after a failed fetch; not the
     * same as viewHolder.loadingView, which belongs to the layout.
     */
    private View loadingView;
    private HTMLLinkExtractor linkExtractor;
    /**
     * Limits the coach-mark counter to one increment per fragment instance, however often
     * onScrolled enters the last quarter.
     */
    private boolean coachMarkShown = false;
    /**
     * Opens the image viewer with the URL stored under the tag_img_url tag, which showArticle sets
     * on the header image and on each inline image before attaching this listener.
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtils.logDebug("ArticleDetailFragment", "image clicked");
            Intent intent = new Intent(v.getContext(), ImageViewerActivity.class);
            intent.putExtra("extra_image_url", (String) v.getTag(R.id.tag_img_url));
            startActivity(intent);
        }
    };
    /**
     * Only the night-mode key is handled, and a stored value of 1 means on; any other value, or no
     * value at all, gives day colors.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    if (key.equals("key_night_mode")) {
                        applyNightMode(sharedPreferences.getInt("key_night_mode", 0) == 1);
                    }
                }
            };

    /**
     * The article string must be the JSON of a Stream.Data, and axisType must be non-null or this
     * throws IllegalStateException; fromExternal is not passed, because onCreate derives it from
     * the three flags.
     */
    public static ArticleDetailFragment newInstance(String article, boolean fromNotification,
                                                    boolean fromDeepLink, boolean fromWidget, String axisType, long axisId, String axisName) {
        if (axisType == null) {
            throw new IllegalStateException("Axis type must not be null");
        }
        ArticleDetailFragment fragment = new ArticleDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("json", article);
        arguments.putBoolean("notif", fromNotification);
        arguments.putBoolean("deep_link", fromDeepLink);
        arguments.putBoolean("widget", fromWidget);
        arguments.putString("axis_type", axisType);
        arguments.putLong("axis_id", axisId);
        arguments.putString("axis_name", axisName);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        linkExtractor = new HTMLLinkExtractor();
        // Without the JSON there is nothing to fetch, so creation fails at once rather than later
        // in loadArticle.
        String articleJson = getArguments().getString("json");
        if (articleJson == null) {
            throw new IllegalStateException("Article detail fragment required Article object in json as argument.");
        }
        fromNotification = getArguments().getBoolean("notif", false);
        fromDeepLink = getArguments().getBoolean("deep_link", false);
        fromWidget = getArguments().getBoolean("widget", false);
        if (fromNotification || fromDeepLink || fromWidget) {
            fromExternal = true;
        }
        axisId = getArguments().getLong("axis_id", 0);
        // Bundle.getString with a default also returns the default when null was stored, so a null
        // axisName from newInstance becomes an empty string here and triggers the topic fallback
        // after loading.
        axisType = getArguments().getString("axis_type", "");
        axisName = getArguments().getString("axis_name", "");
        // Only the id, favorited flag, source name and title of this parsed item are used; the
        // full content comes later from the article request.
        streamData = JsonUtils.getGson().fromJson(articleJson, Stream.Data.class);
    }

    /**
     * onCreateView runs before this callback, so viewHolder exists when loadArticle touches it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        loadArticle();
    }

    /**
     * Rebuilt each time applyNightMode, hideShare or a favorite change calls
     * invalidateOptionsMenu, so icons always follow the current night mode and
     * streamData.favorited.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.article_detail, menu);
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        // This first favorite icon is always overwritten by one of the night-mode branches below.
        if (streamData.favorited) {
            favorite.setIcon(R.drawable.icn_favorite_on_action);
        } else {
            favorite.setIcon(R.drawable.icn_favorite_off_action);
        }
        MenuItem share = menu.findItem(R.id.action_share);
        MenuItem nightMode = menu.findItem(R.id.action_night_mode);

        getActivity().getActionBar().setHomeButtonEnabled(true);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);

        if (PrefUtil.isNightMode(getActivity())) {
            share.setIcon(R.drawable.share_on);
            nightMode.setIcon(R.drawable.night_mode_on);

            // setHomeAsUpIndicator exists only from API 18; older versions reach the up arrow
            // through the parent of android.R.id.home, on the assumption that its first child is
            // an ImageView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                getActivity().getActionBar().setHomeAsUpIndicator(R.drawable.icn_back_dark_action);
            else {
                ViewGroup actionBarLayout = (ViewGroup) getActivity().findViewById(android.R.id.home).getParent();
                ImageView upView = (ImageView) actionBarLayout.getChildAt(0);
                upView.setImageDrawable(getResources().getDrawable(R.drawable.icn_back_dark_action));
            }

            if (streamData.favorited) {
                favorite.setIcon(R.drawable.icn_favorite_on_action);
            } else {
                // In night mode an unfavorited article uses the dark variant of the off icon,
                // while the on icon is the same in both modes.
                favorite.setIcon(R.drawable.icn_favorite_off_dark_action);
            }
        } else {
            share.setIcon(R.drawable.share_off);
            nightMode.setIcon(R.drawable.night_mode_off);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                getActivity().getActionBar().setHomeAsUpIndicator(R.drawable.icn_back_action);
            else {
                ViewGroup actionBarLayout = (ViewGroup) getActivity().findViewById(android.R.id.home).getParent();
                ImageView upView = (ImageView) actionBarLayout.getChildAt(0);
                upView.setImageDrawable(getResources().getDrawable(R.drawable.icn_back_action));
            }

            if (streamData.favorited) {
                favorite.setIcon(R.drawable.icn_favorite_on_action);
            } else {
                favorite.setIcon(R.drawable.icn_favorite_off_action);
            }
        }

        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayUseLogoEnabled(false);
        }
    }

    /**
     * The root must be a ViewGroup, because error layouts and share overlays are later added to it
     * as children. Night mode is applied before any content exists so the empty screen already has
     * the right colors.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_article_detail, container, false);
        viewHolder = new ViewHolder(rootView);
        viewHolder.contentContainer.setEnabled(false);
        viewHolder.shareView.setShareable(this);
        viewHolder.shareView.setHideAble(this);

        viewHolder.scrollView.addScrollListener(this);

        applyNightMode(PrefUtil.isNightMode(getActivity()));
        return rootView;
    }

    /**
     * Despite the name, this adds the connection-error layout on top of the root; the null check
     * stops a second failure from adding it twice, and its retry button calls loadArticle, which
     * removes it again.
     */
    final void showLoadingView() {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error_connection,
                    viewHolder.rootView, false);
            ButterKnife.findById(loadingView, R.id.btn_tryAgain).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadArticle();
                }
            });
            viewHolder.rootView.addView(loadingView);
        }
    }

    /**
     * Clearing the field lets the next failure inflate and attach a fresh error layout.
     */
    private void hideLoadingView() {
        if (loadingView != null) {
            viewHolder.rootView.removeView(loadingView);
            loadingView = null;
        }
    }

    /**
     * Shows the layout's loading view and removes any error layout before a new request goes out,
     * so retries start from the loading state. The request is tagged with this fragment, so
     * onDestroy can cancel it.
     */
    final void loadArticle() {
        viewHolder.loadingView.setVisibility(View.VISIBLE);
        hideLoadingView();

        Activity activity = getActivity();
        Response.Listener<Article> onSuccess = new Response.Listener<Article>() {
            @Override
            public void onResponse(Article article) {
                showArticle(article);

                // This fallback runs after showArticle, so link wrapping inside showArticle has
                // already used the old, possibly empty, axis values. With no topics the name
                // becomes an empty string, and the type is always set to "topic".
                if (TextUtils.isEmpty(axisName) || TextUtils.isEmpty(axisType)) {
                    axisName = article.topics.data.size() > 0 ? article.topics.data.get(0).name : "";
                    axisType = "topic";
                }
                // The source label takes the last match in the order Organic, Notification,
                // Widget, Deep Link; a notification that is also a deep link still sends the push
                // event but reports "Deep Link".
                String from = "Organic";
                if (fromNotification) {
                    AnalyticsManager.sendEvent(new PropertiesBuilder()
                            .put("category", "Pushnotif")
                            .put("action", "Tapped Pushnotif")
                            .put("label", article.title)
                            .build());
                    from = "Notification";
                }
                from = fromWidget ? "Widget" : from;
                from = fromDeepLink ? "Deep Link" : from;
                // For example, axis "Tech", source "Daily" and title "X" give the screen name
                // "Article Detail/Tech/Daily/X".
                String pageUrl = "Article Detail" + "/" + axisName + "/" + article.source.name + "/" + article.title;
                AnalyticsManager.sendScreen(pageUrl);
                AnalyticsManager.sendScreenToMixpanel("Article Detail", new PropertiesBuilder()
                        .put("categoryName", axisName)
                        .put("categoryType", axisType)
                        .put("articleTitle", article.title)
                        .put("isFavorite", article.favorited ?
                                "Yes" : "No")
                        .put("fromPage", from)
                        .put("sourceName", article.source.name)
                        .put("deviceType", "Android Phone")
                        .build());
            }
        };
        // Any Volley error adds the retry layout over the root; the layout's loading view is left
        // visible beneath it.
        Response.ErrorListener onError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showLoadingView();
            }
        };
        BaseRequestFactory.VolleyRequest<Article> request = new ArticleReqFactory(activity)
                .getArticleID(streamData.id, onSuccess, onError);
        VolleyManager.getInstance(activity).addToRequestQueue(request, this);
    }

    /**
     * Builds the whole article view from the fetched object, which it also keeps in the article
     * field for the menu and share actions. It can run more than once through retries, and each
     * text view it adds is appended to viewHolder.textViews.
     */
    private void showArticle(final Article article) {
        hideLoadingView();
        this.article = article;
        int imageHeight = 0;
        final Activity activity = getActivity();

        Resources r = getResources();
        // Thumbnails taller than this value, or with a height of zero or less, do not go in the
        // header; if it returns 800, a height of 600 uses the header and 900 does not.
        int px = Util.dpToPx(r, 400);

        if (article.thumbnail != null)
            imageHeight = article.thumbnail.height;

        if (article.thumbnail != null && imageHeight <= px && imageHeight > 0) {

            // When the images preference is off, the header image is hidden, but the first content
            // item is still removed below.
            if (PrefUtil.isShowImages(getActivity())) {
                Picasso.with(activity).load(article.thumbnail.url)
                        .priority(Picasso.Priority.HIGH)
                        .tag(this)
                        .placeholder(R.drawable.layer_image_thumbnail)
                        .into(viewHolder.headerImage);
                viewHolder.headerImage.setTag(R.id.tag_img_url, article.thumbnail.url);
                viewHolder.headerImage.setOnClickListener(imageClickListener);
            } else {
                viewHolder.headerImage.setVisibility(View.GONE);
            }
            // The first content item repeats the header image
            if(article.content!=null)
                article.content.remove(0);
        } else {
            viewHolder.headerImage.setVisibility(View.GONE);
            // Without a header image only the top padding of the header is changed, to 10dp, and
            // the other three sides are kept.
            viewHolder.header.itemView.setPadding(viewHolder.header.itemView.getPaddingLeft(),
                    Util.dpToPx(r, 10),
                    viewHolder.header.itemView.getPaddingRight(),
                    viewHolder.header.itemView.getPaddingBottom());
        }
        viewHolder.header.title.setText(article.title);
        Picasso.with(activity).load(article.source.icon).tag(this).into(viewHolder.header.meta.sourceIcon);
        String meta = article.source.name + " - " + Util.getRelativeTime(article.timestamp);
        viewHolder.header.meta.sourceName.setText(meta);
        // Content types are compared ignoring case and unknown types are skipped. Image items are
        // left out entirely when images are turned off, while videos always show their thumbnails.
        // If content is null, showContent is not reached, so the scroll view stays hidden.
        if (article.content != null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());

            for (final Article.Content content : article.content) {

                if (content.type.equalsIgnoreCase("text")) {
                    TextView tvContent = (TextView) inflater.inflate(R.layout.view_article_text, viewHolder.contentContainer, false);
                    // Setting the movement method before setText makes the TextView keep its text
                    // as Spannable, which the cast passed to Util.wrapLinks relies on.
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());

                    String finalText = content.text;
                    Vector<HTMLLinkExtractor.HtmlLink> links = linkExtractor.extractLinks(finalText);
                    for (int i = 0; i < links.size(); i++) {
                        String url = links.get(i).getLink();
                        if (!url.contains("http")) {
                            // Resolve site-relative links against the source's host
                            try {
                                URL urlObject = new URL(article.source.url);
                                url = urlObject.getProtocol() + "://" + urlObject.getHost() + "/";
                                finalText = finalText.replace("href=\"/", "href=\"" + url);
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    tvContent.setText(Html.fromHtml(finalText));
                    Util.wrapLinks((Spannable) tvContent.getText(), axisType, axisName, article.id, article.title);
                    viewHolder.contentContainer.addView(tvContent);
                    // Kept so applyNightMode can recolor body text that was added after the first
                    // call.
                    viewHolder.textViews.add(tvContent);
                } else if (content.type.equalsIgnoreCase("image") && PrefUtil.isShowImages(getActivity())) {
                    ImageView image = (ImageView) inflater.inflate(R.layout.view_article_image, viewHolder.contentContainer, false);
                    Picasso.with(activity).load(content.url)
                            .tag(this)
                            .placeholder(R.drawable.layer_image_thumbnail)
                            .into(image);
                    image.setTag(R.id.tag_img_url, content.url);
                    image.setOnClickListener(imageClickListener);
                    viewHolder.contentContainer.addView(image);
                } else if (content.type.equalsIgnoreCase("video")) {
                    View view = inflater.inflate(R.layout.view_article_video, viewHolder.contentContainer, false);
                    ImageView mediaThumb = (ImageView) view.findViewById(R.id.media_item_thumb);
                    // Tapping the thumbnail passes content.src to openVideo; the thumbnail URL
                    // itself is not stored as a tag.
                    Picasso.with(activity).load(content.thumbnail.url)
                            .tag(this)
                            .placeholder(R.drawable.layer_image_thumbnail)
                            .into(mediaThumb);
                    mediaThumb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openVideo(content.src);
                        }
                    });
                    viewHolder.contentContainer.addView(view);
                }
            }
            viewHolder.openSourceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.openWebView(v.getContext(), article.url);
                    AnalyticsManager.sendEvent(new PropertiesBuilder()
                            .put("category", "Article Detail")
                            .put("action", "Tapped Origninal Article")
                            .put("label", axisName + "/" + article.source.name + "/" + article.title)
                            .build());
                }
            });
            showContent();
            // The hint and its spacer become visible only while the coach-mark preference is not
            // complete and the article was opened from inside the app.
            if (!PrefUtil.isCoachMarkComplete(activity) && !fromExternal) {
                viewHolder.coachMarkSwipe.setVisibility(View.VISIBLE);
                viewHolder.swipeEmptySpace.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The URL is sent to VideoActivity under the "youtube_code" extra, with nothing checked or
     * converted here.
     */
    public void openVideo(String url) {
        Activity activity = getActivity();
        Bundle i = new Bundle();
        i.putString("youtube_code", url);
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtras(i);
        startActivity(intent);
    }

    /**
     * Night mode is applied again because the text views were only just created; after that, the
     * scroll view replaces the layout's loading view.
     */
    private void showContent() {
        applyNightMode(PrefUtil.isNightMode(getActivity()));

        viewHolder.scrollView.setVisibility(View.VISIBLE);
        viewHolder.loadingView.setVisibility(View.GONE);
    }

    /**
     * Recolors the root, header, content container, title, every collected text view, the loading
     * view and the action bar, then invalidates the menu so onCreateOptionsMenu picks matching
     * icons. It needs viewHolder to be non-null, which holds for its three callers: onCreateView,
     * showContent and the preference listener while resumed.
     */
    public void applyNightMode(boolean isOn) {
        Resources r = getResources();
        if (isOn) {
            viewHolder.rootView.setBackgroundColor(r.getColor(R.color.bgColorDark));
            viewHolder.header.itemView.setBackgroundColor(r.getColor(R.color.bgColorDark));
            viewHolder.contentContainer.setBackgroundColor(r.getColor(R.color.bgColorDark));
            viewHolder.header.title.setTextColor(r.getColor(android.R.color.white));

            for (TextView textView : viewHolder.textViews) {
                textView.setTextColor(r.getColor(android.R.color.white));
            }
            viewHolder.loadingView.setBackgroundColor(r.getColor(R.color.bgColorDark));

            getActivity().getActionBar().setBackgroundDrawable(new ColorDrawable(r.getColor(R.color.bgColorDark)));
        } else {
            viewHolder.rootView.setBackgroundColor(r.getColor(R.color.bgColorWhite));
            viewHolder.header.itemView.setBackgroundColor(r.getColor(R.color.bgColorWhite));
            viewHolder.contentContainer.setBackgroundColor(r.getColor(R.color.bgColorWhite));
            viewHolder.header.title.setTextColor(r.getColor(android.R.color.black));

            for (TextView textView : viewHolder.textViews) {
                textView.setTextColor(r.getColor(android.R.color.black));
            }
            viewHolder.loadingView.setBackgroundColor(r.getColor(R.color.bgColorWhite));

            getActivity().getActionBar().setBackgroundDrawable(new ColorDrawable(r.getColor(R.color.bgColorWhite)));
        }
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    /**
     * The header image moves at half the scroll speed, so a scrollY of 200 gives a translation of
     * 100. Inside the top band of action bar height the bar is always shown and the method returns
     * before the hint logic. Further down, a dy above 5dp hides it, a dy below minus 5dp shows it,
     * and smaller moves change nothing.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        ObservableScrollView scrollView = viewHolder.scrollView;

        viewHolder.headerImageContainer.setTranslationY(0.5f * scrollView.getScrollY());
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null) {
            int actionBarHeight = actionBar.getHeight();
            if (scrollView.getScrollY() < actionBarHeight) {
                actionBar.show();
                return;
            } else {
                int delta = Util.dpToPx(getResources(), 5);
                if (dy > delta) {
                    actionBar.hide();
                } else if (Math.abs(dy) > delta) {
                    actionBar.show();
                }
            }
        }

        // Fade in the swipe coach mark over the last quarter of the article
        int articleHeight = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();
        // articleHeight is the scroll range: bottom of the last child minus viewport height. With
        // a range of 2000 the threshold is 1500, so a scrollY of 1750 gives delta 250, alpha
        // 250/500 = 0.5 and translationX 600 - 200 = 400, and the bottom gives alpha 1 and x 200.
        float swipeAreaUpperLimit = 0.75f * articleHeight;
        float delta = scrollView.getScrollY() - swipeAreaUpperLimit;

        // The counter is bumped whenever the last quarter is reached, even when the hint view was
        // never made visible.
        if (!fromExternal && delta > 0) {
            markCoachMarkShown();
            float alpha = delta / (articleHeight - swipeAreaUpperLimit);
            viewHolder.coachMarkSwipe.setAlpha(alpha);
            viewHolder.coachMarkSwipe.setTranslationX(600.0f - alpha * 400.0f);
        }
    }

    /**
     * Counts at most once per fragment instance and stops counting once the preference reports
     * completion.
     */
    private void markCoachMarkShown() {
        if (!coachMarkShown && !PrefUtil.isCoachMarkComplete(getActivity())) {
            coachMarkShown = true;
            PrefUtil.incrementCoachMarkCount(getActivity());
        }
    }

    /**
     * Paired with onPause, so night-mode changes are applied only while the fragment is resumed
     * and its views exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        PrefUtil.getPrefs(getActivity()).registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        PrefUtil.getPrefs(getActivity()).unregisterOnSharedPreferenceChangeListener(preferenceListener);
    }

    /**
     * Until the article has loaded, every item falls through to the superclass. Night mode only
     * toggles the preference, and the registered listener then recolors the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (article == null) {
            LogUtils.logInfo("ArticleDetailFragment", "Article not loaded yet");
            return super.onOptionsItemSelected(item);
        }
        switch (item.getItemId()) {
            case R.id.action_night_mode:
                AnalyticsManager.sendEvent(new PropertiesBuilder()
                        .put("category", "Article Detail")
                        .put("action", "Tapped Night Mode")
                        .put("label", "Night Mode")
                        .build());
                PrefUtil.toggleNightMode(getActivity());
                return true;
            case R.id.action_share:
                // Shows the panel with the active share icon, or closes it; closing invalidates
                // the menu through onHide, which restores the icon for the current mode.
                if (!viewHolder.shareView.isShown()) {
                    item.setIcon(R.drawable.icn_share_on_action);
                    AnalyticsManager.sendEvent(new PropertiesBuilder()
                            .put("category", "Article Detail")
                            .put("action", "Tapped Share Article")
                            .put("label", "Share")
                            .build());
                    viewHolder.shareView.show();
                } else {
                    hideShare();
                }
                return true;
            case R.id.action_favorite:
                toggleFavorite();
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Guests only get a toast. Otherwise streamData.favorited chooses between an add and a remove
     * request, and success flips the flag, updates the cached stream, shows a toast and rebuilds
     * the menu. On failure the default listener runs first, and an extra toast appears only for
     * errors other than no-connection and timeout. Only the add path sends an analytics event.
     */
    public void toggleFavorite() {
        final Activity activity = getActivity();
        if (PrefUtil.isGuest(activity)) {
            Toast.makeText(activity, "Sign In untuk menambahkan artikel ke laman Favorites.", Toast.LENGTH_SHORT).show();
        } else {

            BaseRequestFactory.VolleyRequest<Success> request;
            if (!streamData.favorited) {
                request = new ArticleReqFactory(activity).postArticleIDFavorite(streamData.id,
                        new Response.Listener<Success>() {
                            @Override
                            public void onResponse(Success response) {
                                AnalyticsManager.sendEvent(new PropertiesBuilder()
                                        .put("category", "Article Detail")
                                        .put("action", "Tapped Favorite Article from Detail")
                                        .put("label", axisName + "/" + streamData.source.name + "/" + streamData.title)
                                        .build());

                                streamData.favorited = true;
                                updateStreamFavorite(streamData.id, streamData.favorited);
                                Toast.makeText(activity, "Artikel ditambahkan ke laman Favorites.", Toast.LENGTH_SHORT).show();
                                getActivity().invalidateOptionsMenu();
                            }
                        }, new DefaultErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                super.onErrorResponse(volleyError);
                                if (!(volleyError instanceof NoConnectionError) && !(volleyError instanceof TimeoutError))
                                    Toast.makeText(activity, "Gagal menambahkan ke laman Favorites, harap periksa koneksi internet anda.", Toast.LENGTH_SHORT).show();

                            }
                        });
            } else {
                request = new ArticleReqFactory(activity).deleteArticleIDFavorite(streamData.id, new Response.Listener<Success>() {
                    @Override
                    public void onResponse(Success response) {
                        streamData.favorited = false;
                        updateStreamFavorite(streamData.id, streamData.favorited);
                        Toast.makeText(activity, "Artikel dihapus dari laman Favorites.", Toast.LENGTH_SHORT).show();
                        getActivity().invalidateOptionsMenu();
                    }
                }, new DefaultErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        super.onErrorResponse(volleyError);
                        if (!(volleyError instanceof NoConnectionError) && !(volleyError instanceof TimeoutError))
                            Toast.makeText(activity, "Gagal menghapus dari laman Favorites, harap periksa koneksi internet anda.", Toast.LENGTH_SHORT).show();

                    }
                });
            }
            VolleyManager.getInstance(activity).addToRequestQueue(request, this);
        }
    }

    /**
     * Updates the StreamDataManager instance keyed by this fragment's axisType, axisId and
     * axisName, using the application context.
     */
    private void updateStreamFavorite(long id, boolean favorited) {
        StreamDataManager manager = StreamDataManager.getInstance(getActivity().getApplicationContext(),
                axisType, axisId, axisName);
        manager.updateFavorite(id, favorited);
    }

    /**
     * If the open session lacks publish_actions, this only requests it and shows nothing. Once the
     * permission is present, a Facebook overlay fills the root and the action bar is hidden until
     * shareListener calls hideShare.
     */
    @Override
    public void onFacebookShare() {
        FacebookManager.openSession(getActivity(), true, new Session.StatusCallback() {
            @Override
            public void call(Session session, SessionState state, Exception exception) {
                if (session.isOpened()) {
                    List<String> requiredPermissions = Arrays.asList("publish_actions");
                    List<String> permissions = session.getPermissions();
                    if (!Util.containsAll(requiredPermissions, permissions)) {
                        Session.NewPermissionsRequest newPermissionsRequest =
                                new Session.NewPermissionsRequest(getActivity(), requiredPermissions);
                        session.requestNewPublishPermissions(newPermissionsRequest);
                    } else {
                        shareView = new FacebookShareDialog(getActivity().getApplicationContext());
                        ShareObject socialShare = new ShareObject();
                        socialShare.session = session;
                        socialShare.article = article;
                        socialShare.listener = shareListener;
                        ((FacebookShareDialog) shareView).setSocialShare(socialShare);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        viewHolder.rootView.addView(shareView, params);
                        getActivity().getActionBar().hide();
                    }
                } else {
                    LogUtils.logInfo("ArticleDetailFragment", "Facebook session not opened.");
                }
            }
        }, FacebookManager.permissions);
    }

    @Override
    public void onTwitterShare() {
        final Activity activity = getActivity();
        String accessToken = PrefUtil.getTwitterAccessToken(activity);
        String accessTokenSecret = PrefUtil.getTwitterAccessTokenSecret(activity);
        // With no stored tokens, sign-in starts under request code 702, and onActivityResult
        // stores the result and calls this method again.
        if (accessToken.isEmpty() || accessTokenSecret.isEmpty()) {
            startActivityForResult(new Intent(activity, TwitterActivity.class), 702);
        } else {
            shareView = new TwitterShareDialog(activity);
            ShareObject socialShare = new ShareObject();
            socialShare.article = article;
            socialShare.listener = shareListener;
            ((TwitterShareDialog) shareView).setSocialShare(socialShare);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            viewHolder.rootView.addView(shareView, params);
            getActivity().getActionBar().hide();
        }
    }

    @Override
    public void onOtherAppsShare() {
        // The first topic name is passed as the category, or an empty string when the article has
        // no topics.
        ShareHelper shareHelper = new ShareHelper(getActivity(), article.id, article.title,
                article.short_url, article.url,
                article.topics.data.size() > 0 ? article.topics.data.get(0).name : "",
                axisType, article.source.name);
        shareHelper.showShareDialog();
    }

    /**
     * Rebuilds the menu so the share icon goes back to the one onCreateOptionsMenu picks for the
     * current mode.
     */
    @Override
    public void onHide() {
        LogUtils.logVerbose("ISHIDE");
        getActivity().invalidateOptionsMenu();
    }

    /**
     * True while either the layout's share panel is visible or an overlay is attached.
     */
    public boolean isShareShown() {
        return viewHolder.shareView.isShown() || shareView != null;
    }

    /**
     * Closes both share surfaces and shows the action bar that an overlay had hidden; it is safe
     * to call when no overlay exists.
     */
    public void hideShare() {
        viewHolder.shareView.hide();
        if (shareView != null) {
            viewHolder.rootView.removeView(shareView);
            shareView = null;
        }
        onHide();
        getActivity().getActionBar().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The 702 code matches the one used in onTwitterShare; the tokens are written to the
        // PrefUtil preferences before the share is retried.
        if (requestCode == 702 && resultCode == Activity.RESULT_OK) {
            LogUtils.logVerbose("twitter signed in");
            String accessToken = data.getStringExtra("key_ouauth_token");
            String accessTokenSecret = data.getStringExtra("key_ouauth_token_secret");
            PrefUtil.getPrefs(getActivity()).edit()
                    .putString("twitterAccessToken", accessToken)
                    .putString("twitterAccessTokenSecret", accessTokenSecret)
                    .apply();
            onTwitterShare();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A non-null viewHolder means the view was created, so pending requests tagged with this
        // fragment, the article fetch and any favorite change, are cancelled before the holder is
        // dropped.
        if (viewHolder != null) {
            VolleyManager.getInstance(getActivity()).cancelPendingRequests(this);
            viewHolder = null;
        }
    }

    /**
     * The constructor injects this holder's fields from the root first, because the header is then
     * built from the injected metaContainer, and the header in turn builds the meta holder from
     * its metaView.
     */
    static class ViewHolder {
        ObservableScrollView scrollView;
        LinearLayout contentContainer;
        FrameLayout headerImageContainer;
        ImageView headerImage;
        View metaContainer;
        ShareView shareView;
        View loadingView;
        View openSourceButton;
        ImageView coachMarkSwipe;
        View swipeEmptySpace;

        /**
         * Filled by showArticle and read by applyNightMode; it is never cleared, so repeated loads
         * keep adding entries.
         */
        List<TextView> textViews = new LinkedList<TextView>();
        ViewGroup rootView;
        ViewHolderHeader header;

        ViewHolder(ViewGroup view) {
            rootView = view;

            ButterKnife.inject(this, rootView);

            header = new ViewHolderHeader(metaContainer);
        }
    }

    /**
     * itemView is the ViewHolder's metaContainer; its top padding and background are changed
     * directly by the fragment.
     */
    public static class ViewHolderHeader {
        public View itemView;
        public TextView title;
        public View metaView;
        public ViewHolderMeta meta;

        /**
         * Injection must come before the meta holder is built, because metaView is only set by
         * inject.
         */
        public ViewHolderHeader(View itemView) {
            ButterKnife.inject(this, itemView);
            this.itemView = itemView;
            meta = new ViewHolderMeta(metaView);
        }
    }

    public static class ViewHolderMeta {
        public View itemView;
        public ImageView sourceIcon;
        public TextView sourceName;

        ViewHolderMeta(View view) {
            ButterKnife.inject(this, view);
            this.itemView = view;
        }
    }
}
