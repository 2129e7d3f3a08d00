/*
 * Whenever the chat window's bottom edge moves during layout, posts t with that change on the
 * window.
 */
package com.zomato.chatsdk.chatuikit.chatwindow

import android.view.View
import androidx.camera.view.t
import kotlin.math.abs

class ChatWindowLayoutListener(val chatWindow: ChatWindow) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        chatWindow.apply {
            // calculating the change in bottom
            val diff = oldBottom - bottom
            // Example: oldBottom 1800 and bottom 1200 give 600; a bottom that has not moved posts
            // nothing.
            if (abs(diff) > 0) {
                post(t(diff, 2, chatWindow))
            }
        }
    }
}
