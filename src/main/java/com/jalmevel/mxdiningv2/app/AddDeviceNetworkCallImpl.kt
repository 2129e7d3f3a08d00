package com.jalmevel.mxdiningv2.app

import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import com.jalmevel.mxdiningv2.BuildConfig
import com.jalmevel.mxdiningv2.network.UrlPostApi
import com.zomato.chatsdk.chatcorekit.network.request.FCMTokenRequestBody
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.notifications.NotificationsGlobals
import com.zomato.notifications.workers.fcmtokensync.TokenSyncCallback
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The notifications kit's token sync (FCMTokenSyncTask): adds this device, with its push token, to
 * the partner's devices on the app's server, so that its pushes reach it. Runs on the sync worker's
 * thread.
 */
object AddDeviceNetworkCallImpl : TokenSyncCallback {

    override fun syncToken(firebaseToken: String): Boolean {
        val context = NotificationsGlobals.context
        val pushEnabled = context != null && NotificationManagerCompat.from(context).areNotificationsEnabled()
        val device = FCMTokenRequestBody(
            BasePreferencesManager.getString("uuid", ""),
            firebaseToken,
            "android",
            if (pushEnabled) 1 else 0,
            "android_dining_partner",
            BuildConfig.VERSION_CODE.toString()
        )
        val body = Gson().toJson(device).toRequestBody("application/json".toMediaType())
        val api = RetrofitHelper.createService(UrlPostApi::class.java, "MxDining")
        return runBlocking { api.postToUrl("dining-app/add-device", body) }.isSuccessful
    }
}
