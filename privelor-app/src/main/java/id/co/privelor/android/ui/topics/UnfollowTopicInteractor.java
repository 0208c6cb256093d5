/*
 * Unfollows a topic first in the local repository and then on the server. The local repository can
 * refuse the unfollow by returning a negative result. In that case the Callback is told and the
 * server is not contacted. Otherwise the server call runs on the IO scheduler, and its success or
 * failure is only logged. A server failure does not restore the local followed state.
 */
package id.co.privelor.android.ui.topics;

import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.BooleanResponse;
import id.co.privelor.android.data.kurioapi.model.response.SubTopic;
import id.co.privelor.android.data.kurioapi.service.AxisService;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;
import rx.functions.Action1;

public final class UnfollowTopicInteractor {

    /**
     * This is called on the caller's thread, synchronously, when the local unfollow is refused.
     */
    public interface Callback {
        void exceedMinimunFollowedAxis();
    }

    private Callback callback;
    private final UserAxisRepository userAxisRepository;
    private final AxisService axisService;

    public UnfollowTopicInteractor(UserAxisRepository userAxisRepository, AxisService axisService, Callback callback) {
        this.userAxisRepository = userAxisRepository;
        this.axisService = axisService;
        this.callback = callback;
    }

    public void unfollowTopic(SubTopic topic) {
        // The SubTopic is converted to an AxisEntity with the same id, type and name, and the
        // entity overload does the work.
        unfollowTopic(new AxisEntity(topic.id, topic.type, topic.name));
    }

    public void unfollowTopic(final AxisEntity entity) {
        // The local state changes first, so the screen reflects the unfollow at once, before the
        // server responds.
        int result = userAxisRepository.unfollowAxis(entity.id, entity.type);

        // Only a negative result counts as a refusal. Zero and positive results both go on to the
        // server call.
        if(result < 0) {
            callback.exceedMinimunFollowedAxis();
            return;
        }

        // Each call creates its own subscription, which is not kept or cancelled. The outcome
        // callbacks run on the main thread.
        axisService.unfollow(entity.type, entity.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<BooleanResponse>() {

                    @Override
                    public void call(BooleanResponse booleanResponse) {
                        Timber.i("Successfully unfollowing axis in Brightfeed server." +
                                        " For axis id %d, type %s, name %s.",
                                entity.id, entity.type, entity.name);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The failure is only logged. The local repository still treats the axis
                        // as unfollowed.
                        Timber.w(throwable, "Failed to unfollow axis in Brightfeed server." +
                                        " For axis id %d, type %s, name %s.",
                                entity.id, entity.type, entity.name);
                    }
                });
    }
}
