/*
 * Shows a paged stream of article pages for one axis (a type, id and name) in a ViewPager on
 * tablets, with a footer that shows which page is active. onCreate reads the axis from the
 * arguments, onCreateView inflates and injects the views and wires the pager and pagination
 * listeners, and onActivityCreated restores or creates the page list, builds a data handler around
 * it, registers the handler and starts the first load. The handler reports back through
 * onRetrieved or onRetrievedEmpty, which build or refresh the pager adapter and clear the loading
 * and error overlays. The adapter asks the handler for more pages when the pager reaches the last
 * loaded one. A failed first load shows a full-screen error, while a failed later load shows a bar
 * in the footer.
 */
package com.talrabex.privelor.activity.tablet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.BaseSupportFragment;
import com.talrabex.privelor.api.AuthenticatedRestAdapterFactory;
import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.helper.AbsStreamDataHandler;
import com.talrabex.privelor.helper.TabletDataHandlerManager;
import com.talrabex.privelor.helper.TabletFavoriteDataHandler;
import com.talrabex.privelor.helper.TabletStreamDataHandler;
import com.talrabex.privelor.model.Axis;
import com.talrabex.privelor.ui.ErrorBarView;
import com.talrabex.privelor.ui.ErrorFullView;
import com.talrabex.privelor.ui.ErrorView;
import com.talrabex.privelor.ui.PaginationView;
import com.talrabex.privelor.ui.ToolbarWithFollow;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.Util;
import com.talrabex.privelor.util.prefs.UserPref;

