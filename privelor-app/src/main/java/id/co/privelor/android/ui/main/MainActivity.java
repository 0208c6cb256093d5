/*
 * Hosts the main screen: a content frame that shows an articles or a videos fragment, switched by
 * a bottom tab bar, and a locked left drawer that holds settings. When isUserAxisAvailable is
 * false, onCreate only calls navigateToEntrance. Otherwise it starts the presenter checks, builds
 * the views and, after posting, routes any launch or deferred app link. Text links from the event
 * bus and launch links meet in routeDeepLink, which selects a tab and hands the target to
 * currentFragment. That shared field must be set before setupBottomNavigation or any routing runs,
 * and most paths require it to implement DeeplinkHandler.
 */
package id.co.privelor.android.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.applinks.AppLinkData;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.model.response.UserResponse;
import id.co.privelor.android.inappdeeplink.DeepLinkFilterActivity;
import id.co.privelor.android.location.LocationDialogFragment;
import id.co.privelor.android.location.RuntimePermissionActivity;
import id.co.privelor.android.ui.DeeplinkHandler;
import id.co.privelor.android.ui.HasBackAction;
import id.co.privelor.android.ui.aboutus.AboutActivity;
import id.co.privelor.android.ui.articles.ArticlesFragment;
import id.co.privelor.android.ui.changepassword.ChangePasswordActivity;
import id.co.privelor.android.ui.detail.DetailActivity;
import id.co.privelor.android.ui.login.LogInActivity;
import id.co.privelor.android.ui.login.LogOutDelegate;
import id.co.privelor.android.ui.mykurio.EditMyPrivelorActivity;
import id.co.privelor.android.ui.promocode.PromoCodeActivity;
import id.co.privelor.android.ui.pushnotif.PushNotifActivity;
import id.co.privelor.android.ui.search.SearchActivity;
import id.co.privelor.android.ui.settings.SettingsActionDelegate;
import id.co.privelor.android.ui.settings.SettingsFragment;
import id.co.privelor.android.ui.settings.widget.SettingsItemMenuView;
import id.co.privelor.android.ui.settings.widget.SettingsItemSwitchView;
import id.co.privelor.android.ui.share.ShareReferralIntentDelegate;
import id.co.privelor.android.ui.stream.ScrollingEvent;
import id.co.privelor.android.ui.topics.TopicsActivity;
import id.co.privelor.android.ui.trending.TrendingActivity;
import id.co.privelor.android.ui.videodetail.VideoDetailActivity;
import id.co.privelor.android.ui.videos.VideosFragment;
import id.co.privelor.android.ui.webview.WebViewActivity;
import id.co.privelor.android.ui.welcome.WelcomeDialog;
import id.co.privelor.android.ui.widget.BottomTabItem;
import id.co.privelor.android.ui.widget.BottomTabLayout;
import id.co.privelor.android.ui.widget.ProgressDialogFragment;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

