/*
 * Lets the user reorder and delete the stored topics (axes) that are loaded from PrivelorDb into a
 * drag-sort list. onViewCreated binds listView; setupListView then loads the axes, attaches the
 * adapter and the drop and remove listeners, and installs a controller that starts drags from each
 * row's handle. Delete taps arrive in onClick, which writes the list to the database at once and
 * offers an undo. Drops change only the in-memory order until saveChanges renumbers ranks,
 * persists the list, sets the sync preferences and logs the deleted topics.
 */
package com.talrabex.privelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.model.Axis;
import com.talrabex.privelor.ui.controller.StableArrayAdapter;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.ShowcaseViewManager;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.ActionClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit screen for the stored topic list: drag to reorder, tap delete to remove, with the order
 * written back to PrivelorDb in saveChanges.
 */
public final class MyPrivelorEditFragment extends BaseFragment implements View.OnClickListener {

    DragSortListView listView;
    /**
     * Loaded in setupListView and handed to the adapter; onClick and saveChanges read it, so the
     * view must be set up before either runs.
     */
    private List<Axis> axes;
    StableArrayAdapter adapter;
    private ShowcaseViewManager showcaseManager;
    /**
     * Topics deleted and not undone, used only for the analytics in saveChanges; nothing clears
     * it, so a second save resends their events.
     */
    List<Axis> deletedAxes = new ArrayList<>();
    /**
     * Both are set by drops, and hasChanges also by deletes; nothing in this class clears or reads
     * them.
     */
    public boolean hasChanges = false;
    public boolean orderChanged = false;

    private DragSortListView.DropListener dropListener =
            new DragSortListView.DropListener() {
                @Override
                public void drop(int from, int to) {
                    // A drop where it started changes nothing. Otherwise the item is removed and
                    // then inserted at to, e.g. [A,B,C,D] with from 0 and to 2 becomes [B,C,D],
                    // then [B,C,A,D].
                    if (from != to) {
                        Axis item = adapter.getItem(from);
                        adapter.remove(item);
                        adapter.insert(item, to);
                        orderChanged = true;
                        hasChanges = true;
                    }
                }
            };

    private DragSortListView.RemoveListener removeListener =
            new DragSortListView.RemoveListener() {
                @Override
                public void remove(int which) {
                    // Unlike onClick, this sets no flag, records nothing in deletedAxes and leaves
                    // the database untouched.
                    adapter.remove(adapter.getItem(which));
                }
            };


    public MyPrivelorEditFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        showcaseManager = new ShowcaseViewManager(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_privelor_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsManager.sendScreen("My Privelor/Edit");
        ButterKnife.inject(this, view);
        setupListView();

    }

    private void setupListView() {
        // Reloaded from the database whenever the view is created, so unsaved drops are lost when
        // the view is rebuilt.
        axes = PrivelorDb.getInstance(getActivity()).getAxes();
        adapter = new StableArrayAdapter(getActivity().getApplicationContext(), axes, this);
        listView.setAdapter(adapter);

        listView.setDropListener(dropListener);
        listView.setRemoveListener(removeListener);

        // Drags start only from the drag_handle view; removal by gesture is off and sorting is on.
        DragSortController controller = new DragSortController(listView);
        controller.setDragHandleId(R.id.drag_handle);
        controller.setRemoveEnabled(false);
        controller.setSortEnabled(true);
        controller.setDragInitMode(1);
        controller.setClickRemoveId(0);

        listView.setFloatViewManager(controller);
        listView.setOnTouchListener(controller);
        listView.setDragEnabled(true);

        if (showcaseManager != null)
            showcaseManager.showEditHint();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_topic:
                // More than 5 rows are needed so that at least 5 remain: with 6 topics one can be
                // deleted, with 5 the toast appears.
                if (adapter.getCount() > 5) {
                    // The button's tag must be an Integer row position, or the cast or unboxing
                    // fails.
                    final int position = (int) v.getTag();
                    final Axis axis = axes.get(position);
                    deletedAxes.add(axis);
                    hasChanges = true;
                    adapter.removeAt(position);
                    // Persisted at once by clearing and reinserting the whole axes list, rather
                    // than waiting for saveChanges.
                    PrivelorDb.getInstance(getActivity().getApplicationContext()).clearAxes();
                    PrivelorDb.getInstance(getActivity().getApplicationContext()).insertAxes(axes);
                    Snackbar.with(getActivity().getApplicationContext())
                            .text(axis.title + " deleted")
                            .actionLabel("Undo")
                            .actionListener(new ActionClickListener() {
                                @Override
                                public void onActionClicked(Snackbar snackbar) {
                                    // Undo restores the axis in the adapter at its old position
                                    // and removes it from deletedAxes, but it does not rewrite the
                                    // database.
                                    deletedAxes.remove(axis);
                                    adapter.insert(axis, position);
                                    adapter.notifyDataSetChanged();
                                }
                            })
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                            .show(getActivity());
                } else {
                    Toast.makeText(getActivity(), "We're sorry you can't delete more topics, you must have at least 5 topics", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Only delete_topic clicks are expected here.
                throw new IllegalStateException("Illegal state from MyPrivelorEditFragment");
        }
    }

    public void saveChanges() {
        // Apply changes.
        PrivelorDb.getInstance(getActivity().getApplicationContext()).clearAxes();
        // Ranks follow the current list order starting at 0; e.g. four topics get 0, 1, 2, 3.
        for (int x = 0; x < axes.size(); x++) {
            axes.get(x).rank = x;
        }

        PrivelorDb.getInstance(getActivity().getApplicationContext()).insertAxes(axes);
        PrefUtil.setMyPrivelorChanged(getActivity().getApplicationContext(), true);
        PrefUtil.setPendingSyncAxis(getActivity().getApplicationContext(), true);

        if (deletedAxes.size() > 0) {
            for (Axis axis: deletedAxes) {
                AnalyticsManager.sendEvent(
                        new PropertiesBuilder()
                                .put("category", "My Privelor")
                                .put("action", "Deleted Topic")
                                .put("label", axis.title)
                                .build());
            }
        }
    }

}
