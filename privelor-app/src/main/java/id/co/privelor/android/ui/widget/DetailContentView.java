/*
 * Builds the body of an article as a vertical stack of child views, one for each content entry.
 * populate walks the entry list, and createContentView picks an image, text or video view by each
 * entry's type, asking the injected AppSettings whether images are shown. The font style is read
 * from the settings at construction. When the font_size preference changes,
 * onSharedPreferenceChanged pushes it again to each text child. setImageClickListener reaches only
 * children already added, so it must be called after populate.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import id.co.privelor.android.data.kurioapi.model.response.ContentEntity;

import java.util.List;

import unnamed.AppComponent;
import unnamed.AppSettings;

public class DetailContentView extends LinearLayout implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set through DetailContentView_MembersInjector. It stays null in edit mode.
     */
    AppSettings displaySettings;

    /**
     * The text appearance given to each new text child; onSharedPreferenceChanged refreshes it.
     */
    private int fontSize;

    public DetailContentView(Context context) {
        this(context, null);
    }

    public DetailContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Edit mode (the layout preview) skips injection, so displaySettings stays null and
        // fontSize stays 0 there.
        if (!isInEditMode()) {
            AppComponent.obtain(context).inject(this);
            this.fontSize = displaySettings.getFontSize();
        }
    }

    public void populate(List<ContentEntity> contentEntityList, long articleId) {
        // Children are added in list order. An unknown type throws from createContentView, and the
        // views added before it stay in place.
        for (ContentEntity image : contentEntityList) {
            // Skip the first entry when it is an image.
            if (contentEntityList.indexOf(image) == 0 && image.type.equals("image")) {
                continue;
            }
            View view = createContentView(image, articleId);
            addView(view);
        }
    }

    private View createContentView(ContentEntity contentEntity, long articleId) {
        View view;
        // A null type throws NullPointerException at this switch. With images turned off, image
        // and video entries become an empty plain View, so each entry still yields one child.
        switch (contentEntity.type) {
            case "image":
                if (!displaySettings.isShowImage()) {
                    view = new View(getContext());
                } else {
                    view = new DetailContentImage(getContext());
                    ((DetailContentImage) view).setContent(contentEntity);
                }
                break;
            case "text":
                view = new DetailContentText(getContext(), articleId);
                ((DetailContentText) view).setContent(contentEntity);
                ((DetailContentText) view).setFontSize(fontSize);
                break;
            case "video":
                if (!displaySettings.isShowImage()) {
                    view = new View(getContext());
                } else {
                    view = new DetailContentVideo(getContext());
                    ((DetailContentVideo) view).setContent(contentEntity);
                }
                break;
            default:
                throw new IllegalStateException("Invalid content type");
        }
        return view;
    }

    public void setImageClickListener(OnClickListener listener) {
        // Plain placeholder views and text children are passed over; only image and video children
        // get the listener.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DetailContentImage) {
                ((DetailContentImage) child).setImageClickListener(listener);
            } else if (child instanceof DetailContentVideo) {
                ((DetailContentVideo) child).setVideoClickListener(listener);
            }
        }
    }

    public int getBottomCoordinate(int index) {
        // Index 0 adds the view's top offset to its bottom. For example, top 100 and bottom 500
        // give 600 at index 0 and 500 at any other index.
        return index == 0 ? getBottom() + getTop() : getBottom();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // The key is matched ignoring case, and any other key changes nothing. Only
        // DetailContentText children are restyled.
        if (key.equalsIgnoreCase("font_size")) {
            // Falls back to AppSettings.FONT_SIZE_DEFAULT when the preference holds no value.
            fontSize = sharedPreferences.getInt(key, AppSettings.FONT_SIZE_DEFAULT);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof DetailContentText) {
                    ((DetailContentText) child).setFontSize(fontSize);
                }
            }
        }
    }
}
