/*
 * Screen where the user searches topics and sources by keyword and follows or unfollows the
 * results. onCreate binds views, injects dependencies, then builds a SearchTopicsPresenter from
 * them, so injection has to come before createPresenter. A submitted query goes to the presenter,
 * which calls back showSearchResult or showError. Results are split by type into topic and source
 * lists, each drawn by its own SubtopicsLayoutManager, whose follow toggles go back to the
 * presenter. The SearchView exists only once the options menu is prepared, which is also where a
 * keyword from the launching intent is submitted.
 */
package id.co.privelor.android.ui.topics.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;

import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.ExploreSearchResponse;
import id.co.privelor.android.data.kurioapi.model.response.SubTopic;
import id.co.privelor.android.data.kurioapi.service.AxisService;
import id.co.privelor.android.data.repository.topics.RemoteTopicsDataSource;
import id.co.privelor.android.data.repository.topics.TopicsRepository;
import id.co.privelor.android.ui.BaseAxisActivity;
import id.co.privelor.android.ui.topics.ItemSubTopicsView;
import id.co.privelor.android.ui.topics.SubtopicsLayoutManager;
import id.co.privelor.android.ui.topics.TopicPreviewActivity;
import id.co.privelor.android.ui.topics.UserAxisRepository;
import id.co.privelor.android.ui.widget.ErrorFullView;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.view.MenuItemCompat;
import unnamed.AppComponent;
import unnamed.StringUtils;

