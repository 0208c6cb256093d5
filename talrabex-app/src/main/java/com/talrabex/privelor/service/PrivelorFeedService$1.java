package com.talrabex.privelor.service;

import android.content.Context;

import com.talrabex.privelor.network.listener.AuthenticateResponseListener;
import com.talrabex.privelor.network.model.response.Authenticate;

class PrivelorFeedService$1 extends AuthenticateResponseListener {

    final com.talrabex.privelor.service.PrivelorFeedService feedService;

    PrivelorFeedService$1(com.talrabex.privelor.service.PrivelorFeedService feedservice, Context context) {
        super(context);

        feedService = feedservice;
    }

    @Override
    public void onResponse(Authenticate authenticate) {
        super.onResponse(authenticate);

        feedService.setupDefaultTopics();
        feedService.continueUserAction();
    }

}
