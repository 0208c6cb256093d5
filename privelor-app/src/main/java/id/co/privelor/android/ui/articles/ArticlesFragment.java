/*
 * Builds the main articles screen: a toolbar, a row of tabs and a ViewPager of stream pages,
 * namely a fixed Top Stories tab followed by one tab per axis stored in the user's settings. The
 * tab row and the pager are kept in step in both directions. Every page change recolors the tabs
 * and the status bar, logs an analytics event and updates which tab is recorded as current.
 * ArticlesPresenter calls back into updateTabLayout when the stored axes change and into
 * showCoachmark when the settings flag asks for it. The app-bar offset switches pull-to-refresh on
 * the current page.
 */
package id.co.privelor.android.ui.articles;

import android.content.Intent;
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.logging.ChangeTabPropertyLog;
import id.co.privelor.android.ui.BaseFragment;
import id.co.privelor.android.ui.DeeplinkHandler;
import id.co.privelor.android.ui.ScrollableView;
import id.co.privelor.android.ui.coachmark.shape.Focus;
import id.co.privelor.android.ui.coachmark.shape.FocusGravity;
import id.co.privelor.android.ui.coachmark.view.CoachMarkView;
import id.co.privelor.android.ui.main.MainView;
import id.co.privelor.android.ui.search.SearchActivity;
import id.co.privelor.android.ui.stream.PullToRefreshController;
import id.co.privelor.android.ui.stream.StreamFragment;
import id.co.privelor.android.ui.tab.PageFragment;
import id.co.privelor.android.ui.topics.TopicPreviewActivity;
import id.co.privelor.android.ui.topics.TopicsActivity;
import id.co.privelor.android.ui.widget.BadgeView;
import id.co.privelor.android.ui.widget.BottomTabLayout;
import id.co.privelor.android.ui.widget.MainTabLayout;

import java.util.List;

import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.AxisColors;
import unnamed.LogSender;
import unnamed.CrashReporter;
import timber.log.Timber;

public class ArticlesFragment extends BaseFragment implements DeeplinkHandler, ArticlesView {

    /**
     * Injected by ArticlesFragment_MembersInjector. Supplies the user's axis list and the
     * coachmark flags.
     */
    AppSettings settings;

    LogSender analytics;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @Bind(R.id.tab_layout)
    MainTabLayout tabLayout;

    @Bind(R.id.viewpager)
    ViewPager viewPager;

    @Bind(R.id.explore_btn)
    ImageView exploreBtn;

    @Bind(R.id.icon_hamburger)
    RelativeLayout navIcon;

    @Bind(R.id.badge)
    BadgeView badgeView;

    private TabFragmentPageAdapter pageAdapter;

    /**
     * Name of the stream currently shown. It is reported as the previous tab in change logs and
     * passed as the origin when Topics is opened. It starts at "top_stories" to match the tab that
     * is always first.
     */
    private String currentTabName = "top_stories";

    /**
     * Position of the previously selected page, logged as the starting point of each tab change.
     */
    private int selectedPosition = 0;

    /**
     * True when the last touch landed on the pager, meaning a swipe, and false when it landed on
     * the tab row, meaning a tab tap. The value is read when the page changes.
     */
    private boolean isUserTouch;

    ArticlesPresenter presenter;

