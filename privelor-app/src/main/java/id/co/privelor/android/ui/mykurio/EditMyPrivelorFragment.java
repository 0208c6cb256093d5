/*
 * Runs the edit screen's list. It loads the stored axis list into the adapter and lets the user
 * reorder rows by dragging and mark rows for removal by unticking them. Saving happens from the
 * menu's save item, or from the back confirmation. Unticked rows wait in pendingDeletions until
 * saveChanges removes them from the adapter's list, stores that list in the settings and asks the
 * presenter to sync it. The presenter answers through showToastSaveMessage. hasChanges enables the
 * save item and decides whether back asks for confirmation.
 */
package id.co.privelor.android.ui.mykurio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.ui.BaseActivity;
import id.co.privelor.android.ui.BaseFragment;

import java.util.Iterator;
import java.util.Map;

import unnamed.AppComponent;
import unnamed.EventTracker;
import unnamed.AppSettings;
import android.support.v4.util.ArrayMap;

public final class EditMyPrivelorFragment extends BaseFragment implements BaseActivity.OnBackPressedListener,
        EditMyPrivelorDeleteListener, EditMyPrivelorView {

    /**
     * These four fields are filled by injection in onCreate and are null before it.
     */
    AppSettings userSettings;
    AccountHelper accountHelper;
    EventTracker tracker;
    EditMyPrivelorPresenter presenter;

    @Bind(R.id.list) RecyclerView list;

    private EditMyPrivelorAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * True from the start of a save until the presenter reports back; a save started in that
     * window returns early.
     */
    private boolean saving;
    /**
     * Taken in onCreate so showToastSaveMessage does not depend on getContext, which is null once
     * the fragment is detached.
     */
    private Context appContext;

    public static EditMyPrivelorFragment newInstance() {
        return new EditMyPrivelorFragment();
    }

    /**
     * Entries the user has unticked, keyed by the adapter position each had when unticked. The
     * adapter reads this map through getCache to keep those rows unticked when they are rebound.
     */
    private ArrayMap<Integer, AxisEntity> pendingDeletions = new ArrayMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Injection must run before the next lines, since presenter is an injected field and init
        // is called on it.
        AppComponent.obtain(getContext()).inject(this);
        appContext = getContext().getApplicationContext();
        // The adapter lives in a field that survives the view being destroyed and recreated;
        // onViewCreated attaches it to each new list.
        this.adapter = new EditMyPrivelorAdapter();
        // The presenter calls back through showToastSaveMessage when a sync succeeds or fails.
        presenter.init(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_my_privelor, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since list is used on the following lines.
        ButterKnife.bind(EditMyPrivelorFragment.this, view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        list.addItemDecoration(new LineDividerItemDecoration(getActivity()));
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        // The touch helper is kept in a field because the drag listener below starts drags through
        // it.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(list);
        adapter.setEditMyPrivelorDragListener(new EditMyPrivelorDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder editHolder) {
                itemTouchHelper.startDrag(editHolder);
            }

            @Override
            public void onMove() {
                // getActivity is null once detached, so the refresh is skipped then. Refreshing
                // makes onPrepareOptionsMenu re-check hasChanges after the order changes.
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        });
        adapter.setEditMyPrivelorDeleteListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).setOnBackPressedListener(this);
        // Each call loads the stored list from the settings and replaces the adapter's data.
        adapter.setItems(userSettings.getUserAxis());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit_my_privelor, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem save = menu.findItem(R.id.save);
        // The save item is enabled only while hasChanges reports something to save.
        if (hasChanges()) {
            save.setEnabled(true);
        } else {
            save.setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean success;
        if (menuItem.getItemId() == R.id.save) {
            saveChanges();
            success = true;
        } else {
            success = super.onOptionsItemSelected(menuItem);
        }
        return success;
    }

    private void saveChanges() {
        // Counts the rows that would remain. With 7 rows and 3 pending, 4 would remain; that is
        // below 5, so the limit error shows and nothing is saved. The 5 here has the same value as
        // EditMyPrivelorAdapter.MINIMUM_TOTAL_AXIS.
        int axis = adapter.getItemCount() - pendingDeletions.size();
        if (axis < 5) {
            showLimitError();
        } else {

            // A save that is still waiting for the presenter stops a second one here.
            if (saving)
                return;

            saving = true;

            tracker.trackEvent("My Privelor", "Edited My Privelor", "My Privelor Edit");

            // Each pending entity is removed through onItemDismiss, which refuses at 5 or fewer
            // rows. The count check above keeps every step above that: with 7 rows and 2 pending,
            // the size goes 7 to 6 to 5.
            Iterator it = pendingDeletions.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, AxisEntity> pair = (Map.Entry) it.next();
                adapter.onItemDismiss(pair.getValue());
            }
            // onItemDismiss sends no notification, so one full refresh redraws the shortened list.
            // The map is then cleared because its stored positions no longer match the rows.
            adapter.notifyDataSetChanged();
            pendingDeletions.clear();

            // The settings must hold the edited list before the sync, because the presenter reads
            // the list from the settings, not from the adapter.
            userSettings.setUserAxis(adapter.getItems());

            if (presenter != null) {
                presenter.syncAxis();
            }

        }
    }

    private boolean hasChanges() {
        // True when any row is pending removal, or when the stored list is not equal to the
        // adapter's list.
        return pendingDeletions.size() > 0 || !userSettings.getUserAxis().equals(adapter.getItems());
    }

    private void showConfirmDialog() {
        // The OK handler checks the minimum itself because saveChanges would refuse quietly and
        // the screen would then close without saving.
        EditMyPrivelorAlertDialog.newInstance(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // On OK the screen saves and closes, unless too few entries would remain. The
                // result toast uses the application context, so it can still appear after the
                // screen is gone.
                if (adapter.getItemCount() - pendingDeletions.size() < 5) {
                    showLimitError();
                    return;
                }
                saveChanges();
                if (getActivity() != null) {
                    getActivity().supportFinishAfterTransition();
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Cancel closes the screen without saving, so the pending removals go with it.
                if (getActivity() != null)
                    getActivity().supportFinishAfterTransition();
            }
        }).show(getFragmentManager(), "confirmation_dialog");
    }

    @Override
    public void showToastSaveMessage(boolean isSuccess) {
        // Cleared on both outcomes so the user can save again.
        this.saving = false;
        int message;
        if (isSuccess) {
            message = R.string.edit_my_privelor_save_success;
            // Pending deletions are cleared again after a successful sync, and then the menu is
            // refreshed.
            pendingDeletions.clear();
            if (getActivity() == null)
                return;

            getActivity().invalidateOptionsMenu();
        } else {
            message = R.string.edit_my_privelor_save_failed;
        }

        Toast toast = Toast.makeText(appContext, message, Toast.LENGTH_LONG);
        // toast.getView can be null for a plain text toast on newer platforms; the text is centred
        // only when the view and its message view exist.
        TextView textView = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (textView != null) textView.setGravity(Gravity.CENTER);
        toast.show();
    }

    @Override
    public boolean onBackPressed() {
        // With changes, closing is left to the dialog, whose handlers finish the activity
        // themselves.
        if (hasChanges()) {
            showConfirmDialog();
            return true;
        }
        return false;
    }

    @Override
    public void storeUnfollowTopics(int position, RecyclerView.ViewHolder editHolder) {
        EditMyPrivelorAdapter.EditViewHolder hld = (EditMyPrivelorAdapter.EditViewHolder) editHolder;
        EditMyPrivelorAdapter adapter = (EditMyPrivelorAdapter) list.getAdapter();
        // The entity is read by position from the adapter's current list, so after a drag it is
        // the entry now on that row.
        AxisEntity topics = adapter.getItems().data.get(position);
        tracker.trackEvent("My Privelor", "Deleted Topic", topics.getAxisName());

        // The box already shows its new state. Ticked again, one pending value equal to this
        // entity is removed. Unticked, the entity is stored under its current position, replacing
        // any entry already at that key.
        if (hld.checkedView.isChecked())
            pendingDeletions.values().remove(topics);
        else
            pendingDeletions.put(position, topics);

        if (getActivity() == null)
            return;

        // Refreshing the menu lets the save item's enabled state follow the new pending set.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void showLimitError() {
        // Uses the platform AlertDialog rather than the support one used by the confirm dialog;
        // its only button closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Minimum topics selection has been reached");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public ArrayMap<Integer, AxisEntity> getCache() {
        // Returns the live map rather than a copy, so the adapter sees each change at once.
        return pendingDeletions;
    }
}
