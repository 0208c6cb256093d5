package id.co.privelor.android.ui.mykurio;

import id.co.privelor.android.data.kurioapi.model.request.AxisRequest;
import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;
import id.co.privelor.android.data.kurioapi.service.AxisService;

import rx.schedulers.Schedulers;

import unnamed.AppSettings;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Sends the stored axis list to the server and reports the result to the view. init must be
 * called before syncAxis.
 */
public class EditMyPrivelorPresenter {

    private EditMyPrivelorView view;
    private AxisService axisService;
    private AppSettings userSettings;

    public EditMyPrivelorPresenter(AppSettings userSettings, AxisService axisService) {
        this.axisService = axisService;
        this.userSettings = userSettings;
    }

    public void init(EditMyPrivelorView editMyPrivelorView) {
        this.view = editMyPrivelorView;
    }

    public void syncAxis() {
        // Reads from the settings rather than from the adapter, so setUserAxis must run first.
        AxisResponse axisResponse = userSettings.getUserAxis();
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the view is touched.
        axisService.syncAxis(new AxisRequest(axisResponse.data))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<AxisResponse>() {
                    @Override
                    public void call(AxisResponse feedsResponse) {
                        handleResponse(feedsResponse);
                    }

                    public void handleResponse(AxisResponse feedsResponse) {
                        // The response body is not used; any response counts as a success.
                        view.showToastSaveMessage(true);
                    }
                }, new Action1<Throwable>() {
                    // On failure the view is told the save did not succeed, so its saving flag
                    // is cleared.
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // sync failures are reported to the view
                    public void handleError(Throwable throwable) {
                        view.showToastSaveMessage(false);
                    }
                });
    }

}
