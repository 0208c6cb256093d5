/*
 * Shows an article's source line in one text view, as a name, a name with a relative time, or a
 * time alone. It inflates its own layout, so it works both in XML and from code. ArticleItem uses
 * getMeasuredSourceNameHeight to size thumbnails from the text's wrapped height.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;

import unnamed.TimeUtils;

public final class ArticleSourceView extends LinearLayout {

  @Bind(R.id.name) TextView nameView;

  public ArticleSourceView(Context context) {
    this(context, null);
  }

  public ArticleSourceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Styled attributes are read first and the array is recycled before the layout is inflated and
    // bound.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArticleSourceView);
    String sourceName = typedArray.getString(1);
    ColorStateList textColor =
        typedArray.getColorStateList(2);
    typedArray.recycle();
    // The layout is attached to this view, so the bind that follows can find the name view inside
    // it.
    LayoutInflater.from(context).inflate(R.layout.view_article_source, this, true);
    ButterKnife.bind(this);
    // The text color changes only when the attribute was given; otherwise the layout's own color
    // is kept.
    if (textColor != null) {
      nameView.setTextColor(textColor);
    }
    nameView.setText(sourceName);
  }

  public void populate(String name) {
    nameView.setText(name);
  }

  public void populate(String source, long timestamp) {
    // Example: a timestamp above 0 gives "Name - <converted time>"; 0 or a negative value gives
    // "Name" alone.
    if (timestamp > 0L) {
      nameView.setText(String.format("%s - %s", source, TimeUtils.convertTimestamp(timestamp)));
    } else {
      nameView.setText(source);
    }
  }

  public void populate(long timestamp) {
    nameView.setText(String.format("%s", TimeUtils.convertToTime(timestamp)));
  }

  public int getMeasuredSourceNameHeight(int imageWidth) {
    // AT_MOST with an unspecified height makes the text wrap to at most imageWidth, so the height
    // returned is what the wrapped text needs.
    int widthSpec = MeasureSpec.makeMeasureSpec(imageWidth, MeasureSpec.AT_MOST);
    int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    nameView.measure(widthSpec, heightSpec);
    return nameView.getMeasuredHeight();
  }
}
