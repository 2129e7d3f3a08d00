/*
 * Starts the Play services SMS Retriever for an activity and does nothing when the activity is
 * null. It also holds a process-wide LiveData of OtpRequest values.
 */
package com.zomato.ui.android.activities.phoneverification

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.phone.SmsRetriever

object OtpHelper {
    /**
     * Lives on a singleton, so every observer shares this one instance.
     */
    var otpMutableLiveData: MutableLiveData<OtpRequest> = MutableLiveData()

    fun startListening(activity: FragmentActivity?) {
        if(activity==null){
            return
        }
        val client = SmsRetriever.getClient(activity as Context)
        val task = client.startSmsRetriever()

        // Starts the SMS retriever; the results are not handled here.
        task.addOnSuccessListener { }
        task.addOnFailureListener { }
    }

    data class OtpRequest(
            val type: Int
    )
    interface OtpRequestCallback
}
