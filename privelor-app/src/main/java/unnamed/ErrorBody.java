package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model mapping an error payload's JSON message and code fields.
 */
public class ErrorBody {
    @SerializedName("message")
    public String message;

    @SerializedName("code")
    public int code;

}
