/*
 * Settings that RestAdapterCreator reads. Only the endpoint must be given; the client and
 * interceptor hooks default to null, which keeps the builder's own defaults.
 */
package id.co.privelor.api;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public abstract class Config {

public abstract String getEndpoint();

public Client getClient() {
	return null;
}

public RequestInterceptor getRequestInterceptor() {
	return null;
}
}
