/*
 * A list row for a received push message, showing its alert as the title, its timestamp, and an
 * optional thumbnail. The children come from the XML this view is inflated from and are bound in
 * onFinishInflate, so populate and setTitleColor need that inflation to have finished. The
 * thumbnail height comes from a row height estimated from the screen width and text heights, not
 * from the row's own measured size.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

import unnamed.PushMessage;
import unnamed.StringUtils;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class PushNotifItem extends FrameLayout {

    @Bind(R.id.title)
    ArticleTitleView titleView;

    @Bind(id.co.privelor.android.R.id.source_time)
    ArticleSourceView timeView;

    @Bind(R.id.image)
    ImageView imageView;

    @Nullable @Bind(id.co.privelor.android.R.id.divider)
    View divider;

    public PushNotifItem(Context context) {
        this(context, null);
    }

    public PushNotifItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setTitleColor(@ColorInt int color) {
        titleView.setTitleColor(color);
    }

    public void populate(PushMessage push) {
        titleView.setArticleTitle(push.alert);
        timeView.populate(push.timestamp);
        setImage(push.image);
    }

    /**
     * Estimates the row height without layout. Example: screen width 1080, thumbnail 240 and
     * margin 32 leave 1080 - 240 - 96 = 744 for text; a title of 150 plus a source of 40 with
     * padding 16 gives 190 + 48 = 238.
     */
    private int getMeasuredItemHeight() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int padding = getResources().getDimensionPixelOffset(id.co.privelor.android.R.dimen.list_item_margin);
        int image = getResources().getDimensionPixelOffset(id.co.privelor.android.R.dimen.list_item_thumbnail_width);

        int reserveTextWidth = width - image - padding * 3;
        int textHeightWidth = titleView.getMeasuredTitleHeight(reserveTextWidth) + timeView.getMeasuredSourceNameHeight(reserveTextWidth);
        int margin = getResources().getDimensionPixelOffset(id.co.privelor.android.R.dimen.list_item_padding);

        return textHeightWidth + margin * 3;
    }

    private void setImage(String imageUrl) {
        // Hide the image if the image url is empty
        if (imageUrl == null || StringUtils.isBlank(imageUrl)) {
            imageView.setVisibility(GONE);
            return;
        }

        // Restores visibility that an earlier call with a blank URL may have set to GONE.
        imageView.setVisibility(VISIBLE);

        int imageWidth = getResources().getDimensionPixelOffset(id.co.privelor.android.R.dimen.list_item_thumbnail_width);
        int maxImageHeight = getMeasuredItemHeight();
        // The 3 dp corner rounding is applied after Picasso's resize and centre crop.
        Transformation imageTransform = new RoundedTransformationBuilder().cornerRadiusDp(3)
                .build();

        Picasso.with(getContext())
                .load(imageUrl)
                .placeholder(id.co.privelor.android.R.drawable.placeholder_thumbnail)
                .resize(imageWidth, maxImageHeight)
                .centerCrop()
                .noFade()
                .transform(imageTransform)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // setBackground exists only from API 16, so older versions use
                        // setBackgroundDrawable; both remove any background once the image has
                        // loaded.
                        if (Build.VERSION.SDK_INT < 16) {
                            imageView.setBackgroundDrawable(null);
                        } else {
                            imageView.setBackground(null);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
    }
}
