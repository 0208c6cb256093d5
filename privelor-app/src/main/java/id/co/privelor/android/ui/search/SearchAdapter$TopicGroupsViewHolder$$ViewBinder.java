/*
 * Fills and clears the two view fields of a topic-groups row. bind finds each required view by
 * resource id and casts it into the target's recyclerView or btnMore field. unbind sets both
 * fields to null so the holder no longer refers to them.
 */
package id.co.privelor.android.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchAdapter$TopicGroupsViewHolder$$ViewBinder<T extends SearchAdapter.TopicGroupsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131820890, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, 2131820890, "field 'recyclerView'");
        view = finder.findRequiredView(source, 2131820891, "field 'btnMore'");
        target.btnMore = finder.castView(view, 2131820891, "field 'btnMore'");
    }

    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.btnMore = null;
    }
}
