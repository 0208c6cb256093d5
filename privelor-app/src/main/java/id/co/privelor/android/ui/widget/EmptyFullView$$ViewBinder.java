/*
 * Binds the four views of EmptyFullView by id from the given source: the icon, the button, the
 * error message and the suggestion message. The button is stored as a plain View with no cast; the
 * other three are cast to their field types. unbind sets all four back to null, and
 * findRequiredView throws if any id is missing.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.R;

public class EmptyFullView$$ViewBinder<T extends EmptyFullView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'image'");
    target.image = finder.castView(view, R.id.icon, "field 'image'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = view;
    view = finder.findRequiredView(source, 2131820973, "field 'errorMessage'");
    target.errorMessage = finder.castView(view, 2131820973, "field 'errorMessage'");
    view = finder.findRequiredView(source, 2131820983, "field 'suggestMessage'");
    target.suggestMessage = finder.castView(view, 2131820983, "field 'suggestMessage'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.button = null;
    target.errorMessage = null;
    target.suggestMessage = null;
  }
}
