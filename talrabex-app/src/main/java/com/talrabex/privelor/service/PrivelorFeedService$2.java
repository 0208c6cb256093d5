package com.talrabex.privelor.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.talrabex.privelor.network.listener.ErrorListenerWithToast;

class PrivelorFeedService$2 extends ErrorListenerWithToast {

    final com.talrabex.privelor.service.PrivelorFeedService feedService;

    PrivelorFeedService$2(com.talrabex.privelor.service.PrivelorFeedService feedservice, Context context) {
        super(context);
        feedService = feedservice;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
    }
}
