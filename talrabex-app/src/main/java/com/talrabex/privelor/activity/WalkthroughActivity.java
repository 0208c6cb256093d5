/*
 * Shows the welcome walkthrough. Tapping the start button logs an analytics event and opens
 * AutoConnectActivity for a result, and only an OK result under request code 102 leads on to the
 * top stories screen.
 */
package com.talrabex.privelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.IntentProvider;
import com.talrabex.privelor.util.PropertiesBuilder;

public class WalkthroughActivity extends BaseActivity2 {

    View startButton;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.sendScreen("Welcome Screen");
        setContentView(R.layout.activity_walkthrough);
        // startButton is null until this inject call, so the listener can only be attached after
        // it.
        ButterKnife.inject(this);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AnalyticsManager.sendEvent(new PropertiesBuilder()
                    .put("category", "WelcomeScreen")
                    .put("action", "Tapped Get Started")
                    .put("label", "Get Started").build());
                openAutoConnect();
            }
        });
    }

    final void openAutoConnect() {
        Intent intent = new Intent(this, AutoConnectActivity.class);
        // Request code 102 ties this launch to the check in onActivityResult; both must change
        // together.
        startActivityForResult(intent, 102);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 102) {
            if (resultCode == RESULT_OK) {
                // Cancelled or any other results do nothing here, leaving the walkthrough showing.
                startActivity(IntentProvider.createTopStoriesIntent(this));
            }
        }
    }

    @Override protected String getScreenName() {
        return "Welcome Screen";
    }
}
