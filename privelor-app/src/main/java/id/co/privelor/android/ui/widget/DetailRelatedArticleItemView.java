/*
 * One related-article row showing a title and a source line, plus the related article's id kept
 * beside them. The constructor inflates the row layout and then binds the two views. The setters
 * write straight to those views or to the field. getTitle and getRelatedId read back what was set,
 * so a handler holding the row can recover the article it stands for.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

public class DetailRelatedArticleItemView extends FrameLayout {

    @Bind (R.id.title) TextView titleView;
    @Bind (id.co.privelor.android.R.id.source_container) ArticleSourceView sourceView;

    /**
     * A stored id that is 0 until setRelatedId is called. Only its getter reads it.
     */
    private long relatedId;

    public DetailRelatedArticleItemView(Context context) {
        this(context, null);
    }

    public DetailRelatedArticleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailRelatedArticleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(id.co.privelor.android.R.layout.view_detail_related_article_item, this);
        ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        // Returns the text as it is now in the TextView, which may be a styled CharSequence rather
        // than a String.
        return titleView.getText();
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public void setSource(String source, long timestamp) {
        sourceView.populate(source, timestamp);
    }
}
