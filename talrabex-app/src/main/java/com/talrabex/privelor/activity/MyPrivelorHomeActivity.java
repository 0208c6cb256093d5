package com.talrabex.privelor.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.tablet.MyPrivelorFragment;

/**
 * Hosts MyPrivelorFragment and sends the back key into the fragment's edit mode before leaving the
 * screen.
 */
public final class MyPrivelorHomeActivity extends BaseActivity2 {

    private MyPrivelorFragment privelorFragment;

    public MyPrivelorHomeActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, or the layout is
        // inflated without it.
        setTheme(R.style.AppTheme_Explore);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_privelor_home);
        // On recreation the fragment manager restores the fragment itself, so a second one is not
        // added; privelorFragment then refers to the restored fragment.
        if (savedInstanceState == null) {
            privelorFragment = new MyPrivelorFragment();
            showFragment(privelorFragment);
        } else {
            privelorFragment = (MyPrivelorFragment) getFragmentManager().findFragmentById(R.id.content_fragment);
        }
        if (privelorFragment != null) {
            privelorFragment.setBackClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onBackPressed();
                        }
                    });
        }
    }

    @Override
    protected String getScreenName() {
        return "My Privelor/Home";
    }

    public void showFragment(Fragment fragment) {
        // Any fragment already in the container is removed first, so only one fragment is ever
        // shown there.
        removeFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.content_fragment, fragment);
        ft.commit();
    }

    public void removeFragment() {
        Fragment prev = getFragmentManager().findFragmentById(R.id.content_fragment);
        if (prev != null) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(prev);
            ft.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // When privelorFragment is null, back always uses the default behaviour.
        if (privelorFragment != null) {
            if (privelorFragment.isEditMode()) {
                privelorFragment.handleBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
