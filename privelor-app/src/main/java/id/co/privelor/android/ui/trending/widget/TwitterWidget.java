/*
 * Base Twitter card that holds the header and text views shared by every media variant. Views are
 * bound in onFinishInflate, so populate must run after inflation. Each subclass calls
 * super.populate first, then fills its own media.
 */
package id.co.privelor.android.ui.trending.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

import id.co.privelor.android.ui.trending.model.ItemTwitter;

import com.squareup.picasso.Picasso;

public class TwitterWidget extends LinearLayout {

  @Bind(R.id.profile_picture)
  ImageView profilePicture;

  @Bind(R.id.name)
  TextView name;

  @Bind(R.id.screen_name)
  TextView screenName;

  @Bind(R.id.text)
  TextView text;

  @Bind(R.id.date_time)
  TextView dateTime;

  public TwitterWidget(Context context) {
    this(context, null);
  }

  public TwitterWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    ButterKnife.bind(this);
  }

  public void populate(ItemTwitter item) {
    // Picasso loads the profile picture asynchronously into the view, so the image can appear
    // after populate returns.
    Picasso.with(getContext())
        .load(item.profilePicture())
        .into(profilePicture);
    name.setText(item.name());
    // The screen name goes through a one-argument string resource, so any decoration around it
    // comes from the resource, not from this code.
    String screenName = getResources().getString(id.co.privelor.android.R.string.twitter_screen_name_format, item.screenName());
    this.screenName.setText(screenName);
    text.setText(item.text());
    // timestamp is in seconds
    CharSequence timestampRelative = DateUtils.getRelativeTimeSpanString(
        getContext(),
        item.timestamp() * 1000L);
    // The relative text is computed once, against the time populate runs. It does not update as
    // time passes unless populate is called again.
    dateTime.setText(timestampRelative);
  }

}
