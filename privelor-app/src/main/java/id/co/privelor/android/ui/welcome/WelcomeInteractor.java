/*
 * Builds the startup observable that the welcome screen subscribes to. If an account is logged in
 * and a user axis is stored, run emits a single null at once. Otherwise it chains three steps.
 * First it registers for push messages to get a registration id. Then it authenticates, using
 * stored account data or a guest login that carries that id and the device UUID. Finally it takes
 * the user axis from settings, or fetches and stores it. AccountHelper and AppSettings are read to
 * skip steps and written by the guest login and the axis fetch. Separate fire-and-forget methods
 * report ad ids and the access token through Adjust.
 */
package id.co.privelor.android.ui.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.model.request.LogInAsGuestRequest;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;
import id.co.privelor.android.data.kurioapi.service.AuthenticationService;
import id.co.privelor.android.data.kurioapi.service.UserService;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.CrashReporter;
import unnamed.AndroidUtils;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnDeviceIdsRead;
import com.google.gson.JsonObject;
import timber.log.Timber;
import rx.Observable;
import unnamed.PushRegistrar;
import rx.functions.Action1;
import unnamed.StringUtils;
import rx.Subscriber;
import rx.functions.Func1;
import com.adjust.sdk.AdjustEvent;

public final class WelcomeInteractor {

  /**
   * Raised when PushRegistrar reports a failed registration. The welcome screen answers it with a
   * retry dialog.
   */
  public static class GcmFailedToRegisterException extends Exception {}

  public static class GcmDeviceGooglePlayException extends Exception {
    /**
     * The welcome screen passes this value to GoogleApiAvailability to build its error dialog.
     */
    public int errorCode;
  }

  private final Context context;
  private final AuthenticationService authService;
  private final AccountHelper accountHelper;
  private final AppSettings preferences;
  private final UserService userService;

  public WelcomeInteractor(Context context, AuthenticationService authService,
      AccountHelper accountHelper, AppSettings preferences,
      UserService userService) {
    this.context = context;
    this.authService = authService;
    this.accountHelper = accountHelper;
    this.preferences = preferences;
    this.userService = userService;
  }

  /**
   * Observable.just(null) with flatMap defers the login check until subscription, so each
   * subscribe, a retry included, rereads the login state. The SharedPreferences parameter goes to
   * the push registrar and is not the AppSettings field, hence WelcomeInteractor.this.preferences
   * below.
   */
  public Observable<Void> run(final Activity activity, final SharedPreferences preferences) {
    return Observable.just(null)
        .flatMap(new Func1<Object, Observable<Void>>() {
          @Override public Observable<Void> call(Object ignore) {
            Observable<Void> loginAndFetchAxis;

            // Both conditions must hold to skip. A logged-in user without a stored axis still goes
            // through the full chain: push registration runs again, authenticate reuses the
            // account data, and only the axis is fetched.
            if (accountHelper.isLoggedIn() && WelcomeInteractor.this.preferences.getUserAxis() != null) {
              // User already logged-in and have axis, no need to login or fetch axis.
              loginAndFetchAxis = Observable.just(null);
            } else {
              loginAndFetchAxis = loginAndFetchAxis(activity, preferences);
            }

            return loginAndFetchAxis;
          }
        });
  }

  private Observable<Void> loginAndFetchAxis(final Activity activity, final SharedPreferences preferences) {
    final Context authContext = activity;
    // Each flatMap starts the next step only after the previous one emits. The final map turns the
    // axis into a null Void, so the caller gets one null item per successful run.
    return registerGcm(activity, preferences).flatMap(new Func1<String, Observable<AuthenticationResponse>>() {
          @Override public Observable<AuthenticationResponse>  call(String id) {
            return authenticate(authContext, id);
          }
        })
        .flatMap(new Func1<AuthenticationResponse, Observable<AxisResponse>>() {
          @Override public Observable<AxisResponse> call(AuthenticationResponse ignore) {
            return fetchUserAxis();
          }
        })
        .map(new Func1<AxisResponse, Void>() {
          @Override public Void call(AxisResponse ignore) {
            return null;
          }
        });
  }

  /**
   * Wraps PushRegistrar's callbacks in an observable, and registration starts only when it is
   * subscribed. There are three outcomes: the registration id is emitted; a failure becomes
   * GcmFailedToRegisterException; or an outdated Google Play services emits null, and that null id
   * flows into the guest login request.
   */
  private Observable<String> registerGcm(final Activity activity, final SharedPreferences preferences) {
    return Observable.create(new Observable.OnSubscribe<String>() {
      @Override public void call(final Subscriber<? super String> subscriber) {
        new PushRegistrar(activity, preferences, new PushRegistrar.Callback() {
          @Override public void onRegistered(String registrationId) {
            Timber.i("Successfully register device to GCM with registration id %s.", registrationId);
            subscriber.onNext(registrationId);
          }

          @Override public void onFailedToRegister(PushRegistrar registrar) {
            Timber.w("Failed to register to GCM.");
            Throwable error = new GcmFailedToRegisterException();
            subscriber.onError(error);
          }

          @Override public void onGooglePlayNeedUpdate(int errorCode) {
            Timber.i("Device need to update google play service");
            CrashReporter.logNonFatalCrash("Device need to update google play service");
            // Go on without a registration id.
            subscriber.onNext(null);
          }
        }).register();
      }
    });
  }

