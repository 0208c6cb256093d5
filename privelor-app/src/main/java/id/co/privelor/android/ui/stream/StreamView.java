/*
 * Defines what a stream screen offers StreamPresenter. The presenter reads the current axis and
 * the refresh state from it. It sends back the loading indicator state, a first page or an
 * appended page, errors, ads, in-app links and video playback requests. Favorite and unfavorite
 * callbacks come from the two parent interfaces.
 */
package id.co.privelor.android.ui.stream;

import android.content.Context;
import android.view.ViewGroup;

import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.AdsEntity;
import id.co.privelor.android.data.kurioapi.model.response.AdsResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.InAppResponse;
import id.co.privelor.android.data.kurioapi.model.response.Pagination;
import id.co.privelor.android.data.kurioapi.model.response.StreamItem;
import id.co.privelor.android.ui.FavoriteCallback;
import id.co.privelor.android.ui.UnfavoriteCallback;

import java.util.List;

public interface StreamView extends FavoriteCallback, UnfavoriteCallback {

    /**
     * Read by the presenter at the start of each first-page load.
     */
    AxisEntity getGetCurrentAxis();

    void onLoading(boolean isLoading);

    void updateView(List<StreamItem> data, Pagination pagination, AxisEntity axisEntity);

    void addMoreData(List<StreamItem> data, Pagination pagination);

    /**
     * Tells the presenter whether a first-page load should force new data.
     */
    boolean isStreamRefresing();

    void handleError(RetrofitException error);

    void showAds(AdsResponse adsResponse);

    void showInAppLinks(InAppResponse inAppResponse);

    void playVideoWithYoutubePlayer(ViewGroup videoWebViewGroup);

    void playVideoWithWebPlayer(String url);

    void removeVisitedAds(AdsEntity id);

    Context getContext();

    void setFavoriteOnStream(long styleId, boolean favorite);
}
