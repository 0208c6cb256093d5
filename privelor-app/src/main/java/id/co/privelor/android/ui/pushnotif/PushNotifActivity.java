/*
 * Shows push notifications in a RecyclerView, using a presenter that loads them, an adapter that
 * renders rows and records article impressions, and a VisibilityTracker that reports which rows
 * are on screen. Every resume or swipe-to-refresh empties the adapter and asks the presenter to
 * load again. The presenter answers through updateViewPushNotif or showErrorView. Fling speed and
 * scroll state switch impression tracking off during fast flings and force a visibility check once
 * scrolling stops. Tapping a row reports it read through the presenter and opens the article
 * detail screen.
 */
package id.co.privelor.android.ui.pushnotif;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.data.repository.notification.NotificationRepository;
import id.co.privelor.android.ui.BaseContentActivity;
import id.co.privelor.android.ui.detail.DetailActivity;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.stream.ScrollingEvent;
import id.co.privelor.android.ui.stream.VisibilityTracker;
import id.co.privelor.android.ui.widget.EmptyFullView;

import java.util.List;

import unnamed.AppComponent;
import unnamed.ArticleImpressionTracker;
import org.greenrobot.eventbus.EventBus;
import unnamed.LogSender;
import unnamed.PushMessage;

public class PushNotifActivity extends BaseContentActivity implements PushNotifView {
  public static final int MIN_FLING = -4800;
  public static final int MAX_FLING = 4800;

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.refresh) SwipeRefreshLayout refresh;
  @Bind(R.id.recycler_view) RecyclerView list;
  @Bind(R.id.empty_view) EmptyFullView emptyView;

  LogSender logger;

  NotificationRepository notificationRepository;

  private PushNotifPresenter presenter;
  private PushNotifAdapter adapter;
  private VisibilityTracker visibilityTracker;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_push_notif);

    // Views must be bound before the toolbar, list, refresh layout and empty view are used below.
    ButterKnife.bind(this);

    // Fills logger and notificationRepository; the presenter on the next line and the impression
    // tracker take them, so injection has to come first.
    AppComponent.obtain(this).inject(this);

    presenter = new PushNotifPresenter(this, notificationRepository);

    setSupportActionBar(toolbar);

    // A toolbar was just installed as the action bar, so this is expected to be non-null; the up
    // arrow it enables is handled in onOptionsItemSelected.
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayShowHomeEnabled(true);
    actionBar.setDisplayHomeAsUpEnabled(true);

    String path = "notification_list";
    ArticleImpressionTracker analytics = new ArticleImpressionTracker(logger, path, "Notification List");
    // The tracker watches the whole window's decor view; the adapter registers each bound row with
    // it and receives visibility changes as its listener.
    visibilityTracker = new VisibilityTracker(getWindow().getDecorView());

    adapter = new PushNotifAdapter(new PushNotifAdapter.ItemListener() {
      @Override
      public void onClick(PushMessage notif, int position) {
        openArticle(notif, position);
      }
    }, analytics, visibilityTracker);

    visibilityTracker.setVisibilityTrackerListener(adapter);

    list.setLayoutManager(new LinearLayoutManager(this));
    list.setAdapter(adapter);

    refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        reload();
      }
    });

    list.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // When scrolling settles, impressions are re-enabled, since a fast fling may have turned
        // them off, and a visibility check is scheduled so rows that came to rest on screen get
        // counted.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          adapter.enableImpression(true);
          adapter.forceTrackImpressionAfterFlingStop();
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Every vertical scroll delta is posted on the default EventBus as a ScrollingEvent.
        EventBus.getDefault().post(ScrollingEvent.create(dy));
      }
    });

    // Impressions are only tracked while the vertical fling is slow enough.
    list.setOnFlingListener(new RecyclerView.OnFlingListener() {
      @Override
      public boolean onFling(int velocityX, int velocityY) {
        // Example: velocityY 5000 lies outside (-4800, 4800), so impressions stop until the list
        // goes idle, while 3000 keeps them on; returning false leaves the fling to RecyclerView's
        // own handling.
        boolean isInLowRange = velocityY > MIN_FLING && velocityY < MAX_FLING;
        adapter.enableImpression(isInLowRange);
        return false;
      }
    });
  }

  private void openArticle(PushMessage item, int position) {
    String screenName = "notification_list";
    // The log carries the screen name and the article id as a decimal string.
    logger.sendLog(4, screenName, Long.toString(item.objectId));

    // The presenter passes pushHash and objectId on to the repository to record the read before
    // the detail screen opens.
    presenter.readArticle(item.pushHash, item.objectId);

    startActivity(DetailActivity.createIntent(this,
        item.objectId,
        screenName,
        "Notification List",
        "article_list",
        position,
        6));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, including the first after onCreate, so coming back from the detail
    // screen rebuilds the list from the repository.
    reload();
  }

  private void reload() {
    // Emptying the adapter and showing the list again undoes an earlier error state before the new
    // load starts; the presenter drops any load still in flight.
    adapter.swapData(null);
    emptyView.hide();
    list.setVisibility(View.VISIBLE);
    presenter.subscribe();
  }

  @Override
  protected void onDestroy() {
    // Cancels pending loads so no result reaches this activity's views after destruction.
    presenter.unSubscribe();
    if (visibilityTracker != null) {
      visibilityTracker.removeVisibilityTrackerListener();
    }
    super.onDestroy();
  }

  @Override
  public void showErrorView() {
    refresh.setRefreshing(false);
    // The error view's button restarts MainActivity in a fresh task, clearing the existing back
    // stack, and closes this screen.
    emptyView.show(new EmptyFullView.ErrorNoArticleAttr() {
      @Override
      public View.OnClickListener getButtonOnClickListener() {
        return new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent relaunchIntent = new Intent(getApplicationContext(), MainActivity.class);
            relaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(relaunchIntent);
            finish();
          }
        };
      }
    });
    list.setVisibility(View.GONE);
  }

  @Override
  public void updateViewPushNotif(List<PushMessage> pushNotif) {
    refresh.setRefreshing(false);
    // An empty result shows the error view rather than an empty list.
    if (pushNotif.size() == 0) {
      showErrorView();
    } else {
      adapter.addItems(pushNotif);
      presenter.updateVisibilityArticle();
    }
  }
}
