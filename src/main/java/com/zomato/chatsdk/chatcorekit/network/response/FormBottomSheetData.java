package com.zomato.chatsdk.chatcorekit.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.text.TextData;
import java.io.Serializable;
import java.util.List;

/**
 * A chat form sheet's page: its forms, the text above its bottom button, the button (whose
 * "request" action sends the answers) and the message the form answers. JSON keys a guess.
 */
public class FormBottomSheetData implements Serializable {
    @SerializedName("form")
    @Expose
    private Form form;

    @SerializedName("bottom_text")
    @Expose
    private TextData bottomText;

    @SerializedName("bottom_button")
    @Expose
    private ChatActionButtonData bottomButton;

    @SerializedName("associated_message_id")
    @Expose
    private String associatedMessageId;

    public Form getForm() {
        return form;
    }

    public TextData getBottomText() {
        return bottomText;
    }

    public ChatActionButtonData getBottomButton() {
        return bottomButton;
    }

    public String getAssociatedMessageId() {
        return associatedMessageId;
    }

    /** The forms of the page, in the order they are shown. */
    public static class Form implements Serializable {
        @SerializedName("forms")
        @Expose
        private List<TicketFormData> forms;

        public List<TicketFormData> getForms() {
            return forms;
        }
    }
}
