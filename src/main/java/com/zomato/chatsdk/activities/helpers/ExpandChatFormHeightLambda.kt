package com.zomato.chatsdk.activities.helpers

private class ExpandChatFormHeightLambda(private val helper: ChatInputSheetHelper) : Function1<Int, Long> {
    // Converts the pixel height to dp and doubles it
    override fun invoke(keyboardHeight: Int): Long {
        // Truncation happens before doubling: 841px at density 2.625 gives 320, then 640.
        return (keyboardHeight / helper.chatFormLayout.resources.displayMetrics.density).toLong() * 2
    }

}
