/*
 * Entry point for a user without a usable session: DeepLinkFilterActivity sends logged-out users
 * here (with the link as the intent data) and BaseAxisActivity sends users whose followed-topics
 * axis is missing. An account still kept in the old UserPreferences store is first moved into
 * AccountHelper by LoginSyncFragment. A logged-in user goes straight on to WelcomeActivity, which
 * fetches the axis and then opens the main screen or the deep link. A logged-out user chooses
 * between logging in, signing up, or going on as a guest (WelcomeActivity logs in as a guest).
 */
package id.co.privelor.android.ui.entrance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import id.co.privelor.android.R;
import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.ui.BaseActivity;
import id.co.privelor.android.ui.login.LogInActivity;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.signup.SignUpActivity;
import id.co.privelor.android.ui.welcome.WelcomeActivity;

import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.LoginSyncFragment;
import unnamed.UserPreferences;

public class EntranceActivity extends BaseActivity implements LoginSyncFragment.OnSyncListener {

    /**
     * Request code for SignUpActivity, which returns RESULT_OK once an account is created.
     */
    static final int REQUEST_CODE_SIGN_UP = 100;

    private static final String TAG_LOGIN_SYNC = "login_sync";

    /**
     * Filled by EntranceActivity_MembersInjector in onCreate.
     */
    AccountHelper accountHelper;
    AppSettings settings;
    UserPreferences userPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first: the theme and the routing below read the injected fields.
        AppComponent.obtain(this).inject(this);
        // setTheme must run before super.onCreate so the theme applies to the views created.
        if (settings.isNightMode()) {
            setTheme(R.style.Theme_Privelor_Night);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);

        if (!accountHelper.isLoggedIn() && userPreferences.isLoggedIn()) {
            // The retained sync fragment survives a rotation, so it is added only once.
            if (savedInstanceState == null) {
                LoginSyncFragment.newInstance()
                        .execute(getSupportFragmentManager(), TAG_LOGIN_SYNC);
            }
            return;
        }

        if (accountHelper.isLoggedIn()) {
            continueToApp();
            return;
        }

        setContentView(R.layout.activity_entrance);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LogInActivity.createIntent(EntranceActivity.this));
            }
        });
        findViewById(R.id.btn_signup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(EntranceActivity.this, SignUpActivity.class),
                        REQUEST_CODE_SIGN_UP);
            }
        });
        Button skipButton = (Button) findViewById(R.id.btn_skip);
        skipButton.setText(R.string.entrance_skip);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueToApp();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SIGN_UP && resultCode == RESULT_OK) {
            // Sign-up has stored the account and synced its axis; should the axis still be missing,
            // the main screen sends the user back here and on through WelcomeActivity.
            if (getIntent().getData() != null) {
                continueToApp();
                return;
            }
            Intent intent = MainActivity.createIntent(this);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The old account is now held by AccountHelper, so the user goes on as logged in.
     */
    @Override
    public void onSyncPreferencesDone() {
        continueToApp();
    }

    /**
     * Hands over to WelcomeActivity, which logs in as a guest when there is no account, fetches the
     * axis when none is stored and then opens the main screen, or the deep link this screen was
     * started with. The task is cleared so back does not return here.
     */
    private void continueToApp() {
        Intent intent = WelcomeActivity.createIntent(this);
        intent.setData(getIntent().getData());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
