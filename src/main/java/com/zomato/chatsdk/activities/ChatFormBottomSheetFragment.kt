package com.zomato.chatsdk.activities

import com.zomato.chatsdk.baseClasses.BaseBottomSheetProviderChatSDKFragment

/** A chat form shown as a bottom sheet; its cancel button closes it. */
class ChatFormBottomSheetFragment : BaseBottomSheetProviderChatSDKFragment() {

    /** The chat screen that opens this sheet. */
    interface ActionListener

    fun cancelButtonClicked() {
        dismissAllowingStateLoss()
    }
}
