package com.zomato.chatsdk.chatuikit.helpers

import android.app.Activity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/** Small UI steps of the chat's screens. */
object ChatUiHelpers {

    /** Shows [message] briefly over [activity] (nothing once it is finishing). */
    fun showMessage(activity: Activity?, message: String?) {
        if (activity == null || activity.isFinishing || message.isNullOrEmpty()) return
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}

/** The colour of the links in a message's text. */
fun TextView.applyColor(color: Int) = setLinkTextColor(color)

/** A rounded background of [color] with corners of the dimension [radiusRes]. */
fun View.applyBackground(color: Int, radiusRes: Int) =
    AtomicViewUtils.setRoundedRectBackground(ChatUiKit.getDimensionPixelSize(radiusRes), color, this)
