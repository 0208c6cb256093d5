/*
 * Puree buffered output that sends batches of JSON logs through LoggingService.sendLogs, and only
 * for a logged-in account. Puree calls emit with a batch. emit first blocks in waitUntilLoggedIn
 * and fails the batch if the account is still logged out. Otherwise it sends the batch on the io
 * scheduler and reports success or failure through the AsyncResult on the main thread.
 */
package id.co.privelor.android.data.logging;

import android.content.Context;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.service.LoggingService;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.AppComponent;
import com.cookpad.puree.outputs.OutputConfiguration;
import com.cookpad.puree.outputs.PureeBufferedOutput;
import com.cookpad.puree.async.AsyncResult;
import com.google.gson.JsonArray;
import timber.log.Timber;
import rx.functions.Action1;

public class PrivelorOutLogcatBuffer extends PureeBufferedOutput {

    AccountHelper accountHelper;
    LoggingService loggingService;

    /**
     * accountHelper and loggingService are null until this inject call fills them, so it must run
     * before any emit.
     */
    public PrivelorOutLogcatBuffer(Context context) {
        AppComponent.obtain(context).inject(this);
    }

    @Override
    public String type() {
        return "privelor_output_logcat";
    }

    @Override
    public OutputConfiguration configure(OutputConfiguration config) {
        // Flush every 5000 ms with up to 5000 logs per request, and retry a failed batch at most 5
        // times.
        config.setFlushIntervalMillis(5000);
        config.setLogsPerRequest(5000);
        config.setMaxRetryCount(5);
        return config;
    }

    @Override
    public void emit(JsonArray logData, final AsyncResult callback) {
        // Blocks the calling thread. The check below is still needed because an interrupt ends the
        // wait while the account may be logged out, and in that case the batch is failed.
        waitUntilLoggedIn();
        if (!accountHelper.isLoggedIn()) {
            callback.fail();
            return;
        }
        // Any response, whatever its content, counts as success; any error fails the batch.
        loggingService.sendLogs(logData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<JsonArray>() {
                    @Override
                    public void call(JsonArray response) {
                        handleSuccess(response);
                    }

                    public void handleSuccess(JsonArray response) {
                        callback.success();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleFailure(throwable);
                    }

                    public void handleFailure(Throwable throwable) {
                        callback.fail();
                    }
                });
    }

    @Override
    public void flush() {
        super.flush();
    }

    /**
     * Loops until logged in. It only wakes when something calls notify on this buffer's monitor.
     * An interrupt is logged, the interrupt status is restored and the wait ends.
     */
    private synchronized void waitUntilLoggedIn() {
        while (!accountHelper.isLoggedIn()) {
            try {
                wait();
            } catch (InterruptedException e) {
                Timber.e("Interrupted thread %s", e.getLocalizedMessage());
                Thread.currentThread().interrupt();
                return;
            }
        }
        Timber.d("Authenticated... Continue logging");
    }
}
