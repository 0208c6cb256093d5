/*
 * Extends keyword tap callbacks with a second callback for removing a keyword.
 */
package id.co.privelor.android.ui.search;

import android.view.View;

public interface RecentKeywordsClickListener extends KeywordsClickListener {
  void onRemoveClick(View view, String keyword);
}
