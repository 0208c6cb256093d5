/*
 * Lazily creates one Gson under the class lock and reuses it. It maps camelCase fields to
 * snake_case keys, so deviceToken becomes device_token.
 */
package id.co.privelor.api;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class Utils {
private static Gson gson;

public static synchronized Gson getGson() {
	if (gson == null) {
		gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
	}

	return gson;
}
}
