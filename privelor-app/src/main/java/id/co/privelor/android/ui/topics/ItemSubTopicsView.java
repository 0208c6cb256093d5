/*
 * Shows one subtopic as a row with a name and a checkbox that follows or unfollows it. The
 * constructor inflates the layout into the view itself, binds the fields, and gives the checkbox
 * an add/remove icon that switches with its checked state. bind sets the name and the followed
 * state; unlike the source row, it has no image or overlay.
 */
package id.co.privelor.android.ui.topics;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

import android.support.graphics.drawable.VectorDrawableCompat;

public class ItemSubTopicsView extends LinearLayout {

  @Bind(R.id.name) TextView topicNameTextView;
  @Bind(R.id.add) CheckBox addCheckbox;

  public ItemSubTopicsView(Context context) {
    this(context, null);
  }

  public ItemSubTopicsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflating into this must come before ButterKnife.bind, and binding before setupAddDrawable,
    // because the drawable is set on addCheckbox.
    LayoutInflater.from(context).inflate(R.layout.item_subtopic, this);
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
    // The empty state set matches any state, so it must stay after the checked entry, which is
    // otherwise never chosen.
    addDrawable.addState(new int[] {}, isNotChecked);

    addCheckbox.setButtonDrawable(addDrawable);
  }

  public void bind(String name, boolean followed) {
    topicNameTextView.setText(name);
    toggle(followed);
  }

  public void toggle(boolean followed) {
    // Only the checkbox changes; the icon follows it through the state list drawable.
    addCheckbox.setChecked(followed);
  }

  public void setAddOnClickListener(OnClickListener onClickListener) {
    addCheckbox.setOnClickListener(onClickListener);
  }
}
