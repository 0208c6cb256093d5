/*
 * Article footer holding a view-source button and a container for related article rows. The
 * constructor inflates the footer layout and then binds the two views, so binding finds them among
 * the new children. Callers attach or clear the button's click listener, and they fill the
 * container returned by getRelatedContainer with their own views.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class DetailFooterView extends FrameLayout {

    @Bind (R.id.view_source) Button viewOriginalButton;
    @Bind (R.id.related_container) LinearLayout relatedContainer;

    public DetailFooterView(Context context) {
        this(context, null);
    }

    public DetailFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_detail_footer, this);
        ButterKnife.bind(this);

    }

    public void setViewSourceOnClickListener(OnClickListener viewSourceOnClickListener) {
        viewOriginalButton.setOnClickListener(viewSourceOnClickListener);
    }

    public void unsetViewSourceOnClickListener() {
        // Passing null removes the listener, but the button keeps its clickable state.
        viewOriginalButton.setOnClickListener(null);
    }

    public LinearLayout getRelatedContainer() {
        // Returns the bound container itself, so views added to it appear inside the footer.
        return relatedContainer;
    }
}
