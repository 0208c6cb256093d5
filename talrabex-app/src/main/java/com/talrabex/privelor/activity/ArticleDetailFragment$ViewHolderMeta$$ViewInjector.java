/*
 * Binds the source icon and the source name label of ArticleDetailFragment.ViewHolderMeta to views
 * found under the meta view passed in, and reset nulls both, so the fragment can set the icon and
 * the "name - time" text after loading.
 */
package com.talrabex.privelor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ArticleDetailFragment$ViewHolderMeta$$ViewInjector<T extends ArticleDetailFragment.ViewHolderMeta>
        implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, T viewholdermeta, Object obj)
    {
        // Both fields are narrowed through castView, so a view of the wrong class fails here
        // rather than later when the fragment calls setText or loads an image.
        viewholdermeta.sourceIcon = (ImageView)finder.castView((View)finder.findRequiredView(obj, 2131755419, "field 'sourceIcon'"), 2131755419, "field 'sourceIcon'");
        viewholdermeta.sourceName = (TextView)finder.castView((View)finder.findRequiredView(obj, 2131755420, "field 'sourceName'"), 2131755420, "field 'sourceName'");
    }

    @Override
    public void reset(T viewholdermeta)
    {
        viewholdermeta.sourceIcon = null;
        viewholdermeta.sourceName = null;
    }
}
