package com.talrabex.privelor.activity.tablet;

import com.talrabex.privelor.ui.PrivelorToolbar;

/**
 * Implemented by screens that expose their PrivelorToolbar to the host.
 */
public interface HasToolbar {
  public PrivelorToolbar getToolbar();
}
