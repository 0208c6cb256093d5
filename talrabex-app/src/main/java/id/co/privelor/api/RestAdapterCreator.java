/*
 * Builds a RestAdapter from a Config and converts with the shared Gson from Utils. It sets the log
 * level, client and interceptor only when they are non-null.
 */
package id.co.privelor.api;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class RestAdapterCreator {

public static synchronized RestAdapter createAdapter(RestAdapter.LogLevel logLevel, Config config) {
	RestAdapter.Builder builder = new RestAdapter.Builder().setEndpoint(config.getEndpoint()).setConverter(new GsonConverter(Utils.getGson()));
	if (logLevel != null) {
		builder.setLogLevel(logLevel);
	}
	if (config.getClient() != null) {
		builder.setClient(config.getClient());
	}
	if (config.getRequestInterceptor() != null) {
		builder.setRequestInterceptor(config.getRequestInterceptor());
	}
	return builder.build();
}
}
