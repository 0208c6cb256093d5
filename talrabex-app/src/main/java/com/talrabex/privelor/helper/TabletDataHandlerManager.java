/*
 * Keeps one process-wide map from an axis type and id to a weakly held stream handler for tablet
 * pages. Callers register a handler under its axis and look it up later. A lookup throws
 * NotFoundException when nothing was registered or the handler has since been garbage collected,
 * so the map never keeps a handler alive.
 */
package com.talrabex.privelor.helper;

import id.co.privelor.api.model.Const;
import id.co.privelor.api.model.response.TabletStreamResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class TabletDataHandlerManager {
    /**
     * Values are WeakReference objects, so an entry can outlive its handler and then read back as
     * null.
     */
    private final Map<String, WeakReference<AbsStreamDataHandler<TabletStreamResponse.Page>>> handlers;
    private static TabletDataHandlerManager instance;

    public static TabletDataHandlerManager getInstance() {
        if (instance == null) {
            instance = new TabletDataHandlerManager();
        }
        return instance;
    }

    private TabletDataHandlerManager() {
        handlers = new HashMap<>();
    }

    public void clearHandlers() {
        handlers.clear();
    }

    public AbsStreamDataHandler<TabletStreamResponse.Page> getHandler(
            @Const.Axis.Type.AxisType final String axisType,
            long axisId
    ) throws NotFoundException {
        final String key = buildKey(axisType, axisId);
        final WeakReference<AbsStreamDataHandler<TabletStreamResponse.Page>> reference = handlers.get(key);
        final AbsStreamDataHandler<TabletStreamResponse.Page> handler = reference == null ? null : reference.get();
        if (handler == null) {
            throw new NotFoundException();
        }
        // The referent is read once, so the returned handler is the one that was checked.
        return handler;
    }

    public void registerHandler(
            @Const.Axis.Type.AxisType final String axisType,
            long axisId,
            AbsStreamDataHandler<TabletStreamResponse.Page> instance) {
        final String key = buildKey(axisType, axisId);
        // A second registration for the same axis replaces the earlier reference.
        handlers.put(key, new WeakReference<>(instance));
    }

    private String buildKey(@Const.Axis.Type.AxisType final String axisType, long axisId) {
        // A type "topic" with id 40 gives the key "topic/40".
        return axisType + "/" + axisId;
    }

    public class NotFoundException extends Exception {
        public NotFoundException() {
            super("Instance not found.");
        }
    }

}
