/*
 * Callback for keyword taps, given the tapped view and its keyword text.
 */
package id.co.privelor.android.ui.search;

import android.view.View;

public interface KeywordsClickListener {
  void onKeywordClick(View view, String keyword);
}
