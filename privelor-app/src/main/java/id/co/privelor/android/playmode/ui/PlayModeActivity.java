/*
 * Declares an activity whose onCreate always throws, so every launch fails before any view or
 * field is set up; createIntent only builds the explicit intent that targets it.
 */
package id.co.privelor.android.playmode.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.Bind;

import id.co.privelor.android.R;
import id.co.privelor.android.data.account.AccountHelper;

import unnamed.PlayModePreferences;

public final class PlayModeActivity extends AppCompatActivity {

    public PlayModePreferences helper;
    public AccountHelper accountHelper;

    @Bind(R.id.apiEndpoints) TextView apiEndpoints;

    public static Intent createIntent(Context context) {
        return new Intent(context, PlayModeActivity.class);
    }

    @Override @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        // Throwing before super.onCreate means the activity never reaches a created state, and
        // nothing after this line runs.
        throw new IllegalStateException("Play mode can only be accessed in debug build.");
    }
}
