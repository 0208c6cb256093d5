/*
 * Callbacks that report progress, page selection, and animation updates with item position, scale
 * factor and duration.
 */
package com.talrabex.privelor.ui.listener;

public interface CircularViewListener {
    void onProgressChanged(float progress);
    void onPageSelected(int position);
    void onAnimationUpdate(int currentItemPosition, float scaleFactor, long duration);
    void onAnimationEnd();
}
