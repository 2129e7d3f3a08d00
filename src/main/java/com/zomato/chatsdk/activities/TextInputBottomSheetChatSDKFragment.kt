package com.zomato.chatsdk.activities

import com.zomato.chatsdk.baseClasses.BaseBottomSheetProviderChatSDKFragment

/** The bot's text input sheet: what the user types answers the bot's question. */
class TextInputBottomSheetChatSDKFragment : BaseBottomSheetProviderChatSDKFragment() {

    /** The chat screen that opens this sheet: it is handed the sheet's data with the typed text. */
    interface Communicator {
        fun onTextInputSubmitted(data: TextInputBottomSheetFragmentData?)
    }
}
