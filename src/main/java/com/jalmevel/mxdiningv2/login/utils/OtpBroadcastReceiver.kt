/*
 * Receives SMS Retriever broadcasts and passes the outcome to the listener: the consent intent
 * from the extras on success, or a timeout call on timeout. Other actions, a missing status and
 * any other status code are ignored.
 */
package com.jalmevel.mxdiningv2.login.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class OtpBroadcastReceiver : BroadcastReceiver() {
    var listener: OtpListener? = null
    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.getAction()) {
            val extras = intent?.getExtras()
            val statusObj = extras?.get(SmsRetriever.EXTRA_STATUS)
            var status: Status? = null
            var code: Int? = null
            // The status extra is used only when it is a Status; anything else leaves code null,
            // so nothing is reported.
            if (statusObj is Status) status = statusObj
            if (status != null) code = status.statusCode
            if (code != null) {
                when (code) {
                    CommonStatusCodes.SUCCESS -> {
                        // The consent intent may be absent, so the listener receives a nullable
                        // intent.
                        val message = extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        listener?.onConsentIntent(message)
                    }

                    CommonStatusCodes.TIMEOUT -> listener?.onTimeout()
                }
            }
        }
    }

    interface OtpListener {
        fun onConsentIntent(intent: Intent?)
        fun onTimeout()
    }
}
