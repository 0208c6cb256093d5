/*
 * Shows one source as a row with an image, a name and a checkbox that follows or unfollows it. The
 * constructor inflates the layout into the view itself, binds the fields, then gives the checkbox
 * an add/remove icon that switches with its checked state. bind loads the image, sets the name and
 * applies the followed state. toggle keeps the checkbox and an overlay on the image in step.
 */
package id.co.privelor.android.ui.topics;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

import com.squareup.picasso.Picasso;
import unnamed.AndroidUtils;
import android.support.graphics.drawable.VectorDrawableCompat;

public class ItemSourceView extends LinearLayout {

  @Bind(R.id.image) ImageView sourceImage;
  @Bind(R.id.name) TextView sourceNameTextView;
  @Bind(R.id.add) CheckBox sourceAddCheckbox;

  public ItemSourceView(Context context) {
    this(context, null);
  }

  public ItemSourceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflating with this as root attaches the layout's children to this view, so ButterKnife.bind
    // must come after it, and setupAddDrawable after bind because it uses sourceAddCheckbox.
    LayoutInflater.from(context).inflate(R.layout.item_source, this);
    ButterKnife.bind(this);

    setupAddDrawable();
  }

  private void setupAddDrawable() {
    //choose drawable depending on checked state
    VectorDrawableCompat isChecked =
        VectorDrawableCompat.create(getResources(), R.drawable.ic_remove, getContext().getTheme());
    VectorDrawableCompat isNotChecked =
        VectorDrawableCompat.create(getResources(), R.drawable.ic_add, getContext().getTheme());

    StateListDrawable addDrawable = new StateListDrawable();
    //dont forget state_checked !
    addDrawable.addState(new int[] { android.R.attr.state_checked }, isChecked);
    // A StateListDrawable uses the first state set that matches, and an empty set matches
    // everything, so this fallback must stay after the checked entry or the remove icon would
    // never show.
    addDrawable.addState(new int[] {}, isNotChecked);

    sourceAddCheckbox.setButtonDrawable(addDrawable);
  }

  public void bind(String imageUrl, String name, boolean followed) {
    // The image loads asynchronously into sourceImage, so it may appear after the name and
    // checkbox are already set.
    Picasso.with(getContext()).load(imageUrl).into(sourceImage);
    sourceNameTextView.setText(name);
    toggle(followed);
  }

  public void toggle(boolean followed) {
    sourceAddCheckbox.setChecked(followed);
    // The overlay follows the checkbox, so a followed source shows its image with the overlay and
    // an unfollowed one shows it without.
    if (sourceAddCheckbox.isChecked()) {
      AndroidUtils.setOverlay(sourceImage);
    } else {
      AndroidUtils.removeOverlay(sourceImage);
    }
  }

  /**
   * The listener goes on the checkbox only; clicks on the rest of the row use the view's own click
   * listener.
   */
  public void setAddOnClickListener(OnClickListener onClickListener) {
    sourceAddCheckbox.setOnClickListener(onClickListener);
  }
}
