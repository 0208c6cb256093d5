package com.talrabex.privelor.activity.tablet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.activity.AutoConnectActivity;
import com.talrabex.privelor.activity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-land")
public class TabletMainActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void scratch() throws Exception {
        TabletWalkthroughActivity walk = Robolectric.buildActivity(TabletWalkthroughActivity.class).setup().get();
        walk.startButton.performClick();
        Intent auto = shadowOf(walk).getNextStartedActivity();
        System.out.println("NEXT " + auto);
        final AutoConnectActivity ac = Robolectric.buildActivity(AutoConnectActivity.class, auto).setup().get();
        ApiServerRule.await(() -> ac.isFinishing());
        shadowOf(walk).receiveResult(auto, shadowOf(ac).getResultCode(), shadowOf(ac).getResultIntent());
        Intent pers = shadowOf(walk).getNextStartedActivity();
        System.out.println("NEXT " + pers);
        TabletPersonalizeActivity p = Robolectric.buildActivity(TabletPersonalizeActivity.class, pers).setup().get();
        p.doneButton.performClick();
        Intent main = shadowOf(p).getNextStartedActivity();
        System.out.println("NEXT " + main);
        TabletMainActivity m = Robolectric.buildActivity(TabletMainActivity.class, main).setup().get();
        ApiServerRule.await(() -> false);
    }
}
