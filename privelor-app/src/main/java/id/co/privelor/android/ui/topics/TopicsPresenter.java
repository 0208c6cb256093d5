/*
 * Loads the explore data for the topics screen and reports it through TopicsContract.View.
 * requestTopics shows loading, fetches from the repository on the IO scheduler and delivers the
 * results on the Android main thread. On success it hides loading and then passes the response; on
 * error it hides loading and then passes the error. Each call starts a new subscription.
 */
package id.co.privelor.android.ui.topics;

import id.co.privelor.android.data.kurioapi.model.response.ExploreResponse;
import id.co.privelor.android.data.repository.topics.TopicsRepository;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TopicsPresenter {
    private TopicsRepository repository;
    private TopicsContract.View view;

    public TopicsPresenter(TopicsRepository repository, TopicsContract.View view) {
        this.repository = repository;
        this.view = view;
    }

    public void requestTopics() {
        // Loading is turned on before the request starts. Each callback turns it off before
        // handing over its data or error, so the indicator never stays visible after either
        // outcome.
        view.onLoading(true);

        // subscribeOn puts the repository work on the IO scheduler, and observeOn delivers both
        // callbacks on the main thread. That is needed because they touch views.
        repository.getSourceAndTopics()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<ExploreResponse>() {
                    @Override
                    public void call(ExploreResponse exploreResponse) {
                        view.onLoading(false);
                        view.showSourceAndTopics(exploreResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onLoading(false);
                        // The error is cast to Exception before it reaches the view.
                        view.showError((Exception) throwable);
                    }
                });
    }
}
