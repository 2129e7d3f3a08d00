/*
 * Wraps a WebInteraction in a WeakReference so URL handling can reach native actions without
 * keeping the implementer alive; callers must check get() for null.
 */
package com.jalmevel.mxdiningv2.tr.webView.ui

import android.net.Uri
import java.lang.ref.WeakReference

class WebViewInteractionRef(
    interaction: WebInteraction,
) {
    val interactionRef = WeakReference(interaction)

    interface WebInteraction {
        fun closeWindow()

        fun dialPhone(uri: Uri?)

        fun fireDeeplink(deeplink: String?)

        fun sendEmail(
            to: String?,
            subject: String?,
            body: String?,
            cc: String?,
        )

        fun copyToClipboard(text: String?)

        fun shareText(text: String?)
    }
}
