/*
 * Retrofit endpoints that upload log entries as raw Gson trees: one object through a Call, or an
 * array in a single Observable request.
 */
package id.co.privelor.android.data.kurioapi.service;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface LoggingService {

    @POST("log")
    Call<JsonObject> sendLog(@Body JsonObject log);

    @POST("logs")
    Observable<JsonArray> sendLogs(@Body JsonArray logs);

}
