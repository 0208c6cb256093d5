/*
 * Hosts AboutFragment in the content container and makes the fragment's back button finish the
 * activity. On a fresh start it adds a new fragment. After recreation the framework restores the
 * fragment itself, so the back listener, which is not saved with the fragment, is set again on the
 * restored instance.
 */
package com.talrabex.privelor.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.talrabex.privelor.R;

public final class AboutActivity extends BaseCompatActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_with_content);

        OnClickListener backClickListener = new OnClickListener() {
            final AboutActivity activity = AboutActivity.this;

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        };
        if (savedInstanceState == null) {
            AboutFragment aboutFragment = new AboutFragment();
            aboutFragment.setBackClickListener(backClickListener);
            getFragmentManager().beginTransaction().add(R.id.container, aboutFragment).commit();
        } else {
            AboutFragment restored = (AboutFragment) getFragmentManager().findFragmentById(R.id.container);
            // The lookup returns null if no fragment was in the container when state was saved.
            if (restored != null) {
                restored.setBackClickListener(backClickListener);
            }
        }
    }

    @Override
    protected String getScreenName() { return "About Screen"; }
}
