/*
 * Activity with one content container in which fragments are swapped. showFragment replaces the
 * current fragment and records the swap on the back stack, so back or popFragment undoes the
 * latest swap.
 */
package com.talrabex.privelor.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.talrabex.privelor.R;

public class ActivityWithFragments extends BaseActivity2 {
    @Override protected String getScreenName() { return "Explore"; }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the inflated layout
        // picks it up.
        setTheme(R.style.Theme_Privelor_Fragment);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_with_content);
    }

    public void showFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment, tag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void popFragment() {
        getFragmentManager().popBackStack();
    }
}
