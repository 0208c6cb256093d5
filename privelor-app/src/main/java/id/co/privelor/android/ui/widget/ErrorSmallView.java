package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

import android.support.graphics.drawable.VectorDrawableCompat;

/**
 * Compact error state: the whole container row is clickable rather than a separate button.
 */
public final class ErrorSmallView extends FrameLayout {

    @Bind(2131820974) RelativeLayout layout;
    @Bind(R.id.icon) ImageView icon;
    @Bind(2131820822) TextView message;

    public ErrorSmallView(Context context) {
        this(context, null);
    }

    public ErrorSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(2130968748, this);
        ButterKnife.bind(this);
    }

    /**
     * The listener goes on the container layout, so a tap anywhere in it triggers the action.
     */
    public void show(ErrorAttr errorAttr) {
        setIcon(errorAttr.getIcon());
        message.setText(errorAttr.getMessage());
        layout.setOnClickListener(errorAttr.getOnClickListener());
        setVisibility(VISIBLE);
    }

    /**
     * Icons are loaded through VectorDrawableCompat with the current theme, so the ids given must
     * be vector drawables.
     */
    private void setIcon(int iconRes) {
        Resources resources = getResources();
        Resources.Theme theme = getContext().getTheme();
        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(resources, iconRes, theme);
        icon.setImageDrawable(vectorDrawableCompat);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Only this view's own visibility is checked, so this can return true while a parent is
     * hidden.
     */
    @Override public boolean isShown() {
        return getVisibility() == VISIBLE;
    }

    public interface ErrorAttr {
        int getIcon();
        int getMessage();
        View.OnClickListener getOnClickListener();
    }

    public static abstract class ErrorNoNetworkAttr implements ErrorAttr {

        @Override public int getIcon() {
            return 2130837735;
        }

        @Override public int getMessage() {
            return 2131361949;
        }
    }

    /**
     * The no-article and no-video variants share one icon and differ only in message.
     */
    public static abstract class ErrorNoArticleAttr implements ErrorAttr {

        @Override
        public int getIcon() {
            return 2130837734;
        }

        @Override
        public int getMessage() {
            return 2131361945;
        }
    }

    public static abstract class ErrorNoVideoAttr implements ErrorAttr {

        @Override
        public int getIcon() {
            return 2130837734;
        }

        @Override
        public int getMessage() {
            return 2131361954;
        }
    }

}
