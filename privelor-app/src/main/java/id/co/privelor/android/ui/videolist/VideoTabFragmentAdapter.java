/*
 * Keeps a ViewPager and a TabLayout in step for video category tabs. Each added tab gets a TabInfo
 * holding its category and fragment, stored at the same index in the list, the tab strip and the
 * pager. The selected category is remembered by name, so after clear() rebuilds the tabs,
 * goToLastSelectedTab can find it again by matching names. Selecting a tab moves focus between
 * fragments that implement Focusable.
 */
package id.co.privelor.android.ui.videolist;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import id.co.privelor.android.data.kurioapi.model.response.VideoCategoryEntity;
import id.co.privelor.android.ui.Focusable;
import id.co.privelor.android.ui.tab.PageFragment;
import id.co.privelor.android.ui.widget.TabInfo;

import java.util.LinkedList;
import java.util.List;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * A {@link android.support.v4.view.PagerAdapter} that is specialized for categories tab.
 * The categories tab is use axisEntity object as the tab information not just the specific
 * fragment.
 */
public class VideoTabFragmentAdapter extends FragmentPagerAdapter {

  /**
   * An index in this list equals the tab position and the pager position. Every entry's axisEntity
   * must be a VideoCategoryEntity and its fragment a PageFragment.
   */
  private List<TabInfo> tabs = new LinkedList<>();

  private ViewPager viewPager;
  private TabLayout tabLayout;

  private String lastSelectedCategory;

  public VideoTabFragmentAdapter(Context context, FragmentManager fragmentManager,
      ViewPager viewPager, TabLayout tabLayout) {
    super(fragmentManager);
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;

    // The adapter attaches itself to the pager, so callers need not set it.
    this.viewPager.setAdapter(this);

    // This starting value is used until saveLastSelectedTab records a selection.
    lastSelectedCategory = VideoCategoryEntity.CAT_TOP_VIDEOS.name();
  }

  public void addTab(final TabLayout.Tab tab, Context context, Class<? extends Fragment> clss,
      Bundle args, VideoCategoryEntity videoCategoryEntity) {
    // Appends by inserting at the current count.
    addTab(getCount(), context, tab, clss, args, videoCategoryEntity);
  }

  public void addTab(int position, Context context, final TabLayout.Tab tab,
      Class<? extends Fragment> clss, Bundle args, VideoCategoryEntity videoCategoryEntity) {
    TabInfo info = new TabInfo(videoCategoryEntity, context, clss, args);
    tab.setTag(info);
    // The list, the tab strip and the pager are updated together so their positions stay aligned;
    // position must be within 0 to getCount().
    tabs.add(position, info);
    tabLayout.addTab(tab, position);
    notifyDataSetChanged();
  }

  /**
   * Returns the fragment already held in TabInfo instead of creating one. It stamps the fragment
   * with the category name so getItemPosition can match it later.
   */
  @Override public Fragment getItem(int position) {
    TabInfo info = tabs.get(position);
    VideoCategoryEntity axisEntity = (VideoCategoryEntity) info.axisEntity;
    // put axis name as the page title
    ((PageFragment) info.fragment).setPageTitle(axisEntity.name());

    return info.fragment;
  }

  public Fragment getRegisteredFragment(int position) {
    // Returns null only when there are no tabs; an out-of-range position still throws.
    return tabs.size() == 0 ? null : getItem(position);
  }

  @Override public int getCount() {
    return tabs.size();
  }

  /**
   * The pager calls this after notifyDataSetChanged. A fragment whose title equals the name of the
   * category at index 2 returns 2; a fragment matching no category is dropped.
   */
  @Override public int getItemPosition(Object object) {
    //Search for the concerned object. By comparing the title
    PageFragment fragment = (PageFragment) object;
    int max = tabs.size();
    for (int position = 0; position < max; position++) {
      VideoCategoryEntity axises = (VideoCategoryEntity) tabs.get(position).axisEntity;

      if (axises.name().equals(fragment.getPageTitle())) {
        return position;
      }
    }
    // position none: the fragment is no longer in the list
    return -2;
  }

