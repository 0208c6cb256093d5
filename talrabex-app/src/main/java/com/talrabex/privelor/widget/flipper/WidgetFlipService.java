/*
 * Builds a new ArticleFlipListProvider for each adapter bind from the application context and the
 * intent carrying the widget id.
 */
package com.talrabex.privelor.widget.flipper;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetFlipService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return (new ArticleFlipListProvider(this.getApplicationContext(), intent));
    }
}
