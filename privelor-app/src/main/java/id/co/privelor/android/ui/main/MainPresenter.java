/*
 * Drives the main screen. init binds the view and picks a first-run dialog, and checkLatestVersion
 * asks the version service whether an update is needed and routes the answer to the view. The sync
 * methods fetch the user, article axis and video axis and store them through AppSettings and
 * AccountHelper. Each network call is subscribed on the io scheduler and observed on the Android
 * main thread, so view and preference updates happen on the UI thread. init must run before
 * checkLatestVersion, because its callbacks call the view. Only the version subscription is kept,
 * and onDestroy cancels only that one.
 */
package id.co.privelor.android.ui.main;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;
import id.co.privelor.android.data.kurioapi.model.response.CheckLatestVersionResp;
import id.co.privelor.android.data.kurioapi.model.response.UserResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoAxisResponse;
import id.co.privelor.android.data.kurioapi.service.AxisService;
import id.co.privelor.android.data.kurioapi.service.UserService;
import id.co.privelor.android.data.kurioapi.service.VersionService;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.AppSettings;
import unnamed.CrashReporter;
import timber.log.Timber;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MainPresenter {

    private final VersionService versionService;
    private final UserService userService;
    private final AppSettings appPreferences;

    private final AccountHelper accountHelper;
    private MainView view;
    private AxisResponse userAxis;
    private final AxisService axisService;
    private VideoAxisResponse userVideoAxis;
    /**
     * Holds only the latest checkLatestVersion subscription; a second call replaces the reference,
     * and the earlier one is then out of onDestroy's reach.
     */
    private Subscription versionSubscription;

    public MainPresenter(VersionService versionService, UserService userService, AppSettings appPreferences,
                         AccountHelper accountHelper, AxisService axisService) {
        this.versionService = versionService;
        this.userService = userService;
        this.appPreferences = appPreferences;
        this.accountHelper = accountHelper;
        this.axisService = axisService;
    }

    public void init(MainView mainView) {
        this.view = mainView;
        this.userAxis = appPreferences.getUserAxis();
        this.userVideoAxis = appPreferences.getUserVideoAxis();
        // The welcome dialog wins: while onboarding has not been shown, the location dialog waits
        // even if it was never shown either. When both flags are set, no dialog opens.
        if (!appPreferences.isOnboardingDialogHaveShow()) {
            mainView.showWelcomeDialog();
        } else if (!appPreferences.isLocationDialogHaveShow()) {
            mainView.showLocationRequestDialog();
        }
    }

    public void onDestroy() {
        // The cached IP address is dropped each time the screen is destroyed, and a version check
        // still on its way no longer reaches the view.
        appPreferences.clearCacheIpAddress();
        if (versionSubscription != null) {
            versionSubscription.unsubscribe();
        }
    }

    public void checkLatestVersion() {
        // subscribeOn puts the request on the io scheduler wherever it appears in the chain, and
        // observeOn hands results to the main thread, so the callbacks may touch the view.
        versionSubscription = versionService.checkLatestVersion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<CheckLatestVersionResp>() {

                    @Override
                    public void call(CheckLatestVersionResp response) {
                        onVersionResponse(response);
                    }

                    public void onVersionResponse(CheckLatestVersionResp response) {
                        // A notice appears only when the server says an update is needed and
                        // AppSettings reports no notice recorded for that version string.
                        // NotifyUpdateDialogFragment's close button passes the same version to
                        // skipAppsVersionUpdateNotice.
                        if (response.needUpdate) {
                            if (!appPreferences.alreadyGetAppsUpdateNotice(response.version)) {
                                view.showAppUpdateNotice(response.message, response.version);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onVersionError(throwable);
                    }

                    public void onVersionError(Throwable e) {
                        RetrofitException ex = (RetrofitException) e;
                        // Only an HTTP error with status 426 forces the update, and the response's
                        // status message becomes the dialog text. Network errors, conversion
                        // errors and other HTTP codes, for example a 500, are only logged.
                        if (ex.getKind().equals(RetrofitException.Kind.HTTP) && ex.getResponse().code() == 426) {
                            view.showForceUpdate(ex.getResponse().message());
                        } else {
                            Timber.i("Error checklatest version");
                        }
                    }
                });
    }

    public void checkUserData() {
        Timber.i("Sync Account Data...");

        // This subscription is not stored, so onDestroy does not cancel it.
        getUserData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserResponse>() {
                    @Override
                    public void call(UserResponse user) {
                        onUserData(user);
                    }

                    public void onUserData(UserResponse userResponse) {
                        // getUserData's map has already saved the session on the io thread; this
                        // saves it once more on the main thread from the same response.
                        saveUserSession(userResponse);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onUserDataError(throwable);
                    }

                    public void onUserDataError(Throwable error) {
                        // The throwable itself is not passed on; only the fixed text is reported.
                        CrashReporter.logNonFatalCrash("Failed to sync user data");
                    }

                });
    }

    public void syncUserArticleAxis() {
        // The map returns its input unchanged, so the stored axis is exactly the server response.
        axisService.getMyAxis()
                .map(new Func1<AxisResponse, AxisResponse>() {
                    @Override
                    public AxisResponse call(AxisResponse axisResponse) {
                        return mapAxis(axisResponse);
                    }

                    public AxisResponse mapAxis(AxisResponse axisResponse) {
                        return axisResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<AxisResponse>() {

                    @Override
                    public void call(AxisResponse response) {
                        onAxisSynced(response);
                    }

                    public void onAxisSynced(AxisResponse response) {
                        // saveUserSession reads this stored axis, so a session saved before this
                        // runs carries the previously cached axis.
                        appPreferences.setUserAxis(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onAxisSyncError(throwable);
                    }

                    public void onAxisSyncError(Throwable throwable) {
                        CrashReporter.logNonFatalCrash("Failed to sync article axis");
                    }
                });
    }

    /**
     * Returns a cold Observable: no request is sent until someone subscribes. Each subscription
     * sends one request and saves the session for every user it emits, on the thread the
     * subscriber chooses.
     */
    public Observable<UserResponse> getUserData() {
        return userService.getUser()
                .map(new Func1<UserResponse, UserResponse>() {
                    @Override
                    public UserResponse call(UserResponse user) {
                        return mapUserData(user);
                    }

                    public UserResponse mapUserData(UserResponse user) {
                        saveUserSession(user);
                        return user;
                    }
                });
    }


    private void saveUserSession(UserResponse user) {
        // The axis comes from AppSettings, not from the user response, so it is whatever was last
        // stored there, for example by syncUserArticleAxis.
        AxisResponse userAxis = appPreferences.getUserAxis();

        // The fourth argument is passed as null here; the other values are copied from the user
        // response in constructor order.
        AuthenticationResponse authenticationResponse = new AuthenticationResponse(user.id,
                user.name,
                user.email,
                null,
                user.registeredVia,
                user.isGuest,
                user.referralLink,
                user.token,
                userAxis,
                user.joinAt,
                user.showAds
        );
        accountHelper.logIn(authenticationResponse);
    }

    public void syncUserVideoAxis() {
        // The request is made with the literal "video", and the map passes the response through
        // unchanged before setUserVideoAxis stores it.
        axisService.getVideoAxis("video")
                .map(new Func1<VideoAxisResponse, VideoAxisResponse>() {
                    @Override
                    public VideoAxisResponse call(VideoAxisResponse videoAxisResponse) {
                        return mapVideoAxis(videoAxisResponse);
                    }

                    public VideoAxisResponse mapVideoAxis(VideoAxisResponse videoAxisResponse) {
                        return videoAxisResponse;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<VideoAxisResponse>() {
                    @Override
                    public void call(VideoAxisResponse videoAxisResponse) {
                        onVideoAxisSynced(videoAxisResponse);
                    }

                    public void onVideoAxisSynced(VideoAxisResponse response) {
                        appPreferences.setUserVideoAxis(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onVideoAxisSyncError(throwable);
                    }

                    public void onVideoAxisSyncError(Throwable error) {
                        // On failure setUserVideoAxis is never reached, so the previously stored
                        // video axis stays in place.
                        CrashReporter.logNonFatalCrash("Failed to sync video axis");
                    }
                });
    }
}
