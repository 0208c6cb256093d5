/*
 * A tab cell that inflates a title-and-icon layout into itself, binds the two child views, and
 * lets callers set the text and swap the icon.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;

import android.support.graphics.drawable.VectorDrawableCompat;

public class BottomTabItem extends RelativeLayout {
    @Bind(R.id.tab_title) TextView tabTitle;
    @Bind(R.id.tab_icon) ImageView tabIcon;

    public BottomTabItem(Context context) {
        this(context, null);
    }

    public BottomTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation has to come first because ButterKnife.bind looks up tab_title and tab_icon
        // among the children just added.
        LayoutInflater.from(context).inflate(R.layout.view_bottomtab_item,this);
        ButterKnife.bind(this);

    }

    public void bind(String title, int iconRes) {
        tabTitle.setText(title);
        setItemIcon(iconRes);
    }

    public void setItemIcon(int iconRes) {
        // iconRes is loaded as a vector drawable through VectorDrawableCompat, using the context's
        // theme.
        Drawable icon = VectorDrawableCompat.create(getResources(), iconRes, getContext().getTheme());
        tabIcon.setImageDrawable(icon);
    }

}