public class SearchTopicActivity extends BaseAxisActivity implements
        SearchView.OnQueryTextListener, SearchTopicsView {
    private SearchView searchView;

    /**
     * Taken from the launch URI's keyword query parameter; null when the intent has no data or no
     * such parameter.
     */
    private String initialKeyword;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.fl_content_container)
    FrameLayout contentContainer;

    @Bind(R.id.sv_result)
    ScrollView result;

    @Bind(R.id.ld_loading_indicator)
    View loadingIndicator;

    @Bind(R.id.ll_empty_result)
    View emptyResult;

    @Bind(R.id.all_topics)
    LinearLayout allTopics;

    @Bind(R.id.all_sources)
    LinearLayout allSources;

    @Bind(R.id.topic_container)
    LinearLayout topicContainer;

    @Bind(R.id.source_container)
    LinearLayout sourceContainer;

    @Bind(R.id.error_view)
    ErrorFullView errorView;

    /**
     * This field and the next two are set by the members injector; createPresenter and
     * showSearchResult read them, so they are null until inject runs.
     */
    RemoteTopicsDataSource remoteTopicsDataSource;

    UserAxisRepository userAxisRepository;

    AxisService axisService;

    /**
     * Created in onCreate; both layout managers' listeners and runSearch call into it.
     */
    private SearchTopicsPresenter presenter;

    /**
     * Draws topic rows into allTopics; sourcesLayoutManager does the same for sources in
     * allSources.
     */
    private SubtopicsLayoutManager topicsLayoutManager;

    private SubtopicsLayoutManager sourcesLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_topics);
        // Binding must follow setContentView so the views exist, and injection must precede
        // createPresenter, which reads the injected fields.
        ButterKnife.bind(this);
        AppComponent.obtain(this).inject(this);

        setupToolbar();
        createPresenter();
        setupLayoutManagers();

        // Asks for the soft keyboard to show when the window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // The keyword is only stored here, because searchView is not created until
        // onPrepareOptionsMenu.
        if (getIntent().getData() != null) {
            String keyword = getIntent().getData().getQueryParameter("keyword");
            this.initialKeyword = keyword;
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            // Throws rather than continue, since the up-button setup below needs the action bar.
            throw new IllegalStateException("Action bar must not be null.");
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    private void createPresenter() {
        // The activity builds its own TopicsRepository over the injected remote source and passes
        // itself as the SearchTopicsView.
        presenter = new SearchTopicsPresenter(
                new TopicsRepository(remoteTopicsDataSource),
                this,
                userAxisRepository,
                axisService);
    }

    private void setupLayoutManagers() {
        /** List of sub-topics */
        topicsLayoutManager =
                new SubtopicsLayoutManager(allTopics, new SubtopicsLayoutManager.ItemListener() {
                    @Override
                    public void open(SubTopic subTopic) {
                        // Rebuilds an AxisEntity from the SubTopic's id, type and name for the
                        // preview screen.
                        startActivity(TopicPreviewActivity.createIntent(getApplicationContext(),
                                new AxisEntity(subTopic.id, subTopic.type, subTopic.name)));
                    }

                    @Override
                    public void followUnfollow(SubTopic subTopic, boolean follow,
                            ItemSubTopicsView view) {
                        presenter.followUnfollowTopic(subTopic, follow);
                    }
                });
        sourcesLayoutManager = new SubtopicsLayoutManager(allSources,
                new SubtopicsLayoutManager.ItemListener() {
                    @Override
                    public void open(SubTopic subTopic) {
                        startActivity(TopicPreviewActivity.createIntent(getApplicationContext(),
                                new AxisEntity(subTopic.id, subTopic.type, subTopic.name)));
                    }

                    @Override
                    public void followUnfollow(SubTopic subTopic, boolean follow,
                            ItemSubTopicsView view) {
                        presenter.followUnfollowTopic(subTopic, follow);
                    }
                });
    }

    /**
     * Called on every text change, so editing the query clears the previous results, loading and
     * error state before the next submit.
     */
    private void resetSearchState() {
        hideAllResults();
        searchView.requestFocus();
    }

    private void hideAllResults() {
        loadingIndicator.setVisibility(View.GONE);
        result.setVisibility(View.GONE);
        emptyResult.setVisibility(View.GONE);
        errorView.hide();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem searchMenu = menu.findItem(R.id.action_search);
        // This can run more than once; each run re-reads the action view and re-attaches this
        // activity as the query listener.
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenu);
        searchView.setQueryHint(getResources().getString(R.string.label_hint_search));
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(false);
        // Expanding and focusing makes the field show as an open text box rather than an icon.
        searchView.onActionViewExpanded();
        searchView.requestFocus();

        // The magnifier icon inside the SearchView is sized to wrap content and its drawable is
        // removed.
        ImageView luce = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        luce.setAdjustViewBounds(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        luce.setLayoutParams(layoutParams);
        luce.setImageDrawable(null);

        // Posted so the query is set after the SearchView is ready; passing true also submits it
        // through onQueryTextSubmit.
        searchView.post(new Runnable() {
            @Override
            public void run() {
                if (initialKeyword != null) {
                    searchView.setQuery(initialKeyword, true);
                }
            }
        });

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void runSearch() {
        // Retry path used by the error views: it searches the text currently in the field rather
        // than a stored query, and does not show the loading indicator.
        String fullKeyword = searchView.getQuery().toString();
        presenter.search(fullKeyword);
        errorView.hide();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Input rejected by isHardBlank returns false, so SearchView keeps its default handling
        // and no search starts.
        if (StringUtils.isHardBlank(query)) {
            return false;
        }

        loadingIndicator.setVisibility(View.VISIBLE);
        presenter.search(query);
        // Focus is cleared and the keyboard hidden once a search has been sent.
        searchView.clearFocus();

        InputMethodManager imm = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        resetSearchState();
        // Returns true only for non-empty text, but the screen is reset even when the field is
        // emptied.
        return newText.length() > 0;
    }

    @Override
    public void showSearchResult(ExploreSearchResponse response) {
        // An empty data list shows the empty-result view in place of the result scroll view.
        if (response.data.isEmpty()) {
            emptyResult.setVisibility(View.VISIBLE);
            result.setVisibility(View.GONE);
        } else {
            List<SubTopic> topicList = new ArrayList<>();
            List<SubTopic> sourceList = new ArrayList<>();
            // Types are matched case-insensitively, and entries of any other type are dropped.
            // Follow state is looked up with the axis' own type, which UserAxisRepository compares
            // case-sensitively: a result typed "Topic" is listed under topics, but counts as
            // followed only if it was stored as "Topic".
            for (AxisEntity axis : response.data) {
                if (axis.type.equalsIgnoreCase("topic")) {
                    boolean isFollow =
                            userAxisRepository.isAxisFollowed(axis.id, axis.type);
                    topicList.add(new SubTopic(axis.id, axis.type, axis.name, null, isFollow));
                } else if (axis.type.equalsIgnoreCase("source")) {
                    boolean isFollow =
                            userAxisRepository.isAxisFollowed(axis.id, axis.type);
                    sourceList.add(new SubTopic(axis.id, axis.type, axis.name, null, isFollow));
                }
            }

            topicsLayoutManager.setItemsAndPopulate(topicList);
            sourcesLayoutManager.setItemsAndPopulate(sourceList);

            // Each section is hidden when its list is empty, so a search that yields only sources
            // shows just the source container.
            if (topicList.isEmpty()) {
                topicContainer.setVisibility(View.GONE);
            } else {
                topicContainer.setVisibility(View.VISIBLE);
            }

            if (sourceList.isEmpty()) {
                sourceContainer.setVisibility(View.GONE);
            } else {
                sourceContainer.setVisibility(View.VISIBLE);
            }

            result.setVisibility(View.VISIBLE);
            emptyResult.setVisibility(View.GONE);
        }
        // Runs on both branches, ending the loading state set by onQueryTextSubmit.
        loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showError(Exception error) {
        // Any failure hides the loading indicator and shows an error with a retry: the no-network
        // error for network failures, the no-article error for all others.
        loadingIndicator.setVisibility(View.GONE);
        if (error instanceof RetrofitException) {
            RetrofitException httpError = (RetrofitException) error;
            if (httpError.getKind().equals(RetrofitException.Kind.NETWORK)) {
                ErrorFullView.ErrorArticleNoNetworkAttr errorArticleNoNetworkAttr =
                        new ErrorFullView.ErrorArticleNoNetworkAttr() {
                            @Override
                            public View.OnClickListener getButtonOnClickListener() {
                                return new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        runSearch();
                                    }
                                };
                            }
                        };
                errorView.show(errorArticleNoNetworkAttr);
                return;
            }
        }
        errorView.show(new ErrorFullView.ErrorNoArticleAttr() {
            @Override
            public View.OnClickListener getButtonOnClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        runSearch();
                    }
                };
            }
        });
    }

    @Override
    public void showWarningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Shown through the presenter's exceedMinimunFollowedAxis callback; the message and button
        // text are fixed English strings, not resources.
        builder.setMessage("Minimum topics selection has been reached");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
