/*
 * Turns one JSON object into a concrete app link by reading its "type" string and handing the
 * whole object back to Gson as the text, video or trending class. Any other type value throws
 * IllegalStateException.
 */
package unnamed;

import com.google.gson.JsonParseException;

import id.co.privelor.android.data.kurioapi.model.response.AppLinkResp;
import id.co.privelor.android.data.kurioapi.model.response.AppLinkText;
import id.co.privelor.android.data.kurioapi.model.response.AppLinkTrending;
import id.co.privelor.android.data.kurioapi.model.response.AppLinkVideo;

import java.lang.reflect.Type;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

public class AppLinkDeserializer implements JsonDeserializer<AppLinkResp.AppLink> {
    @Override
    public AppLinkResp.AppLink deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {

        AppLinkResp.AppLink appLink;
        // A missing "type" field gives null here, so the getAsString call below throws
        // NullPointerException. Non-object JSON fails already at getAsJsonObject.
        JsonElement typeObject = json.getAsJsonObject().get("type");

        // picks the concrete link class from the "type" field
        switch (typeObject.getAsString()) {
            case "text":
                // The concrete class is passed rather than AppLink. If this adapter is registered
                // for AppLink, this keeps Gson from calling back into it.
                appLink = context.deserialize(json, AppLinkText.class);
                break;
            case "video":
                appLink = context.deserialize(json, AppLinkVideo.class);
                break;
            case "trending":
                appLink = context.deserialize(json, AppLinkTrending.class);
                break;
            default:
                // This is not a JsonParseException, so callers that catch only that type will not
                // catch it.
                throw new IllegalStateException();
        }

        return appLink;
    }
}
