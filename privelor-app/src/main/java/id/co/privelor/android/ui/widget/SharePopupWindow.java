/*
 * A dropdown popup offering three share targets, passing each button click to a Listener. The
 * content is inflated and measured in the constructor, so its width is known before the window is
 * shown, and show places the popup under an anchor view.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import id.co.privelor.android.R;

import android.support.v4.content.ContextCompat;

public class SharePopupWindow extends PopupWindow {

    public static final int POPUP_Y_POS = -22;

    public interface Listener {
        void shareToFacebook();
        void shareToTwitter();
        void shareToOtherApps();
    }

    private Listener listener;

    public SharePopupWindow(Context context) {
        this(context, null);
    }

    public SharePopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Unspecified specs let the content take its natural size, which callers read through
        // getContentView before showing.
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_share, null);
        // Measure popup view size
        rootView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        setContentView(rootView);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_popup_window));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Must be set before any button is clicked, since the click methods call it without a null
     * check.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.facebook)
    void onShareFacebookClick() {
        listener.shareToFacebook();
    }

    @OnClick(R.id.twitter)
    void onShareTwitterClick() {
        listener.shareToTwitter();
    }

    @OnClick(R.id.other)
    void onShareOtherClick() {
        listener.shareToOtherApps();
    }

    public void show(View toolbar, int xOffset) {
        // Offsets are in pixels: the popup shifts xOffset sideways and 22 pixels up, overlapping
        // the anchor's bottom edge.
        showAsDropDown(toolbar, xOffset, POPUP_Y_POS);
    }
}
