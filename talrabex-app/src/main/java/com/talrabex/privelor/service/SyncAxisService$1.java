package com.talrabex.privelor.service;

import com.android.volley.Response;
import com.talrabex.privelor.network.model.response.Axis;
import com.talrabex.privelor.util.LogUtils;

class SyncAxisService$1 implements Response.Listener{
    final com.talrabex.privelor.service.SyncAxisService syncService;

    SyncAxisService$1(com.talrabex.privelor.service.SyncAxisService syncservice){
        syncService = syncservice;
    }

    @Override
    public void onResponse(Object o) {
        logAxis((Axis) o);
    }

    public void logAxis(Axis axis) {
        LogUtils.logInfo("SyncAxisService", "Axis synced: " + axis.toString());
    }
}
