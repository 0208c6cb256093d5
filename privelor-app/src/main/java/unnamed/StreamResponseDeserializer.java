/*
 * Picks the concrete subtype of each stream element from its type field, then hands the field
 * mapping back to Gson through the context.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import id.co.privelor.android.data.kurioapi.model.response.StreamAds;
import id.co.privelor.android.data.kurioapi.model.response.StreamArticle;
import id.co.privelor.android.data.kurioapi.model.response.StreamResp;

import java.lang.reflect.Type;

/**
 * Parses a {@link StreamResp.Data} element into {@link StreamArticle} or {@link StreamAds},
 * depending on the element's "type" field.
 */
public class StreamResponseDeserializer implements JsonDeserializer<StreamResp.Data> {
    @Override public StreamResp.Data deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {

        JsonObject asJsonObject = json.getAsJsonObject();
        JsonElement type = asJsonObject.get("type");
        // A missing type field makes get return null, and getAsString then throws
        // NullPointerException. Any unlisted value, such as video, throws IllegalStateException,
        // which fails the whole parse.
        switch (type.getAsString()) {
            case "article":
                return context.deserialize(json, StreamArticle.class);
            case "ads":
                return context.deserialize(json, StreamAds.class);
            default:
                throw new IllegalStateException();
        }
    }
}
