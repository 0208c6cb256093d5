/*
 * Base for tablet stream page fragments: a factory packs the axis, the page index and a
 * Gson-serialized page into arguments and picks a layout subclass, and onCreate checks and
 * restores those arguments. Each subclass supplies its article views, and on every resume the
 * views are bound in order to the page's articles, stopping at the first view that has no article
 * left. Binding also wires two handlers per view. One is a favorite toggle that updates the UI
 * first, then sends a Retrofit request to add or remove the favorite and reverts on failure. The
 * other is a tap handler that opens the detail screen with the article's position.
 */
package com.talrabex.privelor.activity.tablet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talrabex.privelor.activity.BaseSupportFragment;
import com.talrabex.privelor.api.AuthenticatedRestAdapterFactory;
import com.talrabex.privelor.ui.BaseArticleInnerView;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.Util;
import com.talrabex.privelor.util.prefs.UserPref;

import id.co.privelor.api.LameCallback;
import id.co.privelor.api.Utils;
import id.co.privelor.api.model.Const;
import id.co.privelor.api.model.entity.ArticleEntity;
import id.co.privelor.api.model.response.SuccessResponse;
import id.co.privelor.api.model.response.TabletStreamResponse;
import id.co.privelor.api.services.ArticleService;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class TabletBasePageFragment extends BaseSupportFragment {
  @Const.Axis.Type.AxisType private String axisType;
  private long axisId;
  private String axisName;
  private int pageIndex;
  /**
   * Deserialized copy of the page passed in the arguments; its article list drives all binding.
   */
  private TabletStreamResponse.Page page;
  /**
   * Filled by createArticleViews in onViewCreated and cleared in onDestroyView; binding runs in
   * onResume, when the view exists, because bindViews reads this list without a null check.
   */
  private List<BaseArticleInnerView> articleViews;
  /**
   * Last article whose favorite toggle was clicked; the click handler writes it right before
   * sendFavoriteRequest reads it.
   */
  ArticleEntity favoriteArticle;

  /**
   * The page travels as a JSON string, so it must round-trip through the shared Gson instance, and
   * onCreate parses it back. A layout string that matches no case, such as "layout_4", falls back
   * to the layout 1 page.
   */
  public static TabletBasePageFragment newInstance(
      @Const.Stream.TabletLayout.TabletStreamLayout String layout,
      @Const.Axis.Type.AxisType String axisType,
      long axisId,
      String axisName,
      int pageIndex,
      TabletStreamResponse.Page page) {
    Bundle args = new Bundle();
    args.putString("axis_type", axisType);
    args.putLong("axis_id", axisId);
    args.putString("axis_name", axisName);
    args.putInt("page_index", pageIndex);
    args.putString("page", Utils.getGson().toJson(page));

    TabletBasePageFragment fragment;
    switch (layout) {
      case "layout_1":
        fragment = new TabletPageLayout1Fragment();
        break;
      case "layout_2":
        fragment = new TabletPageLayout2Fragment();
        break;
      case "layout_3":
        fragment = new TabletPageLayout3Fragment();
        break;
      case "layout_favorite":
        fragment = new TabletFavoriteFragment();
        break;
      default:
        fragment = new TabletPageLayout1Fragment();
        break;
    }
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();

    if (args == null) {
      throw new IllegalStateException("Argument must not be null.");
    }

    axisType = args.getString("axis_type");

    if (axisType == null) {
      throw new IllegalStateException("Axis type must not be null.");
    }

    // The -1 defaults make an absent id or index land below 0 and fail fast, while a stored value
    // of 0 is accepted.
    axisId = args.getLong("axis_id", -1);

    if (axisId < 0) {
      throw new IllegalStateException("Axis id must not be less than 0.");
    }

    pageIndex = args.getInt("page_index", -1);

    if (pageIndex < 0) {
      throw new IllegalStateException("Page index must not be less than 0.");
    }

    axisName = args.getString("axis_name");
    if (axisName == null) {
      throw new IllegalStateException("Axis name must not be null.");
    }

    // Unlike the other arguments, the page is not checked before use.
    String pageJson = args.getString("page");
    page = Utils.getGson().fromJson(pageJson, TabletStreamResponse.Page.class);
  }

  protected final String getAxisType() {
    return axisType;
  }

  protected final long getAxisId() {
    return axisId;
  }

  protected final String getAxisName() {
    return axisName;
  }

  protected final int getPageIndex() {
    return this.pageIndex;
  }

  protected final TabletStreamResponse.Page getPage() {
    return page;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    articleViews = createArticleViews();
  }

  @Override public void onResume() {
    super.onResume();
    bindViews();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    articleViews = null;
  }

  /**
   * Binds views from index 0 upward. When there are fewer articles than views, the first view
   * without an article throws and the loop stops. Example: 5 views and 3 articles bind views 0 to
   * 2, view 3 throws, and view 4 is never visited, so it keeps whatever state the layout gave it.
   */
  protected void bindViews() {
    int index = 0;
    for (; index < articleViews.size() ; index++) {
      try {
        bindView(index);
      } catch (StarvedViewException e) {
        LogUtils.logVerboseWithTag("BaseTabletStreamFragment", e.getMessage());
        break;
      }
    }
  }

  /**
   * Pairs the view and the article at the same index and throws StarvedViewException once the
   * index passes the end of the article list; each bound view returns false.
   */
  protected boolean bindView(int viewIndex) throws StarvedViewException {
    BaseArticleInnerView view = articleViews.get(viewIndex);
    if (viewIndex < getArticleEntities().size()) {
      TabletStreamResponse.Page.Articles.TabletArticleStreamEntity article =
              getArticleEntities().get(viewIndex);
      bindArticle(view, article);
      setupListeners(view, article, viewIndex);
    } else {
      throw new StarvedViewException();
    }
    return false;
  }

  /**
   * The thumbnail is shown only when it exists and has a non-empty URL; otherwise the image area
   * is hidden. The source line joins the source name and a relative time with " - ". The badge is
   * shown for pinned articles, and this method has no branch that hides it.
   */
  protected void bindArticle(BaseArticleInnerView articleView, TabletStreamResponse.Page.Articles
          .TabletArticleStreamEntity article) {
    articleView.setVisibility(View.VISIBLE);
    articleView.setArticleTitle(article.getTitle());
    articleView.setArticleDescription(article.getExcerpt());
    if (article.getThumbnail() != null && article.getThumbnail().getUrl() != null && !article.getThumbnail().getUrl().isEmpty()) {
      articleView.showImage();
      articleView.setArticleImage(article.getThumbnail().getUrl());
    } else {
      articleView.hideImage();
    }

    articleView.setSourceIcon(article.getSource().getIcon());
    articleView.setSourceName(article.getSource().getName() + " - " + Util.getRelativeTime(article
            .getTimestamp()));
    if (article.isPinned()) {
      articleView.showBadge();
    }

    articleView.setFavorite(article.isFavorited());
  }

  /**
   * bindView passes a stream entity, which is accepted here as an ArticleEntity. The listeners
   * capture the article, its view and its index, so each click acts on the article bound at setup
   * time. Guests only get a toast and nothing changes.
   */
  protected void setupListeners(
      final BaseArticleInnerView articleView,
      final ArticleEntity article,
      final int articleIndex) {

    articleView.setOnFavoriteClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        final Context context = v.getContext();
        if (PrefUtil.isGuest(context)) {
          Toast.makeText(context, "Sign In untuk menambahkan artikel ke laman Favorites.",
                  Toast.LENGTH_SHORT).show();
        } else {
          // The article and its view are flipped before the request is sent. The failure callback
          // then puts both the view and the article's flag back to the old state.
          final boolean favorite = !article.isFavorited();
          // sendFavoriteRequest captures this shared field when the request is sent, so each
          // success callback reports the article it was sent for.
          favoriteArticle = article;

          article.setFavorited(favorite);
          articleView.setFavorite(favorite);

          // The revert is chosen from the new state: if the article is now favorited, a failure
          // unsets it; if it is now unfavorited, a failure sets it again.
          ApiArticleFavoriteFailure failure = article.isFavorited() ? new ApiArticleFavoriteFailure() {
            @Override public void onFailure() {
              article.setFavorited(false);
              articleView.setFavorite(false);
            }
          } : new ApiArticleFavoriteFailure() {
            @Override public void onFailure() {
              article.setFavorited(true);
              articleView.setFavorite(true);
            }
          };

          // The new state decides the request: true adds the favorite, false removes it.
          TabletBasePageFragment.this.sendFavoriteRequest(v.getContext(), article.getId(), article
                  .isFavorited(), failure);
        }
      }
    });

    articleView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AnalyticsManager.sendEvent(new PropertiesBuilder()
                .put("category", "Article List")
                .put("action", "Tapped to Detail")
                .put("label", getAxisName() + "/" + article.getSource().getName() + "/" +
                        article.getTitle())
                .build());

        // Besides the article id, the detail screen receives the axis, the page index and the
        // article's index within this page.
        Intent intent = new Intent(v.getContext(), TabletDetailActivity.class);
        intent.putExtra("article_id", article.getId());
        intent.putExtra("axis_type", getAxisType());
        intent.putExtra("axis_id", getAxisId());
        intent.putExtra("axis_name", getAxisName());
        intent.putExtra("page_index", getPageIndex());
        intent.putExtra("article_index_in_page", articleIndex);
        v.getContext().startActivity(intent);
      }
    });
  }


  protected abstract
  List<BaseArticleInnerView> createArticleViews(); // Create every view in the layout


  /**
   * Articles for this page as delivered in the stream response; subclasses can override this to
   * bind a different list.
   */
  protected List<TabletStreamResponse.Page.Articles.TabletArticleStreamEntity> getArticleEntities() {
    return page.getArticles().getData();
  }

  /**
   * Copies favoriteArticle into a local at call time, so a later click that overwrites the field
   * does not change which title a pending callback logs. The adapter is built with the stored
   * access token. If the user is not authenticated, the exception is printed, no request is sent
   * and failure is not called.
   */
  protected void sendFavoriteRequest(final Context context, long articleId, boolean favorite, final ApiArticleFavoriteFailure failure) {
    final ArticleEntity requestArticle = favoriteArticle;
    try {
      RestAdapter adapter = AuthenticatedRestAdapterFactory
              .createAuthenticated(
                      context,
                      new UserPref(context).getAccessToken()
              );
      final ArticleService articleService = adapter.create(ArticleService.class);
      if (favorite) {
        articleService.addArticleFavorite(articleId, new LameCallback<SuccessResponse>(
                "BaseTabletStreamFragment") {
          // On success only the analytics event and a toast happen, because the view already shows
          // the new state.
          @Override
          public void success(SuccessResponse successResponse, Response response) {
            super.success(successResponse, response);
            AnalyticsManager.sendEvent(new PropertiesBuilder()
                    .put("category", "Article List")
                    .put("action", "Tapped Favorite Article from List")
                    .put("label", "Favorite/" + requestArticle.getTitle())
                    .build());
            Toast.makeText(context,
                    "Artikel ditambahkan ke laman Favorites.",
                    Toast.LENGTH_SHORT).show();
          }

          // On a Retrofit error, the early change to the view and the article is undone through
          // the supplied failure callback.
          @Override public void failure(RetrofitError error) {
            super.failure(error);
            failure.onFailure();
          }
        });
      } else {
        articleService.removeArticleFavorite(articleId, new LameCallback<SuccessResponse>(
                "BaseTabletStreamFragment") {
          @Override
          public void success(SuccessResponse successResponse, Response response) {
            super.success(successResponse, response);
            AnalyticsManager.sendEvent(new PropertiesBuilder()
                    .put("category", "Article List")
                    .put("action", "Tapped UnFavorite Article from List")
                    .put("label", "UnFavorite/" + requestArticle.getTitle())
                    .build());
            Toast.makeText(context,
                    "Artikel dihapus dari laman Favorites.",
                    Toast.LENGTH_SHORT).show();
          }

          @Override public void failure(RetrofitError error) {
            super.failure(error);
            failure.onFailure();
          }
        });
      }
    } catch (UserPref.UserUnauthenticatedException e) {
      e.printStackTrace();
    }
  }

  /**
   * Thrown when a page has more views than articles, and caught by bindViews to stop binding. As
   * an inner class, each instance is tied to a fragment instance.
   */
  public class StarvedViewException extends Exception {
    public StarvedViewException() {
      super("Supplied articles quantity is less than available views.");
    }
  }

  /**
   * Undo hook for a failed favorite request, run from the Retrofit failure callback after the
   * callback's own super.failure.
   */
  public interface ApiArticleFavoriteFailure {
    void onFailure();
  }
}
