/*
 * Hosts the tabbed video screen: a top-videos tab followed by one tab per category in the user's
 * stored video axis, each showing a stream fragment in a pager. onCreate injects dependencies and
 * attaches the presenter. onViewCreated binds the views, wires the tab, pager, app bar and
 * navigation listeners, creates the tab adapter, and either builds the tabs at once or asks the
 * presenter to sync the axis first. Page changes keep the tab color, status bar color and
 * analytics log in step. navigateToTab can be called before the adapter exists; the request is
 * then stored and replayed when the tabs are built.
 */
package id.co.privelor.android.ui.videos;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

import id.co.privelor.android.data.kurioapi.model.response.VideoCategoryEntity;
import id.co.privelor.android.data.logging.ChangeTabPropertyLog;
import id.co.privelor.android.ui.BaseFragment;
import id.co.privelor.android.ui.DeeplinkHandler;
import id.co.privelor.android.ui.ScrollableView;
import id.co.privelor.android.ui.main.MainView;
import id.co.privelor.android.ui.stream.PullToRefreshController;
import id.co.privelor.android.ui.tab.PageFragment;
import id.co.privelor.android.ui.videolist.VideoTabFragmentAdapter;
import id.co.privelor.android.ui.videostream.StreamVideoFragment;
import id.co.privelor.android.ui.widget.BadgeView;
import id.co.privelor.android.ui.widget.MainTabLayout;

import java.util.List;

import rx.functions.Action1;
import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.AxisColors;
import unnamed.CrashReporter;
import unnamed.LogSender;
import timber.log.Timber;
import rx.Observable;
import rx.Subscriber;

public class VideosFragment extends BaseFragment implements DeeplinkHandler, VideosView {
  public static VideosFragment newInstance() {
    return new VideosFragment();
  }

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;
  @Bind(R.id.tab_layout) MainTabLayout tabLayout;
  @Bind(R.id.pager) ViewPager viewPager;
  @Bind(R.id.explore) ImageView exploreBtn;
  @Bind(R.id.btn_navigation) RelativeLayout navIcon;
  @Bind(R.id.txt_badge_count) BadgeView badgeView;

  AppSettings userSession;
  LogSender logger;
  VideosPresenter presenter;

