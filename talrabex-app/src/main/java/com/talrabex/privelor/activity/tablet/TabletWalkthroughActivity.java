package com.talrabex.privelor.activity.tablet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.AutoConnectActivity;
import com.talrabex.privelor.activity.BaseCompatActivity;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.PropertiesBuilder;

/**
 * Tablet welcome screen, opened by SplashActivity for a tablet with no account. Like the phone
 * WalkthroughActivity, "Get started" signs the device up as a guest through AutoConnectActivity;
 * the tablet then lets the new guest pick topics in TabletPersonalizeActivity, which saves them
 * and opens TabletMainActivity.
 */
public class TabletWalkthroughActivity extends BaseCompatActivity {

    View startButton;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.sendScreen("Welcome Screen");
        setContentView(R.layout.activity_walkthrough);
        startButton = findViewById(R.id.start);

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
        startActivityForResult(intent, 102);
    }

    /**
     * Only a finished guest sign-up moves on; a failed one leaves the welcome screen to try again.
     * Personalize is started without extras, so its done button goes straight to the main screen.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 102) {
            if (resultCode == RESULT_OK) {
                startActivity(new Intent(this, TabletPersonalizeActivity.class));
                finish();
            }
        }
    }

    @Override protected String getScreenName() {
        return "Tablet Welcome Screen";
    }
}
