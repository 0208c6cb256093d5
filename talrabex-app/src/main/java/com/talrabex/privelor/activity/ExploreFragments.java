/*
 * Acts as the shared base for explore screens. It inflates one layout holding a list, a loading
 * panel and an error panel, injects them, and then runs the subclass's loadData followed by
 * refresh. The three show methods switch among the panels so that one is visible at a time, and
 * the error panel's retry button calls refresh again. replaceFragment pushes a fragment onto the
 * back stack, and popFragment undoes that.
 */
package com.talrabex.privelor.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.util.TabletUtils;

public abstract class ExploreFragments
  extends BaseFragment
{
  public ActionsCallback actionsCallback;
  LinearLayout errorView;
  FrameLayout loadingView;
  ListView listView;
  protected View.OnClickListener retryListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View view)
    {
      ExploreFragments.this.refresh();
    }
  };
  PrivelorToolbar toolbar;
  
  protected abstract void loadData();
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_explore, container, false);
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);
    loadData();
    // refresh runs after loadData and after injection, so subclasses can already call the show
    // methods from it.
    refresh();
  }
  
  protected abstract void refresh();
  
  protected void replaceFragment(Fragment fragment)
  {
    int containerId;
    // The container id depends on the device type. addToBackStack(null) lets popFragment later
    // undo the replace.
    if (TabletUtils.isTablet(getActivity())) {
      containerId = R.id.tv_mainContent_container;
    } else {
      containerId = R.id.container;
    }
    getActivity().getFragmentManager().beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
  }
  
  protected void popFragment()
  {
    if (getActivity() != null) {
      getFragmentManager().popBackStack();
    }
  }
  
  public void setActionsCallback(ActionsCallback actionsCallback)
  {
    this.actionsCallback = actionsCallback;
  }
  
  protected void showErrorView()
  {
    // 8 and 0 are View.GONE and View.VISIBLE.
    listView.setVisibility(8);
    loadingView.setVisibility(8);
    errorView.setVisibility(0);
    ButterKnife.findById(errorView, R.id.retry_btn).setOnClickListener(retryListener);
  }
  
  protected void showListView()
  {
    listView.setVisibility(0);
    loadingView.setVisibility(8);
    errorView.setVisibility(8);
  }
  
  protected void showLoadingView()
  {
    listView.setVisibility(8);
    loadingView.setVisibility(0);
    errorView.setVisibility(8);
  }
  
  public static abstract class ActionsCallback
  {
    public abstract void onAction(View view);

    public abstract void onFeaturedTopicClick(View view);
  }
}
