/*
 * Renders one HTML text entry of article content as selectable text, with padding taken from
 * dimension resources and a line spacing of 1.2 times the font height. setContent parses the
 * entry's HTML and passes the resulting spans to UrlUtils with the article id. It then registers
 * the view for the hosting activity's context menu. setFontSize applies a text appearance style
 * and can be called again at any time.
 */
package id.co.privelor.android.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spannable;
import android.util.AttributeSet;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.model.response.ContentEntity;
import id.co.privelor.android.util.UrlUtils;

import android.support.v4.widget.TextViewCompat;

public class DetailContentText extends AppCompatTextView {

    public static final float LINE_MULT = 1.2f;
    private long articleId;

    /**
     * articleId is set only after the two-argument constructor returns. A view built through the
     * AttributeSet constructor keeps 0.
     */
    public DetailContentText(Context context, long articleId) {
        this(context, null);
        this.articleId = articleId;
    }

    public DetailContentText(Context context, AttributeSet attrs) {
        super(context, attrs);

        int p = (int) getResources().getDimension(R.dimen.detail_content_text_padding_horizontal);
        int p2 = (int) getResources().getDimension(R.dimen.detail_content_text_padding_vertical);
        setPadding(p, p2, p, p2);
        setLineSpacing(0f, LINE_MULT);
        setTextIsSelectable(true);
    }

    public int getLayoutInflater() {
        return 0;
    }

    @SuppressWarnings("deprecation")
    public void setContent(ContentEntity contentEntity) {
        // The movement method is set before setText, so the TextView stores the parsed text as a
        // Spannable, which the cast to Spannable below relies on.
        setMovementMethod(CustomLinkMovementMethod.getInstance());
        // On API 24 and above the two-argument fromHtml is used with legacy mode. Older levels use
        // the deprecated one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            setText(Html.fromHtml(contentEntity.text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            setText(Html.fromHtml(contentEntity.text));
        }
        // The context must be an Activity, or the cast on the next line throws ClassCastException.
        UrlUtils.setUrlHandler(getContext(), (Spannable) getText(), articleId);
        ((Activity) getContext()).registerForContextMenu(this);
    }

    public void setFontSize(int fontSize) {
        // fontSize is passed on as a text appearance style resource id, not as a point size.
        TextViewCompat.setTextAppearance(this, fontSize);
    }
}
