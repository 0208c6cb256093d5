/*
 * Profile header of the settings screen, showing a background image, a user name, a login row and
 * a profile picture. The picture is either a loaded image or a round drawable of the user's
 * initials, and each setter for one view hides the other. Pictures come from a direct path, from a
 * Graph API picture address built from a Facebook profile id, or from the Twitter account service.
 * The Twitter route falls back to initials when its call fails.
 */
package id.co.privelor.android.ui.settings.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.twitter.sdk.android.core.TwitterException;

import de.hdodenhof.circleimageview.CircleImageView;

import id.co.privelor.android.R;

import unnamed.AppComponent;
import com.squareup.picasso.Picasso;
import com.amulyakhare.textdrawable.TextDrawable;
import android.support.v4.content.ContextCompat;
import unnamed.StringUtils;
import timber.log.Timber;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.models.User;

public final class SettingsProfileView extends FrameLayout {
	@Bind(R.id.profileUserName) TextView profileUserNameView;
	@Bind(R.id.profilePicture) CircleImageView profilePictureView;
	@Bind(R.id.guestProfilePicture) ImageView guestProfilePictureView;
	@Bind(R.id.profilePictureBackground) ImageView profilePictureViewBckgrnd;
	@Bind(R.id.item_login) SettingsItemMenuView itemLoginView;

	private final int labelColor;

	public SettingsProfileView(Context context) {
		this(context, null);
	}

	public SettingsProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		AppComponent.obtain(getContext()).inject(this);

		// Cached once so that the login row's label and the initials drawable share the same
		// highlight color.
		labelColor = ContextCompat.getColor(getContext(), R.color.highlight);

		LayoutInflater.from(context).inflate(R.layout.view_settings_profile, this);
		// Views must be bound before the attributes read below are applied to them.
		ButterKnife.bind(this);

		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SettingsProfileView);
		Drawable backgroundDrawable = attributes.getDrawable(1);
		Drawable profileDrawable = attributes.getDrawable(0);
		String userName = attributes.getString(2);
		attributes.recycle();

		// Absent drawable attributes leave whatever the inflated layout already shows.
		if (backgroundDrawable != null) {
			profilePictureViewBckgrnd.setImageDrawable(backgroundDrawable);
		}

		if (profileDrawable != null) {
			profilePictureView.setImageDrawable(profileDrawable);
		}

		profileUserNameView.setText(userName);

		itemLoginView.setLabelColor(labelColor);
	}

	public void setUserName(String userName){
		profileUserNameView.setText(userName);
	}

	public void hideLoginBtn(){
		itemLoginView.setVisibility(GONE);
	}

	public void setInitialProfilePicture(String userName) {
		guestProfilePictureView.setVisibility(VISIBLE);
		profilePictureView.setVisibility(GONE);

		String extractInitialName = StringUtils.extractInitialName(userName);

		// A round drawable filled with labelColor that draws the initials at font size 104.
		TextDrawable initialdrawable = TextDrawable.builder()
				.beginConfig()
				.fontSize(104)
				.endConfig()
				.buildRound(extractInitialName,labelColor);

		guestProfilePictureView.setImageDrawable(initialdrawable);

	}

	public void setProfilePicture(String picturePath) {
		guestProfilePictureView.setVisibility(GONE);
		profilePictureView.setVisibility(VISIBLE);
		// fit() defers loading until profilePictureView has been measured; centerCrop then scales
		// the image to fill it.
		Picasso.with(getContext()).load(picturePath).fit().centerCrop().into(profilePictureView);
	}

	public void setProfilePictureWithFacebook(String profileId) {
		String profilePicturePath = String.format("https://graph.facebook.com/%s/picture?type=large", profileId);
		setProfilePicture(profilePicturePath);
	}

	/**
	 * The request is asynchronous, so the picture changes only when the callback arrives. A
	 * failure shows the initials of the userName passed here.
	 */
	public void setProfilePictureWithTwitter(final String userName) {
		TwitterCore.getApiClient()
				.getAccountService()
				.verifyCredentials(true, false)
				.enqueue(new Callback<User>() {
			@Override
			public void success(Result<User> result) {
				User twitterUser = result.data;
				setProfilePicture(twitterUser.profileImageUrl);
			}

			@Override
			public void failure(TwitterException exception) {
				Timber.i("Failed connect twitter , setup with initial name");
				setInitialProfilePicture(userName);
			}
		});
	}

	/**
	 * Goes through setClickListener because BaseSettingsItemView throws on a second
	 * setOnClickListener call.
	 */
	public void setOnLoginClick(OnClickListener clickListener) {
		itemLoginView.setClickListener(clickListener);
	}
}
