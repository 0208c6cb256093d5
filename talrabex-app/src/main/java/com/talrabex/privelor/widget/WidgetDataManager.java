package com.talrabex.privelor.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;

import id.co.privelor.api.Utils;
import id.co.privelor.api.model.response.StreamResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the articles last fetched for the home-screen widgets, for the one stream (type and id)
 * the widgets show. WidgetFetchService stores each fetch here, and the widget row providers read
 * it back when their data changes. The articles are also written to the preferences, so widgets
 * still have rows after the app process is restarted; signing out clears them with the other
 * preferences.
 */
public class WidgetDataManager {
    private static final String KEY_STREAM = "widget_data_stream";
    private static final String KEY_ARTICLES = "widget_data_articles";

    private static WidgetDataManager instance;

    private final SharedPreferences prefs;
    private final String streamKey;
    private final long streamId;
    private final List<StreamResponse.StreamData> articles = new ArrayList<>();

    private WidgetDataManager(Context context, String streamKey, long streamId) {
        this.prefs = PrefUtil.getPrefs(context.getApplicationContext());
        this.streamKey = streamKey;
        this.streamId = streamId;
        loadStored();
    }

    /**
     * The shared instance is rebuilt when another stream is asked for; the new one starts with the
     * stored articles only if they were fetched for that same stream.
     */
    public static synchronized WidgetDataManager getInstance(Context context, String streamKey, long streamId) {
        if (instance == null || !instance.streamKey.equals(streamKey) || instance.streamId != streamId) {
            instance = new WidgetDataManager(context, streamKey, streamId);
        }
        return instance;
    }

    /**
     * A copy, so a provider reading on its binder thread is not affected by a later fetch.
     */
    public synchronized List<StreamResponse.StreamData> getArticles() {
        return new ArrayList<>(articles);
    }

    /**
     * Replaces the kept articles with a fetched page; a page without data empties the list.
     */
    public synchronized void setArticles(List<StreamResponse.StreamData> fetched) {
        articles.clear();
        if (fetched != null) {
            articles.addAll(fetched);
        }
        prefs.edit()
                .putString(KEY_STREAM, streamName())
                .putString(KEY_ARTICLES, Utils.getGson().toJson(articles))
                .apply();
    }

    private String streamName() {
        return streamKey + ":" + streamId;
    }

    private void loadStored() {
        if (!streamName().equals(prefs.getString(KEY_STREAM, null))) {
            return;
        }
        String json = prefs.getString(KEY_ARTICLES, null);
        if (json == null) {
            return;
        }
        Type listType = new TypeToken<List<StreamResponse.StreamData>>() {}.getType();
        try {
            List<StreamResponse.StreamData> stored = Utils.getGson().fromJson(json, listType);
            if (stored != null) {
                articles.addAll(stored);
            }
        } catch (JsonParseException e) {
            LogUtils.logError("WidgetDataManager", "Stored widget articles are unreadable, skip them");
        }
    }
}
