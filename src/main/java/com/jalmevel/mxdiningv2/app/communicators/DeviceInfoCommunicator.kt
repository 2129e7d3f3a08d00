/*
 * Supplies app, user and network details to the Jumbo tracking library by reading BuildConfig,
 * stored preferences and NetworkUtils afresh on every property access; it stores only the
 * constructor's context.
 */
package com.jalmevel.mxdiningv2.app.communicators

import android.content.Context

import com.jalmevel.mxdiningv2.BuildConfig
import com.library.zomato.jumbo2.JumboDeviceInfo
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.utils.NetworkUtils

class DeviceInfoCommunicator(private val context: Context) : JumboDeviceInfo {
    override val versionCode: String
        get() = BuildConfig.VERSION_CODE.toString()

    /**
     * toString() always yields text, even when no user id is stored, so this never returns null
     * despite its nullable type.
     */
    override val userId: String?
        get() = BasePreferencesManager.getUserId().toString()

    override val uuid: String
        get() = BasePreferencesManager.getString("uuid", "")

    override val networkState: String
        get() = NetworkUtils.getNetworkState(context)

    /**
     * Each read builds a new empty map, so a caller's additions never carry over to later reads.
     */
    override val headers: HashMap<String, String>?
        get() = HashMap()

    /**
     * This and the session and lifecycle hooks below it do nothing; only currentContext returns a
     * value.
     */
    override fun onLogin() {

    }

    override fun onResume() {

    }

    override fun onLogout() {

    }

    override fun onPause() {

    }

    override fun flushEvents() {

    }

    override fun stop() {
    }

    override fun start() {
    }

    override fun close() {
    }

    override fun clearSession() {
    }

    override fun ensureInitialized() {
    }

    override fun refresh() {
    }

    override fun notifyReady() {
    }

    override fun reset() {
    }

    override fun currentContext(): Context? {
        return context
    }

}
