/*
 * Full-size error panel that inflates its own layout into itself, binds an icon, a message and a
 * button, and is filled from an ErrorAttr object. Callers pass an ErrorAttr to show, which copies
 * its icon and message resources and its button listener into the views and makes the panel
 * visible. hide takes it out of layout with GONE. The abstract ErrorAttr classes fix the icon and
 * message for four cases and leave the button listener to the caller.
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

public final class ErrorFullView extends FrameLayout {

    @Bind(R.id.icon) ImageView image;
    @Bind(id.co.privelor.android.R.id.error_message) TextView message;
    @Bind(R.id.button) View button;

    public ErrorFullView(Context context) {
        this(context, null);
    }

    public ErrorFullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(id.co.privelor.android.R.layout.view_error_full, this);
        // Binding must follow the inflate, because the views it looks up exist only once
        // view_error_full is attached to this FrameLayout.
        ButterKnife.bind(this);
    }

    public void show(ErrorAttr errorAttr) {
        image.setImageResource(errorAttr.getIcon());
        message.setText(errorAttr.getMessage());
        button.setOnClickListener(errorAttr.getButtonOnClickListener());
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Reports only this view's own visibility, unlike View.isShown, which also checks every
     * ancestor and window attachment.
     */
    @Override public boolean isShown() {
        return getVisibility() == VISIBLE;
    }

    public interface ErrorAttr {
        int getIcon();
        int getMessage();
        View.OnClickListener getButtonOnClickListener();
    }

    /**
     * Both no-network variants share the error_full_no_network message and differ only in their
     * icon.
     */
    public static abstract class ErrorVideoNoNetworkAttr implements ErrorAttr {

        @Override public int getIcon() {
            return id.co.privelor.android.R.drawable.ic_error_video_no_network;
        }

        @Override public int getMessage() {
            return id.co.privelor.android.R.string.error_full_no_network;
        }
    }

    public static abstract class ErrorArticleNoNetworkAttr implements ErrorAttr {

        @Override public int getIcon() {
            return id.co.privelor.android.R.drawable.ic_error_article_no_network;
        }

        @Override public int getMessage() {
            return id.co.privelor.android.R.string.error_full_no_network;
        }
    }

    public static abstract class ErrorNoArticleAttr implements ErrorAttr {

        @Override public int getIcon() {
            return id.co.privelor.android.R.drawable.ic_error_no_article;
        }

        @Override public int getMessage() {
            return id.co.privelor.android.R.string.error_full_no_article;
        }
    }

    public static abstract class ErrorNoVideoAttr implements ErrorAttr {

        @Override public int getIcon() {
            return id.co.privelor.android.R.drawable.ic_error_no_video;
        }

        @Override public int getMessage() {
            return id.co.privelor.android.R.string.error_full_no_video;
        }
    }


}
