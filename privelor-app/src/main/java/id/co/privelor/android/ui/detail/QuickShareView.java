/*
 * A LinearLayout holding four share buttons. It is inflated from view_quick_share and bound in its
 * constructor, and lets its owner attach or remove a click listener for each button.
 */
package id.co.privelor.android.ui.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

public class QuickShareView  extends LinearLayout {
    /**
     * Filled by ButterKnife.bind in the constructor and null before then. The unbind path sets
     * them back to null.
     */
    @Bind(R.id.line_share_button) FrameLayout lineShareButton;
    @Bind(R.id.facebook_share_button) FrameLayout facebookShareButton;
    @Bind(R.id.twitter_share_button) FrameLayout twitterShareButton;

    @Bind(R.id.whatsapp_share_button) FrameLayout whatsappShareButton;

    public QuickShareView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end up here. The layout is inflated into this view before ButterKnife.bind
     * because binding looks up the button ids among the children just added; with bind first, the
     * required lookups would fail.
     */
    public QuickShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(id.co.privelor.android.R.layout.view_quick_share, this);
        ButterKnife.bind(this);
    }

    /**
     * Each setter replaces any listener set earlier on that button, so at most one listener per
     * button is active.
     */
    public void setFacebookShareClickListener(OnClickListener listener) {
        facebookShareButton.setOnClickListener(listener);
    }

    public void setTwitterShareClickListener(OnClickListener listener) {
        twitterShareButton.setOnClickListener(listener);
    }

    public void setLineShareClickListener(OnClickListener listener) {
        lineShareButton.setOnClickListener(listener);
    }

    public void setWhatsappShareClickListener(OnClickListener listener) {
        whatsappShareButton.setOnClickListener(listener);
    }

    /**
     * Passing null removes the listener, so the button stops calling into the owner's code and
     * drops its reference to it.
     */
    public void unsetFacebookShareClickListener() {
        facebookShareButton.setOnClickListener(null);
    }

    public void unsetTwitterShareClickListener() {
        twitterShareButton.setOnClickListener(null);
    }

    public void unsetWhatsappShareClickListener() {
        whatsappShareButton.setOnClickListener(null);
    }

    public void unsetLineShareClickListener() {
        lineShareButton.setOnClickListener(null);
    }
}
