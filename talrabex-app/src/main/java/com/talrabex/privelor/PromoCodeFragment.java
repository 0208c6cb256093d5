/*
 * Screen that loads the current promo state, submits a promo code and redeems a promo, all through
 * a Retrofit PromoService built in onAttach. Requests run on a background thread, and replies are
 * delivered on the main looper through MainThreadExecutor, so callbacks can touch views directly.
 * Views are bound in onCreateView and cleared in onDestroyView, and a reply can arrive after that.
 * For this reason the callbacks check view fields for null before use. The loading view is shown
 * before each request and hidden on both success and failure.
 */
package com.talrabex.privelor;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static retrofit.RetrofitError.Kind.NETWORK;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.talrabex.privelor.activity.BaseFragment;
import com.talrabex.privelor.activity.tablet.HasToolbar;
import com.talrabex.privelor.api.AuthenticatedApiConfig;
import com.talrabex.privelor.ui.ErrorView;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.ui.PromoCodeView;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.DeviceUtils;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.Util;

import id.co.privelor.api.LameCallback;
import id.co.privelor.api.Utils;
import id.co.privelor.api.model.request.SubmitPromoRequestBody;
import id.co.privelor.api.model.response.GetPromoResponse;
import id.co.privelor.api.model.response.SubmitPromoResponse;
import id.co.privelor.api.services.PromoService;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public final class PromoCodeFragment extends BaseFragment implements HasToolbar, PromoCodeView.Listener {
    /**
     * These four fields are filled by PromoCodeFragment$$ViewInjector and nulled by
     * ButterKnife.reset, so they must stay non-private for the injector to assign them.
     */
    PrivelorToolbar toolbarView;
    PromoCodeView promoCodeView;
    ErrorView errorView;
    View loadingView;

    private PromoService promoService;
    /**
     * Read only in onCreateView, so setBackClickListener has to be called before the view is
     * created to reach the toolbar.
     */
    private OnClickListener backClickListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The service is rebuilt on each attach with the token saved at that moment. A later token
        // change takes effect only after the fragment is attached again.
        String accessToken = PrefUtil.getAccessToken(activity);
        AuthenticatedApiConfig apiConfig = new AuthenticatedApiConfig(activity, accessToken);

        // A single-thread executor runs the requests one at a time, and callbacks are posted to
        // the main thread. Requests and replies are mapped with the same Gson instance as Utils.
        RestAdapter restAdapter = new RestAdapter.Builder()
            .setEndpoint(apiConfig.getEndpoint())
            .setClient(apiConfig.getClient())
            .setRequestInterceptor(apiConfig.getRequestInterceptor())
            .setConverter(new GsonConverter(Utils.getGson()))
            .setExecutors(Executors.newSingleThreadExecutor(), new MainThreadExecutor())
            .build();

        promoService = restAdapter.create(PromoService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promo_code, container, false);
        // Injection has to come first, because the toolbar and view setup below dereference the
        // bound fields.
        ButterKnife.inject(this, view);

        // Setup toolbar
        toolbarView.setBackButtonVisibility(View.VISIBLE);
        toolbarView.setTitle(R.string.promo_code_title);
        toolbarView.setTitleHorizontalOffset(Util.dpToPx(getResources(), -12.0F));
        toolbarView.setOnBackClickListener(backClickListener);

        // Setup view
        promoCodeView.setListener(this);
        errorView.hideAll();

        AnalyticsManager.sendScreen("Promo Code Screen");

        // Each newly created view starts a fresh load, so returning to this fragment fetches the
        // promo again.
        loadPromo();

        return view;
    }

    @Override
    public void onDestroyView() {
        // After this, the view fields are null, so late callbacks skip their UI updates instead of
        // touching detached views.
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    /**
     * This method will be called when:
     * <ol>
     *   <li>The fragment is first loaded</li>
     *   <li>User clicks the retry button</li>
     * </ol>
     */
    public void loadPromo() {
        showLoading();
        promoCodeView.reset();

        promoService.getPromo(new LameCallback<GetPromoResponse>("PromoCodeFragment") {
            final PromoCodeFragment fragment = PromoCodeFragment.this;

            @Override
            public void success(GetPromoResponse data, Response response) {
                super.success(data, response);
                fragment.hideLoading();

                if (fragment.errorView != null)
                    fragment.errorView.hideAll();

                if (fragment.promoCodeView != null) {
                    fragment.promoCodeView.showGetPromoResponse(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                fragment.hideLoading();

                // Network failure with an error view present: show an inline error whose retry
                // calls loadPromo again. Otherwise handleNetworkError shows a toast for a network
                // failure while the activity exists. Any other failure resets the promo view.
                if (error.getKind() == NETWORK && fragment.errorView != null) {
                    fragment.errorView.showError("error_network", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment.loadPromo();
                        }
                    });
                } else if (!fragment.handleNetworkError(error)) {
                    if (fragment.promoCodeView != null)
                        fragment.promoCodeView.reset();
                }
            }
        });
    }

    @Override
    public void onCodeSubmit(String code) {
        showLoading();
        String deviceId = DeviceUtils.getDeviceId(getActivity());
        SubmitPromoRequestBody requestBody = new SubmitPromoRequestBody(code, deviceId);

        promoService.submitPromo(requestBody, new LameCallback<SubmitPromoResponse>("PromoCodeFragment") {
            final PromoCodeFragment fragment = PromoCodeFragment.this;
            final String promoCode = code;

            @Override
            public void success(SubmitPromoResponse data, Response response) {
                super.success(data, response);
                fragment.hideLoading();

                if (fragment.promoCodeView != null) {
                    // The label joins the stored user id and the submitted code with a slash; for
                    // example, user 42 and code ABC give 42/ABC.
                    AnalyticsManager.sendEvent(new PropertiesBuilder()
                        .put("category", "Promo Code")
                        .put("action", "Tapped Submit Promo Code")
                        .put("label", PrefUtil.getUserId(fragment.getActivity()) + "/" + promoCode)
                        .build());

                    // Only a status from 200 to 299 counts as accepted. For example, 200 shows the
                    // success state for the code, while 204 or 302 shows the message from the
                    // parsed reply.
                    if (response.getStatus() >= 200 && response.getStatus() < 300)
                        fragment.promoCodeView.showSubmitSuccess(data, promoCode);
                    else
                        fragment.promoCodeView.showErrorMessage(data.getData().getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                fragment.hideLoading();

                // Only a 400 reply is turned into an inline message, and only while the promo view
                // exists. A network failure gets the toast instead. A missing response or any
                // other status changes nothing beyond hiding the loader.
                if (!fragment.handleNetworkError(error) && fragment.promoCodeView != null && error.getResponse() != null && error.getResponse().getStatus() == HTTP_BAD_REQUEST) {
                    String bodyContent = error.getBody().toString();

                    try {
                        // A 400 body is parsed as the same type as a successful submit reply, and
                        // its data message is shown to the user.
                        SubmitPromoResponse errorResponse = Utils.getGson().fromJson(bodyContent, SubmitPromoResponse.class);
                        fragment.promoCodeView.showErrorMessage(errorResponse.getData().getMessage());
                    } catch (JsonSyntaxException e) {
                        LogUtils.logErrorException("PromoCodeFragment",
                            "Response body is malformed: " + bodyContent, e);

                        // Rethrow the original error
                        throw error;
                    }
                }
            }
        });
    }

    @Override
    public void onRedeem(long promoId, String promoCode) {
        showLoading();

        promoService.redeemPromo(promoId, new LameCallback<Void>("PromoCodeFragment") {
            final PromoCodeFragment fragment = PromoCodeFragment.this;

            @Override
            public void success(Void data, Response response) {
                super.success(data, response);
                fragment.hideLoading();

                if (fragment.promoCodeView != null)
                    fragment.promoCodeView.reset();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                fragment.hideLoading();

                // The error is rethrown only when it is neither a network failure nor a 400 reply.
                // A network failure gets at most the toast, and a 400 only hides the loader.
                if (!fragment.handleNetworkError(error) && error.getKind() != NETWORK
                        && (error.getResponse() == null || error.getResponse().getStatus() != HTTP_BAD_REQUEST))
                    throw error;
            }
        });
    }

    private void showLoading() {
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing once onDestroyView has cleared loadingView, which lets late callbacks call it
     * without their own null check.
     */
    final void hideLoading() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
    }

    private boolean handleNetworkError(RetrofitError error) {
        // Returns true only when it showed the connection toast, which happens for a network-kind
        // error while the fragment is attached. Callers treat false as the cue to run their own
        // handling.
        if (getActivity() != null && error.getKind() == NETWORK) {
            Toast.makeText(getActivity(), R.string.error_connection, Toast.LENGTH_SHORT).show();
            return true;
        }

        return false;
    }

    @Override
    public PrivelorToolbar getToolbar() { return toolbarView; }

    public void setBackClickListener(OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    /**
     * Posts each runnable to the main looper's queue, so Retrofit callbacks run on the UI thread
     * in posting order, whichever thread builds the executor.
     */
    static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());
        @Override public void execute(Runnable r) {
            handler.post(r);
        }
    }
}
