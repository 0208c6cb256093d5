package com.talrabex.privelor.activity;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashLayoutHoldsTheViewsTheScreenBinds() {
        // the literal ids SplashActivity and its injector use
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(2130968734, null);

        assertTrue(root.findViewById(2131755357) instanceof ImageView);
        assertTrue(root.findViewById(2131755358) instanceof TextView);
    }
}
