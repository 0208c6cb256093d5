/*
 * Looks up the title and checkbox of a topic row and assigns them to TopicItemViewHolder's fields,
 * failing if either is missing from the row layout. unbind nulls both, so the holder no longer
 * keeps the views.
 */
package id.co.privelor.android.ui.search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.R;

public class TopicsGroupAdapter$TopicItemViewHolder$$ViewBinder<T extends TopicsGroupAdapter.TopicItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.<TextView>castView(view, R.id.title, "field 'titleView'");
    // This is the same id the holder's @Bind uses for actionView.
    view = finder.findRequiredView(source, 2131820892, "field 'actionView'");
    target.actionView = finder.<CheckBox>castView(view, 2131820892, "field 'actionView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.actionView = null;
  }
}
