/*
 * Runs on every global layout pass for NewTicketActivity. Each pass allocates a Rect and
 * references ChatSdkManager, but never reads or changes the activity.
 */
package com.zomato.chatsdk.activities

import android.graphics.Rect
import android.view.ViewTreeObserver

import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager

class NewTicketLayoutListener(private val activity: NewTicketActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        Rect()
        ChatSdkManager
    }
}
