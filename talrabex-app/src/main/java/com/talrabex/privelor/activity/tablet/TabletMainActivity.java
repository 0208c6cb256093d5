/*
 * Hosts the tablet UI: a navigation drawer with its toggle, a toolbar that can show a follow
 * control, and a content container into which showStream swaps stream fragments or an auth wall.
 * onCreate clears the shared TabletDataHandlerManager handlers, sets the theme before
 * super.onCreate, binds views, wires the drawer toggle and, on a fresh start, loads a default
 * TabletStreamFragment. A pending-sync flag kept in PrefUtil drives syncAxesToServer. That method
 * sends the stored axes and clears the flag only on a successful response, so a failed sync runs
 * again on a later creation. Facebook's UiLifecycleHelper is given onCreate and every activity
 * result.
 */
package com.talrabex.privelor.activity.tablet;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.CompatActivityWithLoadingDialog;
import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.helper.TabletDataHandlerManager;
import com.talrabex.privelor.model.Axis;
import com.talrabex.privelor.network.AxisReqFactory;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.model.request.SyncAxisRequestModel;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.ui.ToolbarWithFollow;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.Util;

import id.co.privelor.api.model.Const;

import java.util.ArrayList;
import java.util.List;

public final class TabletMainActivity extends CompatActivityWithLoadingDialog implements HasToolbarWithFollow {

    DrawerLayout drawerLayout;
    ToolbarWithFollow toolbar;
    ViewGroup contentContainer;

    NavigationDrawerToggle drawerToggle;

    private UiLifecycleHelper lifecycleHelper;

    @Override protected String getScreenName() {
        return "TabletMainActivity";
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Clears the handlers held by the TabletDataHandlerManager singleton before this screen
        // builds its views.
        TabletDataHandlerManager.getInstance().clearHandlers();

        // The theme has to be set before super.onCreate and setContentView so that the inflated
        // views use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablet_main);
        // Fills drawerLayout, toolbar and contentContainer, and every later step in onCreate needs
        // these fields to be non-null.
        ButterKnife.inject(this);

        toolbar.setTitle("");
        toolbar.setBackButtonVisibility(View.GONE);
        // Converts 24 dp to pixels and negates the value, which shifts the title offset toward the
        // start edge by that amount.
        toolbar.setTitleHorizontalOffset(-Util.dpToPx(getResources(), 24.0f));

        setSupportActionBar(toolbar);
        setTitle("");

        drawerToggle = new NavigationDrawerToggle(this, drawerLayout, toolbar);
        drawerLayout.setDrawerListener(drawerToggle);
        // syncState makes the toggle's indicator match whether the drawer is open at this moment.
        drawerToggle.syncState();

        // This runs only on a fresh start. After a restore, the fragment manager re-creates the
        // fragment it already held, and replacing it here would throw that state away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentContainer, new TabletStreamFragment())
                    .commit();
        }

        // facebook
        lifecycleHelper = new UiLifecycleHelper(this, new Session.StatusCallback() {
            @Override public void call(Session session, SessionState state, Exception exception) {
                // ignored
            }
        });
        // The helper must receive onCreate with the same bundle. The session callback above does
        // nothing.
        lifecycleHelper.onCreate(savedInstanceState);

        // sync the current axes to server if a sync is still pending
        if (PrefUtil.isPendingSyncAxis(this)) {
            syncAxesToServer();
        }

