/*
 * Shows an article's source as an icon and a name, inside a frame that wraps an inflated layout;
 * callers set the name text and an icon URL that Picasso loads into the icon.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.talrabex.privelor.R;

public final class ArticleMetaView extends FrameLayout {
  ImageView sourceIcon;
  TextView sourceName;

  public ArticleMetaView(Context context) {
    this(context, null /* attrs */);
  }

  public ArticleMetaView(Context context, AttributeSet attrs) {
    this(context, attrs, 0 /* defStyle */);
  }

  public ArticleMetaView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    View view = LayoutInflater.from(context).inflate(R.layout.view_article_meta, this, false);
    // Injection searches the inflated view before it is attached, so the fields are ready by the
    // time the view is added.
    ButterKnife.inject(this, view);
    addView(view);
  }

  public void setSourceName(String name) {
    this.sourceName.setText(name);
  }

  public void setSourceIcon(String url) {
    this.sourceIcon.setVisibility(View.VISIBLE);
    Picasso //
        .with(this.getContext()) //
        .load(url) //
        .into(this.sourceIcon);
  }
}