import id.co.privelor.api.LameCallback;
import id.co.privelor.api.Utils;
import id.co.privelor.api.model.Const;
import id.co.privelor.api.model.response.SuccessResponse;
import id.co.privelor.api.model.response.TabletStreamResponse.Page;
import id.co.privelor.api.services.AxisService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TabletStreamFragment extends BaseSupportFragment implements AbsStreamDataHandler.OnRetrieved {

    /**
     * These view fields are filled by the view injector in onCreateView and nulled by
     * ButterKnife.reset in onDestroyView, so handler callbacks that arrive after that must check
     * them, as onRetrieved does with paginationView.
     */
    ViewPager viewPager;
    ViewGroup footerContainer;
    View reloadButton;
    View firstPageButton;
    PaginationView paginationView;

    // arguments
    String axisType = "top_stories";
    /**
     * These defaults stay in place when the fragment has no arguments, or when a key is missing,
     * because onCreate passes them as the fallback values.
     */
    long axisId = 0;
    String axisName = "Top Stories";
    // local cache
    private List<Page> pages;
    private View rootView;
    private View loadingView;
    private View nextLoadingView;
    private ErrorView errorFullView;
    private ErrorView errorBarView;

    /**
     * The handler is created in onActivityCreated around the same pages list that
     * onSaveInstanceState serializes, and the pager adapter reads its items from it.
     */
    AbsStreamDataHandler<Page> dataHandler;
    private TabletStreamPagerAdapter pagerAdapter;

    /**
     * The extras are stored under the same keys that onCreate reads back, and they travel in the
     * fragment's arguments bundle rather than through a constructor.
     */
    public static TabletStreamFragment newInstance(@Const.Axis.Type.AxisType String type, long id, String name) {
        Bundle b = new Bundle();
        b.putString("extra_axis_type", type);
        b.putLong("extra_axis_id", id);
        b.putString("extra_axis_name", name);
        TabletStreamFragment fragment = new TabletStreamFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            axisType = getArguments().getString("extra_axis_type", axisType);
            axisId = getArguments().getLong("extra_axis_id", axisId);
            axisName = getArguments().getString("extra_axis_name", axisName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root has to be a ViewGroup, because onCreateView and the overlay methods cast
        // it to add views, and it is inflated without attaching because the fragment returns it
        // itself.
        rootView = inflater.inflate(R.layout.fragment_tablet_stream, container, false);
        // Injection must come before the listener setup below, since viewPager, paginationView and
        // footerContainer are null until then.
        ButterKnife.inject(this, rootView);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The footer shows a window of getPageCount dots. For example, with 5 dots and
                // position 7, the active dot is 7 % 5 = 2, the left label is (7/5)*5+1 = 6 and the
                // right label is 5+5 = 10.
                int totalArticleShown = paginationView.getPageCount();
                // The first pager page offers reload, and any later page offers a jump back to the
                // first.
                if (position > 0) {
                    reloadButton.setVisibility(View.GONE);
                    firstPageButton.setVisibility(View.VISIBLE);
                } else {
                    reloadButton.setVisibility(View.VISIBLE);
                    firstPageButton.setVisibility(View.GONE);
                }

                paginationView.setActivePage(position % totalArticleShown);

                paginationView.setLeftText(getString(R.string.pagination_page, (position / totalArticleShown) * totalArticleShown + 1));
                paginationView.setRightText(getString(R.string.pagination_page, totalArticleShown + (position / totalArticleShown) * totalArticleShown));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Analytics are sent once the pager starts settling after a drag and are tagged as
                // a swipe, and the follow state is read from the local database at that moment.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    AnalyticsManager.sendScreen("Article List/" + axisName);
                    AnalyticsManager.sendScreenToMixpanel("Article List", new PropertiesBuilder()
                            .put("categoryName", axisName)
                            .put("categoryType", axisType)
                            .put("isFollow", isFollowed(axisType, axisId) ? "Yes" : "No")
                            .put("action", "Swipe Page")
                            .put("deviceType", "Tablet")
                            .build());
                }
            }
        });

        paginationView.setOnPageClickListener(new PaginationView.OnPageClickListener() {
            @Override
            public void onPageClick(View view, int clickedPage, int activePage) {
                // The pager moves by the distance between the clicked dot and the active dot. For
                // example, at item 7 with active dot 2, clicking dot 4 moves to item 9.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + clickedPage - activePage);
            }
        });

        // The full error view covers the whole root, while the error bar sits inside the footer
        // and fills it.
        errorFullView = new ErrorFullView(rootView.getContext());
        ((ViewGroup) rootView).addView(errorFullView);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        errorBarView = new ErrorBarView(rootView.getContext());
        footerContainer.addView(errorBarView, params);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // rootView is nulled so that onRetrieved and onRetrievedEmpty skip their overlay work
        // while no view exists.
        rootView = null;
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    public void notifyMainActivity() {
        // The toolbar is reset only when the host is a TabletMainActivity, and other hosts are
        // left alone.
        if (getActivity() instanceof TabletMainActivity) ((TabletMainActivity) getActivity()).resetToolbar();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The click listeners are set here because onActivityCreated runs after onCreateView, so
        // the injected buttons already exist.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until onRetrieved or onRetrievedEmpty enables it
                // again, so it cannot start another load while one is pending.
                reloadButton.setEnabled(false);
                dataHandler.loadMore(new FirstStreamFailure());
            }
        });

        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        // On a first creation the list starts empty. Otherwise it is rebuilt from the JSON that
        // onSaveInstanceState wrote, so the handler starts with the pages already loaded.
        if (savedInstanceState == null) {
            pages = new ArrayList<>();
        } else {
            String load = savedInstanceState.getString("stream");
            // The TypeToken keeps the generic element type, so Gson builds Page objects and not
            // untyped maps.
            Type collectionType = new TypeToken<List<Page>>() {}.getType();
            pages = Utils.getGson().fromJson(load, collectionType);
        }

        // Favorites use their own handler, and other axes use the stream handler with this type
        // and id. Both override loadMore so that, after the request starts, a still-empty list
        // brings up the full loading overlay and resets the toolbar.
        if (axisType.equals("favorites")) {
            dataHandler = new TabletFavoriteDataHandler(pages) {
                @Override
                public void loadMore(LameCallback.OnFailureListener onFailureListener) {
                    super.loadMore(onFailureListener);
                    if (isEmpty()) {
                        showLoading();
                        notifyMainActivity();
                    }
                }
            };
        } else {
            dataHandler = new TabletStreamDataHandler(pages, axisType, axisId) {
                @Override
                public void loadMore(LameCallback.OnFailureListener onFailureListener) {
                    super.loadMore(onFailureListener);
                    if (isEmpty()) {
                        showLoading();
                        notifyMainActivity();
                    }
                }
            };
        }
        // The handler is registered under its type and id, and onDetach clears every registered
        // handler.
        TabletDataHandlerManager.getInstance().registerHandler(axisType, axisId, dataHandler);
        // The fragment is handed to the handler as its listener before loadMore starts the first
        // request.
        dataHandler.retrieve(this);
        dataHandler.loadMore(new FirstStreamFailure());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The loaded pages are saved with the shared Gson instance so that onActivityCreated can
        // restore them without fetching them again.
        outState.putString("stream", Utils.getGson().toJson(pages));
    }

    /* Loading */

    private void showError(String errorText, View.OnClickListener onClickListener) {
        // The full-screen error replaces any earlier error and also removes the loading overlay.
        hideError();
        errorFullView.showError(errorText, onClickListener);
        hideLoading();
    }

    private void hideError() {
        errorFullView.hideAll();
    }

    /**
     * This does nothing once the view is gone. It removes any previous overlay first, so at most
     * one loading view is attached.
     */
    final void showLoading() {
        if (getView() != null) {
            hideLoading();
            loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.view_stream_loading, ((ViewGroup) getView()), false);
            ((ViewGroup) getView()).addView(loadingView);
            hideError();
        }
    }

    private void hideLoading() {
        if (getView() != null && loadingView != null) {
            ((ViewGroup) getView()).removeView(loadingView);
            loadingView = null;
        }
    }

    private void followAxis(String type, Long id, String name) {
        FragmentActivity activity = getActivity();

        // The new axis gets a rank equal to the count of axes already stored, which places it
        // after them. For example, with 4 stored axes the new one gets rank 4.
        List<Axis> followedItems = PrivelorDb.getInstance(activity).getAxesWithTopStories();
        Axis axisToInsert = new Axis(axisType, id, name, true);
        axisToInsert.rank = followedItems.size();
        AnalyticsManager.sendEvent(new PropertiesBuilder()
                .put("category", "Article List")
                .put("action", "Followed Topic from Article List")
                .put("label", "Article List" + name).build());
        // The axis is written to the local database before the network request, whatever the
        // server later answers.
        PrivelorDb.getInstance(activity).insertAxis(axisToInsert);
        String token;
        // If no access token is available, getAccessToken throws, and the user is signed out
        // instead of being followed.
        try {
            token = new UserPref(activity).getAccessToken();
            AuthenticatedRestAdapterFactory.createAuthenticated(activity, token)
                    .create(AxisService.class)
                    .followAxis(type, id, new LameCallback<SuccessResponse>("TabletStreamFragment") {
                        @Override
                        public void success(SuccessResponse successResponse, Response response) {
                            onFollowSucceeded(successResponse, response);
                        }

                        public void onFollowSucceeded(SuccessResponse successResponse, Response response) {
                            super.success(successResponse, response);
                            Toast.makeText(getActivity(), "Topic Followed", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (UserPref.UserUnauthenticatedException e) {
            Util.signOut(activity);
        }
    }

    /* When retrieved data to be layouted! */

    @Override
    public void onRetrieved(String axisName) {
        // A null paginationView means the view was reset, so nothing is laid out.
        if (paginationView == null) return;
        // set tool bar
        if (getActivity() instanceof HasToolbarWithFollow) {
            ToolbarWithFollow toolbar = (ToolbarWithFollow) ((HasToolbarWithFollow) getActivity()).getToolbar();
            toolbar.setTitle(axisName);
            // The follow control is offered only for source or topic axes that are not yet stored
            // locally.
            if ((axisType.equals("source") || axisType.equals("topic")) &&
                    !PrivelorDb.getInstance(getActivity()).hasAxis(axisType, axisId)) {
                toolbar.disableFollow();
                toolbar.setOnClickListener(followClickListener);
            }
        }
        AnalyticsManager.sendScreen("Article List/" + this.axisName);
        AnalyticsManager.sendScreenToMixpanel("Article List", new PropertiesBuilder()
                .put("categoryName", this.axisName)
                .put("categoryType", axisType)
                .put("isFollow", isFollowed(axisType, axisId))
                .put("deviceType", "Tablet")
                .build());
        // A new adapter is built on every retrieval around the same handler, and the active dot
        // goes back to the first.
        pagerAdapter = new TabletStreamPagerAdapter(getChildFragmentManager(), dataHandler);
        viewPager.setAdapter(pagerAdapter);
        paginationView.setActivePage(0);
        if (rootView != null) {
            // The next-page spinner follows whether the handler is still loading more pages.
            if (dataHandler.isLoading()) showNextLoading();
            else hideNextLoading();
            hideLoading();
            hideError();
            errorBarView.hideAll();
            reloadButton.setEnabled(true);
        }
    }

    /**
     * The toolbar's follow state is toggled first, and then the axis is followed using the toolbar
     * title as its name.
     */
    private View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() instanceof HasToolbarWithFollow) {
                ToolbarWithFollow toolbar = (ToolbarWithFollow) ((HasToolbarWithFollow) getActivity()).getToolbar();
                toolbar.toggleFollow();
                followAxis(axisType , axisId , toolbar.getTitle());
            }
        }
    };

    /**
     * At most one next-page spinner is attached, because any existing one is removed before a new
     * one is inflated.
     */
    private void showNextLoading() {
        if (getView() != null) {
            hideNextLoading();
            ViewGroup root = (ViewGroup) getView();
            nextLoadingView = LayoutInflater.from(getActivity()).inflate(R.layout.view_next_page_loading, root, false);
            root.addView(nextLoadingView);
        }
    }

    private void hideNextLoading() {
        if (getView() != null && nextLoadingView != null) {
            ((ViewGroup) getView()).removeView(nextLoadingView);
            nextLoadingView = null;
        }
    }

    @Override
    public void onRetrievedEmpty() {
        // The adapter is refreshed so the pager can shrink or empty itself when no pages come
        // back; before the first onRetrieved there is no adapter yet.
        if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
        // The overlays are touched only while the fragment's view exists, and the reload button is
        // enabled again here as it is in onRetrieved.
        if (rootView != null) {
            hideLoading();
            hideError();
            errorBarView.hideAll();
            reloadButton.setEnabled(true);
        }
    }

    /**
     * Top stories and favorites always count as followed, while every other type is looked up in
     * the local database by type and id.
     */
    private boolean isFollowed(String type, long id) {
        switch (type) {
            case "top_stories" : return true;
            case "favorites" : return true;
            default: return PrivelorDb.getInstance(getActivity()).hasAxis(type, id);
        }
    }

    /* Callbacks */

    class FirstStreamFailure implements LameCallback.OnFailureListener {

        @Override
        public void onNetworkFailure(RetrofitError error) {
            // A retry builds a new FirstStreamFailure, so each repeated failure of the first load
            // comes back to this full-screen error.
            showError("error_content_unexpected", new FirstStreamErrorAction());
        }

        @Override
        public void onHttpFailure(RetrofitError error) {
            showError("error_content_unexpected", new FirstStreamErrorAction());
        }

        @Override
        public void onConversionFailure(RetrofitError error) {
            showError("error_network", new FirstStreamErrorAction());
        }
    }

    private class FirstStreamErrorAction implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dataHandler.loadMore(new FirstStreamFailure());
        }
    }

    /**
     * Failures of later loads go to the footer bar. For network and HTTP failures the bar appears
     * only when the handler reports that there are no more pages.
     */
    private class NextStreamFailure implements LameCallback.OnFailureListener {

        private void handleFailure() {
            if (!dataHandler.hasMore()) errorBarView.showError("error_content_unexpected", new NextStreamErrorAction());
        }

        @Override
        public void onNetworkFailure(RetrofitError error) {
            handleFailure();
        }

        @Override
        public void onHttpFailure(RetrofitError error) {
            handleFailure();
        }

        @Override
        public void onConversionFailure(RetrofitError error) {
            errorBarView.showError("error_network", new NextStreamErrorAction());
        }

    }

    private class NextStreamErrorAction implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The retry calls refresh, the same call the adapter makes to fetch the next pages.
            dataHandler.refresh(new NextStreamFailure());
        }
    }

    private class TabletStreamPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * This is the same handler object as the fragment's field, passed in when the adapter is
         * built.
         */
        private AbsStreamDataHandler<Page> dataHandler;

        public TabletStreamPagerAdapter(FragmentManager fm, AbsStreamDataHandler<Page> dataHandler) {
            super(fm);
            this.dataHandler = dataHandler;
        }

        @Override
        public Fragment getItem(int position) {
            // The next fetch starts when the last loaded page is requested. For example, with 5
            // items position 4 gives 5 > 4 and triggers a refresh, while position 3 gives 4 > 4
            // and does not. It runs on every such getItem call.
            List<Page> items = dataHandler.getItems();
            // fetch the next pages when reaching the last loaded one
            if ((position + 1) > items.size() - 1) dataHandler.refresh(new NextStreamFailure());
            return TabletBasePageFragment.newInstance(
                    items.get(position).getLayout(), axisType, axisId, axisName, position, items.get(position));
        }

        @Override
        public int getCount() {
            // The count follows the handler's list, so the pager only sees changes after
            // notifyDataSetChanged, as onRetrievedEmpty calls, or after a new adapter is set.
            return dataHandler.getItems().size();
        }

    }

    @Override
    public void onDetach() {
        // This clears every handler in the manager, not only the one this fragment registered.
        TabletDataHandlerManager.getInstance().clearHandlers();
        super.onDetach();
    }
}