        drawerLayout.setOnTouchListener(touchListener);


    }

    @Override public PrivelorToolbar getToolbar() {
        return getToolbarWithFollow();
    }

    public void selectItem(int position) {
        drawerToggle.selectItem(position);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance to consume the item. The superclass handles it
        // only when the toggle is null or declines it.
        return drawerToggle != null && drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override public void showLoading() {
        // no-op
    }

    public void showStream(@Const.Axis.Type.AxisType String axisType,
                           long axisId,
                           String axisName) {
        // Clears the toolbar title and turns follow back on before the content changes, so the
        // previous stream's toolbar state does not carry over.
        resetToolbar();

        // Removes direct child views, such as an auth wall added earlier. Fragments are swapped by
        // the transaction below.
        contentContainer.removeAllViews();

        // A guest who asks for the favorites stream gets the auth wall layout filling the
        // container. Any other type, or a signed-in user, gets a new TabletStreamFragment for the
        // given axis. axisType must not be null.
        if (axisType.equals("favorites") && PrefUtil.isGuest(getApplicationContext())) {
            View authWall = getLayoutInflater().inflate(R.layout.fragment_authwall, contentContainer, false);
            contentContainer.addView(authWall, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentContainer, TabletStreamFragment.newInstance(axisType, axisId, axisName))
                    .commit();
        }

    }

    public ToolbarWithFollow getToolbarWithFollow() {
        return toolbar;
    }

    public void resetToolbar() {
        toolbar.setTitle("");
        toolbar.enableFollow();
    }

    /**
     * Reads every axis from the local database and builds one request entry for each, holding its
     * type and id. An empty list returns early and leaves the pending flag as it was.
     */
    private void syncAxesToServer() {
        PrivelorDb db = PrivelorDb.getInstance(this);
        List<Axis> axes = db.getAxes();

        if (axes.isEmpty()) {
            LogUtils.logDebug("TabletMainActivity", "Axis is empty, not gonna sync to server");
            return;
        }

        final List<SyncAxisRequestModel.Data> axisData = new ArrayList<SyncAxisRequestModel.Data>();

        for (final Axis axis : axes) {
            SyncAxisRequestModel.Data data = new SyncAxisRequestModel.Data();
            data.type = axis.type;
            try {
                data.id = axis.id;
            } catch (NumberFormatException e) {
                // omit corrupted axis
                continue;
            }
            axisData.add(data);
        }

        // The flag is set before the request is queued and cleared only in the success listener.
        // An error or a timeout therefore leaves it true, and the next onCreate tries the sync
        // again.
        PrefUtil.setPendingSyncAxis(this, true);

        Request syncAxisRequest = new AxisReqFactory(this).syncAxis(axisData,
                new Response.Listener<com.talrabex.privelor.network.model.response.Axis>() {
                    @Override
                    public void onResponse(com.talrabex.privelor.network.model.response.Axis response) {
                        onAxisSynced(response);
                    }

                    private void onAxisSynced(com.talrabex.privelor.network.model.response.Axis after) {
                        PrefUtil.setPendingSyncAxis(TabletMainActivity.this, false);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error.getMessage() != null) {
                            LogUtils.logError("TabletMainActivity", error.getMessage());
                        }
                    }
                });
        // With Volley's DefaultRetryPolicy, these arguments give a 30000 ms timeout, zero retries
        // and a backoff multiplier of 1.0, which means a single attempt.
        syncAxisRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        VolleyManager.getInstance(this).addToRequestQueue(syncAxisRequest, TabletMainActivity.this);
    }

    /**
     * Opens the connect screen with request code 100 and a source extra. When that code comes
     * back, onActivityResult closes the drawers whatever the result code is.
     */
    public void openConnect() {
        Intent intent = new Intent(this, TabletConnectActivity.class);
        intent.putExtra("extra_from_page", "Setting");

        startActivityForResult(intent, 100);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            drawerLayout.closeDrawers();
        }

        // Every result, including one for code 100, is also passed on to the Facebook helper.
        lifecycleHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handle touch event from DrawerLayout, to capture outside event
     * (i.e. below home's fragment) then show confirm dialog which then asks
     * for un-follow confirmation
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The listener acts only on an ACTION_UP while the drawer toggle is editing, and only
            // when the navigation drawer slot holds a MyPrivelorFragment. It returns false on
            // every path, so the DrawerLayout still handles the touch itself.
            if (drawerToggle.isEditing() && event.getAction() == MotionEvent.ACTION_UP) {
                Fragment fragment = getFragmentManager().findFragmentById(R.id.navigationDrawer);
                if (fragment instanceof MyPrivelorFragment) {
                    MyPrivelorFragment myPrivelor = (MyPrivelorFragment) fragment;
                    myPrivelor.showConfirmDialog();

                    // return false so that the event still reaches the root views
                    return false;
                }
            }
            return false;
        }
    };

}
