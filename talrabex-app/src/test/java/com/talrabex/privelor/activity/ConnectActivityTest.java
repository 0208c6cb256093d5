package com.talrabex.privelor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void scratch() throws Exception {
        final AutoConnectActivity ac = Robolectric.buildActivity(AutoConnectActivity.class).setup().get();
        ApiServerRule.await(new ApiServerRule.Condition() { public boolean holds() { return ac.isFinishing(); } });
        System.out.println("GUEST " + PrefUtil.isGuest(ac) + " " + PrefUtil.getRegistrationProvider(ac));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(com.talrabex.privelor.R.id.sign_in_action).performClick();
        Intent connect = shadowOf(settings).getNextStartedActivity();
        System.out.println("NEXT " + connect);
        final ConnectActivity c = Robolectric.buildActivity(ConnectActivity.class, connect).setup().get();
        c.findViewById(com.talrabex.privelor.R.id.browse).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View pager = c.findViewById(com.talrabex.privelor.R.id.pager);
        System.out.println("PAGER " + pager);
        View signIn = ((android.support.v4.view.ViewPager) pager).getChildAt(1);
        for (int i = 0; i < ((android.view.ViewGroup) pager).getChildCount(); i++) System.out.println("child " + ((android.view.ViewGroup) pager).getChildAt(i).findViewById(com.talrabex.privelor.R.id.connectbtn));
        View page = ((android.view.ViewGroup) pager).getChildAt(1);
        ((EditText) page.findViewById(com.talrabex.privelor.R.id.email)).setText("reader@news.example");
        ((EditText) page.findViewById(com.talrabex.privelor.R.id.password)).setText("wrong");
        page.findViewById(com.talrabex.privelor.R.id.connectbtn).performClick();
        ApiServerRule.await(new ApiServerRule.Condition() { public boolean holds() { return ShadowToast.getLatestToast() != null; } });
        System.out.println("ERR " + ((EditText) page.findViewById(com.talrabex.privelor.R.id.password)).getError() + " TOAST " + ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(com.talrabex.privelor.R.id.password)).setText("secret123");
        page.findViewById(com.talrabex.privelor.R.id.connectbtn).performClick();
        ApiServerRule.await(new ApiServerRule.Condition() { public boolean holds() { return c.isFinishing(); } });
        System.out.println("NEXT " + shadowOf(c).getNextStartedActivity() + " " + PrefUtil.getRegistrationProvider(c));
    }
}
