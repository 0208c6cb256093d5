/*
 * Shows one explore group, whose id comes from the fragment arguments. On each resume it fetches
 * the group from ExploreService on the io scheduler and handles the result on the main thread. It
 * turns the featured list, topics and sources into SubTopic lists, each marked followed or not
 * from UserAxisRepository, and hands them to TopicsAdapter, SubtopicsLayoutManager and
 * SourcesLayoutManager. All three sections share one pattern: tap opens TopicPreviewActivity, and
 * follow or unfollow tracks the event and runs an interactor. The order matters: onCreate injects,
 * onViewCreated binds views and builds the three holders, then onResume loads into them.
 */
package id.co.privelor.android.ui.topics;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.ExploreGroupResponse;
import id.co.privelor.android.data.kurioapi.model.response.FeaturedTopicEntity;
import id.co.privelor.android.data.kurioapi.model.response.SubTopic;
import id.co.privelor.android.data.kurioapi.service.AxisService;
import id.co.privelor.android.data.kurioapi.service.ExploreService;
import id.co.privelor.android.ui.BaseFragment;
import id.co.privelor.android.ui.widget.ErrorFullView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import rx.schedulers.Schedulers;

import unnamed.AppComponent;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.EventTracker;
import unnamed.LogSender;
import rx.functions.Action1;

public final class TopicDetailFragment extends BaseFragment {

  /**
   * Set once in onCreate from the "group_id" argument; -1 marks it as absent and is rejected
   * there.
   */
  private long groupId;

  @Bind(R.id.recommendation_list)
  RecyclerView recommendationList;
  @Bind(R.id.loading_indicator)
  View loadingIndicator;
  @Bind(R.id.subtopic)
  LinearLayout subtopic;
  @Bind(R.id.all_sources)
  LinearLayout allSources;
  @Bind(R.id.error_view)
  ErrorFullView errorView;

  /**
   * This and the four fields below stay null until onCreate injects them; the listeners and
   * loadExploreGroup all read them.
   */
  ExploreService exploreService;

  AxisService axisService;

  UserAxisRepository userAxisRepository;

  EventTracker analyticsTracker;

  LogSender eventLogger;

  /**
   * Handle for the current fetch. It is replaced on each load and unsubscribed on pause and before
   * every reload, so the callbacks of an earlier request are detached.
   */
  private Subscription exploreGroupSubscription;

  /**
   * Created in onViewCreated. onResume runs after that, so these exist by the time the load
   * callbacks fill them.
   */
  private SubtopicsLayoutManager subtopicsLayoutManager;
  private SourcesLayoutManager sourcesLayoutManager;
  private TopicsAdapter topicsAdapter;

  /**
   * Puts groupId into the arguments bundle under "group_id". The arguments survive fragment
   * recreation, and onCreate reads the id back from them.
   */
  public static TopicDetailFragment newInstance(Context context, long groupId) {
    TopicDetailFragment fragment = new TopicDetailFragment();

    Bundle args = new Bundle();
    args.putLong("group_id", groupId);
    fragment.setArguments(args);

    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // -1 is returned when the key is absent, for example when the fragment was built without
    // newInstance. A caller passing -1 as a real id is rejected the same way.
    groupId = getArguments().getLong("group_id", -1);

    if (groupId == -1) throw new IllegalStateException("Requires group ID.");

    // Injection comes after the id check, so a missing id fails before any dependency is fetched.
    AppComponent.obtain(getContext()).inject(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_topic_detail, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come before the setup below, which dereferences each bound field.
    ButterKnife.bind(this, view);

    // Pixel gap is 8dp times the screen density, truncated to int: on a 1.5 screen it is 12 px.
    // Each item gets it on the right and only the item at position 0 also on the left, so
    // neighbours are one gap apart and both ends of the row are padded.
    RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
      private final int itemSpacing = (int) (8 * getResources().getDisplayMetrics().density);

      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (parent.getLayoutManager().getPosition(view) == 0) {
          outRect.left = itemSpacing;
        }

        outRect.right = itemSpacing;
      }
    };

    // Listener for the featured cards. Following tracks the event and hands the topic to a new
    // FollowTopicInteractor. Unfollowing tracks it and runs an UnfollowTopicInteractor whose
    // exceedMinimunFollowedAxis callback shows the minimum-topics dialog and resets the card.
    TopicsAdapter.ItemListener itemListener = new TopicsAdapter.ItemListener() {
      @Override
      public void onTopicFollowToggled(SubTopic subTopic, boolean follow, final TopicsAdapterViewHolder viewHolder) {
        if (follow) {
          trackFollowTopic(subTopic);

          FollowTopicInteractor interactor =
                  new FollowTopicInteractor(userAxisRepository, axisService);

          interactor.followTopic(subTopic);
        } else {
          trackUnfollowTopic(subTopic);

          UnfollowTopicInteractor interactor =
                  new UnfollowTopicInteractor(userAxisRepository, axisService,
                          new UnfollowTopicInteractor.Callback() {
                            @Override public void exceedMinimunFollowedAxis() {
                              showMinimumTopicsMessage();
                              // Sets the card's toggle back on, undoing the switch-off the user
                              // just made.
                              viewHolder.toggle(true);
                            }
                          });

          interactor.unfollowTopic(subTopic);
        }
      }

      @Override
      public void onTopicTapped(SubTopic subTopic) {
        trackTopicOpened(subTopic);

        // Start the topic preview
        Intent intent = TopicPreviewActivity.createIntent(getContext(),
                new AxisEntity(subTopic.id, subTopic.type, subTopic.name));

        startActivity(intent);
      }
    };

