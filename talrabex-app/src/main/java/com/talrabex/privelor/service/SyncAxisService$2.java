package com.talrabex.privelor.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrabex.privelor.util.LogUtils;

class SyncAxisService$2 implements Response.ErrorListener{

    final com.talrabex.privelor.service.SyncAxisService syncService;
    SyncAxisService$2(com.talrabex.privelor.service.SyncAxisService syncservice){
        syncService = syncservice;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (volleyError.getMessage() != null) {
            LogUtils.logError("SyncAxisService", volleyError.getMessage());
        }
    }
}
