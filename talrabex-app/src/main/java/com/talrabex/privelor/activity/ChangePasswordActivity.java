/*
 * Hosts a ChangePasswordFragment in the fragment container. The fragment's back click finishes
 * this activity.
 */
package com.talrabex.privelor.activity;

import android.os.Bundle;
import android.view.View;

import com.talrabex.privelor.R;

public final class ChangePasswordActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // On recreation the fragment manager restores the fragment, so adding it again would
        // duplicate it.
        // The fragment's back button closes the whole activity.
        View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        };
        if (savedInstanceState == null) {
            ChangePasswordFragment fragment = new ChangePasswordFragment();
            fragment.setBackClickListener(backClickListener);
            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        } else {
            // The restored fragment gets this activity's new listener, because the previous
            // listener called finish on the destroyed instance.
            ChangePasswordFragment restored = (ChangePasswordFragment) getFragmentManager().findFragmentById(R.id.fragment_container);
            if (restored != null) {
                restored.setBackClickListener(backClickListener);
            }
        }
    }

    @Override
    protected String getScreenName() {
        return "ChangePasswordActivity";
    }
}
