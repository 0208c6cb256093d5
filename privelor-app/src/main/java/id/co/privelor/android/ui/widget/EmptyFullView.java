/*
 * A full-screen message panel shown in place of content. An ErrorAttr supplies the icon, two
 * string resources and the button's listener. show applies all four and makes the panel visible;
 * hide removes it with GONE. Two abstract ErrorAttr bases fix the icon and the texts for the
 * no-favorite and no-article cases, and each leaves the listener to its subclasses.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

/**
 * Intended for showing error message when application experience an error.
 */
public final class EmptyFullView extends FrameLayout {

    @Bind (R.id.icon)
    ImageView image;

    @Bind (R.id.button)
    View button;

    @Bind(id.co.privelor.android.R.id.error_message)
    TextView errorMessage;

    @Bind(id.co.privelor.android.R.id.suggest_message)
    TextView suggestMessage;

    public EmptyFullView(Context context) {
        this(context, null);
    }

    public EmptyFullView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(id.co.privelor.android.R.layout.view_empty_full, this);

        // Binding must follow inflation, so the four views exist among this frame's children.
        ButterKnife.bind(this);
    }

    /**
     * The attr's getters return resource ids, so each one must name an existing drawable or string
     * resource.
     */
    public void show(ErrorAttr attr) {
        image.setImageResource(attr.getIcon());
        errorMessage.setText(attr.getErrorMessage());
        suggestMessage.setText(attr.getSuggestMessage());
        // A null listener leaves the button with no click action.
        button.setOnClickListener(attr.getButtonOnClickListener());

        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public boolean isShown() {
        // Checks only this view's own visibility. The base isShown also requires each ancestor to
        // be visible and the view to be attached to a window.
        return getVisibility() == VISIBLE;
    }

    public interface ErrorAttr {
        int getIcon();
        int getErrorMessage();
        int getSuggestMessage();
        OnClickListener getButtonOnClickListener();
    }

    /**
     * Subclasses must still supply getButtonOnClickListener.
     */
    public static abstract class ErrorNoFavoriteAttr implements ErrorAttr {
        @Override
        public int getIcon() {
            return id.co.privelor.android.R.drawable.ic_empty_favorite;
        }

        @Override
        public int getErrorMessage() {
            return id.co.privelor.android.R.string.empty_favorite_message;
        }

        @Override
        public int getSuggestMessage() {
            return id.co.privelor.android.R.string.empty_favorite_suggestion;
        }
    }

    /**
     * Has the same shape as ErrorNoFavoriteAttr, with the article icon and texts. Subclasses still
     * supply the listener.
     */
    public static abstract class ErrorNoArticleAttr implements ErrorAttr {

        @Override
        public int getIcon() {
            return id.co.privelor.android.R.drawable.ic_empty_article;
        }

        @Override
        public int getErrorMessage() {
            return id.co.privelor.android.R.string.empty_article_message;
        }

        @Override
        public int getSuggestMessage() {
            return id.co.privelor.android.R.string.empty_article_suggestion;
        }
    }
}
