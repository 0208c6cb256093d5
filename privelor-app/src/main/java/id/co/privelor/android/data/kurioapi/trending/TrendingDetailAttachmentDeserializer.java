/*
 * Gson deserializer that turns a Twitter attachment JSON object into the matching concrete
 * RespTrendingDetail attachment class, chosen by the object's "type" string.
 */
package id.co.privelor.android.data.kurioapi.trending;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class TrendingDetailAttachmentDeserializer implements JsonDeserializer<RespTrendingDetail.TrendingItemTwitter.Attachment> {

    @Override
    public RespTrendingDetail.TrendingItemTwitter.Attachment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The element must be a JSON object that has a string "type". A non-object, a missing key
        // or a non-string value fails here, before the switch is reached.
        final String type = json.getAsJsonObject().get("type").getAsString();
        final RespTrendingDetail.TrendingItemTwitter.Attachment attachment;

        switch (type) {
            case "image":
                // Asking the context for the concrete subclass lets Gson fill its fields normally.
                // Gson matches adapters by exact type, so this call does not come back into this
                // deserializer as long as it is registered only for the Attachment base type.
                attachment = context.deserialize(json, RespTrendingDetail.TrendingItemTwitter.AttachmentImage.class);
                break;

            case "video":
                attachment = context.deserialize(json, RespTrendingDetail.TrendingItemTwitter.AttachmentVideo.class);
                break;

            case "url":
                attachment = context.deserialize(json, RespTrendingDetail.TrendingItemTwitter.AttachmentUrl.class);
                break;

            // Any other value, for example "gif", aborts the whole response parse with an
            // IllegalStateException that carries no message. The attachment is not skipped.
            default:
                throw new IllegalStateException();
        }

        return attachment;
    }

}
