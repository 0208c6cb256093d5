/*
 * Builds the chain that API calls travel through. An on-disk response cache and a debug logger
 * feed an OkHttpClient that attaches the account's bearer token. That client and the play-mode
 * endpoint feed a Retrofit with the shared Gson converter and the Rx error call adapter, and that
 * Retrofit generates each service interface. A service keeps the endpoint and client of the
 * Retrofit that built it.
 */
package id.co.privelor.android.data.kurioapi;

import android.app.Application;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.service.AdsService;
import id.co.privelor.android.data.kurioapi.service.ArticleService;
import id.co.privelor.android.data.kurioapi.service.AuthenticationService;
import id.co.privelor.android.data.kurioapi.service.AxisService;
import id.co.privelor.android.data.kurioapi.service.DeviceService;
import id.co.privelor.android.data.kurioapi.service.ExploreService;
import id.co.privelor.android.data.kurioapi.service.FeedService;
import id.co.privelor.android.data.kurioapi.service.InAppService;
import id.co.privelor.android.data.kurioapi.service.NotificationService;
import id.co.privelor.android.data.kurioapi.service.PromoCodeService;
import id.co.privelor.android.data.kurioapi.service.SearchService;
import id.co.privelor.android.data.kurioapi.service.UserService;
import id.co.privelor.android.data.kurioapi.service.VersionService;
import id.co.privelor.android.data.kurioapi.service.VideoService;
import id.co.privelor.android.data.kurioapi.trending.TrendingService;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;
import unnamed.PlayModePreferences;

/**
 * Provides the HTTP stack of the app's API and one implementation of each API service. Every
 * provide method builds a new object; sharing is decided by the component.
 */
public final class PrivelorApiModule {
    /**
     * 10 MiB
     */
    static final long CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * The cache lives in an http folder under the app's cache directory. It may hold up to
     * CACHE_SIZE, 10 × 1024 × 1024 = 10,485,760 bytes, before OkHttp evicts entries.
     */
    Cache provideCache(Application application) {
        return new Cache(new File(application.getCacheDir(), "http"), CACHE_SIZE);
    }

    HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Routes OkHttp's log lines to Timber at debug level under the OkHttp tag, so they
                // follow whatever Timber trees the app plants.
                Timber.tag("OkHttp").d(message);
            }
        });
        // Request and response lines only; bodies may hold tokens and passwords.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    OkHttpClient provideOkHttpClient(final AccountHelper accountHelper, Cache cache,
                                     HttpLoggingInterceptor loggingInterceptor) {
        // Interceptors run in the order they are added, so the logging interceptor sees the
        // request after the Authorization header is set.
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The account is read on every request, so a login or logout applies to
                        // clients that were built before it.
                        if (accountHelper.isLoggedIn()) {
                            // header() replaces any Authorization value already on the request
                            // rather than adding a second one.
                            request = request.newBuilder()
                                    .header("Authorization",
                                            "Bearer " + accountHelper.getAccountData().token.accessToken)
                                    .build();
                        }
                        // Without a login the request goes out unchanged, with no Authorization
                        // header.
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * The endpoint is read once per call. A Retrofit built from an earlier endpoint keeps that
     * base URL after the play mode changes.
     */
    Endpoint provideEndpoint(PlayModePreferences playModePreferences) {
        return playModePreferences.getApiEndpoint();
    }

    Converter.Factory provideGsonConverterFactory() {
        // Uses the same Gson instance as the rest of the app, so request and response bodies
        // follow its snake_case naming and its registered deserializers.
        return GsonConverterFactory.create(PrivelorApiConfig.GSON);
    }

    Retrofit provideRetrofit(OkHttpClient okHttpClient, Endpoint endpoint, Converter.Factory converterFactory) {
        // Retrofit resolves service paths against this base URL and rejects one whose path doesn't
        // end in "/".
        return new Retrofit.Builder()
                .baseUrl(endpoint.getUrl())
                .client(okHttpClient)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .build();
    }

    FeedService provideFeedService(Retrofit retrofit) {
        // retrofit.create returns a proxy that implements the interface. Each call builds a new
        // proxy, and all of them share this Retrofit's client and converter.
        return retrofit.create(FeedService.class);
    }

    AxisService provideAxisService(Retrofit retrofit) {
        return retrofit.create(AxisService.class);
    }

    VersionService provideVersionService(Retrofit retrofit) {
        return retrofit.create(VersionService.class);
    }

    UserService provideUserService(Retrofit retrofit) {
        return retrofit.create(UserService.class);
    }

    AuthenticationService provideAuthenticationService(Retrofit retrofit) {
        return retrofit.create(AuthenticationService.class);
    }

    TrendingService provideTrendingService(Retrofit retrofit) {
        return retrofit.create(TrendingService.class);
    }

    ArticleService provideArticleService(Retrofit retrofit) {
        return retrofit.create(ArticleService.class);
    }

    ExploreService provideExploreService(Retrofit retrofit) {
        return retrofit.create(ExploreService.class);
    }

    SearchService provideSearchService(Retrofit retrofit) {
        return retrofit.create(SearchService.class);
    }

    AdsService provideAdsService(Retrofit retrofit) {
        return retrofit.create(AdsService.class);
    }

    InAppService provideInAppService(Retrofit retrofit) {
        return retrofit.create(InAppService.class);
    }

    /**
     * PrivelorApiModule_PromoCodeServiceFactory calls this method by this exact name, so the two
     * must be renamed together.
     */
    PromoCodeService promoCodeService(Retrofit retrofit) {
        return retrofit.create(PromoCodeService.class);
    }

    DeviceService provideDeviceService(Retrofit retrofit) {
        return retrofit.create(DeviceService.class);
    }

    NotificationService provideNotificationService(Retrofit retrofit) {
        return retrofit.create(NotificationService.class);
    }

    VideoService provideVideoService(Retrofit retrofit) {
        return retrofit.create(VideoService.class);
    }
}
