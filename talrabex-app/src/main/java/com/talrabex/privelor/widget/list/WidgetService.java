/*
 * Hands the list widget a new ArticleListProvider per adapter bind, built from the application
 * context and the binding intent.
 */
package com.talrabex.privelor.widget.list;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return (new ArticleListProvider(this.getApplicationContext(), intent));
    }
}
