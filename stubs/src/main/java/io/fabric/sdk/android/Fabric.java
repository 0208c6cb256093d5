package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Fabric SDK entry point (the crash-reporting service is not served here):
 * starts the kits it is given and remembers them.
 */
public final class Fabric {
    private static final List<Kit> KITS = new ArrayList<Kit>();

    private Fabric() {
    }

    public static synchronized void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            kit.onStart(context.getApplicationContext());
            KITS.add(kit);
        }
    }
}
