package com.talrabex.privelor.activity.tablet;

/**
 * A Fragment that has a toolbar, as well as a follow button
 * Implement an analogous interface like {@link com.talrabex.privelor.activity.tablet.HasToolbar}
 */
public interface HasToolbarWithFollow extends HasToolbar {}