  /*
   * Clear the UI list for the categories tab
   */
  public void clear() {
    // Must run before the tabs are removed, because the selected position is read from the tab
    // strip.
    saveLastSelectedTab();
    tabLayout.removeAllTabs();
    viewPager.removeAllViews();
    tabs.clear();

    // Resetting the adapter makes the pager drop its cached pages and read the now-empty count
    // again.
    viewPager.setAdapter(null);
    viewPager.setAdapter(this);
  }

  /*
     Remember the category of the currently selected tab, if any tab is selected
   */
  public void saveLastSelectedTab() {
    // getSelectedTabPosition gives INVALID_POSITION when nothing is selected; that maps to null
    // and keeps the previous value.
    String selectedCategoryName = getCategoryName2(tabLayout.getSelectedTabPosition());
    if (selectedCategoryName != null) {
      lastSelectedCategory = selectedCategoryName;
    }
  }

  /**
   * Falls back to 0, the first tab, when no tab's category matches, including when there are no
   * tabs.
   */
  private int getLastSelectedTabPosition() {
    int lastPosition = 0;

    for (int number = 0; number < getCount(); number++) {
      String categoryName = getCategoryName2(number);
      if (categoryName != null && categoryName.equalsIgnoreCase(lastSelectedCategory)) {
        lastPosition = number;
        break;
      }
    }

    return lastPosition;
  }

  private String getCategoryName2(int position) {
    // position must be INVALID_POSITION or a valid index; any other out-of-range value throws.
    return position == TabLayout.Tab.INVALID_POSITION ? null
        : ((VideoCategoryEntity) tabs.get(position).axisEntity).getCategoryName();
  }

  /**
   * Compares both id and type without regard to case, and returns INVALID_POSITION when no tab
   * matches.
   */
  public int getPositionAxisStreamByIdAndType(String streamId, String streamType) {
    for (int position = 0; position < tabs.size(); position++) {
      VideoCategoryEntity streamAxis = (VideoCategoryEntity) tabs.get(position).axisEntity;
      if (streamAxis.id().equalsIgnoreCase(streamId) && streamType
          .equalsIgnoreCase(streamAxis.type())) {
        return position;
      }
    }
    return TabLayout.Tab.INVALID_POSITION;
  }

  /*
   * To control the current tab position
   */
  public void goToLastSelectedTab() {
    viewPager.setCurrentItem(getLastSelectedTabPosition());
    setFocusFragmentOnPosition(getLastSelectedTabPosition());
  }

  public void setFocusFragmentOnPosition(int newSelectedIndex) {
    Fragment fragment = getRegisteredFragment(newSelectedIndex);
    // The previous fragment is found from the remembered category, so this must run before
    // saveLastSelectedTab overwrites it below.
    Fragment oldFragment = getRegisteredFragment(getLastSelectedTabPosition());

    if (fragment != null && fragment instanceof Focusable) {
      ((Focusable) fragment).onFocused();
    }

    // Skips unfocusing when the same tab is selected again, so that fragment never gets onFocused
    // followed by onUnFocused.
    if (oldFragment != null && fragment != oldFragment && oldFragment instanceof Focusable) {
      ((Focusable) oldFragment).onUnFocused();
    }

    // remember the category of the newly selected tab
    saveLastSelectedTab();
  }

  /**
   * Throws when the pager has no tabs, since current item 0 is not in the list.
   */
  public String getSelectedTabStreamName() {
    int selectedPosition = viewPager.getCurrentItem();
    VideoCategoryEntity videoCategoryEntity =
        (VideoCategoryEntity) tabs.get(selectedPosition).axisEntity;
    return videoCategoryEntity.getStreamName();
  }

  public Fragment getSelectedFragment() {
    return getRegisteredFragment(viewPager.getCurrentItem());
  }
}
