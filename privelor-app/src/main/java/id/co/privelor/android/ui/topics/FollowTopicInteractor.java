/*
 * Follows a topic both locally and on the server. The SubTopic overload copies id, type and name
 * into an AxisEntity and delegates. The axis is first recorded through UserAxisRepository, then
 * the follow request is sent on the io scheduler, and its result arrives on the main thread.
 * Neither outcome is returned to the caller, and no subscription is kept, so the request cannot be
 * cancelled.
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

public final class FollowTopicInteractor {

    private final UserAxisRepository userAxisRepository;
    private final AxisService axisService;

    public FollowTopicInteractor(UserAxisRepository userAxisRepository, AxisService axisService) {
        this.userAxisRepository = userAxisRepository;
        this.axisService = axisService;
    }

    public void followTopic(SubTopic subTopic) {
        // Only id, type and name are carried over; other SubTopic fields are not passed on.
        followTopic(new AxisEntity(subTopic.id, subTopic.type, subTopic.name));
    }

    public void followTopic(final AxisEntity axis) {
        // The local follow happens first and does not wait for the server, so the app shows the
        // follow even if the request below later fails.
        userAxisRepository.followAxis(axis);

        //noinspection unchecked
        axisService.follow(axis.type, axis.id, new Object())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onFollowSucceeded((BooleanResponse) o);
                    }

                    // Runs on the main thread because of observeOn; success is only logged.
                    public void onFollowSucceeded(BooleanResponse booleanResponse) {
                        Timber.i("Successfully following axis in Privelor server. " +
                                        "For axis id %d, type %s, name %s.",
                                axis.id, axis.type, axis.name);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onFollowFailed((Throwable) o);
                    }

                    // Failure is logged with the axis details; this code neither retries nor
                    // undoes the local follow made above.
                    public void onFollowFailed(Throwable e) {
                        Timber.w(e, "Fail following axis in Privelor server. " +
                                        "For axis id %d, type %s, name %s.",
                                axis.id, axis.type, axis.name);
                    }
                });
    }
}
