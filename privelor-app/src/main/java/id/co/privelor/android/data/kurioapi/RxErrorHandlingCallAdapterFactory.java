/*
 * Wraps Retrofit's RxJava call adapter to translate errors. get() first asks
 * RxJavaCallAdapterFactory for an adapter and wraps any adapter it returns in ErrorMappingAdapter.
 * When a call is adapted, the rx adapter builds the Observable, and onErrorResumeNext swaps its
 * error for a RetrofitException whose kind follows from the error's type.
 */
package id.co.privelor.android.data.kurioapi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.functions.Func1;

/**
 * Lets the API services return rx Observables (through RxJavaCallAdapterFactory) whose errors are
 * all {@link RetrofitException}s, as the app's error handlers expect. Methods declared with
 * retrofit2.Call are left to Retrofit's own adapter.
 */
final class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    private final RxJavaCallAdapterFactory rxFactory = RxJavaCallAdapterFactory.create();

    static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?> rxAdapter = rxFactory.get(returnType, annotations, retrofit);
        // A null from the rx factory means the return type is not an rx type; returning null lets
        // Retrofit try the next registered factory.
        if (rxAdapter == null) {
            return null;
        }
        return new ErrorMappingAdapter(rxAdapter, retrofit);
    }

    private static final class ErrorMappingAdapter implements CallAdapter<Object> {
        private final CallAdapter<?> rxAdapter;
        private final Retrofit retrofit;

        ErrorMappingAdapter(CallAdapter<?> rxAdapter, Retrofit retrofit) {
            this.rxAdapter = rxAdapter;
            this.retrofit = retrofit;
        }

        @Override
        public Type responseType() {
            return rxAdapter.responseType();
        }

        @Override
        @SuppressWarnings("unchecked")
        public <R> Object adapt(Call<R> call) {
            Object adapted = rxAdapter.adapt(call);
            // Objects that are not an Observable are returned unchanged, so their errors keep
            // their original types.
            if (!(adapted instanceof Observable)) {
                return adapted;
            }
            // Items emitted before a failure still pass through; only the terminal error is
            // replaced by the mapped one.
            return ((Observable<Object>) adapted).onErrorResumeNext(
                    new Func1<Throwable, Observable<Object>>() {
                        @Override
                        public Observable<Object> call(Throwable throwable) {
                            return Observable.error(asRetrofitException(throwable));
                        }
                    });
        }

        private RetrofitException asRetrofitException(Throwable throwable) {
            // An error that is already a RetrofitException is passed on as is, so it is never
            // wrapped twice.
            if (throwable instanceof RetrofitException) {
                return (RetrofitException) throwable;
            }
            // For a 404 answer with the message Not Found, this yields the message "404 Not
            // Found", the request URL and kind HTTP; keeping retrofit lets getErrorBodyAs convert
            // the error body later.
            if (throwable instanceof HttpException) {
                Response<?> response = ((HttpException) throwable).response();
                String url = response.raw().request().url().toString();
                return new RetrofitException(response.code() + " " + response.message(), url, response,
                        RetrofitException.Kind.HTTP, throwable, retrofit);
            }
            // url, response and retrofit stay null here, so getErrorBodyAs returns null for
            // network failures.
            if (throwable instanceof IOException) {
                return new RetrofitException(throwable.getMessage(), null, null,
                        RetrofitException.Kind.NETWORK, throwable, null);
            }
            // Any other throwable becomes UNEXPECTED, with the original kept as the cause.
            return new RetrofitException(throwable.getMessage(), null, null,
                    RetrofitException.Kind.UNEXPECTED, throwable, null);
        }
    }
}
