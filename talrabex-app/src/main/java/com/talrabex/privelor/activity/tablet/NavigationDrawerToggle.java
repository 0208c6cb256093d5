/*
 * Runs the tablet side menu. Each of three menu entries swaps the main content container to a new
 * fragment with a fade, and the chosen entry is tinted and given the selected background while the
 * others are reset. The constructor reads colors, injects the menu views from the activity,
 * selects My Privelor and builds a settings fragment, so the activity's layout must already hold
 * those views. selectedItemId remembers the last choice, and closing the drawer replays it,
 * rebuilding that section's fragment. The editing flag, driven by the My Privelor edit callback,
 * blocks every selection and locks the drawer open. Callbacks built here either turn taps into
 * activity.showStream calls that then close the drawer, or open settings sub-pages that return
 * through the shared settingsFragment.
 */
package com.talrabex.privelor.activity.tablet;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talrabex.privelor.PromoCodeFragment;
import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.AboutFragment;
import com.talrabex.privelor.activity.ChangePasswordFragment;
import com.talrabex.privelor.activity.ExploreFragments;
import com.talrabex.privelor.activity.ExploreHomeFragment;
import com.talrabex.privelor.activity.MyPrivelorHomeFragment;
import com.talrabex.privelor.activity.ProfileFragment;
import com.talrabex.privelor.activity.SettingsFragment;
import com.talrabex.privelor.activity.WebViewActivity;
import com.talrabex.privelor.api.AuthenticatedRestAdapterFactory;
import com.talrabex.privelor.gcm.GcmRegisterer;
import com.talrabex.privelor.helper.ShareHelper;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.Util;