    // Featured topics form a single horizontal row, which is what the left and right offsets above
    // are shaped for.
    recommendationList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
    recommendationList.addItemDecoration(itemDecoration);
    topicsAdapter = new TopicsAdapter(itemListener, userAxisRepository);
    recommendationList.setAdapter(topicsAdapter);

    // Topics section. Open and follow/unfollow behave as for the featured cards, but the toggle
    // reset in the callback goes to an ItemSubTopicsView.
    subtopicsLayoutManager = new SubtopicsLayoutManager(subtopic, new SubtopicsLayoutManager.ItemListener() {
      @Override public void open(SubTopic subTopic) {
        trackTopicOpened(subTopic);

        // Start the topic preview
        Intent intent = TopicPreviewActivity.createIntent(getContext(),
                new AxisEntity(subTopic.id, subTopic.type, subTopic.name));

        startActivity(intent);
      }

      @Override public void followUnfollow(SubTopic subTopic, boolean follow, final ItemSubTopicsView itemView) {
        if (follow) {
          trackFollowTopic(subTopic);

          FollowTopicInteractor interactor =
                  new FollowTopicInteractor(userAxisRepository, axisService);

          interactor.followTopic(subTopic);
        } else {
          trackUnfollowTopic(subTopic);

          UnfollowTopicInteractor interactor =
                  new UnfollowTopicInteractor(userAxisRepository, axisService,
                          new UnfollowTopicInteractor.Callback() {
                            @Override public void exceedMinimunFollowedAxis() {
                              showMinimumTopicsMessage();
                              itemView.toggle(true);
                            }
                          });

          interactor.unfollowTopic(subTopic);
        }
      }
    });

    // Sources section mirrors the topics section, with the reset going to an ItemSourceView row.
    sourcesLayoutManager = new SourcesLayoutManager(allSources, new SourcesLayoutManager.ItemListener() {
      @Override public void open(SubTopic subTopic) {
        trackTopicOpened(subTopic);

        // Start the topic preview
        Intent intent = TopicPreviewActivity.createIntent(getContext(),
                new AxisEntity(subTopic.id, subTopic.type, subTopic.name));

        startActivity(intent);
      }

      @Override public void followUnfollow(SubTopic subTopic, boolean follow, final ItemSourceView itemView) {
        if (follow) {
          trackFollowTopic(subTopic);

          FollowTopicInteractor interactor =
                  new FollowTopicInteractor(userAxisRepository, axisService);

          interactor.followTopic(subTopic);
        } else {
          trackUnfollowTopic(subTopic);

          UnfollowTopicInteractor interactor =
                  new UnfollowTopicInteractor(userAxisRepository, axisService,
                          new UnfollowTopicInteractor.Callback() {
                            @Override public void exceedMinimunFollowedAxis() {
                              showMinimumTopicsMessage();
                              itemView.toggle(true);
                            }
                          });

          interactor.unfollowTopic(subTopic);
        }
      }
    });

