/*
 * Runs the Explore screen, which shows two horizontal rows of featured sources and featured topics
 * plus a list of topic groups. onCreate binds the views and injects the services. It then builds a
 * presenter over a repository backed by the injected remote data source, and setupLists makes the
 * first request. The presenter calls back through the View contract with onLoading,
 * showSourceAndTopics or showError. Follow toggles, taps and group selections leave through the
 * adapters' listener. The screen then follows or unfollows through the interactors, logs
 * analytics, or opens the preview, detail or search screens.
 */
package id.co.privelor.android.ui.topics;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.ExploreResponse;
import id.co.privelor.android.data.kurioapi.model.response.FeaturedTopicEntity;
import id.co.privelor.android.data.kurioapi.model.response.SubTopic;
import id.co.privelor.android.data.kurioapi.model.response.TopicGroupEntity;
import id.co.privelor.android.data.kurioapi.service.AxisService;
import id.co.privelor.android.data.kurioapi.service.ExploreService;
import id.co.privelor.android.data.repository.topics.RemoteTopicsDataSource;
import id.co.privelor.android.data.repository.topics.TopicsRepository;
import id.co.privelor.android.ui.BaseContentActivity;
import id.co.privelor.android.ui.topics.search.SearchTopicActivity;
import id.co.privelor.android.ui.widget.ErrorFullView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppComponent;
import unnamed.EventTracker;
import unnamed.LogSender;
import timber.log.Timber;

/**
 * Field injection must finish before any method here reads the services, the repository, the
 * tracker or the logger.
 */
