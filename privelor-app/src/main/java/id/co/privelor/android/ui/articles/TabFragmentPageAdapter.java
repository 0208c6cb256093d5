/*
 * Links a ViewPager and a TabLayout to one list of TabInfo entries, so the tab at index i and the
 * page at index i always describe the same axis. Tabs are added or removed in the list and the
 * TabLayout together, and then the pager is notified. The name of the selected axis is kept in
 * selectedTabName across clear() and a later rebuild, so goToLastSelectedTab can return to the
 * same axis by name once the new tabs exist. Focus changes are sent to pages that implement
 * Focusable, using the saved selection to find the page that loses focus.
 */
package id.co.privelor.android.ui.articles;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.ui.Focusable;
import id.co.privelor.android.ui.widget.TabInfo;
import id.co.privelor.android.ui.widget.ViewPagerPageFragment;

import java.util.LinkedList;
import java.util.List;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabFragmentPageAdapter extends FragmentPagerAdapter {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Kept in the same order as the TabLayout's tabs, so one position indexes both.
     */
    private List<TabInfo> tabs = new LinkedList<>();
    /**
     * Compared ignoring case with each tab's axis name; it starts as "Top Stories" so the first
     * rebuild opens the tab with that axis name, if one exists.
     */
    private String selectedTabName;

    public TabFragmentPageAdapter(Context context, FragmentManager fragmentManager, ViewPager viewPager, TabLayout tabLayout) {
        super(fragmentManager);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        // The adapter attaches itself here, while the list is still empty, so the pager starts
        // with zero pages.
        this.viewPager.setAdapter(this);
        selectedTabName = "Top Stories";
    }

    public void addTab(TabLayout.Tab tab, Context context, Class<? extends Fragment> fragmentClass, Bundle bundle, AxisEntity axisEntity) {
        // Passing getCount() as the index appends the tab after the existing ones.
        addTab(getCount(), context, tab, fragmentClass, bundle, axisEntity);
    }

    public void addTab(int index, Context context, TabLayout.Tab tab, Class<? extends Fragment> fragmentClass, Bundle bundle, AxisEntity axisEntity) {
        TabInfo tabInfo = new TabInfo(axisEntity, context, fragmentClass, bundle);
        // The tag lets code that only holds the TabLayout.Tab reach its TabInfo.
        tab.setTag(tabInfo);
        tabs.add(index, tabInfo);
        tabLayout.addTab(tab, index);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = tabs.get(position);
        AxisEntity axisEntity = (AxisEntity) info.axisEntity;
        Fragment fragment = info.fragment;
        ((ViewPagerPageFragment) fragment).setPageTitle(axisEntity.name);
        return fragment;
    }

    public long getItemId(int position) {
        return tabs.get(position).id;
    }

    @Override
    public int getItemPosition(Object object) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).fragment == object) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    public Fragment getRegisteredFragment(int position) {
        return getItem(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    public void clear() {
        // This must run before the tabs are removed, because afterwards no tab is selected and the
        // list is empty.
        saveLastSelectedTab();
        tabLayout.removeAllTabs();
        viewPager.removeAllViews();
        tabs.clear();
        // Detaching and reattaching the adapter makes the pager rebuild from the now empty list.
        viewPager.setAdapter(null);
        viewPager.setAdapter(this);
    }

    public void saveLastSelectedTab() {
        // TabLayout returns -1 when no tab is selected, and getAxisNameAt turns that into null,
        // which leaves the saved name unchanged.
        String axisName = getAxisNameAt(tabLayout.getSelectedTabPosition());
        if (axisName != null) {
            selectedTabName = axisName;
        }

    }

    private String getAxisNameAt(int index) {
        if (index == -1) {
            return null;
        }
        AxisEntity axisEntity = (AxisEntity) tabs.get(index).axisEntity;
        return axisEntity.getAxisName();
    }

    // Falls back to the first tab when no tab matches the saved name.
    private int findLastSelectedTabPosition() {
        int position = 0;
        for (int index = 0; index < getCount(); index++) {
            String axisName = getAxisNameAt(index);
            // The first match wins; with an empty list the loop never runs and 0 is returned.
            if (axisName != null && axisName.equalsIgnoreCase(selectedTabName)) {
                return index;
            }
        }
        return position;
    }

    /**
     * Returns the first index whose axis has both this id and this type, or -1; streamType must
     * not be null because equals is called on it.
     */
    public int getPositionAxisStreamByIdAndType(long streamId, String streamType) {
        for (int i = 0; i < tabs.size(); i++) {
            AxisEntity axis = (AxisEntity) tabs.get(i).axisEntity;
            if (axis.id == streamId && streamType.equals(axis.type)) {
                return i;
            }
        }
        return -1;
    }

    public void removeTabAt(int position) {
        tabs.remove(position);
        tabLayout.removeTabAt(position);
        notifyDataSetChanged();
    }

    public void goToLastSelectedTab() {
        viewPager.setCurrentItem(findLastSelectedTabPosition());
        // The saved name still points at this same tab, so lastFragment equals fragment and only
        // onFocused is sent.
        setFocusFragmentOnPosition(findLastSelectedTabPosition());
    }

    public void setFocusFragmentOnPosition(int position) {
        Fragment fragment = getRegisteredFragment(position);
        // This is read before saveLastSelectedTab below, so it is the page selected last time,
        // which is the one that must lose focus.
        Fragment lastFragment = getRegisteredFragment(findLastSelectedTabPosition());
        if (fragment != null && fragment instanceof Focusable) {
            ((Focusable) fragment).onFocused();
        }
        if (lastFragment != null && (fragment != lastFragment) && lastFragment instanceof Focusable) {
            ((Focusable) lastFragment).onUnFocused();
        }
        // Records the TabLayout's current selection, not the position argument, as the new last
        // selected tab.
        saveLastSelectedTab();
    }

    public String getSelectedTabStreamName() {
        // Uses the pager's current page; LinkedList.get throws IndexOutOfBoundsException when
        // there are no tabs.
        return ((AxisEntity) tabs.get(viewPager.getCurrentItem()).axisEntity).getStreamName();
    }

    public Fragment getSelectedFragment() {
        return getRegisteredFragment(viewPager.getCurrentItem());
    }
}