import id.co.privelor.api.LameCallback;
import id.co.privelor.api.model.response.UserResponse;
import id.co.privelor.api.services.UserService;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class NavigationDrawerToggle extends ActionBarDrawerToggle implements View.OnClickListener
{
	/**
	 * The host activity: its fragment manager carries the content swaps, and it also shows streams
	 * and loading dialogs.
	 */
	final TabletMainActivity activity;

	/**
	 * Closed after a stream is opened, and locked or unlocked by the edit callback.
	 */
	final DrawerLayout drawerLayout;

	/**
	 * These seven fields stay null until ButterKnife.inject in setUp fills them from the
	 * activity's views.
	 */
	@InjectView(R.id.tv_myPrivelor_container) View myPrivelorContainer;

	@InjectView(R.id.tv_explore_container) View exploreContainer;

	@InjectView(R.id.tv_settings_container) View settingsContainer;

	@InjectView(R.id.tv_my_privelor) ImageView myPrivelorImage;

	@InjectView(R.id.tv_explore) ImageView exploreImage;

	@InjectView(R.id.tv_settings) ImageView settingsImage;

	@InjectView(R.id.tv_menu_container) View menuContainer;

	/**
	 * Holds the settings fragment built most recently; backToSettingsListener and the
	 * push-registration callback read this field, so they act on whichever instance is current
	 * when they run.
	 */
	SettingsFragment settingsFragment;

	/**
	 * One of the three container ids; written only inside selectItem after a replace is queued,
	 * and replayed when the drawer closes.
	 */
	private int selectedItemId;

	/**
	 * The four colors are read once in the constructor; updateItemColors paints unselected entries
	 * with iconColor and backgroundColor and the chosen entry with the selected pair.
	 */
	private final int selectedIconColor;

	private final int iconColor;

	private final int selectedBackgroundColor;

	private final int backgroundColor;

	/**
	 * How far, in pixels, the menu container is shifted while the drawer is fully closed; set from
	 * 400 dp.
	 */
	private final float slideOffsetDistance;

	public boolean isEditing() {
		return editing;
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
	}

	/**
	 * While true, selectItem does nothing, so the menu cannot replace the My Privelor fragment during
	 * its edit mode.
	 */
	private boolean editing;

	/**
	 * Both accessibility description strings are the app name. The colors and slide distance are
	 * assigned before setUp because setUp ends up in updateItemColors, which reads them.
	 */
	NavigationDrawerToggle(TabletMainActivity activity, DrawerLayout drawer, Toolbar toolbar)
	{
		super(activity, drawer, toolbar, R.string.app_name,
				R.string.app_name);

		this.activity = activity;
		this.drawerLayout = drawer;

		Resources resources = activity.getResources();
		selectedIconColor = resources.getColor(R.color.green);
		iconColor = resources.getColor(R.color.grey_icon);
		selectedBackgroundColor = resources.getColor(R.color.white);
		backgroundColor = resources.getColor(R.color.very_light_grey);
		slideOffsetDistance = Util.dpToPx(resources, 400F);

		setUp();
	}

	private void setUp()
	{
		// Injection must come first: the listener registration below and the highlighting done by
		// selectItem both use the injected fields.
		ButterKnife.inject(this, activity);

		myPrivelorContainer.setOnClickListener(this);
		exploreContainer.setOnClickListener(this);
		settingsContainer.setOnClickListener(this);

		// The initial content is My Privelor; this also sets selectedItemId and the first highlight.
		selectItem(R.id.tv_myPrivelor_container);

		// Makes settingsFragment non-null from construction on; choosing Settings later replaces
		// it with a new instance.
		createSettingsFragment();
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset)
	{
		super.onDrawerSlide(drawerView, slideOffset);

		// Slides the menu in step with the drawer: offset 0 (closed) shifts it by the full
		// distance, offset 1 (open) by none, and offset 0.5 by half, so a 400 dp distance gives
		// 200 dp.
		menuContainer.setTranslationX(slideOffsetDistance * (1F - slideOffset));
	}

	@Override
	public void onDrawerClosed(View drawerView)
	{
		super.onDrawerClosed(drawerView);

		// Replays the current choice, which replaces the content with a fresh fragment of the same
		// section and repaints the highlight; while editing this does nothing.
		selectItem(selectedItemId);
	}



	@Override
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		AnalyticsManager.sendEvent(
				new PropertiesBuilder()
						.put("category", "Drawer")
						.put("action", "Showed Drawer")
						.put("label", "Drawer")
						.build());
	}
	@Override
	public void onClick(View view)
	{
		// Logs a drawer analytics event for the tapped entry, then selects it; only the three
		// containers have this listener, so the ids match the cases in selectItem.
		switch (view.getId()) {
			case R.id.tv_myPrivelor_container:
				AnalyticsManager.sendEvent(
					new PropertiesBuilder()
						.put("category", "Drawer")
						.put("action", "Tapped My Privelor")
						.put("label", "My Privelor")
						.build());
				break;
			case R.id.tv_explore_container:
				AnalyticsManager.sendEvent(
					new PropertiesBuilder()
						.put("category", "Drawer")
						.put("action", "Tapped Explore")
						.put("label", "Explore")
						.build());
				break;
			case R.id.tv_settings_container:
				AnalyticsManager.sendEvent(
					new PropertiesBuilder()
						.put("category", "Drawer")
						.put("action", "Tapped Setting")
						.put("label", "Setting")
						.build());
				break;
		};
		selectItem(view.getId());
	}

	public void selectItem(int id)
	{
		// When editing is set, no transaction is begun, and neither selectedItemId nor the colors
		// change.
		if (!editing)
		{
			FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);

			switch (id)
			{
				case R.id.tv_myPrivelor_container:
					transaction.replace(R.id.tv_mainContent_container, createMyPrivelorFragment());
					selectedItemId = R.id.tv_myPrivelor_container;
					break;
				case R.id.tv_explore_container:
					transaction.replace(R.id.tv_mainContent_container, createExploreFragment());
					selectedItemId = R.id.tv_explore_container;
					break;
				case R.id.tv_settings_container:
					transaction.replace(R.id.tv_mainContent_container, createSettingsFragment());
					selectedItemId = R.id.tv_settings_container;
					break;
				default:
					// An unknown id throws before commit, so the begun transaction is left
					// uncommitted and selectedItemId keeps its old value.
					throw new IllegalStateException("Item id isn't one of known ids.");
			}

			transaction.commit();

			updateItemColors(selectedItemId);
		}
	}

	/**
	 * Builds a fresh My Privelor fragment each time. Its callbacks open a stream on the activity and
	 * then call drawerLayout.b().
	 */
	private Fragment createMyPrivelorFragment()
	{

		// Both callbacks forward a tap to activity.showStream with a type, id and title read from
		// view tags, then close the drawer.
		MyPrivelorHomeFragment.ActionsCallback actionsCallback = new MyPrivelorHomeFragment.ActionsCallback() {

			@Override
			public void onFavoriteSelected(View view) {
				AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "My Privelor").put("action", "Tapped favorites from My Privelor").put("label", "Favorites").build());
				activity.showStream("favorites", 0, "Favorites");
				drawerLayout.closeDrawers();
			}

			@Override
			public void onTopicSelected(View view) {
				String type = (String) view.getTag(R.id.article_topic_type);
				String title = (String) view.getTag(R.id.article_topic_name);

				AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "My Privelor").put("action", "Tapped Topic from My Privelor").put("label", title).build());

				// A missing id tag (null unboxing) or one that is not a Long (for example an
				// Integer) leaves id at 0, while type is kept as read.
				long id = 0;
				try {
					id = (long) view.getTag(R.id.article_topic_id);
				} catch (ClassCastException | NullPointerException ignore) {
				}

				// "source" and "topic" pass the id through; "top_stories" and any other type open
				// top stories with id 0. Example: type "topic" with id tag 42L calls
				// showStream("topic", 42, title).
				switch (type) {
					case "source":
						activity.showStream("source", id, title);
						break;
					case "topic":
						activity.showStream("topic", id, title);
						break;
					case "top_stories":
					default:
						activity.showStream("top_stories", 0, title);
				}
				drawerLayout.closeDrawers();
			}
		};

		MyPrivelorEditCallback editCallback = new MyPrivelorEditCallback();

		MyPrivelorFragment fragment = new MyPrivelorFragment();
		fragment.setEditCallback(editCallback);
		fragment.setActionsCallback(actionsCallback);
		return fragment;
	}

	/**
	 * Receives edit-mode changes from the My Privelor fragment. While editing, the drawer is locked
	 * open and menu selection is blocked through the editing flag.
	 */
	public class MyPrivelorEditCallback {

		/**
		 * Passing false clears the flag and unlocks the drawer, so selectItem, and with it
		 * onDrawerClosed, can replace the content again.
		 */
		public void onEditModeChanged(boolean isEditing) {
			setEditing(isEditing);

			if (isEditing) {
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
			} else {
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			}
		}
	}

	private Fragment createExploreFragment()
	{
		ExploreFragments.ActionsCallback actionsCallback =
				new ExploreFragments.ActionsCallback()
				{
					@Override
					public void onAction(View view) {
						// The type tag is converted with toString, while the title tag must
						// already be a String.
						String type = view.getTag(R.id.key_topic_type).toString();
						String title = (String) view.getTag(R.id.key_topic_name);

						long id = 0;
						try {
							id = (long) view.getTag(R.id.key_topic_id);
						} catch (ClassCastException | NullPointerException ignore) {
							// Unlike the My Privelor callback, a missing or non-Long id also
							// forces the type to top_stories, so a source or topic row without a
							// usable id opens top stories with id 0.
							type = "top_stories";
						}

						switch (type) {
							case "source":
								activity.showStream("source", id, title);
								break;
							case "topic":
								activity.showStream("topic", id, title);
								break;
							case "top_stories":
							default:
								activity.showStream("top_stories", 0, title);
						}
						drawerLayout.closeDrawers();
					}

					/**
					 * Featured topics on the explore home carry the topic group tags instead of the
					 * list row tags.
					 */
					@Override
					public void onFeaturedTopicClick(View view) {
						String type = (String) view.getTag(R.id.topic_group_type);
						String title = (String) view.getTag(R.id.name);
						// No fallback here: the type and id tags go straight to showStream, and
						// the id tag must hold a Long.
						long id = (long) view.getTag(R.id.topic_group_id);

						activity.showStream(type, id, title);
						drawerLayout.closeDrawers();
					}
				};

		ExploreHomeFragment fragment = new ExploreHomeFragment();
		fragment.setActionsCallback(actionsCallback);
		return fragment;
	}

	/**
	 * Each call builds a new settings fragment, wires the settings callback and stores it in
	 * settingsFragment before returning it.
	 */
	private Fragment createSettingsFragment()
	{
		settingsFragment = new SettingsFragment();
		settingsFragment.setActionsCallback(new SettingsActionsCallback(activity));
		return settingsFragment;
	}

	/**
	 * Handles the settings screen's actions on the tablet: most open a sub-page in the main
	 * content container with a push-in animation, and those sub-pages return through
	 * backToSettingsListener.
	 */
	class SettingsActionsCallback extends SettingsFragment.ActionsCallback
	{
		private SettingsActionsCallback(Activity activity)
		{
			super(activity);
		}

		@Override
		public void onShowImagesChecked(CompoundButton compoundButton) {
			Toast.makeText(activity, "Show images 2", Toast.LENGTH_SHORT).show();
		}

		/**
		 * Shared by the profile, password, promo code and about sub-pages; it swaps back the
		 * instance held in settingsFragment with a push-out animation.
		 */
		private View.OnClickListener backToSettingsListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.getFragmentManager().beginTransaction()
						.setCustomAnimations(R.animator.fade_in, R.animator.push_out_to_right)
						.replace(R.id.tv_mainContent_container, settingsFragment)
						.commit();
			}
		};

		@Override
		public void onPushChecked(CompoundButton compoundButton)
		{
			// The loading dialog is hidden only in onGcmRegistered, after the settings view has been
			// refreshed with populate().
			activity.showLoadingDialog();

			// Builds a registerer over the activity's preferences and a settings callback that
			// reports back through onGcmRegistered; register() then starts it.
			GcmRegisterer gcmRegisterer = new GcmRegisterer(
					activity,
					PrefUtil.getPrefs(activity),
					new SettingsFragment.GcmRegistererCallback(activity.getApplicationContext(),
							new SettingsFragment.GcmRegistererCallback.Callback() {
								@Override
								public void onGcmRegistered() {
									settingsFragment.populate();
									activity.hideLoadingDialog();
								}
							}
					)
			);
			gcmRegisterer.register();
		}

		@Override
		public void onSignInClicked(View v) {
			AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "Setting").put("action", "Connect from Setting").put("label", "Sign In").build());
			activity.openConnect();
		}

		@Override
		public void onProfileClicked(View view) {
			ProfileFragment fragment = new ProfileFragment();
			fragment.setBackClickListener(backToSettingsListener);
			activity.getFragmentManager().beginTransaction().
					setCustomAnimations(R.animator.push_in_from_left, R.animator.fade_out)
					.replace(R.id.tv_mainContent_container, fragment)
					.commit();
		}

		@Override
		public void onChangePasswordClicked(View view) {
			AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "Setting").put("action", "Changed password").put("label", "Change password").build());
			ChangePasswordFragment fragment = new ChangePasswordFragment();
			fragment.setBackClickListener(backToSettingsListener);
			activity.getFragmentManager().beginTransaction().
					setCustomAnimations(R.animator.push_in_from_left, R.animator.fade_out)
					.replace(R.id.tv_mainContent_container, fragment)
					.commit();

		}

		@Override
		public void onPromoCodeClicked(View view) {
			// Guests are sent to the sign-in flow, with its analytics event, instead of the promo
			// code page.
			if(PrefUtil.isGuest(activity)){
				onSignInClicked(view);
			} else {
				PromoCodeFragment fragment = new PromoCodeFragment();
				fragment.setBackClickListener(backToSettingsListener);
				activity.getFragmentManager().beginTransaction().
						setCustomAnimations(R.animator.push_in_from_left, R.animator.fade_out)
						.replace(R.id.tv_mainContent_container, fragment)
						.commit();
			}
		}

		@Override
		public void onHelpClicked(View view) {
			AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "Setting").put("action", "Tapped Help and Faq").put("label", "Help and Faq").build());
			Bundle bundle = new Bundle();
			// The help page address travels to WebViewActivity in the load_url extra of the
			// intent.
			bundle.putString("load_url", "https://help.example/faq");
			Intent faqFragment = new Intent(view.getContext(), WebViewActivity.class);
			faqFragment.putExtras(bundle);
			// The pending transition is set after startActivity is called.
			activity.startActivity(faqFragment);
			activity.overridePendingTransition(R.anim.slide_up_enter, R.anim.slide_down_exit);
		}

		@Override
		public void onAboutClicked(View view) {
			AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "Setting").put("action", "Tapped About Us").put("label", "About Us").build());
			AboutFragment fragment = new AboutFragment();
			fragment.setBackClickListener(backToSettingsListener);
			activity.getFragmentManager().beginTransaction().setCustomAnimations(R.animator.push_in_from_left, R.animator.fade_out)
					.replace(R.id.tv_mainContent_container, fragment).commit();

		}

		@Override
		public void onInviteClicked(View view) {
			if(PrefUtil.isGuest(activity.getApplicationContext())){
				onSignInClicked(view);
			} else {
				// Guests go to sign-in; signed-in users get a loading dialog while their user
				// record is fetched with the stored access token.
				activity.showLoadingDialog();
				String accessToken = PrefUtil.getAccessToken(activity);
				AuthenticatedRestAdapterFactory.createAuthenticated(activity, accessToken)
						.create(UserService.class)
						.getUser(new LameCallback("NavigationDrawerToggle") {
							@Override
							public void success(Object o, Response response) {
								// The callback is untyped, so the result is cast to UserResponse
								// before handling.
								onUserLoaded((UserResponse) o, response);
							}

							public void onUserLoaded(UserResponse userResponse, Response response) {
								super.success(userResponse, response);
								// The dialog is hidden here on success and in failure on any failure.
								// On network failure, a toast is shown in addition to the base handling.
								activity.hideLoadingDialog();
								AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "Setting").put("action", "Tapped Invite Friends").put("label", "Invite Friends").build());

								// The invite dialog shares the referral link from the loaded user.
								ShareHelper shareHelper = new ShareHelper(activity, userResponse.getReferralLink());
								shareHelper.showInviteDialog();
							}

							@Override
							public void failure(RetrofitError error) {
								activity.hideLoadingDialog();
								super.failure(error);
							}

							@Override
							protected void onNetworkFailure(RetrofitError error) {
								super.onNetworkFailure(error);
								Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
							}
						});
			}
		}
	}

	private void updateItemColors(int selectedId)
	{
		// Every entry is first reset to the unselected tint and background, so the earlier
		// highlight is cleared before the chosen one is painted; SRC_ATOP keeps each icon's shape
		// while recoloring it.
		myPrivelorImage.getDrawable().setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
		exploreImage.getDrawable().setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
		settingsImage.getDrawable().setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);

		myPrivelorContainer.setBackgroundColor(backgroundColor);
		exploreContainer.setBackgroundColor(backgroundColor);
		settingsContainer.setBackgroundColor(backgroundColor);

		switch (selectedId)
		{
			case R.id.tv_myPrivelor_container:
				myPrivelorImage.getDrawable().setColorFilter(selectedIconColor, PorterDuff.Mode.SRC_ATOP);
				myPrivelorContainer.setBackgroundColor(selectedBackgroundColor);
				break;
			case R.id.tv_explore_container:
				exploreImage.getDrawable().setColorFilter(selectedIconColor, PorterDuff.Mode.SRC_ATOP);
				exploreContainer.setBackgroundColor(selectedBackgroundColor);
				break;
			case R.id.tv_settings_container:
				settingsImage.getDrawable().setColorFilter(selectedIconColor, PorterDuff.Mode.SRC_ATOP);
				settingsContainer.setBackgroundColor(selectedBackgroundColor);
				break;
			default:
				// An id outside the three containers throws; selectItem only passes the id it has
				// just stored.
				throw new IllegalStateException("Unknown clicked item id.");
		}
	}
}
