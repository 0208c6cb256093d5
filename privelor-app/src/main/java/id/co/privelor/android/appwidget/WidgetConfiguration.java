package id.co.privelor.android.appwidget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.ui.welcome.WelcomeActivity;

import unnamed.AppComponent;

/**
 * The configure step of the top-stories home-screen widget. The widget loads its stories with the
 * user's account, so a user who has none is sent through the welcome screen's login first; the
 * widget is placed only when an account exists.
 */
public final class WidgetConfiguration extends AppCompatActivity {
    /**
     * Tells WelcomeActivity to log in and return a result instead of opening the main screen.
     */
    private static final String EXTRA_LOGIN_FROM_WIDGET = "extra_login_from_widget";
    private static final int REQUEST_LOGIN = 1;

    public AccountHelper accountHelper;

    private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent.obtain(this).inject(this);
        // Backing out at any point leaves the widget unplaced.
        setResult(RESULT_CANCELED);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        if (accountHelper.isLoggedIn()) {
            placeWidget();
        } else if (savedInstanceState == null) {
            Intent login = WelcomeActivity.createIntent(this);
            login.putExtra(EXTRA_LOGIN_FROM_WIDGET, true);
            startActivityForResult(login, REQUEST_LOGIN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_LOGIN) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && accountHelper.isLoggedIn()) {
            placeWidget();
        } else {
            finish();
        }
    }

    /**
     * Asks the widget's provider for its first update, then reports the widget as configured.
     */
    private void placeWidget() {
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
        if (info != null) {
            Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            update.setComponent(info.provider);
            update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {appWidgetId});
            sendBroadcast(update);
        }
        Intent result = new Intent();
        result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, result);
        finish();
    }
}
