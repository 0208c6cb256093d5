/*
 * Keeps one stream of articles in memory with its pagination and ad slots, keyed by stream type
 * and query. getInstance returns the stored instance only when both match; otherwise it builds a
 * new empty one. appendStream adds each page, a server ad when the page has one, or a store-review
 * slot when LocalAdsManager says a review is due. updateFavorite edits the loaded articles in
 * place.
 */
package com.talrabex.privelor.data;

import android.content.Context;

import com.talrabex.privelor.network.model.response.Stream;
import com.talrabex.privelor.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class StreamDataManager {
    private List<Stream.Data> articles ;
    private String type;
    private long query;
    private int position =0;
    private Stream.Pagination pagination;
    private List<Stream.Ads> ads;

    private String searchKeyword;

    private LocalAdsManager adsManager;

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    private StreamDataManager(Context context, String type, long query, String keyword) {
        this.type = type;
        this.query = query;
        this.searchKeyword = keyword;
        articles = new ArrayList<>();
        ads = new ArrayList<>();
        adsManager = new LocalAdsManager(context.getApplicationContext());
    }

    private static StreamDataManager instance;

    /**
     * The keyword is not part of the match, so a call with the same type and query but another
     * keyword returns the old instance with its old keyword.
     */
    public static StreamDataManager getInstance(Context context, String type, long query, String keyword) {
        if (instance == null || (!instance.getType().equals(type) || instance.getQuery() != query)) {
            recreate(context, type, query, keyword);
        }
        return instance;
    }

    public static void recreate(Context context, String type, long query, String keyword) {
        instance = new StreamDataManager(context, type, query, keyword);
    }

    public List<Stream.Data> getArticles() {
        return articles;
    }

    public String getType() {
        return type;
    }

    public long getQuery() {
        return query;
    }

    public Stream.Pagination getPagination() {
        return pagination;
    }

    public List<Stream.Ads> getAds() {
        return ads;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    private boolean hasData(Stream input) {
        return input.data != null && !input.data.isEmpty();
    }

    /*
    * jika stream sudah tidak memiliki data, datamanager menghilangkan pagination
    * */
    public void appendStream(Stream input) {
        if(!hasData(input)) {
            pagination = null;
            return;
        }

        // A page with a server ad never gets a review slot. Favorites streams never get a review
        // slot either. shouldRequestReview is only called on this branch, so its timestamp only
        // changes here.
        if(input.ads != null) {
            ads.add(input.ads);
        } else if(!input.info.type.equals("favorites") && !input.data.isEmpty()) {
            if(adsManager.shouldRequestReview()) {
                Stream.Ads requestAds = new Stream.Ads();
                // Uses the size before this page is added. Example: with 20 articles loaded the
                // slot goes at position 23.
                requestAds.position = articles.size() + 3;
                requestAds.target = "store";
                ads.add(requestAds);
            }
        }
        articles.addAll(input.data);
        pagination = input.pagination;
    }
    public void updateFavorite(long id, final boolean isFavorite) {
        if (articles != null && type != null) {
            for (int i = 0; i < articles.size(); i++) {
                if (articles.get(i).id == id) {
                    articles.get(i).favorited = isFavorite;
                    /* jika hati merah pada favorite di klik, artikel tersebut hilang
                        dari favoritelist
                    */
                    if (!isFavorite && getType().equals("favorites")) {
                        removeArticle(i);
                        // Stepping back keeps the loop from skipping the element that moved into
                        // index i after the removal.
                        i--;
                    }
                }
            }
        } else {
            LogUtils.logError("ArticleDataManager", "List article is null");
        }
    }
    private void removeArticle(int index) {
        articles.remove(index);
    }

}
