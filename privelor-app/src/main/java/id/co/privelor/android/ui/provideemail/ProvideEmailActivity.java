/*
 * Shows a screen that asks the signed-in user for an email address, with a submit button and a
 * menu item that skips to the main screen. onCreate injects the fields, inflates and binds the
 * layout, sets up a toolbar with no title or home button, and logs a screen view. Only then does
 * it build a ProvideEmailPresenter, passing itself as both view and activity. A submit click hands
 * the typed text to the presenter, which calls back into the ProvideEmailView methods here to show
 * errors, toggle loading or navigate away.
 */
package id.co.privelor.android.ui.provideemail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.R;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.ui.BaseActivity;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.widget.LoadingView;

import unnamed.AnalyticsEventBuilder;
import unnamed.AppComponent;
import unnamed.GoogleAnalyticsLogger;

public class ProvideEmailActivity extends BaseActivity implements ProvideEmailView {

    /**
     * Used as the analytics screen name here, and as the event category both here and in
     * ProvideEmailPresenter.
     */
    public static final String PROVIDE_EMAIL_SCREEN_NAME = "Provide Email";
    /**
     * Filled by injection in onCreate and null before that call.
     */
    GoogleAnalyticsLogger analytics;
    AccountHelper accountHelper;

    @Bind(R.id.action_bar) Toolbar toolbar;

    @Bind(id.co.privelor.android.R.id.email) EditText email;
    @Bind(id.co.privelor.android.R.id.loading_view) LoadingView loadingView;

    private ProvideEmailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before anything below reads analytics or accountHelper.
        AppComponent.obtain(this).inject(this);

        setContentView(id.co.privelor.android.R.layout.activity_provide_email);
        // Binding after setContentView fills toolbar, email and loadingView. setupActionBar needs
        // toolbar, so it has to run after this line.
        ButterKnife.bind(this);

        setupActionBar();
        analytics.sendScreenGoogleAnalytic(PROVIDE_EMAIL_SCREEN_NAME);

        // Built last because the presenter injects itself from this activity and later calls back
        // into the bound views.
        presenter = new ProvideEmailPresenter(this, this);
    }

    /**
     * Installs the bound toolbar as the action bar. If no action bar results, it throws
     * IllegalStateException, which aborts onCreate.
     */
    private void setupActionBar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        } else {
            throw new IllegalStateException("Action bar must not be null.");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(id.co.privelor.android.R.menu.menu_provide_email, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case id.co.privelor.android.R.id.action_skip:
                navigateToMainActivity();
                break;
        }
        // Returns true for every item, so all menu selections count as handled, not only the skip
        // item.
        return true;
    }

    /**
     * Logs a skip event labelled with the account name, then opens MainActivity.
     * ProvideEmailPresenter also calls this after a successful update, so that path sends this
     * event too.
     */
    @Override
    public void navigateToMainActivity(){
        analytics.sendEventGoogleAnalytic(new AnalyticsEventBuilder()
                .put("category", PROVIDE_EMAIL_SCREEN_NAME)
                .put("action", "Skipped Provide Email")
                .put("label", accountHelper.getAccountData().name)
                .build());

        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        // CLEAR_TASK combined with NEW_TASK empties the task before MainActivity starts, so
        // neither this screen nor anything beneath it can be reached with back.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainActivityIntent);
    }

    /**
     * super is never called, so back presses never finish the activity; the only way out is
     * navigateToMainActivity.
     */
    @Override
    public void onBackPressed() {
        //disable back button
    }

    /**
     * Sends the current field text to the presenter, which validates it before any request is
     * made.
     */
    @OnClick(id.co.privelor.android.R.id.submit_btn)
    void onSubmitBtnClick() {
        presenter.emailValidation(getEmailAddress());
    }

    @Override
    public void showLoading() {
        loadingView.show();
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    public void showValidationErrorMessage(String errorMsg) {
        // setError shows the message on the field itself; hideValidationErrorMessage passes null
        // to remove it.
        email.setError(errorMsg);
    }

    @Override
    public void hideValidationErrorMessage() {
        email.setError(null);
    }

    @Override
    public String getEmailAddress() {
        return email.getText().toString();
    }

    @Override
    public void showExceptionErrorMessage(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
