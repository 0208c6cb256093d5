/*
 * Raw stream response with mutable data, pagination and info fields. Data is an empty base class
 * that StreamArticle and StreamAds extend.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.List;

public final class StreamResp {
    public static final String TYPE_ARTICLE = "article";
    public static final String TYPE_ADS = "ads";
    public List<Data> data;
    public Pagination pagination;
    public AxisEntity info;

    public static class Data {
    }
}