  /**
   * Stored account data is reused without a network call. Otherwise a guest login runs, subscribed
   * on the io scheduler so that neither the device UUID lookup nor the request runs on the calling
   * thread.
   */
  private Observable<AuthenticationResponse> authenticate(final Context context, final String gcmId) {
    return Observable.just(null).flatMap(new Func1<Object, Observable<AuthenticationResponse>>() {
      @Override public Observable<AuthenticationResponse> call(Object ignore) {
        Observable<AuthenticationResponse> authenticate;

        if (accountHelper.getAccountData() != null) {
          authenticate = Observable.just(accountHelper.getAccountData());
        } else {
          authenticate = logInAsGuest(context, gcmId).subscribeOn(Schedulers.io());
        }

        return authenticate;
      }
    });
  }

  /**
   * Builds the request from the registration id (possibly null) and the device UUID, sends it, and
   * records the response through accountHelper.logIn. When logIn returns null, an
   * IllegalStateException ends the chain, and the welcome screen only logs it.
   */
  private Observable<AuthenticationResponse> logInAsGuest(final Context context, final String gcmId) {
    return Observable.create(new Observable.OnSubscribe<LogInAsGuestRequest>() {
      @Override public void call(Subscriber<? super LogInAsGuestRequest> subscriber) {
        String deviceUuid = AndroidUtils.getDeviceUuid(context);
        subscriber.onNext(new LogInAsGuestRequest(gcmId, deviceUuid));
      }
    }).flatMap(new Func1<LogInAsGuestRequest, Observable<? extends AuthenticationResponse>>() {
      @Override public Observable<? extends AuthenticationResponse> call(LogInAsGuestRequest accountRequest) {
        return authService.logInAsGuest(accountRequest);
      }
    }).map(new Func1<AuthenticationResponse, AuthenticationResponse>() {
      @Override public AuthenticationResponse call(AuthenticationResponse authenticationResponse) {
        if (accountHelper.logIn(authenticationResponse) == null) {
          throw new IllegalStateException("Device already have a Newsmeadow account.");
        } else {
          return authenticationResponse;
        }
      }
    });
  }

  /**
   * Mirrors authenticate: a stored axis stops the flow early, and otherwise the axis is requested.
   * The check is deferred, so it reads settings at subscription time.
   */
  private Observable<AxisResponse> fetchUserAxis() {
    return Observable.just(null).flatMap(new Func1<Object, Observable<AxisResponse>>() {
      @Override public Observable<AxisResponse> call(Object ignore) {
        Observable<AxisResponse> fetchAxis;

        if (preferences.getUserAxis() != null) {
          fetchAxis = Observable.just(preferences.getUserAxis());
        } else {
          fetchAxis = requestAxis();
        }

        return fetchAxis;
      }
    });
  }

  /**
   * getMyAxis is subscribed on io, and the map after observeOn runs on the main thread. The axis
   * and the sync flag are therefore stored there before the response moves on, and later runs with
   * a login can skip the whole chain.
   */
  private Observable<AxisResponse> requestAxis() {
    return AppComponent.obtain(context)
        .getAxisService()
        .getMyAxis()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .map(new Func1<AxisResponse, AxisResponse>() {
          @Override public AxisResponse call(AxisResponse response) {
            preferences.setUserAxis(response);
            preferences.setUserAxisSync(true);

            return response;
          }
        });
  }

  /**
   * Adjust reads the Google ad id asynchronously and calls back. The post happens only when both
   * the Adjust id and the ad id are not blank, and it uses a Bearer header built from the stored
   * access token. The response and any failure are only logged, so they never affect the login
   * flow.
   */
  public void sendAdvertisementId() {
    Adjust.getGoogleAdId(context, new OnDeviceIdsRead() {
      @Override
      public void onGoogleAdIdRead(String googleAdId) {
        String adjustId = Adjust.getAdid();
        if (!StringUtils.isHardBlank(adjustId) && !StringUtils.isHardBlank(googleAdId)) {
          Timber.d("Send user attributes, AdjustId %s \n GoogleAdId %s", adjustId, googleAdId);
          JsonObject locationResponse = new JsonObject();
          locationResponse.addProperty("adjust_id", adjustId);
          locationResponse.addProperty("google_ad_id", googleAdId);
          userService.postUserAttibutes("Bearer " + accountHelper.getAccountData().token.accessToken,
              locationResponse)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new Action1<JsonObject>() {
                           @Override public void call(JsonObject response) {
                             Timber.d("Response %s", response.toString());
                           }
                         },
                  new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                      Timber.e(throwable, "Failed send user attribute");
                    }
                  });
        }
      }
    });
  }

  /**
   * Reads the stored access token and, when it is non-null, sends it as the AccessToken callback
   * parameter on an Adjust event.
   */
  public void sendAccessTokenCallback() {
    String accessToken = accountHelper.getAccountData().token.accessToken;
    if (accessToken != null) {
      Timber.d("Send AccessToken Via AdjustCallback");
      AdjustEvent accessTokenEvent = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
      accessTokenEvent.addCallbackParameter("AccessToken", accessToken);
      Adjust.trackEvent(accessTokenEvent);
    }
  }
}
