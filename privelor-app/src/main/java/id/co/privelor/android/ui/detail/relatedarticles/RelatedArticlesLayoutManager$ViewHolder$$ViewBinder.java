/*
 * Finds the title, image, meta text and divider of an article row by resource id and assigns them
 * to ViewHolder's fields. bind requires every view to be present, and unbind nulls the fields
 * again.
 */
package id.co.privelor.android.ui.detail.relatedarticles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.R;

public class RelatedArticlesLayoutManager$ViewHolder$$ViewBinder<T extends RelatedArticlesLayoutManager.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");
		view = finder.findRequiredView(source, R.id.image, "field 'image'");
		target.image = finder.castView(view, R.id.image, "field 'image'");
		view = finder.findRequiredView(source, 2131820906, "field 'metaView'");
		target.metaView = finder.castView(view, 2131820906, "field 'metaView'");
		view = finder.findRequiredView(source, 2131820905, "field 'divider'");
		// The divider is stored as a plain View, so it needs no cast.
		target.divider = view;
	}

	@Override public void unbind(T target) {
		target.title = null;
		target.image = null;
		target.metaView = null;
		target.divider = null;
	}
}
