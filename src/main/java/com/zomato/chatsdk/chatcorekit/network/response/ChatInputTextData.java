package com.zomato.chatsdk.chatcorekit.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.text.TextData;

/**
 * A text field of a chat form: its hint, input type, lines and the text it starts with; the typed
 * text is [editTextValue]. Valid when something is typed and it is not longer than the maximum.
 * JSON keys a guess.
 */
public class ChatInputTextData extends ChatInputFieldData {
    @SerializedName("hint")
    @Expose
    private TextData hint;

    @SerializedName("input_type")
    @Expose
    private String inputType;

    @SerializedName("disabled")
    @Expose
    private Boolean disabled;

    @SerializedName("value")
    @Expose
    private TextData valueText;

    @SerializedName("min_lines")
    @Expose
    private Integer minLines;

    @SerializedName("max_lines")
    @Expose
    private Integer maxLines;

    @SerializedName("max_length")
    @Expose
    private Integer maxTextLength;

    private String editTextValue;

    public TextData getHint() {
        return hint;
    }

    public String getInputType() {
        return inputType;
    }

    public Boolean isDisabled() {
        return disabled;
    }

    public TextData getValueText() {
        return valueText;
    }

    public Integer getMinLines() {
        return minLines;
    }

    public Integer getMaxLines() {
        return maxLines;
    }

    public Integer getMaxTextLength() {
        return maxTextLength;
    }

    public String getEditTextValue() {
        return editTextValue;
    }

    public void setEditTextValue(String editTextValue) {
        this.editTextValue = editTextValue;
    }

    @Override
    public boolean isEmpty() {
        return editTextValue == null || editTextValue.trim().isEmpty();
    }

    @Override
    public boolean isValid() {
        return !isEmpty() && (maxTextLength == null || editTextValue.length() <= maxTextLength);
    }
}
