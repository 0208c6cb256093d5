/*
 * Callbacks for choosing a related axis or dismissing the related layout.
 */
package com.talrabex.privelor.ui.listener;

import com.talrabex.privelor.model.Axis;

public interface RelatedLayoutListener {
    void onRelatedAxisSelected(Axis axis);
    void onRelatedDismissed();
}
