/*
 * A chainable builder for a JSONObject of properties. put calls return the builder, and build
 * hands back a separate copy.
 */
package com.talrabex.privelor.util;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertiesBuilder {
    private static final String TAG = "PropertiesBuilder";

    private JSONObject jsonObject;

    public PropertiesBuilder() {
        jsonObject = new JSONObject();
    }

    /**
     * A failing put is logged and skipped, and the chain continues. JSONObject.put rejects a null
     * key and NaN or infinite numbers.
     */
    public PropertiesBuilder put(String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            LogUtils.logErrorException(TAG, "Error parsing data key " + key + " with value " + value, e);
        }

        return this;
    }

    /**
     * Copies by serializing and reparsing, so later puts do not change an object already built.
     * Returns null if reparsing fails.
     */
    public JSONObject build() {
        JSONObject jsonDataToSend = null;

        try {
            jsonDataToSend = new JSONObject(jsonObject.toString());
        } catch (JSONException e) {
            LogUtils.logErrorException(TAG, "Error parsing data", e);
        }

        return jsonDataToSend;
    }
}
