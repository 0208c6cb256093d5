package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Adjust SDK's event (no registry serves the SDK the app calls): an event token
 * with the callback parameters to send along with it.
 */
public class AdjustEvent {
    private final String eventToken;
    private final Map<String, String> callbackParameters = new LinkedHashMap<String, String>();

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    String getEventToken() {
        return eventToken;
    }

    Map<String, String> getCallbackParameters() {
        return callbackParameters;
    }
}
