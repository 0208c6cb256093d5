/*
 * Shows one-time coach-mark overlays in the activity given at construction. Each overlay has a
 * title and text, uses the custom theme, hides its button, and closes on a touch outside it. Every
 * hint passes its own singleShot id (35, 88, 89, 10), so the library records that shot and skips
 * the hint after its first showing. showFavoriteHint adds a per-instance flag on top of this.
 */
package com.talrabex.privelor.util;

import android.app.Activity;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ActionItemTarget;
import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.talrabex.privelor.R;

public class ShowcaseViewManager {
    private final Activity activity;
    /**
     * A per-instance guard: a new ShowcaseViewManager can attempt the favorite hint again, though
     * its singleShot id still applies.
     */
    private boolean hasFavoriteShown = false;

    public ShowcaseViewManager(Activity ctx) {
        activity = ctx;
    }

    public void showExploreHint(ViewTarget target) {
        // A null target skips the hint without error.
        if (target != null) {
            ShowcaseView showcaseView = new ShowcaseView.Builder(activity)
                    .withMaterialShowcase()
                    .setTarget(target)
                    .setContentTitle("Explore")
                    .setContentText("Temukan berbagai topik disini")
                    .singleShot(35l)
                    .setStyle(R.style.CustomShowcaseTheme)
                    .hideOnTouchOutside()
                    .build();
            // Centered text and the hidden button are applied to the built view after build.
            showcaseView.setShouldCentreText(true);
            showcaseView.hideButton();
        }
    }

    public void showViewAllHint(ViewTarget target) {
        if (target != null) {
            ShowcaseView showcaseView = new ShowcaseView.Builder(activity)
                    .withMaterialShowcase()
                    .setTarget(target)
                    .setContentTitle("View All")
                    .setContentText("Tampilkan seluruh topik dan sumber yang telah dipilih")
                    .singleShot(88l)
                    .setStyle(R.style.CustomShowcaseTheme)
                    .hideOnTouchOutside()
                    .build();
            showcaseView.setShouldCentreText(true);
            showcaseView.hideButton();
        }
    }

    public void showEditHint() {
        // Uses Target.NONE, so no view is highlighted and no null check is needed.
        ShowcaseView showcaseView = new ShowcaseView.Builder(activity)
                .withMaterialShowcase()
                .setTarget(Target.NONE)
                .setContentTitle("Edit")
                .setContentText("Hapus atau ubah susunan topik")
                .singleShot(89l)
                .setStyle(R.style.CustomShowcaseTheme)
                .hideOnTouchOutside()
                .build();
        showcaseView.setShouldCentreText(true);
        showcaseView.hideButton();
    }

    public void showFavoriteHint(ActionItemTarget target) {
        if (!hasFavoriteShown) {
            // Set before the null check, so a call with a null target still uses up this
            // instance's single attempt.
            hasFavoriteShown = true;
            if (target != null) {
                ShowcaseView showcaseView = new ShowcaseView.Builder(activity)
                        .withMaterialShowcase()
                        .setTarget(target)
                        .setContentTitle("Favorite")
                        .setContentText("Tambahkan artikel ini ke laman Favorites")
                        .singleShot(10l)
                        .setStyle(R.style.CustomShowcaseTheme)
                        .hideOnTouchOutside()
                        .build();
                showcaseView.setShouldCentreText(true);
                showcaseView.hideButton();
            }
        }
    }

}