public class TopicsActivity extends BaseContentActivity implements TopicsContract.View {
    public static final String TOPIC_SCREEN_NAME = "Explore";
    public static final String TAPPED_FOLLOW_TOPIC = "Tapped Follow Topic";
    /**
     * These fields are filled by the members injector during appComponent.inject(this). They are
     * null until then.
     */
    ExploreService exploreService;
    AxisService axisService;
    UserAxisRepository userAxisRepository;
    EventTracker analytics;
    LogSender logger;
    RemoteTopicsDataSource remoteDataSource;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.source_container) ViewGroup sourceContainer;
    @Bind(R.id.topic_container) ViewGroup topicContainer;
    @Bind(R.id.source_list) RecyclerView sourceList;
    @Bind(R.id.topic_list) RecyclerView topicList;
    @Bind(R.id.topic_group) LinearLayout topicGroup;
    @Bind(R.id.loading_indicator) android.view.View loadingIndicator;
    @Bind(R.id.error_view) ErrorFullView errorView;

    /**
     * The presenter, the adapters and the group layout manager are created in onCreate. onResume
     * uses the adapters, so it depends on that having happened first.
     */
    private TopicsPresenter presenter;
    private TopicGroupsLayoutManager topicGroupsLayoutManager;
    private TopicsAdapter sourceAdapter;
    private TopicsAdapter topicAdapter;

    /**
     * The order of steps matters. The views must be bound before setupToolbar and setupLists use
     * them. Injection must come before the presenter is built from remoteDataSource and before
     * trackOpenOrigin uses the tracker. The presenter must exist before setupLists calls
     * presenter.requestTopics().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_topics);
        ButterKnife.bind(this);

        AppComponent appComponent = AppComponent.obtain(this);
        appComponent.inject(this);

        presenter = new TopicsPresenter(new TopicsRepository(remoteDataSource), this);

        trackOpenOrigin();

        setupToolbar();
        setupLists();
    }

    /**
     * Each adapter redraws its rows, and onBindViewHolder reads the followed state from
     * userAxisRepository again. Follow changes made while another screen was in front therefore
     * appear when this one resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        sourceAdapter.updateFollowedState();
        topicAdapter.updateFollowedState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button acts like the back button. The search action opens topic search.
        // Both report that they handled the item, and any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_search) {
            openSearch();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_topics, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The search screen is told it was opened from "Settings" under the same extra_origin key that
     * trackOpenOrigin reads here.
     */
    private void openSearch() {
        Intent intent = new Intent(this, SearchTopicActivity.class);
        intent.putExtra("extra_origin", "Settings");

        startActivity(intent);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        // setSupportActionBar has just been called, so a null action bar means the toolbar could
        // not be installed. The screen fails at once rather than at the calls below.
        if(getSupportActionBar() == null) {
            throw new IllegalStateException("Activity must implement toolbar");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.topic_explore_screen_title));
    }

    /**
     * Both horizontal rows share one decoration and one listener. The group list is driven through
     * TopicGroupsLayoutManager instead of a RecyclerView. The topics request starts only once
     * every adapter exists to receive the response.
     */
    private void setupLists() {
        final RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            // The spacing is 8dp converted to pixels and truncated. For example, at density 2.0 it
            // is 16px, and at 1.5 it is 12px.
            private final int padding = (int) (getResources().getDisplayMetrics().density * 8);

            @Override
            public void getItemOffsets(Rect rect, android.view.View view, RecyclerView parent,
                   RecyclerView.State state) {
                super.getItemOffsets(rect, view, parent, state);

                // Only the first item gets left padding and every item gets right padding. A row
                // therefore starts with one 8dp gap and has one 8dp gap between each pair of
                // items, with no doubling.
                if (parent.getLayoutManager().getPosition(view) == 0) {
                    rect.left = padding;
                }

                rect.right = padding;
            }
        };
        TopicsAdapter.ItemListener listener = new TopicsAdapter.ItemListener() {

            @Override
            public void onTopicFollowToggled(SubTopic topic, boolean followed,
                 final TopicsAdapterViewHolder holder) {
                // By the time this runs the holder already shows the new state, because the
                // adapter calls holder.toggle before notifying. Following is sent without any
                // check, while unfollowing can be refused.
                if (followed) {
                    logFollowTapped(topic);
                    new FollowTopicInteractor(userAxisRepository, axisService)
                            .followTopic(topic);
                } else {
                    logUnfollowTapped(topic);
                    new UnfollowTopicInteractor(userAxisRepository, axisService, new UnfollowTopicInteractor.Callback() {
                        @Override
                        public void exceedMinimunFollowedAxis() {
                            // The local repository refused the unfollow, so the checkbox is set
                            // back to checked to match the state that did not change.
                            showMinimumSelectionDialog();
                            holder.toggle(true);
                        }
                    }).unfollowTopic(topic);
                }
            }

            @Override
            public void onTopicTapped(SubTopic topic) {
                logFeaturedTapped(topic);

                // The tapped item is wrapped as an AxisEntity with its id, type and name for the
                // preview screen.
                AxisEntity entity = new AxisEntity(topic.id, topic.type, topic.name);
                startActivity(TopicPreviewActivity.createIntent(TopicsActivity.this, entity));
            }
        };

        sourceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sourceList.addItemDecoration(decoration);
        sourceAdapter = new TopicsAdapter(listener, userAxisRepository);
        sourceList.setAdapter(sourceAdapter);

        topicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        topicList.addItemDecoration(decoration);
        topicAdapter = new TopicsAdapter(listener, userAxisRepository);
        topicList.setAdapter(topicAdapter);

        // Selecting a group logs the tap and opens the group's detail screen by its id and name.
        topicGroupsLayoutManager = new TopicGroupsLayoutManager(topicGroup,
                new TopicGroupsLayoutManager.TopicGroupItemListener() {
            @Override
            public void onGroupSelected(TopicGroupEntity group) {
                logExploreTapped(group);

                startActivity(TopicDetailActivity.createIntent(TopicsActivity.this,
                        group.id, group.name));
            }
        });

        presenter.requestTopics();
    }

    /**
     * The dialog has only an OK button that dismisses it. The caller restores the checkbox itself.
     */
    private void showMinimumSelectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Minimum topics selection has been reached");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Only a follow sends both an analytics event and a log entry. An unfollow sends only the log
     * entry with code 21.
     */
    private void logFollowTapped(SubTopic topic) {
        analytics.trackEvent(TOPIC_SCREEN_NAME, TAPPED_FOLLOW_TOPIC, topic.name);
        logger.sendLog(
                20,
                "topics",
                topic.getTopicStreamName());
    }

    private void logUnfollowTapped(SubTopic topic) {
        logger.sendLog(
                21,
                "topics",
                topic.getTopicStreamName());
    }

    private void logExploreTapped(TopicGroupEntity group) {
        analytics.trackEvent(TOPIC_SCREEN_NAME, "Tapped Explore from List", group.name);
        logger.sendLog(
                32,
                "topics",
                Long.toString(group.id));
    }

    /**
     * The log code depends on the topic's current state: 23 if the repository says it is followed,
     * and 24 if not.
     */
    private void logFeaturedTapped(SubTopic topic) {
        analytics.trackEvent(TOPIC_SCREEN_NAME, "Tapped Featured Topic from Explore", topic.name);
        logger.sendLog(
                userAxisRepository.isAxisFollowed(topic.id, topic.type)
                        ? 23
                        : 24,
                "topics",
                topic.name);
    }

    /**
     * The origin comes from the launching intent and may be null when the caller did not set
     * extra_origin. It is passed to both the event and the log unchanged.
     */
    private void trackOpenOrigin() {
        String origin = getIntent().getStringExtra("extra_origin");

        analytics.trackEvent("Privelor Tab", "Tapped Topics", origin);
        logger.sendLog(31, origin);

        analytics.trackScreen(TOPIC_SCREEN_NAME);
    }

    /**
     * The presenter calls this with true before a request and with false when a result or an error
     * arrives.
     */
    @Override
    public void onLoading(boolean loading) {
        if (loading) {
            loadingIndicator.setVisibility(android.view.View.VISIBLE);
        } else {
            loadingIndicator.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Featured entries are split by type into the sources row and the topics row. Each list is
     * given half the total as its starting capacity; for example, 10 entries start each list at 5,
     * and the lists grow if one type has more. The followed flag is read from the local
     * repository, not from the response.
     */
    @Override
    public void showSourceAndTopics(ExploreResponse response) {
        List<FeaturedTopicEntity> topics = response.featured.data;
        List<SubTopic> sources = new ArrayList<>(topics.size() / 2);
        List<SubTopic> featuredTopics = new ArrayList<>(topics.size() / 2);
        for (FeaturedTopicEntity entity : topics) {
            boolean followed = userAxisRepository.isAxisFollowed(entity.id, entity.type);
            SubTopic topic = new SubTopic(entity.id, entity.type, entity.name,
                    entity.image.url, followed);
            switch (entity.type) {
                case "source":
                    sources.add(topic);
                    break;
                case "topic":
                    featuredTopics.add(topic);
                    break;
                // Entries of any other type are logged as a warning and left out of both rows.
                default:
                    Timber.w(getString(R.string.topic_unknown_topic_type), entity.type);
            }
        }

        // An empty row has its whole container hidden, title included. A later response with items
        // shows it again.
        if (sources.size() == 0)
            sourceContainer.setVisibility(android.view.View.GONE);
        else
            sourceContainer.setVisibility(android.view.View.VISIBLE);
        if (featuredTopics.size() == 0)
            topicContainer.setVisibility(android.view.View.GONE);
        else
            topicContainer.setVisibility(android.view.View.VISIBLE);
        // The adapters and the group layout manager are refreshed after the visibility is set, so
        // both rows and the groups update from the same response.
        sourceAdapter.setItems(sources);
        topicAdapter.setItems(featuredTopics);
        topicGroupsLayoutManager.setGroups(response.topicGroups);
    }

    @Override
    public void showError(Exception e) {
        // A network failure shows the no-network variant of the error view, and any other kind
        // shows the no-article variant. Both buttons hide the error view and repeat the request,
        // which shows the loading indicator again.
        if (((RetrofitException) e).getKind() == RetrofitException.Kind.NETWORK) {
            errorView.show(new ErrorFullView.ErrorArticleNoNetworkAttr() {
                @Override
                public android.view.View.OnClickListener getButtonOnClickListener() {
                    return new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            errorView.hide();
                            presenter.requestTopics();
                        }
                    };
                }
            });
        } else {
            errorView.show(new ErrorFullView.ErrorNoArticleAttr() {
                @Override
                public android.view.View.OnClickListener getButtonOnClickListener() {
                    return new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            errorView.hide();
                            presenter.requestTopics();
                        }
                    };
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
