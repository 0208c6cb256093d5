package com.talrabex.privelor.service;

import com.android.volley.VolleyError;
import com.talrabex.privelor.network.listener.DefaultErrorListener;

class PrivelorFeedService$4 extends DefaultErrorListener{
    final com.talrabex.privelor.service.PrivelorFeedService feedService;

    PrivelorFeedService$4(PrivelorFeedService feedservice) {
        super();
        feedService = feedservice;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        feedService.publishErrorResults(volleyError.getMessage(), -101);
    }
}
