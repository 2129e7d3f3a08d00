package com.zomato.chatsdk.chatuikit.helpers

import android.app.Activity
import android.widget.Toast

/** Small UI steps of the chat's screens. */
object ChatUiHelpers {

    /** Shows [message] briefly over [activity] (nothing once it is finishing). */
    fun showMessage(activity: Activity?, message: String?) {
        if (activity == null || activity.isFinishing || message.isNullOrEmpty()) return
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
