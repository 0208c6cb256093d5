/*
 * Runs three PromoCodeService calls (list all codes, submit a code, clear a code by id) and
 * reports each outcome to a PromoCodeView. Construct it with a service, then call initView before
 * any request method, because every request calls view.showLoading first. Each request runs the
 * service call on the io scheduler and delivers its callbacks on the Android main thread. In both
 * the success and error callbacks, hideLoading runs first, then the matching view callback gets
 * either the result or the exception, with the other argument null.
 */
package id.co.privelor.android.ui.promocode;

import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.request.SubmitPromoCodeRequest;
import id.co.privelor.android.data.kurioapi.model.response.AllPromoCodeResponse;
import id.co.privelor.android.data.kurioapi.model.response.SubmitPromoCodeResponse;
import id.co.privelor.android.data.kurioapi.service.PromoCodeService;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PromoCodePresenter {

    private PromoCodeService service;
    /**
     * Null until initView runs. Every request method and every callback dereferences it, so it
     * must be set before the first request and still be usable when a response arrives.
     */
    private PromoCodeView view;

    public PromoCodePresenter(PromoCodeService service) {
        this.service = service;
    }

    public void initView(PromoCodeView view) {
        this.view = view;
    }

    /**
     * Loads every promo code. On success the view gets onRequestAllPromoCodeDone(response, null);
     * on failure it gets (null, exception). hideLoading comes first in both cases.
     */
    public void requestAllPromoCode() {
        view.showLoading();

        // subscribeOn puts the service call on the io scheduler and observeOn moves both callbacks
        // to the main thread, so the view methods always run on the UI thread.
        service.getAllPromoCode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object value) {
                        // The action receives an untyped value, so it is cast to the response type
                        // that getAllPromoCode emits.
                        handleResponse((AllPromoCodeResponse) value);
                    }

                    public void handleResponse(AllPromoCodeResponse response) {
                        view.hideLoading();
                        view.onRequestAllPromoCodeDone(response, null);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object value) {
                        handleError((Throwable) value);
                    }

                    public void handleError(Throwable throwable) {
                        view.hideLoading();
                        RetrofitException retrofitException = (RetrofitException) throwable;
                        view.onRequestAllPromoCodeDone(null, retrofitException);
                    }
                });
    }

    /**
     * Wraps the entered code in a SubmitPromoCodeRequest. The outcome reaches the view through
     * onSubmitPromoCodeDone, with the unused argument passed as null.
     */
    public void submitPromoCode(String promoCode) {
        view.showLoading();

        SubmitPromoCodeRequest request = new SubmitPromoCodeRequest(promoCode);
        service.postPromoCode(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object value) {
                        handleResponse((SubmitPromoCodeResponse) value);
                    }

                    public void handleResponse(SubmitPromoCodeResponse response) {
                        view.hideLoading();
                        view.onSubmitPromoCodeDone(response, null);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object value) {
                        handleError((Throwable) value);
                    }

                    public void handleError(Throwable throwable) {
                        view.hideLoading();
                        RetrofitException retrofitException = (RetrofitException) throwable;
                        view.onSubmitPromoCodeDone(null, retrofitException);
                    }
                });
    }

    /**
     * Clears the promo code with the given id. The success value carries no data, so
     * onClearPromoCodeDone gets null on success and the exception on failure.
     */
    public void clearPromoCode(int promoCodeId) {
        view.showLoading();

        service.clearPromoCode(new Object(), promoCodeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object value) {
                        // The value is cast to Void and never read; only the fact that the call
                        // completed matters to the view.
                        handleResponse((Void) value);
                    }

                    public void handleResponse(Void response) {
                        view.hideLoading();
                        view.onClearPromoCodeDone(null);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object value) {
                        handleError((Throwable) value);
                    }

                    public void handleError(Throwable throwable) {
                        view.hideLoading();
                        RetrofitException retrofitException = (RetrofitException) throwable;
                        view.onClearPromoCodeDone(retrofitException);
                    }
                });
    }
}
