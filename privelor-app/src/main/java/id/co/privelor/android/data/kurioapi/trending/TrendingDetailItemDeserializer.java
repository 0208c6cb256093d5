/*
 * Gson deserializer that reads each trending item's "type" string, picks the concrete
 * RespTrendingDetail class for "article" or "twitter", and lets Gson fill it.
 */
package id.co.privelor.android.data.kurioapi.trending;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class TrendingDetailItemDeserializer implements JsonDeserializer<RespTrendingDetail.TrendingItem> {

    @Override
    public RespTrendingDetail.TrendingItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The input rule matches the attachment deserializer: the element must be a JSON object
        // with a string "type", or parsing fails on this line.
        final String type = json.getAsJsonObject().get("type").getAsString();
        final RespTrendingDetail.TrendingItem trendingItem;

        switch (type) {
            case "article":
                trendingItem = context.deserialize(json, RespTrendingDetail.TrendingItemArticle.class);
                break;

            case "twitter":
                // Decoding a twitter item also reaches its attachment list. Those elements go
                // through TrendingDetailAttachmentDeserializer when Gson has it registered for
                // Attachment.
                trendingItem = context.deserialize(json, RespTrendingDetail.TrendingItemTwitter.class);
                break;

            // Any other type, for example "video", stops parsing of the entire response with a
            // bare IllegalStateException.
            default:
                throw new IllegalStateException();
        }

        return trendingItem;
    }

}
