package com.talrabex.privelor.util;

import android.app.Activity;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ActionItemTarget;
import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.talrabex.privelor.R;

public class ShowcaseViewManager {
    private final Activity activity;
    private boolean hasFavoriteShown = false;

    public ShowcaseViewManager(Activity ctx) {
        activity = ctx;
    }

    public void showExploreHint(ViewTarget target) {
        if (target != null) {
            ShowcaseView showcaseView = new ShowcaseView.Builder(activity)
                    .b()
                    .a(target)
                    .a("Explore")
                    .b("Temukan berbagai topik disini")
                    .a(35l)
                    .a(R.style.CustomShowcaseTheme)
                    .c()
                    .a();
            showcaseView.setShouldCentreText(true);
            showcaseView.d();
        }
    }

    public void showViewAllHint(ViewTarget target) {
        if (target != null) {
            ShowcaseView showcaseView = new ShowcaseView.Builder(activity)
                    .b()
                    .a(target)
                    .a("View All")
                    .b("Tampilkan seluruh topik dan sumber yang telah dipilih")
                    .a(88l)
                    .a(R.style.CustomShowcaseTheme)
                    .c()
                    .a();
            showcaseView.setShouldCentreText(true);
            showcaseView.d();
        }
    }

    public void showEditHint() {
        ShowcaseView showcaseView = new ShowcaseView.Builder(activity)
                .b()
                .a(Target.b)
                .a("Edit")
                .b("Hapus atau ubah susunan topik")
                .a(89l)
                .a(R.style.CustomShowcaseTheme)
                .c()
                .a();
        showcaseView.setShouldCentreText(true);
        showcaseView.d();
    }

    public void showFavoriteHint(ActionItemTarget target) {
        if (!hasFavoriteShown) {
            hasFavoriteShown = true;
            if (target != null) {
                ShowcaseView showcaseView = new ShowcaseView.Builder(activity)
                        .b()
                        .a(target)
                        .a("Favorite")
                        .b("Tambahkan artikel ini ke laman Favorites")
                        .a(10l)
                        .a(R.style.CustomShowcaseTheme)
                        .c()
                        .a();
                showcaseView.setShouldCentreText(true);
                showcaseView.d();
            }
        }
    }

}
