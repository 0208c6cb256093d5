/*
 * Converts response trending items into view models by runtime subtype: article entries become
 * ItemArticle and Twitter entries become ItemTwitter.
 */
package id.co.privelor.android.ui.trending.model;

import id.co.privelor.android.data.kurioapi.trending.RespTrendingDetail;

import java.util.ArrayList;
import java.util.List;

public abstract class Item {

    public static List<Item> from(List<RespTrendingDetail.TrendingItem> fromItems) {
        List<Item> result = new ArrayList<>(fromItems.size());

        for (RespTrendingDetail.TrendingItem item : fromItems) {
            // Entries of any other subtype are dropped without notice, so the result can be
            // shorter than the input. Input order is kept, and a null list throws
            // NullPointerException at size().
            if (item instanceof RespTrendingDetail.TrendingItemArticle) {
                ItemArticle itemArticle = ItemArticle.from((RespTrendingDetail.TrendingItemArticle) item);
                result.add(itemArticle);
            } else if (item instanceof RespTrendingDetail.TrendingItemTwitter) {
                ItemTwitter itemTwitter = ItemTwitter.from((RespTrendingDetail.TrendingItemTwitter) item);
                result.add(itemTwitter);
            }
        }

        return result;
    }

}
