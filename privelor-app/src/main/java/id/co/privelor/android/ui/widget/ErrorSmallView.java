/*
 * Compact error strip that inflates view_error_small into itself and shows an icon and message
 * taken from an ErrorAttr. show loads the icon as a vector drawable against the current theme and
 * sets the message. It then attaches the attr's listener to the whole container rather than to a
 * separate button and makes the strip visible; hide sets it GONE. The abstract attr classes fix
 * the icon and message for each case and leave the click listener to the caller.
 */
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

public final class ErrorSmallView extends FrameLayout {

    @Bind(id.co.privelor.android.R.id.layout) RelativeLayout layout;
    @Bind(R.id.icon) ImageView icon;
    @Bind(id.co.privelor.android.R.id.error_small_message) TextView message;

    public ErrorSmallView(Context context) {
        this(context, null);
    }

    public ErrorSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(id.co.privelor.android.R.layout.view_error_small, this);
        ButterKnife.bind(this);
    }

    public void show(ErrorAttr errorAttr) {
        setIcon(errorAttr.getIcon());
        message.setText(errorAttr.getMessage());
        layout.setOnClickListener(errorAttr.getOnClickListener());
        setVisibility(VISIBLE);
    }

    /**
     * Builds the drawable through VectorDrawableCompat with the context theme, so a vector
     * resource id can be shown even on platform versions without native vector drawable support.
     * Theme attributes inside the vector resolve against that theme.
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
     * Checks only this view's own flag; an ancestor that is GONE does not make this return false.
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
            return id.co.privelor.android.R.drawable.ic_error_small_no_network;
        }

        @Override public int getMessage() {
            return id.co.privelor.android.R.string.error_small_no_network;
        }
    }

    public static abstract class ErrorNoArticleAttr implements ErrorAttr {

        @Override
        public int getIcon() {
            return id.co.privelor.android.R.drawable.ic_error_small_no_content;
        }

        @Override
        public int getMessage() {
            return id.co.privelor.android.R.string.error_small_no_article;
        }
    }

    /**
     * Shares the no-content icon with ErrorNoArticleAttr; only the message differs.
     */
    public static abstract class ErrorNoVideoAttr implements ErrorAttr {

        @Override
        public int getIcon() {
            return id.co.privelor.android.R.drawable.ic_error_small_no_content;
        }

        @Override
        public int getMessage() {
            return id.co.privelor.android.R.string.error_small_no_video;
        }
    }

}
