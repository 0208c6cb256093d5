/*
 * Shows an article's title and its source line. The constructor inflates the header layout and
 * binds the title TextView and the ArticleSourceView. populate copies the title and passes the
 * source name and timestamp on to the source view.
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

import id.co.privelor.android.data.kurioapi.model.response.ArticleDetailResponse;

public class DetailHeaderView extends FrameLayout {

    @Bind(R.id.title) TextView headerTitle;
    @Bind (id.co.privelor.android.R.id.source_container) ArticleSourceView sourceView;

    public DetailHeaderView(Context context) {
        this(context, null);
    }

    public DetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(id.co.privelor.android.R.layout.view_detail_header, this);
        // Binding must follow inflation, so both views exist among this frame's children.
        ButterKnife.bind(this);
    }

    public void populate(ArticleDetailResponse articleDetail) {
        headerTitle.setText(articleDetail.title);
        // articleDetail.source must be non-null, or reading its name throws NullPointerException.
        sourceView.populate(articleDetail.source.name, articleDetail.timestamp);
    }
}
