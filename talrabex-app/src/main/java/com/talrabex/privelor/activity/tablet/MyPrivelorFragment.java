/*
 * Keeps the toolbar's Edit and Done items, the editMode flag and the shown child screen in step:
 * showHomeFragment and showEditFragment each set all three and replace the container with a fresh
 * fragment. Done and both confirm dialog buttons return home and report the mode change through
 * the optional edit callback. Done and Save write edits only when the edit screen reports changes.
 * Lifecycle order matters, because onViewCreated builds the menu items before onActivityCreated
 * calls showHomeFragment, which uses them.
 */
package com.talrabex.privelor.activity.tablet;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.BaseFragment;
import com.talrabex.privelor.activity.MyPrivelorEditFragment;
import com.talrabex.privelor.activity.MyPrivelorHomeFragment;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.TabletUtils;

/**
 * Hosts the My Privelor home and edit screens in one container and switches between them from the
 * toolbar's Edit and Done items.
 */
public class MyPrivelorFragment extends BaseFragment {
  PrivelorToolbar toolbar;
  /**
   * setupToolbar reads this only once, so it must be set through setBackClickListener before the
   * view is created.
   */
  private View.OnClickListener backClickListener;
  private MyPrivelorHomeFragment homeFragment;
  MyPrivelorEditFragment editFragment;
  private MenuItem doneItem;
  private MenuItem editItem;
  NavigationDrawerToggle.MyPrivelorEditCallback editCallback;
  /**
   * Each new home fragment receives it, so set it before showHomeFragment runs, or only a later
   * home screen gets it.
   */
  private MyPrivelorHomeFragment.ActionsCallback actionsCallback;

  private boolean editMode = false;


  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_my_privelor_tablet, container, false);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    AnalyticsManager.sendScreen("My Privelor/Home");
    // Created here so the save handlers in the confirm dialog never see a null edit fragment, even
    // before Edit is tapped.
    editFragment = new MyPrivelorEditFragment();
    showHomeFragment();
    setHasOptionsMenu(true);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);
    setupToolbar();
  }

  private void setupToolbar() {
    toolbar.setTitle(R.string.tab_mykurio);
    // INVISIBLE keeps the button's space on tablets but hides it; other devices show it.
    if (TabletUtils.isTablet(getActivity())) {
      toolbar.setBackButtonVisibility(View.INVISIBLE);
    } else {
      toolbar.setBackButtonVisibility(View.VISIBLE);
    }

    // The edit item has no title and gets its icon below. Both items are shown as actions, and
    // their visibility picks which one appears.
    toolbar.getMenu().add(Menu.NONE, R.id.action_edit, 0, null).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
    toolbar.getMenu().add(Menu.NONE, R.id.action_done, 0, "Done").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);

    Menu menu = toolbar.getMenu();
    doneItem = menu.findItem(R.id.action_done);
    editItem = menu.findItem(R.id.action_edit);


    editItem.setIcon(R.drawable.icon_toolbar_edit);


    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
          case R.id.action_done:
            if (editCallback != null) {
              editCallback.onEditModeChanged(false);
            }
            // Saving is skipped when the edit screen reports neither changes nor a reorder.
            if (editFragment.hasChanges || editFragment.orderChanged) {
              editFragment.saveChanges();
            }
            showHomeFragment();
            break;
          case R.id.action_edit:
            AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "My Privelor")
                .put("action", "Edited My Privelor")
                .put("label", "My Privelor Edit")
                .build());
            if (editCallback != null) {
              editCallback.onEditModeChanged(true);
            }
            showEditFragment();
            break;
          default:
            // Only the two items added above are expected, so any other id reaching this listener
            // throws.
            throw new IllegalStateException("Don't have valid callback for menuItem");

        }
        return false;
      }
    });
    toolbar.setOnBackClickListener(backClickListener);
    if(TabletUtils.isTablet(getActivity())) {
      toolbar.setTitleHorizontalOffset(15);
    }else {
      toolbar.setTitleHorizontalOffset(40);
    }

    // Matches the items to editMode when the view is built; showHomeFragment in onActivityCreated
    // then sets them for the home screen.
    doneItem.setVisible(editMode);
    editItem.setVisible(!editMode);
  }

  public void showHomeFragment() {
    editMode = false;
    doneItem.setVisible(false);
    editItem.setVisible(true);
    // Each call builds a new home fragment, which is given the current actionsCallback.
    homeFragment = new MyPrivelorHomeFragment();
    homeFragment.setActionsCallback(actionsCallback);
    replaceFragment(homeFragment);
  }

  public void showEditFragment() {
    editMode = true;
    doneItem.setVisible(true);
    editItem.setVisible(false);
    // A new edit fragment replaces the one made in onActivityCreated, so the save handlers act on
    // the edit screen shown last.
    editFragment = new MyPrivelorEditFragment();
    replaceFragment(editFragment);
  }


  private void replaceFragment(Fragment newFragment) {
    // Uses the activity's fragment manager with this fragment's container id; commit schedules the
    // swap rather than running it at once.
    getActivity().getFragmentManager()
        .beginTransaction()
        .replace(R.id.tablet_my_privelor_container, newFragment)
        .commit();
  }

  public void setBackClickListener(View.OnClickListener backClickListener) {
    this.backClickListener = backClickListener;
  }

  public boolean isEditMode() {
    return editMode;
  }

  /**
   * This always shows the save-or-discard dialog; the caller decides when back should reach here.
   */
  public void handleBack() {
    showConfirmDialog();
  }

  public void setActionsCallback(MyPrivelorHomeFragment.ActionsCallback callback) {
    actionsCallback = callback;
  }

  public void setEditCallback(NavigationDrawerToggle.MyPrivelorEditCallback editCallback) {
    this.editCallback = editCallback;
  }

  public void showConfirmDialog() {
    LogUtils.logVerboseWithTag("MyPrivelorFragment", "Dialog show");
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage(getResources().getString(R.string.my_privelor_confirm_exit));
    builder.setPositiveButton(getResources().getString(R.string.my_privelor_save),
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Same save rule as the Done item, but here the callback is told after the home screen
            // is shown.
            if (editFragment.hasChanges || editFragment.orderChanged) {
              editFragment.saveChanges();
            }
            showHomeFragment();
            if (editCallback != null) {
              editCallback.onEditModeChanged(false);
            }
          }
        });
    builder.setNegativeButton(getResources().getString(R.string.my_privelor_cancel),
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // Cancel drops unsaved edits by replacing the edit screen without saving.
            dialog.dismiss();
            showHomeFragment();
            if (editCallback != null) {
              editCallback.onEditModeChanged(false);
            }
          }
        });
    builder.show();
  }
}
