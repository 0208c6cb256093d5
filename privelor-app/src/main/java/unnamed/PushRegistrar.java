/*
 * Obtains a GCM registration id. register first checks Google Play services and reports a problem
 * through Callback. If the services are available, it runs RegisterTask off the main thread, which
 * makes up to three register attempts. resultListener then receives the id on the main thread. A
 * non-empty id is saved in RegistrationStorage and passed to onRegistered; an empty one triggers
 * onFailedToRegister.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import timber.log.Timber;

public final class PushRegistrar {
  private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
  private final Context context;
  private final RegistrationStorage registrationStorage;
  private final Callback callback;
  /**
   * An empty string means failure, because doRegister starts with "" and keeps it when every
   * attempt throws.
   */
  private RegisterTask.ResultListener resultListener = new RegisterTask.ResultListener() {
    @Override public void onResult(String registrationId) {
      if (registrationId.isEmpty()) {
        callback.onFailedToRegister(PushRegistrar.this);
      } else {
        registrationStorage.saveRegistrationId(registrationId);
        callback.onRegistered(registrationId);
      }

      // This runs on both branches, so failures are logged as well.
      Timber.v("Register task finish with result: " + registrationId);
    }
  };

  public PushRegistrar(
      Context context,
      SharedPreferences sharedPreferences,
      Callback callback) {
    this.context = context;
    this.callback = callback;
    this.registrationStorage = new RegistrationStorage(sharedPreferences);
  }

  public void register() {
    // When the check fails, no task starts and onFailedToRegister is not called. checkPlayServices
    // has already sent one of its own callbacks.
    if (checkPlayServices()) {
      GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
      // Each call starts a new task; nothing here stops two registrations from running at once.
      new RegisterTask(gcm, resultListener).execute();
    }
  }

  private boolean checkPlayServices() {
    boolean isSuccess = false;
    GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
    int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
    // 0 means Google Play services are available
    if (resultCode == 0) {
      isSuccess = true;
    } else {
      // Resolvable errors go to onGooglePlayNeedUpdate with the same code. All others go to
      // onDeviceNotSupported.
      if (googleApiAvailability.isUserResolvableError(resultCode)) {
        callback.onGooglePlayNeedUpdate(resultCode);
      } else {
        Timber.i("This device is not supported.");
        callback.onDeviceNotSupported();
      }
    }
    return isSuccess;
  }

  /**
   * Every method has an empty body, so subclasses override only the events they care about.
   */
  public static abstract class Callback {
    public void onFailedToRegister(PushRegistrar pushRegistrar) {
    }

    public void onRegistered(String registrationId) {
    }

    public void onDeviceNotSupported() {
    }

    public void onGooglePlayNeedUpdate(int googlePlayErrorCode) {
    }
  }

  /**
   * Static nested class that holds only the GCM instance and the listener. All of its outcome
   * reaches PushRegistrar through that listener.
   */
  static final class RegisterTask extends AsyncTask<Void, Void, String> {
    private final GoogleCloudMessaging gcm;
    private final ResultListener listener;

    private RegisterTask(GoogleCloudMessaging gcm, ResultListener listener) {
      this.gcm = gcm;
      this.listener = listener;
    }

    @Override protected String doInBackground(Void... params) {
      return doRegister(params);
    }

    @Override protected void onPostExecute(String registrationId) {
      onRegisterResult(registrationId);
    }

    protected String doRegister(Void... params) {
      String registrationId = "";
      int retry = 0;
      // Trace: retry 0 sleeps 0 ms, retry 1 sleeps 3000 ms and retry 2 sleeps 6000 ms. That makes
      // three attempts and at most nine seconds of waiting.
      int MAX_RETRY_COUNT = 3;

      do {
        try {
          // each retry waits three seconds longer than the previous one
          Thread.sleep(retry * TimeUnit.SECONDS.toMillis(3));

          registrationId = gcm.register(PushRegistrar.SENDER_ID);
        } catch (IOException | InterruptedException | NullPointerException exception) {
          if (!"SERVICE_NOT_AVAILABLE".equals(exception.getMessage())) {
            Timber.w(exception, "");
          }
        }

        // Stop on the first non-empty id, or once the third attempt is done, since retry + 1
        // reaches 3.
        if (!registrationId.isEmpty() || retry + 1 >= MAX_RETRY_COUNT) {
          break;
        }
        retry++;
      } while (true);

      return registrationId;
    }

    protected void onRegisterResult(String registrationId) {
      // This calls AsyncTask's default onPostExecute before handing the id to the listener on the
      // main thread.
      super.onPostExecute(registrationId);
      listener.onResult(registrationId);
    }

    interface ResultListener {
      void onResult(String registrationId);
    }
  }
}
