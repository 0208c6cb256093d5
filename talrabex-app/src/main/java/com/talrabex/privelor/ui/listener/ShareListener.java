/*
 * Callbacks for a share flow: share clicked, share target chosen by type, or cancelled.
 */
package com.talrabex.privelor.ui.listener;

import android.view.View;

public interface ShareListener {
    void onShareClicked(View view);
    void onShareTargetSelected(View view, String shareType);
    void onShareCancelled(View view);
}
