/*
 * A checkable topic tile: it inflates one child layout, binds its background image, title, check
 * icon and overlay, and keeps a checked flag that updateState mirrors onto the icon and overlay.
 * Tapping the check icon toggles the flag through setChecked, which repaints only on a real
 * change. The background drawable comes from the first attribute of the ExploreFeaturedTopicView
 * styleable given in XML.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.appcompat.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * This represents personnalize topic item layout.
 * While user update his/her interest base on topic (i.e choose business, entertainment etc)
 */
public class PersonalizeTopicView extends FrameLayout implements Checkable {
  public final ImageView backgroundView;
  public final TextView titleView;
  public final ImageView checkIcon;
  public final View checkOverlay;

  private boolean checked;

  public PersonalizeTopicView(Context context) {
    this(context, null);
  }

  public PersonalizeTopicView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PersonalizeTopicView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    addView(LayoutInflater.from(context).inflate(com.talrabex.privelor.R.layout.view_personalize_topic, this, false));

    // Looked up after the child layout is added, since findById searches this view's children; the
    // image id comes from the support R.
    backgroundView = ButterKnife.findById(this, R.id.image);
    titleView = ButterKnife.findById(this, com.talrabex.privelor.R.id.title);
    checkIcon = ButterKnife.findById(this, com.talrabex.privelor.R.id.check);
    checkOverlay = ButterKnife.findById(this, com.talrabex.privelor.R.id.overlay);

    TypedArray styles = context.obtainStyledAttributes(attrs,
        com.talrabex.privelor.R.styleable.ExploreFeaturedTopicView);
    // Index 0 is the first attribute of the styleable; the TypedArray is recycled right after this
    // single read.
    Drawable background = styles.getDrawable(0);
    styles.recycle();

    backgroundView.setBackgroundDrawable(background);

    checkIcon.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        toggle();
      }
    });

    // Needed to apply the unchecked look at start, because checked begins false and
    // setChecked(false) would skip the repaint.
    updateState();
  }

  private void updateState() {
    if (checked) {
      checkIcon.setImageResource(com.talrabex.privelor.R.drawable.ic_topic_checked);
      checkOverlay.setVisibility(VISIBLE);
    } else {
      checkIcon.setImageResource(com.talrabex.privelor.R.drawable.ic_topic_unchecked);
      checkOverlay.setVisibility(GONE);
    }
  }

  @Override public void setChecked(boolean checked) {
    // Skips the repaint when the state does not change.
    if (this.checked != checked) {
      this.checked = checked;
      updateState();
    }
  }

  @Override public boolean isChecked() {
    return checked;
  }

  @Override
  public void toggle() {
    setChecked(!this.checked);
  }

  public static class CheckableResources {
    public int resourceId;
    public CheckableResources(int resourceId) {
      this.resourceId = resourceId;
    }
  }
}