  private VideoTabFragmentAdapter tabAdapter;
  private String currentTabName;
  /**
   * Records whether the last touch was on the pager or on the tab strip; onTabChanged turns it
   * into the logged indicator.
   */
  private boolean viewPagerTouched;
  private int previousPosition = 0;
  /**
   * Holds a navigateToTab request that arrived before the adapter existed; updateTabLayout
   * consumes it and clears it.
   */
  private VideoCategoryEntity pendingTab;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppComponent.obtain(getActivity()).inject(this);
    // Injection must come first, because presenter is null until then.
    presenter.init(this);
  }

  @Override public void onDestroyView() {
    // After unbind the bound view fields are null, which the delayed task in updateTabLayout
    // guards against.
    ButterKnife.unbind(this);
    super.onDestroyView();
  }

  @Override public void onDestroy() {
    presenter.detachView();
    super.onDestroy();
  }

  @Override public void onResume() {
    super.onResume();
    badgeView.getCount();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(id.co.privelor.android.R.layout.fragment_videos, container, false);
  }

  @Override public void onViewCreated(final View rootView, Bundle savedInstanceState) {
    super.onViewCreated(rootView, savedInstanceState);
    ButterKnife.bind(this, rootView);
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Switches pages without the smooth scroll; the pager listener below then handles the
        // colors and the logging.
        viewPager.setCurrentItem(tab.getPosition(), false);
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override public void onTabReselected(TabLayout.Tab tab) {
        // Tapping the tab that is already selected scrolls its fragment to the top when the
        // fragment supports that.
        scrollFragmentToTop(tab.getPosition());
      }
    });

    tabLayout.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        // Touching the tab strip clears the flag, so a page change that follows is logged with
        // indicator 0.
        viewPagerTouched = false;
        return false;
      }
    });

    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
      @Override
      public void onPageSelected(int position) {
        // The superclass call keeps the tab strip in step with the pager; the colors for the new
        // position are set before the change is logged.
        super.onPageSelected(position);
        tabLayout.setTabColorOnPosition(position);
        setStatusBarColor2(position);
        onTabChanged(position);
        tabAdapter.setFocusFragmentOnPosition(position);
      }
    });

    viewPager.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        // Touching the pager sets the flag, so a page change that follows is logged with indicator
        // 1.
        viewPagerTouched = true;
        return false;
      }
    });

    tabAdapter =
        new VideoTabFragmentAdapter(getActivity(), getChildFragmentManager(), viewPager, tabLayout);
    setupToolbar();

    // Without a stored axis, the tabs wait for the sync, which leads to updateTabLayout later;
    // the toolbar listeners are set up either way.
    if (userSession.getUserVideoAxis() == null) {
      presenter.syncUserVideoAxis();
    } else {
      updateTabLayout();
    }
    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        try {
          // An offset of 0 means the app bar is fully expanded, the only state in which the
          // current tab may start a pull to refresh.
          if (offset == 0) {
            ((PullToRefreshController) getCurrentTabFragment()).enablePulltoRefresh();
          } else {
            ((PullToRefreshController) getCurrentTabFragment()).disablePulltoRefresh();
          }
        } catch (NullPointerException e) {
          // getCurrentTabFragment throws when no fragment is registered at the selected tab; that
          // is reported as a non-fatal crash instead of stopping the app.
          CrashReporter.logNonFatalCrash(e);
        }
      }
    });

    navIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((MainView) getActivity()).openNavigationDrawer();
      }
    });

    setStatusBarColor2(0);
  }

  private void setStatusBarColor2(final int position) {
    // Window.setStatusBarColor exists only from API 21, so older devices keep their status bar
    // color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // With no scheduler the work runs on the calling thread when subscribed; an error reaching
      // onError is logged at info level instead of being thrown.
      Observable
          .create(new Observable.OnSubscribe<Object>() {
            @Override public void call(Subscriber<? super Object> subscriber) {
              int color = AxisColors.getStatusBarColor(getActivity(), position);
              getActivity().getWindow().setStatusBarColor(color);
              subscriber.onCompleted();
            }
          })
          .subscribe(new Action1<Object>() {
                       @Override public void call(Object o) {

                       }
                     },
              new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                  Timber.i(throwable, "Change status bar color");
                }
              });
    }
  }

  private void setupToolbar() {
    // Requires the host activity to be an AppCompatActivity; the cast fails otherwise.
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    activity.setSupportActionBar(toolbar);
    final ActionBar actionBar = activity.getSupportActionBar();
    if (actionBar == null) {
      throw new IllegalStateException("must implement toolbar");
    }

    actionBar.setDisplayShowHomeEnabled(true);
    // setBackground exists from API 16; older versions use setBackgroundDrawable instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      appBarLayout.setBackground(tabLayout.getCurrentTabColor());
    } else {
      appBarLayout.setBackgroundDrawable(tabLayout.getCurrentTabColor());
    }

    actionBar.setDisplayHomeAsUpEnabled(false); // no need back button
    actionBar.setHomeButtonEnabled(false);
  }

  private void scrollFragmentToTop(int position) {
    // A fragment that is missing or is not a ScrollableView is left as it is.
    Fragment fragment = tabAdapter.getRegisteredFragment(position);
    if (fragment instanceof ScrollableView) {
      ((ScrollableView) fragment).scrollToTop();
    }
  }

  private void onTabChanged(int newPosition) {
    String newTabName = tabAdapter.getSelectedTabStreamName();
    Fragment currentFragment = tabAdapter.getSelectedFragment();
    // Screen tracking gets both the new name and the previous one, so it must run before
    // currentTabName is replaced below.
    if (currentFragment instanceof PageFragment) {
      ((PageFragment) currentFragment).trackScreenOnPageSelected(newTabName, currentTabName);
    }
    // 0 when the tab changed by a swipe on the pager, 1 otherwise
    int indicator = !viewPagerTouched ? 0 : 1;
    // Example: moving from the first tab to the third by tapping the strip logs the old name
    // "top_videos", the new stream name, positions 0 and 2, and indicator 0.
    ChangeTabPropertyLog properties =
        new ChangeTabPropertyLog(currentTabName, newTabName, previousPosition, newPosition, indicator);

    logger.sendLog(113, currentTabName, properties.getJsonObject());
    currentTabName = newTabName;
    previousPosition = newPosition;
  }

  @Override public void updateTabLayout() {
    // Clearing first lets this run again after an axis sync without duplicating tabs.
    tabAdapter.clear();
    tabAdapter
        .addTab(tabLayout.newTab().setText(VideoCategoryEntity.CAT_TOP_VIDEOS.getCategoryName()), getContext(),
            StreamVideoFragment.class,
        StreamVideoFragment.createArgs(VideoCategoryEntity.CAT_TOP_VIDEOS, true),
            VideoCategoryEntity.CAT_TOP_VIDEOS);

    // Without an axis only the top-videos tab exists, currentTabName stays unset and no pending
    // tab is replayed.
    if (userSession.getUserVideoAxis() == null) {
      CrashReporter.logNonFatalCrash("Null axis for video");
    } else {
      List<VideoCategoryEntity> axis = userSession.getUserVideoAxis().data();
      currentTabName = "top_videos";
      // Axis categories take positions 1 onward, in list order, after the top-videos tab at
      // position 0.
      for (int i = 0; i < axis.size(); i++) {
        tabAdapter.addTab(tabLayout.newTab().setText(axis.get(i).name()), getContext(),
            StreamVideoFragment.class, StreamVideoFragment.createArgs(axis.get(i), false),
            axis.get(i));
      }

      if (pendingTab != null) {
        navigateToTab(pendingTab.id(), pendingTab.type(), pendingTab.name());
        pendingTab = null;
      } else {
        // Waits 500 ms before restoring the last selected tab; the null check skips the work if
        // the view was destroyed in the meantime.
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            if (tabLayout != null) {
              tabAdapter.goToLastSelectedTab();
              tabLayout.setTabColorOnPosition(viewPager.getCurrentItem());
              setStatusBarColor2(viewPager.getCurrentItem());
            }
          }
        }, 500);
      }
    }
  }

  @Override public void selectTab(int position) {
    viewPager.setCurrentItem(position);
  }

  @Override public String getCurrentTabName() {
    return currentTabName;
  }

  @Override public Fragment getCurrentTabFragment() {
    // Throws instead of returning null, so callers must handle the exception, as the app bar
    // listener does.
    int position = tabLayout.getSelectedTabPosition();
    Fragment fragment = tabAdapter.getRegisteredFragment(position);
    if (fragment == null) {
      throw new NullPointerException("Cannot find fragment on position : " + position);
    }
    return fragment;
  }

  @Override public boolean isFirstPosition() {
    // Position 0 is the top-videos tab whenever tabs exist, since updateTabLayout adds it first.
    return viewPager.getCurrentItem() == 0;
  }

  @Override public void navigateToTab(Object categoryId, String categoryType, String categoryName) {
    // tabAdapter is null until onViewCreated has run; a request made before that is kept in
    // pendingTab.
    if (tabAdapter != null) {
      // categoryId must be a String or the cast throws. Only positions above 0 are switched to, so
      // a result of 0 or below leaves the current page.
      int tabPosition =
          tabAdapter.getPositionAxisStreamByIdAndType((String) categoryId, categoryType);
      if (tabPosition > 0) {
        viewPager.setCurrentItem(tabPosition, false);
      }
    } else {
      pendingTab = VideoCategoryEntity.create((String) categoryId, categoryName, categoryType);
    }
  }

  @Override public String getCurrentTabStreamName() {
    return tabAdapter.getSelectedTabStreamName();
  }
}