import rx.schedulers.Schedulers;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.AnalyticsEventBuilder;
import unnamed.AnalyticsTracker;
import unnamed.AppComponent;
import unnamed.CrashReporter;
import android.support.v7.app.ActionBarDrawerToggle;
import org.greenrobot.eventbus.EventBus;
import unnamed.InAppTextLinkEvent;
import unnamed.InAppTrendingLinkEvent;
import unnamed.InAppVideoDetailLinkEvent;
import unnamed.IntentHelper;
import unnamed.PrivelorDeepLink;
import unnamed.LocationReporter;
import unnamed.LogSender;
import timber.log.Timber;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public final class MainActivity extends RuntimePermissionActivity implements LocationDialogFragment.LocationPermissionDialogListener, MainView, 
		SettingsActionDelegate.Listener, SettingsFragment.Controller {

	/**
	 * These three views are assigned by ButterKnife.bind in onCreate through the generated binder.
	 */
	@Bind(R.id.drawer_layout) DrawerLayout drawerLayout;
	@Bind(R.id.bottom_navigation) BottomTabLayout bottomNavigation;
	@Bind(R.id.left_drawer) FrameLayout leftDrawer;
	@Inject AnalyticsTracker appEventLogger;
	@Inject MainPresenter presenter;
	@Inject LogSender logSender;

	/**
	 * Created in setupDrawer. onPostCreate and onConfigurationChanged dereference it, so they rely
	 * on the setupDrawer branch of onCreate having run.
	 */
	private ActionBarDrawerToggle drawerToggle;
	/**
	 * The fragment in content_frame. It is set in onCreate and replaced by showFragment, and its
	 * type decides which tab counts as selected.
	 */
	private Fragment currentFragment;
	/**
	 * Stays null when onCreate takes the entrance branch, and every use below checks for null
	 * first.
	 */
	private LocationReporter locationClient;
	private LogOutDelegate logOutDelegate;
	private ShareReferralIntentDelegate shareDelegate;

	/**
	 * Tab indexes of bottomNavigation, matched by the tab listener's switch and by routeDeepLink's
	 * tab selection.
	 */
	public static final int TAB_ARTICLES = 0;
	public static final int TAB_VIDEOS = 1;
	public static final int ARTICLE_FRAG_POSITION = 0;
	public static final int VIDEO_FRAG_POSITION = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection comes first because presenter and logSender are used on the next lines.
		AppComponent.obtain(this).inject(this);
		presenter.init(this);
		logOutDelegate = new LogOutDelegate(this);
		shareDelegate = new ShareReferralIntentDelegate(this);

		// Without user axis data nothing else is built: no layout, no bound views and no
		// locationClient.
		if (!isUserAxisAvailable()) {
			navigateToEntrance();
		} else {
			locationClient = new LocationReporter(MainActivity.this, MainActivity.this);

			// This fetch sends a deferred link to DeepLinkFilterActivity. handleAppLinks fetches
			// again later and routes the link in-app instead.
			AppLinkData.fetchDeferredAppLinkData(
					this,
					new AppLinkData.CompletionHandler() {
						@Override
						public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
							if(appLinkData != null) {
								openDeferredAppLink(appLinkData);
							}
						}
					});

			presenter.checkLatestVersion();
			presenter.checkUserData();
			presenter.syncUserArticleAxis();
			presenter.syncUserVideoAxis();

			// The layout must be set before ButterKnife.bind, and binding must happen before
			// setupDrawer and setupBottomNavigation, which both use bound views.
			setContentView(R.layout.activity_main);
			ButterKnife.bind(this);
			// A restored content fragment is kept; otherwise the articles fragment is added. Either
			// way getCurrentTabPosition sees it and selects its tab first.
			currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
			if (currentFragment == null) {
				currentFragment = Fragment.instantiate(this, ArticlesFragment.class.getName());
				getSupportFragmentManager().beginTransaction().add(R.id.content_frame, currentFragment).commitAllowingStateLoss();
			}
			setupDrawer(savedInstanceState);
			setupBottomNavigation();

			// Posting runs handleAppLinks on a later main-thread pass, after onCreate returns and
			// the tab listener is in place, so a link that selects a tab also swaps the fragment.
			bottomNavigation.post(new Runnable() {
				@Override
				public void run() {
					handleAppLinks();
				}
			});

			// Log 1 is sent once per creation on this branch. onDestroy sends the matching log 2
			// with the tab name.
			logSender.sendLog(1, null);
		}
	}

	/**
	 * Passes the deferred link's target uri as intent data to DeepLinkFilterActivity, started in a
	 * new task.
	 */
	private void openDeferredAppLink(AppLinkData appLinkData) {
		Intent intent = new Intent(MainActivity.this, DeepLinkFilterActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(appLinkData.getTargetUri());
		startActivity(intent);
	}

	/**
	 * The tab that matches currentFragment is selected before the listener is attached. That first
	 * selection therefore does not instantiate a second fragment.
	 */
	private void setupBottomNavigation(){
		final int position = getCurrentTabPosition();
		bottomNavigation.setSelectedItemIcon(position);
		bottomNavigation.setCurrentTab(position);

		bottomNavigation.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Each tab's custom view is a BottomTabItem. The active icon is set here and the
				// plain icon is restored in onTabUnselected.
				BottomTabItem item = (BottomTabItem) tab.getCustomView();
				assert item != null;

				switch (tab.getPosition()) {
					case TAB_ARTICLES:
						item.setItemIcon(R.drawable.tabs_articles_active);
						// Every selection instantiates a new fragment, so the previous tab's
						// fragment and its state are dropped.
						showFragment(Fragment.instantiate(getApplicationContext(), ArticlesFragment.class.getName()));
						break;

					case TAB_VIDEOS:
						item.setItemIcon(R.drawable.tabs_videos_active);
						showFragment(Fragment.instantiate(getApplicationContext(), VideosFragment.class.getName()));

					default:
						break;
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				BottomTabItem item = (BottomTabItem) tab.getCustomView();
				assert item != null;

				switch (tab.getPosition()) {
					case TAB_ARTICLES:
						item.setItemIcon(R.drawable.tabs_articles);
						break;

					case TAB_VIDEOS:
						item.setItemIcon(R.drawable.tabs_videos);
						break;

					default:
						break;
				}
			}

			// Reselecting the shown tab does nothing, so its fragment is not rebuilt.
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
	}

	/**
	 * currentFragment is updated before the commit, which the fragment manager applies later. Code
	 * that runs right after a tab select, such as routeDeepLink, therefore already sees the new
	 * fragment object.
	 */
	private void showFragment(Fragment fragment) {
		currentFragment = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame,
				fragment).commitAllowingStateLoss();
	}

	/**
	 * VideosFragment maps to tab 1. Anything else, including null, maps to tab 0, and null is also
	 * reported as a non-fatal crash.
	 */
	private int getCurrentTabPosition() {
		int position = 0;
		if (currentFragment == null) {
			CrashReporter.logNonFatalCrash("Fragment is null");
		} else {
			if (currentFragment instanceof VideosFragment) {
				position = TAB_VIDEOS;
			}
		}

		return position;
	}


	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Brings the toggle in line with the drawer's state after restore.
		drawerToggle.syncState();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The share delegate saves its own state here and gets it back in onRestoreInstanceState.
		shareDelegate.onSaveInstanceState(outState);
		outState.putInt("last_fragment", getCurrentTabPosition());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Location updates start only after the location dialog has been shown.
		// onLocationPermissionAllowed sets that flag and connects directly.
		if (locationClient != null && accountPreferences.isLocationDialogHaveShow()) {
			locationClient.connect();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		logSender.flush();

		// The check avoids EventBus's error on registering twice. Because onPause unregisters,
		// events arrive only while the activity is resumed.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		// Paired with the connect made in onStart or in the permission callbacks.
		if (locationClient != null) {
			locationClient.disconnect();
		}
		super.onStop();
	}

	/**
	 * All subscribers run on the main thread because they touch views or start activities.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAppNavigationEvent(InAppTextLinkEvent textLink) {
		navigateByUri(textLink.name(), textLink.target(), textLink.type(), textLink.position());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAppTrendingNavigationEvent(InAppTrendingLinkEvent trendingLinkEvent) {
		Intent trendingDetailIntent = new Intent(this, TrendingActivity.class);
		trendingDetailIntent.putExtra("id", trendingLinkEvent.id());
		trendingDetailIntent.putExtra("title", trendingLinkEvent.title());
		startActivity(trendingDetailIntent);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void inAppVideoDetailNavigationEvent(InAppVideoDetailLinkEvent videoDetailLinkEvent) {
		startActivity(VideoDetailActivity.createIntent(this, videoDetailLinkEvent.videoId(), "Deeplink"));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void scrollingEventReceiver(ScrollingEvent scrollingEvent) {
		// A dy above 0 hides the bar; zero or negative shows it. For example, dy 12 slides it out,
		// while dy -5 or 0 brings it back.
		if (scrollingEvent.dy() > 0) {
			bottomNavigation.animateOut();
		} else {
			bottomNavigation.animateIn();
		}
	}

	@Override
	protected void onDestroy() {
		// Only the main-screen branch logs leaving. With no currentFragment the leave log has no
		// tab name to send, so it is reported and skipped, and the early return also skips
		// dismissing the share dialog.
		if (isUserAxisAvailable()) {
			if (currentFragment == null) {
				CrashReporter.logNonFatalCrash("Fragment is null, failed to log Leave Application");
				presenter.onDestroy();
				super.onDestroy();
				return;
			} else if (logOutDelegate != null && !logOutDelegate.isInitLogout()) {
				logSender.sendLog(2, ((DeeplinkHandler) currentFragment).getCurrentTabName());
			}
		}

		if (shareDelegate != null) {
			shareDelegate.dismissDialog();
		}
		presenter.onDestroy();
		super.onDestroy();
	}

	@Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		shareDelegate.onRestoreInstanceState(savedInstanceState);
	}

	@Override public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * The drawer stays locked closed so it cannot be swiped open. openDrawer and the home option
	 * unlock it, and onDrawerClosed locks it again.
	 */
	private void setupDrawer(Bundle savedInstanceState) {
		// On restore the fragment manager re-adds the saved SettingsFragment itself, so adding one
		// here would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.left_drawer, new SettingsFragment())
					.commitAllowingStateLoss();
		}

		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, 0, 0) {
			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				// Every open, by swipe or by openDrawer, goes through here and records the
				// settings tracking.
				trackSettingsOpened();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}
		};

		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		drawerLayout.addDrawerListener(drawerToggle);
		// With the indicator disabled, the toggle shows no drawer icon in the action bar.
		drawerToggle.setDrawerIndicatorEnabled(false);
	}

	/**
	 * Routes links in-app: first the launch intent's privelor: uri, then any deferred app link
	 * from the SDK. The deferred link's target is routed without a scheme check.
	 */
	private void handleAppLinks() {
		final Uri uri = getIntent().getData();
		// Only privelor: links from the launch intent are routed here. Note that getScheme() returns
		// null for a scheme-less URI, which would throw.
		if (uri != null && uri.getScheme().equals("privelor")) {
			routeDeepLink(uri, null, null, -1);
		}

		AppLinkData.fetchDeferredAppLinkData(
				this,
				new AppLinkData.CompletionHandler() {
					@Override
					public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
						if (appLinkData != null) {
							Timber.i("app link facebook : %s", appLinkData.getArgumentBundle().toString());
							final Uri uri = appLinkData.getTargetUri();
							// The handler may run off the main thread; routing touches the views.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									routeDeepLink(uri, null, null, -1);
								}
							});
						}
					}
				});
	}

	/**
	 * The drawer is unlocked after opening so the user can swipe it shut. onDrawerClosed then
	 * locks it again.
	 */
	private void openDrawer() {
		drawerLayout.openDrawer(GravityCompat.START);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	@Override
	public void showWelcomeDialog() {
		// A finishing activity shows no dialog. Dismissing the welcome dialog leads to the
		// location dialog, so the two appear one after the other.
		if (!isFinishing()) {
			WelcomeDialog welcomeDialog = WelcomeDialog.newInstance();
			welcomeDialog.show(getFragmentManager(), "welcomeDialog");
			welcomeDialog.setListener(new WelcomeDialog.WelcomeDialogListener() {
				@Override
				public void onDismiss() {
					showLocationRequestDialog();
				}
			});
		}
	}

	@Override
	public void openNavigationDrawer() {
		trackSettingsOpened();
		openDrawer();
	}

	@Override
	public void showLocationRequestDialog() {
		if (!isFinishing()) {
			// Any IllegalStateException from adding the dialog is reported as a non-fatal crash
			// rather than thrown.
			try {
				LocationDialogFragment fragment = LocationDialogFragment.newInstance();
				getSupportFragmentManager().beginTransaction().add(fragment, "locationRequestDialog")
						.commitAllowingStateLoss();
			} catch (IllegalStateException e) {
				CrashReporter.logNonFatalCrash(e.getMessage());
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The drawer is unlocked before the toggle handles the item; the toggle's result is
			// what this method returns.
			case android.R.id.home:
				trackSettingsOpened();
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
				return drawerToggle.onOptionsItemSelected(item);

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void settingsItemSwitchClicked(SettingsItemSwitchView view) {
		switch (view.getId()) {
			case R.id.settings_item_switch_notification:
			case R.id.settings_item_switch_night_mode:
			case R.id.settings_item_switch_image: {
				break;
			}
			default:
				throw new IllegalArgumentException("Unknown view id.");
		}
	}

	@Override
	public void settingsItemMenuClicked(SettingsItemMenuView view) {
		// Each click gets a new SettingsActionDelegate built with this activity, which acts on the
		// clicked view.
		new SettingsActionDelegate(this).action(view);
	}

	@Override
	public void changePassword() {
		logSender.sendLog(51, "setting");
		startActivity(new Intent(this, ChangePasswordActivity.class));
	}

	@Override
	public void signIn() {
		trackEvent("Settings", "Connect from Setting", "Sign In");
		logSender.sendLog(47, "setting");
		startActivity(new Intent(this, LogInActivity.class));
	}

	/**
	 * Does nothing once isInitLogout reports a logout in progress. Log 2 names the tab of the
	 * fragment in content_frame, which must be a DeeplinkHandler for the cast to work.
	 */
	@Override
	public void signOut() {
		if (!logOutDelegate.isInitLogout()) {
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
			logSender.sendLog(2, ((DeeplinkHandler) fragment).getCurrentTabName());
			logSender.sendLog(46, "setting");
			logOutDelegate.logOutAccount();
		}
	}

	@Override
	public void openPromoCode() {
		// Guests are sent to sign in instead of the promo code screen.
		if (accountHelper.isGuest()) {
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			signIn();
		} else {
			logSender.sendLog(40, "setting", "");
			startActivity(new Intent(this, PromoCodeActivity.class));
		}
	}

	@Override public void inviteFriends() {
		// Guests are sent to sign in instead of sharing a referral link.
		if (accountHelper.isGuest()) {
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			signIn();
		} else {
			trackEvent("Settings", "Tapped Invite Friends", "Invite Friends");
			final String referralLink = accountHelper.getAccountData().referralLink;
			// With no cached referral link, a progress dialog shows while user data loads on the
			// io scheduler. The result or the error then reaches onRequestDetailUserDone on the
			// main thread, which dismisses the dialog by the same tag.
			if(StringUtils.isHardBlank(referralLink)) {
				ProgressDialogFragment.show("Loading...", getSupportFragmentManager(), "dialog_invite_friend");
				presenter.getUserData()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1() {
							@Override public void call(Object o) {
								onUserLoaded((UserResponse) o);
							}

							public void onUserLoaded(UserResponse userResponse) {
								onRequestDetailUserDone(userResponse, null);
							}
						}, new Action1() {
							@Override public void call(Object o) {
								onUserLoadFailed((Throwable) o);
							}

							public void onUserLoadFailed(Throwable throwable) {
								// The error is wrapped so that onRequestDetailUserDone can branch
								// on a non-null exception.
								onRequestDetailUserDone(null, new Exception(throwable.getMessage()));
							}
						});
			} else {
				// A cached link is shared right away, with no network call.
				String strRefferalLink = accountHelper.getAccountData().referralLink;
				shareDelegate.setReferralLink(strRefferalLink);
				shareDelegate.showShareDialog();
			}

		}
	}

	@Override
	public void sendFeedback() {
		trackEvent("Settings", "Tapped Feedback", "Send Us A Feedback");
		logSender.sendLog(44, "setting");

		Long userId = accountHelper.getAccountData().id;
		startActivity(Intent.createChooser(IntentHelper.getFeedbackIntent(getResources(), userId),
				getString(R.string.feedback_send_to)));
	}

	@Override
	public void giveReview() {
		trackEvent("Settings", "Tapped Rate and Review", "Rate and Review");
		logSender.sendLog(45, "setting");

		startActivity(IntentHelper.getPlayStoreIntent());
	}

	@Override
	public void openAboutItem() {
		trackEvent("Settings", "Tapped About Us", "About Us");
		startActivity(new Intent(this, AboutActivity.class));
	}

	@Override
	public void openEditMyPrivelor() {
		logSender.sendLog(34, "setting");
		startActivity(EditMyPrivelorActivity.createIntent(this));
	}

	@Override
	public void goToSearch() {
		Intent searchIntent = new Intent(this, SearchActivity.class);
		searchIntent.putExtra("extra_origin", "Settings");
		startActivity(searchIntent);
	}

	@Override
	public void openTopPick() {
		Intent intent = new Intent(this, PushNotifActivity.class);
		startActivity(intent);
	}

	/**
	 * Starts the detail screen for a result with request code 330. The tab and stream names come
	 * from currentFragment, and the cast throws if it is not a DeeplinkHandler. Launch links pass
	 * -1 as position.
	 */
	private void openDetail(long streamId, int position) {
		startActivityForResult(
				DetailActivity.createIntent(
						this,
						streamId,
						((DeeplinkHandler) currentFragment).getCurrentTabName(),
						((DeeplinkHandler) currentFragment).getCurrentTabStreamName(),
						"Organic",
						position,
						1),
				330);
	}

	/**
	 * market: links open only if some activity can handle them, and they also mark the review as
	 * given. privelor: links route in-app. Every other scheme opens in the web view.
	 */
	private void navigateByUri(String origin, String link, String keyword, int position) {
		Uri uri = Uri.parse(link);
		// Switching on a null String throws NullPointerException, so a link without a scheme fails
		// here.
		switch (uri.getScheme()) {
			case "market":
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// If no activity can handle the market: intent, nothing opens and neither the
				// review flag nor the tracking is set.
				if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
					accountPreferences.setAlreadyGiveReview(true);
					trackAdsClick(origin, keyword);
					startActivity(intent);
				}
				break;
			case "privelor":
				routeDeepLink(uri, origin, keyword, position);
				break;
			default:
				Intent webActivityIntent = new Intent(this, WebViewActivity.class);
				webActivityIntent.putExtra("url", link);
				startActivity(webActivityIntent);
				break;
		}
	}

	/**
	 * The type decides the target. For a privelor link whose segments are a/b/123, the stream id is
	 * "123", parent "b" and grandParent "a". The stream case needs at least two segments before
	 * the id. Types with no matching case are ignored.
	 */
	private void routeDeepLink(Uri uri, String origin, String keyword, int position) {
		PrivelorDeepLink privelorDeepLink = new PrivelorDeepLink(uri.toString());
		Timber.d("Navigating with uri : %s", uri.toString());
		List<String> pathSegments = uri.getPathSegments();
		String deepLinkStreamId = uri.getLastPathSegment();
		switch (privelorDeepLink.getType()) {
			case "article":
				trackAdsClick(origin, keyword);
				// parseLong throws NumberFormatException on a non-numeric last segment; for
				// example, article/abc fails while article/42 opens id 42.
				long articleId = Long.parseLong(deepLinkStreamId);
				openDetail(articleId, position);
				break;

			case "stream":
				// If the articles tab is not selected yet, selecting it runs the listener, which
				// replaces currentFragment at once. If it is already selected, onTabReselected
				// does nothing and the current fragment is kept.
				bottomNavigation.getTabAt(TAB_ARTICLES).select();
				if (currentFragment == null) {
					CrashReporter.logNonFatalCrash("Fragment is null");
				} else {
					String streamId = deepLinkStreamId;
					// indexOf finds the first segment equal to the id. If the same text appears
					// earlier in the path, parent and grandParent are read from before that
					// earlier copy.
					String parent = pathSegments.get(pathSegments.indexOf(deepLinkStreamId) - 1);
					String grandParent =
							pathSegments.get(pathSegments.indexOf(deepLinkStreamId) - 2);

					trackAdsClick(origin, keyword);
					if (currentFragment instanceof DeeplinkHandler) {
						((DeeplinkHandler) currentFragment).navigateToTab(streamId, parent,
								grandParent);
					} else {
						throw new IllegalStateException("Must implement DeeplinkHandler");
					}
				}
				break;

			case "videostream":
				bottomNavigation.getTabAt(TAB_VIDEOS).select();
				if (currentFragment == null) {
					CrashReporter.logNonFatalCrash("Fragment is null");
				} else {
					// Segments are read by position. For example, news/sports/42 gives stream
					// news, channel sports and id 42, and fewer than two segments throws
					// IndexOutOfBoundsException.
					String streamName = pathSegments.get(0);
					String channelName = pathSegments.get(1);
					String streamId = uri.getLastPathSegment();

					if (currentFragment instanceof DeeplinkHandler) {
						bottomNavigation.getTabAt(TAB_VIDEOS).select();
						((DeeplinkHandler) currentFragment).navigateToTab(streamId, channelName, streamName);
					} else {
						throw new IllegalStateException("Must implement DeeplinkHandler");
					}
				}

				break;

			case "top_stories":
				trackAdsClick(origin, keyword);
				bottomNavigation.getTabAt(TAB_ARTICLES).select();
				if (currentFragment == null) {
					CrashReporter.logNonFatalCrash("Fragment is null");
				} else {
					if (currentFragment instanceof DeeplinkHandler) {
						((DeeplinkHandler) currentFragment).selectTab(0);
					} else {
						throw new IllegalStateException("Must implement DeeplinkHandler");
					}
				}
				break;

			case "explore":
				trackInteraction(origin);
				openTopics();
				break;

			case "settings":
				trackInteraction(origin);
				// Opens the drawer directly and unlocks it, which also fires the drawer's opened
				// tracking.
				openDrawer();
				break;

			case "mykurio":
				openEditMyPrivelor();
				break;

			case "search":
				goToSearch();
				break;
		}
	}

	/**
	 * The topics screen receives the current tab name as its origin.
	 */
	private void openTopics() {
		if (currentFragment == null) {
			CrashReporter.logNonFatalCrash("Fragment is null");
		} else {
			if (currentFragment instanceof DeeplinkHandler) {
				Intent topicsIntent = new Intent(this, TopicsActivity.class);
				topicsIntent.putExtra("extra_origin", ((DeeplinkHandler) currentFragment).getCurrentTabName());
				startActivity(topicsIntent);
			} else {
				throw new IllegalStateException("Must implement DeeplinkHandler");
			}
		}
	}

	/**
	 * trackInteraction, trackSettingsOpened, trackAdsClick and openTopics all follow one rule. A
	 * null currentFragment is reported as a non-fatal crash and nothing else happens, while a
	 * fragment that is not a DeeplinkHandler throws IllegalStateException.
	 */
	private void trackInteraction(String origin) {
		if (currentFragment == null) {
			CrashReporter.logNonFatalCrash("Fragment is null");
		} else {
			if (currentFragment instanceof DeeplinkHandler) {
				trackEvent("Tapped Interaction", origin, ((DeeplinkHandler) currentFragment).getCurrentTabName());
			} else {
				throw new IllegalStateException("Must implement DeeplinkHandler");
			}
		}
	}

	private void trackSettingsOpened() {
		if (currentFragment == null) {
			CrashReporter.logNonFatalCrash("Fragment is null");
		} else {
			if (currentFragment instanceof DeeplinkHandler) {
				// One settings open feeds four sinks: the app event logger, an analytics event, a
				// Settings screen view, and log 35 with the tab name.
				appEventLogger.logAppEvent("Tapped Settings", "Drawer", "Setting");
				trackEvent("Drawer", "Tapped Settings", "Setting");
				analyticManager.sendScreenGoogleAnalytic("Settings");
				logSender.sendLog(35, ((DeeplinkHandler) currentFragment).getCurrentTabName());
			} else {
				throw new IllegalStateException("Must implement DeeplinkHandler");
			}
		}
	}

	private void trackAdsClick(String origin, String keyword) {
		if (currentFragment == null) {
			CrashReporter.logNonFatalCrash("Fragment is null");
		} else {
			if (currentFragment instanceof DeeplinkHandler) {
				// The label joins keyword and origin. For example, shoes and banner give
				// shoes/banner, and launch links, which pass nulls, give null/null.
				trackEvent("Tapped Ads", ((DeeplinkHandler) currentFragment).getCurrentTabName(),
						String.format("%s/%s", keyword, origin));
			} else {
				throw new IllegalStateException("Must implement DeeplinkHandler");
			}
		}
	}

	/**
	 * Both branches dismiss the progress dialog under the tag that inviteFriends used.
	 * userResponse must be non-null whenever exception is null.
	 */
	public void onRequestDetailUserDone(UserResponse userResponse, Exception exception) {
		if(exception == null) {
			ProgressDialogFragment.dismiss(getSupportFragmentManager(), "dialog_invite_friend");
			shareDelegate.setReferralLink(userResponse.referralLink);
			shareDelegate.showShareDialog();
		} else {
			ProgressDialogFragment.dismiss(getSupportFragmentManager(), "dialog_invite_friend");
			Timber.i("Failed get user refferal link " + exception.getMessage());
			Toast.makeText(this, "Failed to get your refferal link.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes to the current tab's child first. If the child handles back, nothing more
		// happens; if it is a DeeplinkHandler away from its first position, it jumps to tab 0;
		// otherwise the default back runs. A null child only reports, and a NullPointerException
		// from a null currentFragment is caught and reported, so back then does nothing.
		Fragment fragment = currentFragment;
		try {
			Fragment childFragment = ((DeeplinkHandler) fragment).getCurrentTabFragment();
			if (childFragment == null) {
				CrashReporter.logNonFatalCrash("Fragment is null");
			} else {
				if (childFragment instanceof HasBackAction && ((HasBackAction) childFragment).back()) {
					return;
				} else if (childFragment instanceof DeeplinkHandler &&
						!((DeeplinkHandler) childFragment).isFirstPosition()) {
						((DeeplinkHandler) childFragment).selectTab(0);
				} else {
					super.onBackPressed();
				}
			}
		} catch (NullPointerException ex) {
			CrashReporter.logNonFatalCrash(ex);
		}
	}

	/**
	 * Every analytics event in this activity goes through here with the same category, action and
	 * label keys.
	 */
	private void trackEvent(String category, String action, String label) {
		analyticManager.sendEventGoogleAnalytic(new AnalyticsEventBuilder()
				.put("category", category)
				.put("action", action)
				.put("label", label).build());
	}

	@Override
	public void showAppUpdateNotice(String currentVersionName, String latestVersionName) {
		NotifyUpdateDialogFragment.newInstance(currentVersionName, latestVersionName).show(getSupportFragmentManager(), "NotifyDialogFragment");
	}

	@Override
	public void showForceUpdate(String latestVersionName) {
		ForceUpdateDialog.newInstance(latestVersionName).show(getSupportFragmentManager(), "ForceUpdateDialog");
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, MainActivity.class);
	}

	/**
	 * Any request code triggers a reconnect, so the location client starts again with the new
	 * permission.
	 */
	@Override public void onPermissionsGranted(int requestCode) {
		if(locationClient != null) {
			locationClient.disconnect();
			locationClient.connect();
		}
	}

	@Override public void onPermissionDenied() {
		accountPreferences.locationRequestDenied();
	}

	/**
	 * Records that the dialog was shown, which lets onStart connect on later starts.
	 */
	@Override public void onLocationPermissionAllowed() {
		if (locationClient != null) {
			accountPreferences.setLocationDialogHaveShow(true);
			locationClient.connect();
		}
	}
}
