/*
 * A generic Gson envelope for payments API answers: status and message are top-level strings and
 * the payload sits under "data". The getters only read; any absent key gives null.
 */
package payments.zomato.paymentkit.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A payments API answer: its status and message, and the call's data.
 */
public class ApiResponse2<T> implements Serializable {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Gson builds this as T only when deserialising with the parameterised type; with a raw type
     * it yields a map or list instead.
     */
    @Expose
    @SerializedName("data")
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