    public static ArticlesFragment newInstance() {
        return new ArticlesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Injection must come before presenter.init, because the presenter field is null until it
        // has run.
        AppComponent.obtain(getActivity()).inject(this);
        presenter.init(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // badgeView.getCount() is called here and its result is not used.
        badgeView.getCount();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets every bound view to null. Delayed work that reaches views afterwards must
        // check for null, as the runnable in updateTabLayout does.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_articles, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        exploreBtn.setVisibility(View.VISIBLE);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab jumps to that page without smooth scrolling. The page-change
                // listener below then runs the shared selection logic.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the tab that is already selected scrolls its page to the top, provided
                // the page supports scrolling.
                scrollTabToTop(tab.getPosition());
            }
        });

        tabLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isUserTouch = false;
                return false;
            }
        });

        // The parent TabLayoutOnPageChangeListener keeps the tab indicator following swipes. The
        // extra steps recolor the tabs and status bar, log the change and tell the adapter which
        // page has focus.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                tabLayout.setTabColorOnPosition(position);
                applyStatusBarColor(position);
                onTabPositionChanged(position);
                pageAdapter.setFocusFragmentOnPosition(position);
            }
        });

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isUserTouch = true;
                return false;
            }
        });

        // The adapter needs both the pager and the tab layout so it can keep pages and tabs in
        // step. It must exist before setupToolbar and updateTabLayout, which use it.
        pageAdapter = new TabFragmentPageAdapter(getActivity(), getChildFragmentManager(), viewPager, tabLayout);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is allowed only while the app bar is fully expanded, which is a
                // vertical offset of 0. getCurrentTabFragment throws NullPointerException while no
                // page is registered at the selected position, and that case is reported as
                // non-fatal instead of crashing.
                try {
                    if (verticalOffset == 0) {
                        ((PullToRefreshController) getCurrentTabFragment()).enablePulltoRefresh();
                    } else {
                        ((PullToRefreshController) getCurrentTabFragment()).disablePulltoRefresh();
                    }
                } catch (NullPointerException e) {
                    CrashReporter.logNonFatalCrash(e);
                }
            }
        });

        setupToolbar();
        updateTabLayout();

        navIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainView) getActivity()).openNavigationDrawer();
            }
        });

        // Applies the first page's status bar color for the initial state, since no page-change
        // callback has fired yet.
        applyStatusBarColor(0);
    }

    private void applyStatusBarColor(int position) {
        // Window.setStatusBarColor exists only from Lollipop (API 21) on, so older devices keep
        // their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color = AxisColors.getStatusBarColor(getActivity(), position);
            getActivity().getWindow().setStatusBarColor(color);
        }
    }

    private void setupToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        ActionBar actionBar = activity.getSupportActionBar();
        // An activity that yields no support action bar cannot host this screen, so the failure is
        // raised here and not left to surface later as a null dereference.
        if (actionBar == null) {
            throw new IllegalStateException("must implement toolbar");
        }
        actionBar.setDisplayShowHomeEnabled(true);

        // View.setBackground was added in Jelly Bean (API 16). Older versions use the deprecated
        // setBackgroundDrawable for the same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            appBarLayout.setBackground(tabLayout.getCurrentTabColor());
        } else {
            appBarLayout.setBackgroundDrawable(tabLayout.getCurrentTabColor());
        }

        // ga ada hamburger
        actionBar.setDisplayHomeAsUpEnabled(false);
        // The home button is also made non-clickable. The drawer is opened through navIcon's click
        // listener.
        actionBar.setHomeButtonEnabled(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first means any items already in the menu are dropped, so only this fragment's
        // items are shown.
        menu.clear();
        inflater.inflate(R.menu.fragment_main_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_search:
                openSearch();
                break;
        }

        // Search is opened, and the item is still passed on to the superclass, so the return value
        // comes from there.
        return super.onOptionsItemSelected(item);
    }

    private void openSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // The origin extra is the fixed string "Settings", not currentTabName.
        intent.putExtra("extra_origin", "Settings");
        startActivity(intent);
    }

    private void openTopics() {
        Intent intent = new Intent(getActivity(), TopicsActivity.class);
        intent.putExtra("extra_origin", currentTabName);
        startActivity(intent);
    }

    @Override
    public void updateTabLayout() {

        // Rebuilding starts from an empty adapter, so calling this again, as the presenter does
        // when the axes change, does not add duplicate tabs.
        pageAdapter.clear();

        TabLayout.Tab topStoriesTab = tabLayout.newTab().setText("Top Stories");
        pageAdapter.addTab(topStoriesTab, getContext(),
                StreamFragment.class,
                StreamFragment.createArgs(AxisEntity.TOP_STORIES, true, 1), AxisEntity.TOP_STORIES);

        // Without stored axes, only Top Stories is shown and the last-tab restore below is
        // skipped.
        if (settings.getUserAxis() == null) {
            CrashReporter.logNonFatalCrash("Null axis for article");
            return;
        }

        List<AxisEntity> axisList = settings.getUserAxis().data;
        // Each axis becomes a tab in list order after Top Stories. An axis at index 0 therefore
        // sits at pager position 1.
        for (int i = 0; i < axisList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab().setText(axisList.get(i).getAxisName());
            pageAdapter.addTab(tab, getContext(), StreamFragment.class, StreamFragment.createArgs(axisList.get(i), false, 1), axisList.get(i));
        }

        // Restore the last selected tab after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable can fire after onDestroyView has nulled the bound views. The null
                // check on tabLayout skips the restore in that case.
                if (tabLayout != null) {
                    pageAdapter.goToLastSelectedTab();
                    tabLayout.setTabColorOnPosition(viewPager.getCurrentItem());
                }
            }
        }, 500);
    }

    @OnClick(R.id.explore_btn)
    public void onExploreBtnClick() {
        openTopics();
    }

    @Override
    public void showCoachmark() {
        // The coachmark appears at most once. The flag is set only after show(), so an early
        // return for a missing video tab leaves it unshown and it can be tried again later.
        if (settings.getDisplayedCoachmark()) {
            return;
        }

        // The second tab of the activity's bottom navigation serves as the video target. This
        // requires the host activity's layout to contain that BottomTabLayout.
        View video = ((BottomTabLayout) getActivity().findViewById(R.id.tab_navigation)).getTabAt(1).getCustomView();
        if (video == null) {
            return;
        }

        new CoachMarkView.Builder(getActivity())
                .enableDotAnimation(false)
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.MINIMUM)
                .setDelayMillis(100)
                .enableFadeAnimation(true)
                .enableIcon(false)
                .performClick(true)
                .dismissOnTouch(true)
                .setInfoText(getString(R.string.coachmark_text))
                .setTarget(exploreBtn)
                .setInfoTextVideo(getString(R.string.video_coachmark_text))
                .setTargetVideo(video)
                .show();

        settings.setDisplayedCoachmark(true);
    }

    private void scrollTabToTop(int position) {
        Fragment tabFragment = pageAdapter.getRegisteredFragment(position);
        if (tabFragment instanceof ScrollableView) {
            ((ScrollableView) tabFragment).scrollToTop();
        }
    }

    private void onTabPositionChanged(int position) {
        // By the time this runs, the adapter already reports the newly selected tab, so streamName
        // is the new tab, while currentTabName and selectedPosition still hold the old one.
        String streamName = pageAdapter.getSelectedTabStreamName();

        Fragment tabFragment = pageAdapter.getSelectedFragment();
        if (tabFragment instanceof PageFragment) {
            ((PageFragment) tabFragment).trackScreenOnPageSelected(streamName, currentTabName);
        }

        int isSwipe = isUserTouch ? 1 : 0;
        // Example: a swipe from Top Stories at 0 to position 2 logs (top_stories, new stream, 0,
        // 2, 1). A tab tap gives 0 as the last value.
        ChangeTabPropertyLog property = new ChangeTabPropertyLog(currentTabName, streamName, selectedPosition, position, isSwipe);
        analytics.sendLog(105, currentTabName, property.getJsonObject());

        Timber.i("Current tab : " + streamName);
        // The current name and position are updated only after logging, because the log needs the
        // previous values.
        currentTabName = streamName;
        selectedPosition = position;
    }

    @Override
    public void selectTab(int position) {
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public String getCurrentTabName() {
        return currentTabName;
    }

    @Override
    public Fragment getCurrentTabFragment() {
        int position = tabLayout.getSelectedTabPosition();
        Fragment fragment = pageAdapter.getRegisteredFragment(position);

        if (fragment == null)
            throw new NullPointerException("Cannot find fragment on position : " + position);

        return fragment;
    }

    @Override
    public boolean isFirstPosition() {
        return viewPager.getCurrentItem() == 0;
    }

    @Override
    public void navigateToTab(Object id, String title, String streamName) {
        // The id must be a String containing a number. Any other type fails the cast, and
        // non-numeric text fails parseLong.
        long axisId = Long.parseLong((String) id);
        int position = pageAdapter.getPositionAxisStreamByIdAndType(axisId, title);

        // Only a position above 0 switches the pager. Any other result, including 0, opens a topic
        // preview for the axis instead.
        if (position > 0) {
            viewPager.setCurrentItem(position);
        } else {
            AxisEntity topic = new AxisEntity(axisId, title, streamName);
            Intent intent = TopicPreviewActivity.createIntent(getActivity(), topic);
            startActivity(intent);
        }
    }

    @Override
    public String getCurrentTabStreamName() {
        return pageAdapter.getSelectedTabStreamName();
    }
}
