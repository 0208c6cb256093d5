package id.co.privelor.android.appwidget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.AppComponent;
import unnamed.TopStoriesWidgetFactory;

/**
 * Serves the rows of the top-stories home-screen widget: the launcher binds it with the adapter
 * intent that {@link TopStoriesWidgetProvider} sets on the widget's list.
 */
public class TopStoriesWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new TopStoriesWidgetFactory(getApplicationContext(),
                AppComponent.obtain(this).getFeedService());
    }
}
