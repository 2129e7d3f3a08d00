package com.zomato.chatsdk.chatcorekit.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import java.io.Serializable;

/**
 * A chat form's button as the server sends it: how it looks and the action a tap sends (a form
 * sheet's bottom button, an attachment field's pickers). JSON keys a guess.
 */
public class ChatActionButtonData implements Serializable {
    @SerializedName("button")
    @Expose
    private ButtonData button;

    @SerializedName("action")
    @Expose
    private ChatBaseAction buttonAction;

    public ButtonData getButton() {
        return button;
    }

    public ChatBaseAction getButtonAction() {
        return buttonAction;
    }
}
