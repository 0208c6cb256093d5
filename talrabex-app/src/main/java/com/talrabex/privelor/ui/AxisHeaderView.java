/*
 * A header view that fills itself from a layout resource and has no behavior of its own.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import com.talrabex.privelor.R;

public class AxisHeaderView extends LinearLayout {

  public AxisHeaderView(Context context) {
    this(context, null);
  }

  public AxisHeaderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AxisHeaderView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // With attachToRoot set to true, the layout's views go straight into this LinearLayout, so no
    // separate addView call is needed.
    inflater.inflate(R.layout.view_axis_header, this, true);
  }
}