    // The spinner is visible from view creation until the first load hides it, on success or on
    // error.
    loadingIndicator.setVisibility(View.VISIBLE);
  }

  /**
   * Alert with a single OK button that only dismisses it. Each of the three unfollow callbacks
   * shows it.
   */
  private void showMinimumTopicsMessage() {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());

    alertDialog.setMessage("Minimum topics selection has been reached");
    alertDialog.setPositiveButton("OK",
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            });

    alertDialog.show();
  }

  /**
   * A follow is reported twice: to analyticsTracker under "Explore" with the topic name as label,
   * and to eventLogger with code 20 and the topic's stream name.
   */
  private void trackFollowTopic(SubTopic subTopic) {
    String eventLabel = subTopic.name;
    analyticsTracker.trackEvent("Explore",
            "Tapped Follow Topic", eventLabel);

    eventLogger.sendLog(20,
            "sub topics", subTopic.getTopicStreamName());
  }

  /**
   * Unfollow goes only to eventLogger, with code 21; analyticsTracker is not called.
   */
  private void trackUnfollowTopic(SubTopic subTopic) {
    eventLogger.sendLog(21,
            "sub topics", subTopic.getTopicStreamName());
  }

  private void trackTopicOpened(SubTopic subTopic) {
    String eventLabel = subTopic.name;
    analyticsTracker.trackEvent("Explore",
            "Tapped Topic from Explore", eventLabel);

    // The log code depends on the current follow state: 23 if the repository reports the axis
    // followed, 24 if not. The value sent is the plain name, not getTopicStreamName as in the
    // follow logs.
    boolean subTopicIsFollowed = userAxisRepository.isAxisFollowed(subTopic.id, subTopic.type);
    int logId = subTopicIsFollowed ?
            23 : 24;

    eventLogger.sendLog(logId,
            "sub topics", subTopic.name);
  }

  @Override public void onResume() {
    super.onResume();

    // Reloads on every resume, so coming back from a preview rebuilds all three lists with fresh
    // followed flags from the repository.
    loadExploreGroup();
  }

  @Override public void onPause() {
    super.onPause();

    // Null before the first load has started.
    if (exploreGroupSubscription != null) exploreGroupSubscription.unsubscribe();
  }

  /**
   * Starts or restarts the fetch: shows the spinner, hides any error, cancels the previous
   * request, then subscribes again. Both retry buttons re-enter here.
   */
  private void loadExploreGroup() {
    loadingIndicator.setVisibility(View.VISIBLE);
    errorView.hide();
    if (exploreGroupSubscription != null) exploreGroupSubscription.unsubscribe();
    // The request is subscribed on the io scheduler and both callbacks run on the main thread, so
    // they may update views directly.
    exploreGroupSubscription = exploreService.getExploreGroup(groupId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Action1() {
              @Override
              public void call(Object o) {
                onExploreGroupLoaded((ExploreGroupResponse) o);
              }

              public void onExploreGroupLoaded(ExploreGroupResponse exploreGroupResponse) {
                // All three lists are built the same way. Each is pre-sized to the response list,
                // and every entity becomes a SubTopic with its current followed flag. Featured
                // items carry their image url, topics carry no image, and sources carry their
                // icon.
                List<FeaturedTopicEntity> featuredTopics = exploreGroupResponse.featured.data;
                List<SubTopic> topics = new ArrayList<>(featuredTopics.size());

                for (FeaturedTopicEntity topic : featuredTopics) {
                  boolean followed = userAxisRepository.isAxisFollowed(topic.id, topic.type);

                  topics.add(new SubTopic(topic.id, topic.type, topic.name, topic.image.url, followed));
                }

                topicsAdapter.setItems(topics);

                List<ExploreGroupResponse.SubTopicGroupEntity> topicList = exploreGroupResponse.topics.data;
                List<SubTopic> allTopics = new ArrayList<>(topicList.size());

                for (ExploreGroupResponse.SubTopicGroupEntity topic : topicList) {
                  boolean followed = userAxisRepository.isAxisFollowed(topic.id, topic.type);

                  allTopics.add(new SubTopic(topic.id, topic.type, topic.name, null, followed));
                }

                subtopicsLayoutManager.setItemsAndPopulate(allTopics);

                List<ExploreGroupResponse.SubTopicGroupEntity> sourceList = exploreGroupResponse.sources.data;
                // This local list shadows the allSources view field; inside this method the name
                // refers to the list.
                List<SubTopic> allSources = new ArrayList<>(sourceList.size());

                for (ExploreGroupResponse.SubTopicGroupEntity topic : sourceList) {
                  boolean followed = userAxisRepository.isAxisFollowed(topic.id, topic.type);

                  allSources.add(new SubTopic(topic.id, topic.type, topic.name, topic.icon, followed));
                }

                sourcesLayoutManager.setItemsAndPopulate(allSources);

                // The spinner is hidden only after all three sections have been populated.
                loadingIndicator.setVisibility(View.GONE);
              }
            }, new Action1() {
              @Override
              public void call(Object o) {
                onLoadError((Throwable) o);
              }

              // Example: a RetrofitException of kind NETWORK gets the no-network view, while a
              // plain RuntimeException has a null kind and falls to the no-article view.
              public void onLoadError(Throwable throwable) {
                // Only a RetrofitException carries a kind; any other throwable has none.
                RetrofitException.Kind kind = throwable instanceof RetrofitException
                        ? ((RetrofitException) throwable).getKind() : null;

                // Both error variants get a button listener that calls loadExploreGroup, which
                // hides the error view again before refetching.
                if (kind == RetrofitException.Kind.NETWORK) {
                  ErrorFullView.ErrorArticleNoNetworkAttr attr =
                          new ErrorFullView.ErrorArticleNoNetworkAttr() {
                            @Override public View.OnClickListener getButtonOnClickListener() {
                              return new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                  loadExploreGroup();
                                }
                              };
                            }
                          };

                  errorView.show(attr);
                } else {
                  ErrorFullView.ErrorNoArticleAttr attr =
                          new ErrorFullView.ErrorNoArticleAttr() {
                            @Override
                            public View.OnClickListener getButtonOnClickListener() {
                              return new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                  loadExploreGroup();
                                }
                              };
                            }
                          };

                  errorView.show(attr);
                }

                // Hidden in both branches, leaving only the error view on screen.
                loadingIndicator.setVisibility(View.GONE);
              }
            });
  }
}
