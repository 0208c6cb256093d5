package com.talrabex.privelor.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;

import com.talrabex.privelor.api.AuthenticatedRestAdapterFactory;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;

import id.co.privelor.api.LameCallback;
import id.co.privelor.api.model.response.StreamResponse;
import id.co.privelor.api.services.StreamService;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fetches the stream chosen for the widgets (top stories unless WidgetConfigActivity picked
 * another axis) from the server, keeps it in WidgetDataManager and then broadcasts the action the
 * starting widget provider passed in "extra_fetch_callback", so that provider reloads its rows.
 * Each start is one fetch; the service stops once no fetch is left running.
 */
public class WidgetFetchService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        final String callbackAction = intent.getStringExtra("extra_fetch_callback");
        final int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        final String streamKey = PrefUtil.getWidgetAxisType(this);
        final long streamId = PrefUtil.getWidgetAxisId(this);

        // Streams are served to signed-in users (guests included) only.
        if (!PrefUtil.isLoggedIn(this)) {
            LogUtils.logInfo("WidgetFetchService", "User not logged in, nothing to fetch.");
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        StreamService streamService = AuthenticatedRestAdapterFactory
                .createAuthenticated(this, PrefUtil.getAccessToken(this))
                .create(StreamService.class);

        LameCallback<StreamResponse> callback = new LameCallback<StreamResponse>("WidgetFetchService") {
            @Override
            public void success(StreamResponse streamResponse, Response response) {
                super.success(streamResponse, response);
                WidgetDataManager.getInstance(WidgetFetchService.this, streamKey, streamId)
                        .setArticles(streamResponse != null ? streamResponse.getData() : null);
                notifyFetched(callbackAction, widgetId);
                stopSelf(startId);
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    super.failure(error);
                } finally {
                    // The widgets keep the rows of the last successful fetch.
                    stopSelf(startId);
                }
            }
        };

        LogUtils.logInfo("WidgetFetchService", "Fetching " + streamKey + ":" + streamId);
        switch (streamKey) {
            case "top_stories":
                streamService.getTopStories(null, null, null, callback);
                break;
            case "favorites":
                streamService.getFavoritesStream(null, null, null, callback);
                break;
            default:
                streamService.getAxisStream(streamKey, streamId, null, null, null, callback);
                break;
        }
        return START_NOT_STICKY;
    }

    /**
     * Sent within this app only; the provider that asked for the action refreshes all its widgets.
     */
    private void notifyFetched(String callbackAction, int widgetId) {
        if (callbackAction == null) {
            return;
        }
        Intent fetched = new Intent(callbackAction);
        fetched.setPackage(getPackageName());
        fetched.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        sendBroadcast(fetched);
    }
}
