/*
 * Popup with three radio buttons for choosing the article text size. Construction injects the
 * settings and logger, then inflates and measures the content view. It makes the popup focusable
 * and dismissable by outside touches, binds the buttons and checks the one matching the stored
 * size. Each click logs an event tagged with the article id and writes the chosen size to the
 * settings; show places the popup below an anchor.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import id.co.privelor.android.R;
import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.FontSize;
import unnamed.LogSender;
import android.support.v4.content.ContextCompat;

public class FontPopupWindow extends PopupWindow {

    /**
     * Vertical offset used when showing the popup below its anchor view.
     */
    public static final int POPUP_Y_POS = -22;

    @Bind(R.id.font_small_button) RadioButton fontSmallButton;
    @Bind(R.id.font_medium_button) RadioButton fontMediumButton;
    @Bind(R.id.font_large_button) RadioButton fontLargeButton;

    AppSettings preferences;
    LogSender tracker;
    private long articleId;

    public FontPopupWindow(Context context, long articleId){
        this(context, null);
        // Assigned after the delegated constructors return, so the updateSelection call inside
        // them runs before the id is set; updateSelection does not use it.
        this.articleId = articleId;
    }

    public FontPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontPopupWindow(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        // Injection has to come before updateSelection, which reads preferences.
        AppComponent.obtain(context).inject(this);

        View view = LayoutInflater.from(context).inflate(R.layout.popup_font, null);
        // Measuring with UNSPECIFIED specs records the content's natural size, which callers read
        // through getMeasuredWidth before the popup is shown.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        setContentView(view);

        setOutsideTouchable(true);
        setFocusable(true);

        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_popup_window));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this, view);
        updateSelection();
    }

    private void updateSelection() {
        int fontSize = preferences.getFontSize();
        // A stored value that matches none of the three sizes leaves every button unchecked.
        if (fontSize == FontSize.SMALL.getValue()){
            fontSmallButton.setChecked(true);
        }else if (fontSize == FontSize.MEDIUM.getValue()){
            fontMediumButton.setChecked(true);
        }else if (fontSize == FontSize.LARGE.getValue()){
            fontLargeButton.setChecked(true);
        }
    }

    @OnClick(R.id.font_small_button) void onFontSmallClick() {
        // For articleId 42 the logged text is article_detail/42: followed by
        // FontSize.SMALL.getKey(). The size is stored after logging.
        tracker.sendLog(10, String.format("%s/%s:%s", "article_detail", articleId, FontSize.SMALL.getKey()));
        preferences.setFontSize(FontSize.SMALL.getValue());
    }

    @OnClick(R.id.font_medium_button) void onFontMediumClick() {
        tracker.sendLog(10, String.format("%s/%s:%s", "article_detail", articleId, FontSize.MEDIUM.getKey()));
        preferences.setFontSize(FontSize.MEDIUM.getValue());
    }

    @OnClick(R.id.font_large_button) void setFontLargeButton() {
        tracker.sendLog(10, String.format("%s/%s:%s", "article_detail", articleId, FontSize.LARGE.getKey()));
        preferences.setFontSize(FontSize.LARGE.getValue());
    }

    public void show(View parentView, int xOffset) {
        showAsDropDown(parentView, xOffset, POPUP_Y_POS );
    }
}
