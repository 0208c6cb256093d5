package com.talrabex.privelor.api;

import android.content.Context;

import com.talrabex.privelor.R;
import com.talrabex.privelor.network.OkHttpClientProvider;

import id.co.privelor.api.Config;

import retrofit.RequestInterceptor;
import retrofit.client.Client;
import retrofit.client.OkClient;

/**
 * Retrofit setup for calls made as the signed-in user: the API base URL from the string resource
 * api_base_url, the shared OkHttp client, and the access token sent as
 * "Authorization: Bearer &lt;token&gt;" on every request.
 */
public class AuthenticatedApiConfig extends Config {
    private final String endpoint;
    private final Client client;
    private final RequestInterceptor requestInterceptor;

    /**
     * Everything is built here once, so the getters hand out the same objects on every call.
     */
    public AuthenticatedApiConfig(Context context, final String accessToken) {
        endpoint = context.getString(R.string.api_base_url);
        client = new OkClient(OkHttpClientProvider.getOkHttpClient(context));
        requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("Authorization", "Bearer " + accessToken);
            }
        };
    }

    @Override
    public String getEndpoint() {
        return endpoint;
    }

    @Override
    public Client getClient() {
        return client;
    }

    @Override
    public RequestInterceptor getRequestInterceptor() {
        return requestInterceptor;
    }
}
