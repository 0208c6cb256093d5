/*
 * Binds the title text and the meta view of ArticleDetailFragment.ViewHolderHeader to views found
 * under the header's own item view, and reset clears both fields again; metaView must be bound
 * before the header builds its meta holder from it.
 */
package com.talrabex.privelor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ArticleDetailFragment$ViewHolderHeader$$ViewInjector<T extends ArticleDetailFragment.ViewHolderHeader>
        implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, T viewholderheader, Object obj)
    {
        viewholderheader.title = (TextView)finder.castView((View)finder.findRequiredView(obj, 2131755198, "field 'title'"), 2131755198, "field 'title'");
        viewholderheader.metaView = (View)finder.findRequiredView(obj, 2131755206, "field 'metaView'");
    }

    @Override
    public void reset(T viewholderheader)
    {
        viewholderheader.title = null;
        viewholderheader.metaView = null;
    }
}
