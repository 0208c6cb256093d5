/*
 * Copies settings and the signed-in account from UserPreferences into AppSettings and
 * AccountHelper as soon as it is created, then removes itself. onAttach injects dependencies and
 * requires the host to implement OnSyncListener. onCreate copies the review, night-mode, image and
 * push settings, then logs in with an AuthenticationResponse built from the stored user fields. If
 * logIn returns null it shows a toast; otherwise it clears the UserPreferences store and notifies
 * the listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;

public class LoginSyncFragment extends BaseDialogFragment {

    /**
     * Source of the copied values; its backing SharedPreferences is cleared once the account is
     * created.
     */
    UserPreferences appSettings;
    AppSettings prefs;
    AccountHelper accountHelper;

    private OnSyncListener listener;

    public interface OnSyncListener {
        void onSyncPreferencesDone();
    }

    public static LoginSyncFragment newInstance() {
        return new LoginSyncFragment();
    }

    /**
     * Injection happens here, before onCreate reads the fields. A host that is not an
     * OnSyncListener fails with ClassCastException at attach.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent.obtain(context).inject(this);

        if (context instanceof LoginSyncFragment.OnSyncListener) {
            listener = (LoginSyncFragment.OnSyncListener) context;
        } else {
            throw new ClassCastException("Activity must implement " + LoginSyncFragment.OnSyncListener.class);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // All work runs in onCreate. The base class sets setRetainInstance(true), so onCreate does
        // not run again on rotation and the copy and login happen once per added fragment.
        super.onCreate(savedInstanceState);

        prefs.setAlreadyGiveReview(appSettings.getReviewdApps());
        prefs.setNightMode(appSettings.getNightMode());
        prefs.setShowImage(appSettings.getShowImageSetting());
        prefs.enabledPushNotification(appSettings.getPushnotifSetting());

        // Empty strings, null, 0L and false fill the fields that UserPreferences does not supply.
        // Guest status comes from the registration provider.
        Bundle bundle = accountHelper.logIn(
                AuthenticationResponse.create(
                        appSettings.getUserId(),
                        appSettings.getUserName(),
                        appSettings.getUserEmail(),
                        "",
                        appSettings.getRegistrationProvider(),
                        "",
                        isGuest(appSettings.getRegistrationProvider()),
                        appSettings.getAccessToken(),
                        "Bearer",
                        null,
                        0L,
                        null,
                        appSettings.getUserJoinDate(),
                        false
                )
        );

        // The removal is committed asynchronously, so getActivity() and the listener stay usable
        // for the rest of this method.
        executeDone();
        if (bundle == null) {
            Toast.makeText(getActivity(), "Account not created", Toast.LENGTH_SHORT).show();
        } else {
            // The old store is cleared only when an account bundle came back, so a failed login
            // keeps its data.
            appSettings.getSharedPreferences()
                    .edit()
                    .clear()
                    .apply();
            listener.onSyncPreferencesDone();
        }
    }

    /**
     * True only when the value equals guest exactly; null gives false.
     */
    private boolean isGuest(String userName) {
        return TextUtils.equals(userName, "guest");
    }
}
