package id.co.privelor.android.data.kurioapi;

import id.co.privelor.android.data.kurioapi.service.LoggingService;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Provides the service that uploads the app's usage logs. It does not follow the play mode
 * endpoint: logs always go to the production server.
 */
public final class PrivelorApiModuleLogging {

    Retrofit provideRetrofit(OkHttpClient okHttpClient, Converter.Factory converterFactory) {
        return new Retrofit.Builder()
                .baseUrl(Endpoint.PRODUCTION.getUrl())
                .client(okHttpClient)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .build();
    }

    LoggingService provideLoggingService(Retrofit retrofit) {
        return retrofit.create(LoggingService.class);
    }
}
