package id.co.privelor.android.ui.welcome;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import id.co.privelor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void welcomeLayoutHoldsTheProgressTheScreenBinds() {
        // the literal ids WelcomeActivity and its binder use
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(2130968621, null);

        assertNotNull(root.findViewById(2131820747));
    }
}
