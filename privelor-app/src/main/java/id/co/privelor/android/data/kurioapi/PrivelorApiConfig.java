package id.co.privelor.android.data.kurioapi;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import id.co.privelor.android.data.kurioapi.model.response.AppLinkResp;
import id.co.privelor.android.data.kurioapi.model.response.StreamResp;
import id.co.privelor.android.data.kurioapi.trending.RespTrendingDetail;
import id.co.privelor.android.data.kurioapi.trending.TrendingDetailAttachmentDeserializer;
import id.co.privelor.android.data.kurioapi.trending.TrendingDetailItemDeserializer;

import unnamed.AppLinkDeserializer;
import unnamed.StreamResponseDeserializer;

/**
 * JSON settings of the app's API, shared by the Retrofit converter and by everything that stores
 * API objects as JSON.
 */
public final class PrivelorApiConfig {
    /**
     * Fields map to snake_case names (topStoriesId is "top_stories_id"), AutoGson types are read
     * into their AutoValue classes, and the polymorphic stream, app link and trending types are
     * picked by their "type" field.
     */
    public static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapterFactory(new AutoGsonAdapterFactory())
            .registerTypeAdapter(StreamResp.Data.class, new StreamResponseDeserializer())
            .registerTypeAdapter(AppLinkResp.AppLink.class, new AppLinkDeserializer())
            .registerTypeAdapter(RespTrendingDetail.TrendingItem.class, new TrendingDetailItemDeserializer())
            .registerTypeAdapter(RespTrendingDetail.TrendingItemTwitter.Attachment.class,
                    new TrendingDetailAttachmentDeserializer())
            .create();

    private PrivelorApiConfig() {
    }
}
