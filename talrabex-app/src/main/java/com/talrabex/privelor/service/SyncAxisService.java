/*
 * Uploads the locally stored axes to the server. Each handled intent reads every axis from
 * PrivelorDb, copies its type and id into request data and queues one authenticated sync request;
 * an empty store is only logged. A reply is logged through AxisSyncedListener and a failure
 * through SyncErrorListener, so neither outcome changes local data.
 */
package com.talrabex.privelor.service;

import android.app.IntentService;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.model.Axis;
import com.talrabex.privelor.network.AxisReqFactory;
import com.talrabex.privelor.network.BaseRequestFactory;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.model.request.SyncAxisRequestModel;
import com.talrabex.privelor.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public final class SyncAxisService extends IntentService {

    public SyncAxisService() {
        super("SyncAxisService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The intent contents are ignored; every call syncs the whole stored set.
        List<Axis> axisSet = PrivelorDb.getInstance(this).getAxes();

        if (axisSet.isEmpty()) {
            LogUtils.logWarning("SyncAxisService", "Axis is empty, not gonna sync to server");
        } else {

            List<SyncAxisRequestModel.Data> requestDataList = new ArrayList<>();
            // One request entry per stored axis, in store order.
            for (Axis axis : axisSet) {
                SyncAxisRequestModel.Data requestData = new SyncAxisRequestModel.Data();
                requestData.type = axis.type;

                try {
                    requestData.id = axis.id;
                } catch (NumberFormatException e) {
                    LogUtils.logErrorException("SyncAxisService",
                            "Failed to parse category query string to long", e);
                }

                requestDataList.add(requestData);
            }

            // AxisReqFactory receives this service as context and both listeners; the request is
            // queued without waiting for its reply.
            BaseRequestFactory.VolleyAuthenticatedRequest request =
                    new AxisReqFactory(this).syncAxis(requestDataList,
                            new AxisSyncedListener(this), new SyncErrorListener(this));

            VolleyManager.getInstance(this).addToRequestQueue(request, this);
        }
    }

    /**
     * Casts the raw response to the response-model Axis, so the request must yield that type or
     * the cast throws ClassCastException.
     */
    static class AxisSyncedListener implements Response.Listener {
        final com.talrabex.privelor.service.SyncAxisService syncService;

        AxisSyncedListener(com.talrabex.privelor.service.SyncAxisService syncservice){
            syncService = syncservice;
        }

        @Override
        public void onResponse(Object o) {
            logAxis((com.talrabex.privelor.network.model.response.Axis) o);
        }

        public void logAxis(com.talrabex.privelor.network.model.response.Axis axis) {
            // Logged at info level under the SyncAxisService tag.
            LogUtils.logInfo("SyncAxisService", "Axis synced: " + axis.toString());
        }
    }

    static class SyncErrorListener implements Response.ErrorListener {

        final com.talrabex.privelor.service.SyncAxisService syncService;
        SyncErrorListener(com.talrabex.privelor.service.SyncAxisService syncservice){
            syncService = syncservice;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // A null message is skipped, so such errors leave no log entry here.
            if (volleyError.getMessage() != null) {
                LogUtils.logError("SyncAxisService", volleyError.getMessage());
            }
        }
    }
}
