package com.zomato.chatsdk.chatcorekit.network.response;

import com.zomato.ui.atomiclib.data.radiobutton.type5.BaseRadioButton5Data;

/**
 * A radio card (type 5) as a chat form field's content; the form sets its id to the field's and
 * its parent id to the form's, so one card per form is the picked one.
 */
public class ChatRadioButton5Data extends BaseRadioButton5Data {
}
