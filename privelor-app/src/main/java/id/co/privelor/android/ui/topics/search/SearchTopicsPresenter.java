/*
 * Connects the search screen to its data. A keyword is stripped of commas and searched through
 * TopicsRepository, and the result or error is delivered to the SearchTopicsView on the Android
 * main thread. Each follow or unfollow request gets a new interactor, and the presenter acts as
 * the unfollow interactor's callback to show the minimum-topics warning.
 */
package id.co.privelor.android.ui.topics.search;

import id.co.privelor.android.data.kurioapi.model.response.ExploreSearchResponse;
import id.co.privelor.android.data.kurioapi.model.response.SubTopic;
import id.co.privelor.android.data.kurioapi.service.AxisService;
import id.co.privelor.android.data.repository.topics.TopicsRepository;
import id.co.privelor.android.ui.topics.FollowTopicInteractor;
import id.co.privelor.android.ui.topics.UnfollowTopicInteractor;
import id.co.privelor.android.ui.topics.UserAxisRepository;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchTopicsPresenter implements UnfollowTopicInteractor.Callback {
    private TopicsRepository topicsRepository;
    private SearchTopicsView view;
    private UserAxisRepository userAxisRepository;
    private AxisService axisService;

    public SearchTopicsPresenter(TopicsRepository topicsRepository, SearchTopicsView view,
            UserAxisRepository userAxisRepository, AxisService axisService) {
        this.topicsRepository = topicsRepository;
        this.view = view;
        this.userAxisRepository = userAxisRepository;
        this.axisService = axisService;
    }

    public void search(String keyword) {
        // Example: "news, sport" becomes "news sport"; only commas are removed, and spaces and
        // other punctuation stay.
        String keywords = keyword.replace(",", "");
        getSearchTopics(keywords);
    }

    public void getSearchTopics(String keywords) {
        // The request is subscribed on the io scheduler and observed on the main thread, so the
        // view methods below run on the UI thread.
        topicsRepository.getSearchTopics(keywords)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ExploreSearchResponse) o);
                    }

                    public void handleResponse(ExploreSearchResponse response) {
                        view.showSearchResult(response);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        // Every failure goes to showError, which picks the error view by its kind.
                        view.showError((Exception) throwable);
                    }
                });
    }

    /**
     * A fresh interactor is made per toggle; only the unfollow one receives this presenter as its
     * callback.
     */
    public void followUnfollowTopic(SubTopic subTopic, boolean isFollow) {
        if (isFollow) {
            FollowTopicInteractor followTopicInteractor =
                    new FollowTopicInteractor(userAxisRepository, axisService);
            followTopicInteractor.followTopic(subTopic);
        } else {
            UnfollowTopicInteractor unfollowTopicInteractor =
                    new UnfollowTopicInteractor(userAxisRepository, axisService, this);
            unfollowTopicInteractor.unfollowTopic(subTopic);
        }
    }

    /**
     * Displays warning to user about the limit of topics that could be selected.
     */
    @Override
    public void exceedMinimunFollowedAxis() {
        view.showWarningDialog();
    }
}
