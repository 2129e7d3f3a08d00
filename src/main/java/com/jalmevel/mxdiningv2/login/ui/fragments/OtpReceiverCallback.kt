/*
 * Starts the intent delivered by OtpBroadcastReceiver from EnterOTPFragment with request code 200;
 * timeouts do nothing.
 */
package com.jalmevel.mxdiningv2.login.ui.fragments

import android.content.Intent
import com.jalmevel.mxdiningv2.login.utils.OtpBroadcastReceiver

class OtpReceiverCallback(
    private val fragment: EnterOTPFragment,
): OtpBroadcastReceiver.OtpListener {

    override fun onConsentIntent(intent: Intent?) {
        // Skips the launch when the fragment is detached, its activity is finishing or destroyed,
        // or the intent is null.
        fragment.takeIf { it.isAdded }
            ?.activity?.takeIf { it.isDestroyed.not() && it.isFinishing.not() }
            ?.apply {
                fragment.startActivityForResult(intent ?: return@apply, 200)
            }
    }

    override fun onTimeout() {
    }
}
