/*
 * A frame layout holding a title, a source icon and a source label, bound by id through injection;
 * the protected constructor limits creation to subclasses and this package.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.talrabex.privelor.R;

public class RelatedArticle extends FrameLayout {
  @InjectView(R.id.title) TextView titleTextView;
  @InjectView(R.id.source_icon) ImageView sourceImageView;
  @InjectView(R.id.source_text) TextView sourceTextView;

  protected RelatedArticle(Context context) {
    super(context);
  }
}
