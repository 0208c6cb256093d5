/*
 * Lets a component receive a Toolbar to set up as its action bar.
 */
package id.co.privelor.android.ui;

import android.support.v7.widget.Toolbar;

public interface HasToolbar {
  void setupActionBar(Toolbar toolbar);
}
