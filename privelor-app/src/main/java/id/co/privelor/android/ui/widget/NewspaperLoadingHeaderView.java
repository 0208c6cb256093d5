/*
 * A pull-to-refresh header that shows a text label and an animated vector drawable, driven by the
 * refresh layout's UI callbacks. Prepare sets the pull label. Position changes switch between the
 * pull and release labels as the content crosses the refresh offset. Refresh begin starts the
 * animation and shows the refreshing label, completion stops it and shows the done label, and
 * reset restores the pull label. Starting and stopping the drawable are posted to the progress
 * view, so they run on its UI queue after the current callback returns.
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

import in.srain.cube.views.ptr.PtrFrameLayout;

import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import android.support.graphics.drawable.AnimatedVectorDrawableCompat;

public class NewspaperLoadingHeaderView extends FrameLayout implements PtrUIHandler {

    @Bind(id.co.privelor.android.R.id.progress_view)
    ImageView progressView;

    @Bind(R.id.text)
    TextView textProgress;

    /**
     * Every use checks for null, so the labels keep working even without the animation.
     */
    private AnimatedVectorDrawableCompat loadingDrawable;

    public NewspaperLoadingHeaderView(Context context) {
        super(context);
        init();
    }

    public NewspaperLoadingHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewspaperLoadingHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflation and binding must come first, because ButterKnife.bind fills the image and label
     * fields that the next steps use.
     */
    private void init() {
        View headerView = LayoutInflater.from(getContext())
                .inflate(id.co.privelor.android.R.layout.view_newspaper_loading_header, this);
        ButterKnife.bind(this, headerView);
        loadingDrawable = AnimatedVectorDrawableCompat.create(getContext(), id.co.privelor.android.R.drawable.avd_newspaper_loading);
        progressView.setImageDrawable(loadingDrawable);
        resetLabel();
    }

    /**
     * Leaves label visibility alone; after hideLabel, only the pull or release label paths make
     * the label visible again.
     */
    private void resetLabel() {
        if (loadingDrawable != null) {
            loadingDrawable.stop();
        }
        textProgress.setText(getResources().getString(id.co.privelor.android.R.string.cube_ptr_pull_down));
    }

    /**
     * When the content view has reached top and refresh has been completed, view will be reset.
     */
    @Override
    public void onUIReset(PtrFrameLayout ptrLayout) {
        progressView.post(new Runnable() {
            @Override
            public void run() {
                resetLabel();
            }
        });
    }

    /**
     * Prepare for loading. When content view is moving when user is swiping
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        if (frame.isPullToRefresh()) {
            textProgress.setText(getResources().getString(id.co.privelor.android.R.string.cube_ptr_pull_down_to_refresh));
        } else {
            textProgress.setText(getResources().getString(id.co.privelor.android.R.string.cube_ptr_pull_down));
        }
    }

    /**
     * When refreshing right now (after release). Content View is still on top and refresh header is in progress
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Posted, so the animation starts on a later pass of the UI queue, while the refreshing
        // text below is set immediately.
        progressView.post(new Runnable() {
            @Override
            public void run() {
                if (loadingDrawable != null) {
                    loadingDrawable.start();
                }
            }
        });
        textProgress.setText(id.co.privelor.android.R.string.cube_ptr_refreshing);
    }

    /**
     * When content view moves back to the top and the refresh is finished.
     */
    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // The stop runs later; the completed label set below stays until onUIReset resets it.
        progressView.post(new Runnable() {
            @Override
            public void run() {
                if (loadingDrawable != null) {
                    loadingDrawable.stop();
                }
            }
        });
        textProgress.setText(getResources().getString(id.co.privelor.android.R.string.cube_ptr_refresh_complete));
    }

    /**
     * When position of content view moved.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // Labels change only when the position crosses the offset. With an offset of 120, moving
        // from 125 to 118 shows the pull label, and moving from 110 to 130 shows the release
        // label. Landing exactly on 120 changes nothing, and neither change happens unless the
        // view is touched in the prepare status.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = indicator.getCurrentPosY();
        final int lastPos = indicator.getLastPosY();

        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                showPullLabel(frame);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                showReleaseLabel(frame);
            }
        }
    }

    /**
     * In pull-to-refresh mode nothing changes here, neither the text nor its visibility.
     */
    private void showReleaseLabel(PtrFrameLayout ptrFrameLayout) {
        if (!ptrFrameLayout.isPullToRefresh()) {
            textProgress.setVisibility(VISIBLE);
            textProgress.setText(id.co.privelor.android.R.string.cube_ptr_release_to_refresh);
        }
    }

    private void showPullLabel(PtrFrameLayout ptrFrameLayout) {
        textProgress.setVisibility(VISIBLE);
        if (ptrFrameLayout.isPullToRefresh()) {
            textProgress.setText(getResources().getString(id.co.privelor.android.R.string.cube_ptr_pull_down_to_refresh));
        } else {
            textProgress.setText(getResources().getString(id.co.privelor.android.R.string.cube_ptr_pull_down));
        }
    }

    /**
     * The label stays hidden until a pull or release label shows it again, because the reset and
     * refresh callbacks change only its text.
     */
    public void hideLabel() {
        textProgress.setVisibility(GONE);
    }
}
