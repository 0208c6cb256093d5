package id.co.privelor.android.data.kurioapi;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The one error type of the app's API calls: every Observable from the API services fails with
 * it. The kind tells a missing connection from an error answer of the server.
 */
public class RetrofitException extends RuntimeException {

    public enum Kind {
        /**
         * The request could not be sent or its answer not read (an IOException).
         */
        NETWORK,
        /**
         * The server answered with a status code other than 2xx.
         */
        HTTP,
        /**
         * Anything else, e.g. an answer that could not be converted.
         */
        UNEXPECTED
    }

    private final String url;
    private final Response response;
    private final Kind kind;
    private final Retrofit retrofit;

    public RetrofitException(String message, String url, Response response, Kind kind,
                             Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    /**
     * The URL of the failed request, or null when it is not known.
     */
    public String getUrl() {
        return url;
    }

    /**
     * The server's answer; null unless the kind is HTTP.
     */
    public Response getResponse() {
        return response;
    }

    public Kind getKind() {
        return kind;
    }

    /**
     * Reads the server's error body as the given type with the API's converter. Returns null when
     * there is no answer or no body. A body that is not JSON (e.g. a proxy's HTML page) throws
     * JsonSyntaxException; IOException means the body could not be read.
     */
    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        if (response == null || response.errorBody() == null || retrofit == null) {
            return null;
        }
        Converter<ResponseBody, T> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
        try {
            return converter.convert(response.errorBody());
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
