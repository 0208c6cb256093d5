package com.talrabex.privelor.api;

import android.content.Context;

import com.talrabex.privelor.R;
import com.talrabex.privelor.network.OkHttpClientProvider;

import id.co.privelor.api.Config;

import java.io.IOException;

import retrofit.RequestInterceptor;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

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
        client = new OkClient(OkHttpClientProvider.getOkHttpClient(context)) {
            /**
             * A POST declared without a body (PromoService.redeemPromo) goes out with an empty
             * one: this OkHttp refuses a POST whose body is null.
             */
            @Override
            public Response execute(Request request) throws IOException {
                if (request.getBody() == null && "POST".equals(request.getMethod())) {
                    request = new Request(request.getMethod(), request.getUrl(), request.getHeaders(),
                            new TypedByteArray("application/json; charset=UTF-8", new byte[0]));
                }
                return super.execute(request);
            }
        };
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
