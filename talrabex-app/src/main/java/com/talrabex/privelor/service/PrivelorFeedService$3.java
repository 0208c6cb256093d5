package com.talrabex.privelor.service;

import android.content.Context;

import com.talrabex.privelor.network.listener.StreamListener;
import com.talrabex.privelor.network.model.response.Stream;

class PrivelorFeedService$3 extends StreamListener {

    final com.talrabex.privelor.service.PrivelorFeedService feedService;

    PrivelorFeedService$3(com.talrabex.privelor.service.PrivelorFeedService feedservice, Context context) {
        super(context);
        feedService = feedservice;
    }

    @Override
    public void onResponse(Stream stream) {
        super.onResponse(stream);

        feedService.publishFeedResults(stream,200, feedService.currentAction);
    }
}
