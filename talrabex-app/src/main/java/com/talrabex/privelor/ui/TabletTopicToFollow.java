/*
 * A linear layout that shows a header and up to eight topic items, filled from axis data, and then
 * hides the items that don't fit the container's height. The constructor inflates the widget
 * layout, injects the header and container, and collects the eight item views by id. bindAxis
 * fills one item with text, tags and a shared click listener. Every measure pass registers a
 * one-shot layout listener that counts how many items fit and sets their visibility and layout
 * params.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.network.model.response.Axis;

public class TabletTopicToFollow extends LinearLayout {
    /**
     * Not private, so the generated injector can assign it; it stays null until the constructor's
     * inject call.
     */
    TextView headerTitle;

    LinearLayout topicContainer;

    /**
     * Always eight entries, set by the constructor. bindAxis ignores positions at or beyond this
     * length, and fitAxisViews uses entry 0's height for every row.
     */
    ExploreAxisView[] axisViews;

    public TabletTopicToFollow(Context context) {
        this(context, null);
    }

    public TabletTopicToFollow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabletTopicToFollow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated with attachToRoot false and then added by hand, so the inflated root is a
        // single child of this layout, and inject searches that root for the header and container.
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.widget_tablet_topic_to_follow, this, false);
        addView(inflatedView);
        ButterKnife.inject(this, inflatedView);

        axisViews = new ExploreAxisView[8];
        // Searches from this layout, so all eight ids must be in the inflated widget layout for
        // every slot to hold a view.
        axisViews[0] = ButterKnife.findById(this, R.id.item_topic_0);
        axisViews[1] = ButterKnife.findById(this, R.id.item_topic_1);
        axisViews[2] = ButterKnife.findById(this, R.id.item_topic_2);
        axisViews[3] = ButterKnife.findById(this, R.id.item_topic_3);
        axisViews[4] = ButterKnife.findById(this, R.id.item_topic_4);
        axisViews[5] = ButterKnife.findById(this, R.id.item_topic_5);
        axisViews[6] = ButterKnife.findById(this, R.id.item_topic_6);
        axisViews[7] = ButterKnife.findById(this, R.id.item_topic_7);
    }

    /**
     * The id, type and name tags let one shared listener tell from the clicked view alone which
     * topic it was. The action view is made invisible on every bind. Positions of 8 or more are
     * skipped without error.
     */
    public void bindAxis(Axis.Data axisData, int position, OnClickListener listener) {
        if (position < axisViews.length) {
            axisViews[position].setText(axisData.name);
            axisViews[position].setTag(R.id.tag_payload, axisData.id);
            axisViews[position].setTag(R.id.tag_action, axisData.type);
            axisViews[position].setTag(R.id.tag_topic_name, axisData.name);
            axisViews[position].actionView.setVisibility(INVISIBLE);
            axisViews[position].setOnClickListener(listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on every measure pass, so a new listener is registered each time, and each one
        // removes itself after its first callback.
        fitAxisViews();
    }

    public void setHeaderTitle(String title) {
        headerTitle.setText(title);
    }

    // Once laid out, shows only as many topic views as fit in the container.
    private void fitAxisViews() {
        axisViews[0]
                .getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeGlobalOnLayoutListener is the pre-API-16 name of the same removal
                        // call.
                        if (Build.VERSION.SDK_INT < 16) {
                            getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        // A first item with no height yet would make the divisions below divide by
                        // zero, so nothing changes until it has been laid out.
                        if (axisViews[0].getHeight() >= 1) {
                            int maxCount = topicContainer.getHeight() / axisViews[0].getHeight();

                            // Counts rows as if each had 3 px top and bottom margins. With a 300
                            // px container and 50 px items, the plain count is 6 and this one is
                            // 300 / 56 = 5.
                            int fixSizeMaxCount = topicContainer.getHeight() / (axisViews[0].getHeight() + 3 + 3);

                            // The divisor here is 6 larger, so the margin-aware count is never
                            // above the plain one and the minimum always takes it. In the example,
                            // 5 rows are shown and rows 5 to 7 are gone.
                            maxCount = Math.min(maxCount, fixSizeMaxCount);
                            for (int i = 0; i < axisViews.length; i++) {
                                if (i >= maxCount) {
                                    axisViews[i].setVisibility(GONE);
                                } else {
                                    axisViews[i].setVisibility(VISIBLE);
                                    LinearLayout.LayoutParams layoutParams =
                                            (LinearLayout.LayoutParams) axisViews[i].getLayoutParams();
                                    // changed is set only when the weight or a margin differs, so
                                    // setLayoutParams and the layout request it triggers are
                                    // skipped once the values have settled.
                                    boolean changed = layoutParams.weight != 1 || (maxCount == fixSizeMaxCount && (layoutParams.topMargin != 3 || layoutParams.bottomMargin != 3));
                                    layoutParams.weight = 1;
                                    if (maxCount == fixSizeMaxCount) {
                                        layoutParams.bottomMargin = 3;
                                        layoutParams.topMargin = 3;
                                    }
                                    if (changed) axisViews[i].setLayoutParams(layoutParams);
                                }
                            }
                        }

                    }
                });
    }
}
