/*
 * Base for the app's activities. It reports resume and pause to the Adjust SDK, tints the
 * recents-screen entry with the toolbar color on Lollipop and later, and lets one registered
 * listener intercept the back button. It also defines the shared RESULT_ERROR code and a helper
 * that hides the soft keyboard.
 */
package id.co.privelor.android.ui;

import android.app.ActivityManager;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import id.co.privelor.android.R;

import timber.log.Timber;
import android.support.v7.app.AppCompatDelegate;
import com.adjust.sdk.Adjust;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Result code for failures, as used by FacebookLogInActivity.onError, alongside RESULT_OK and
     * RESULT_CANCELED.
     */
    public static final int RESULT_ERROR = 9000;
    private OnBackPressedListener backPressedListener;

    static {
        // Runs once when the class loads, before any activity inflates views, so vector drawables
        // can be loaded from resources on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onResume() {
        Timber.v("Resuming %s.", getClass().getName());
        super.onResume();
        Adjust.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int backgroundColor = getResources().getColor(R.color.toolbar);
            ActivityManager.TaskDescription taskDescription =
                    new ActivityManager.TaskDescription(null, null, backgroundColor);
            setTaskDescription(taskDescription);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Adjust.onPause();
    }

    @Override
    public void onBackPressed() {
        // Only one listener is held, and setting another replaces it; a true return skips the
        // default back handling.
        boolean eaten = backPressedListener != null && backPressedListener.onBackPressed();
        if (!eaten) {
            super.onBackPressed();
        }
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        this.backPressedListener = listener;
    }

    public interface OnBackPressedListener {
        boolean onBackPressed();
    }

    protected void hideKeyboard(View focusedView) {
        InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        // focusedView must not be null, since its window token is read directly.
        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }
}
