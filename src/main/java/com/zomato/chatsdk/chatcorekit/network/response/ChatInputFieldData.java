package com.zomato.chatsdk.chatcorekit.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.HashMap;

/**
 * The content of a form field the user fills (text, files, a date range): the server's metadata
 * that goes back with the answer, and whether the field is empty or holds a valid answer.
 */
public abstract class ChatInputFieldData implements Serializable {
    @SerializedName("meta_data")
    @Expose
    private HashMap<String, String> metaData;

    public HashMap<String, String> getMetaData() {
        return metaData;
    }

    public abstract boolean isEmpty();

    public abstract boolean isValid();
}
