package com.talrabex.privelor.service;

import android.app.IntentService;
import android.content.Intent;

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

        List<Axis> axisSet = PrivelorDb.getInstance(this).getAxes();

        if (axisSet.isEmpty()) {
            LogUtils.logWarning("SyncAxisService", "Axis is empty, not gonna sync to server");
        } else {

            List<SyncAxisRequestModel.Data> requestDataList = new ArrayList<>();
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

            BaseRequestFactory.VolleyAuthenticatedRequest request =
                    new AxisReqFactory(this).syncAxis(requestDataList,
                            new SyncAxisService$1(this), new SyncAxisService$2(this));

            VolleyManager.getInstance(this).addToRequestQueue(request, this);
        }
    }
}
