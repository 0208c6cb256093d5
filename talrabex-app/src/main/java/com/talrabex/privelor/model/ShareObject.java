package com.talrabex.privelor.model;

import com.facebook.Session;
import com.talrabex.privelor.network.model.response.Article;
import com.talrabex.privelor.ui.listener.ShareListener;

import id.co.privelor.api.model.response.ArticleDetailResponse;

/**
 * What a share dialog needs: the article to share (a phone stream article or a tablet detail
 * response, the latter taking priority), the Facebook session for posting, the listener that
 * hears how the share ended, and the message used to label the share in analytics.
 */
public class ShareObject {
    public Session session;
    public Article article;
    public ArticleDetailResponse detailResponse;
    public ShareListener listener;
    public String message;
}
