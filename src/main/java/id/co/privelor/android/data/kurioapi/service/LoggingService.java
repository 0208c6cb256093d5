package id.co.privelor.android.data.kurioapi.service;

import unnamed.LocationResponse;
import unnamed.LogBatch;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoggingService {

    /**
     * The request and the response share one type.
     */
    @POST("log")
    Call<LocationResponse> sendLog(@Body LocationResponse log);

    /**
     * Posts several log entries in a single request.
     */
    @POST("logs")
    Call<LogBatch> sendLogs(@Body LogBatch logs);

}
