/*
 * A menu item view whose content is layout_topic_menu, inflated and attached directly into this
 * FrameLayout when it is constructed; it adds no behavior of its own.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import id.co.privelor.android.R;

public class TopicsMenuItem extends FrameLayout {

  public TopicsMenuItem(Context context) {
    this(context, null);
  }

  public TopicsMenuItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.layout_topic_menu, this, true);
  }
}
