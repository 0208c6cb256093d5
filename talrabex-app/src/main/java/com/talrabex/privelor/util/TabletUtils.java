package com.talrabex.privelor.util;

import android.content.Context;

import com.talrabex.privelor.R;

/**
 * Reads the isTablet boolean resource, so the result follows whichever value the current
 * configuration resolves.
 */
public class TabletUtils {

    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }
}
