/*
 * Callbacks for a circular view: opened, closed, refreshed and dismissed, plus axis selection and
 * showing an axis view-all.
 */
package com.talrabex.privelor.ui.listener;

import android.view.View;

import com.talrabex.privelor.model.Axis;

public interface CircularListener {
    void onCircularOpened();
    void onCircularClosed();
    void onCircularRefresh();
    void onCircularDismissed();
    void onAxisViewAllShowed(View axisView);
    void onAxisSelected(Axis axis);
}
