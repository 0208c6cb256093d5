/*
 * Base class for the analytics property logs. It turns any subclass instance into a Gson
 * JsonObject by serializing it with the shared PrivelorApiConfig.GSON and parsing the resulting
 * text back.
 */
package id.co.privelor.android.data.logging;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;

import timber.log.Timber;

public class BasePropertyLog {

    public JsonObject getJsonObject() {
        JsonObject result = null;

        try {
            JsonParser parser = new JsonParser();
            // toJson(this) works from the runtime class. The concrete subclass's fields, including
            // the private ones of the value classes, are what get written, unless GSON has its own
            // adapter for that type.
            String logString = PrivelorApiConfig.GSON.toJson(this);
            JsonElement logElement = parser.parse(logString);
            if (logElement instanceof JsonObject) {
                result = logElement.getAsJsonObject();
            }
        } catch (JsonSyntaxException e) {
            Timber.w("Failed to parse json object!");
        }

        // The result is null when the serialized form is not a JSON object or fails to parse, so
        // callers must handle null.
        return result;
    }

}
