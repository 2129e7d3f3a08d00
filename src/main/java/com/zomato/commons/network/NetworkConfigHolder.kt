/*
 * Holds, for the whole process, the per-tag NetworkTagConfig map and the single
 * NetworkEventListener that the network layer calls back into. initialize must run first: it
 * rejects a null communicator, passes it to NetworkClients and RequestHeaders, and reads the app's
 * version code into RequestHeaders. getConfig resolves a tag, and the header, cookie, label and
 * subtitle helpers all build on it, so an unregistered tag reaches its error path from any of
 * them.
 */
package com.zomato.commons.network

import android.content.pm.PackageManager
import android.webkit.CookieManager
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.TrackingEvent
import com.zomato.commons.common.NetworkEventListener
import com.zomato.commons.network.retrofit.RetrofitHelper
import java.util.ArrayList
import java.util.HashMap

class NetworkConfigHolder {

    companion object {

        fun initialize(communicator: NetworkEventListener?) {
            if (communicator == null) {
                throw RuntimeException("Communicator has not been initialized")
            }
            NetworkConfigHolder.communicator = communicator
            RetrofitHelper.retrofitCallbackExecutor
            NetworkClients.callback = communicator
            RequestHeaders.callback = communicator
            // A missing context throws here and is caught. The second block catches only
            // NameNotFoundException, so a missing context there escapes initialize.
            try {
                val context = NetworkContextHolder.context!!
                val packageName = context.packageName
                if (packageName != null) {
                    context.packageManager?.getInstallerPackageName(packageName)
                }
            } catch (ex: Exception) {
                communicator.logException()
            }
            try {
                val context = NetworkContextHolder.context!!
                context.packageName?.let {
                    // The previous version is kept when the package manager or its package info is
                    // null.
                    RequestHeaders.version =
                        context.packageManager?.getPackageInfo(
                            it,
                            0
                        )?.versionCode ?: RequestHeaders.version
                }
            } catch (e: PackageManager.NameNotFoundException) {
                communicator.logException()
            }
        }

        fun syncCookies(tag: String) {
            // Example: cookieName sid and cookieValue 42 set the cookie sid=42; a null name or
            // value is written as the text null.
            if (getConfig(tag).cookieSync) {
                CookieManager.getInstance().setCookie(
                    "https://www.app.example/",
                    "" + configs[tag]?.cookieName + "=" + configs[tag]?.cookieValue
                )
            }
        }

        fun getConfig(tag: String): NetworkTagConfig {
            if (configs.containsKey(tag)) {
                return configs[tag]!!
            } else {
                val message = tag + " has not been initialized"
                RetrofitHelper.TagInitializeException(message.toString())
                communicator?.let {
                    Thread.currentThread().name
                    it.log()
                }
                communicator?.let {
                    BaseGsonParser.toJson(getConfigs(), tag)
                    it.log()
                }
                communicator?.logException()
                val event = TrackingEvent.Builder()
                event.eventName = "TagInitializeException"
                // The payload is the JSON list of registered tag names. createGson checks
                // containsKey before it calls getConfig, so this lookup for a missing tag does not
                // recurse.
                event.payload = BaseGsonParser.toJson(getConfigs(), tag)
                Jumbo.sendEvent(event.build())
                communicator?.onTagNotInitialized()
                // This throws unless onTagNotInitialized has registered the tag in configs in the
                // meantime.
                return configs[tag]!!
            }
        }

        fun getHeaders(tag: String): HashMap<String, String> {
            val generatedHeaders = HashMap<String, String>()
            getConfig(tag).headers?.let {
                generatedHeaders.putAll(it)
            }

            // Communicator headers are copied after the tag's headers, so on a shared key they
            // win; entries with null keys are skipped.
            communicator?.getHeaders()?.forEach { (key, value) ->
                key?.let { generatedHeaders[it] = value }
            }

            return generatedHeaders
        }

        fun getCommunicatorTimeout(): Long {
            // The result is 30 whenever a communicator is set and 0 otherwise.
            var communicatorTimeout = 0L
            communicator?.let {
                communicatorTimeout = 30
                it.timeout()
            }
            return communicatorTimeout
        }

        fun getPollInterval(): Long {
            // The result is 10 when a communicator is set and 0 when none is.
            var pollDuration = 0L
            communicator?.let {
                pollDuration = 10
                it.pollInterval()
            }
            return pollDuration
        }

        fun getLabel(tag: String): String = getConfig(tag).label

        fun getSubtitle(tag: String): String = getConfig(tag).subtitle

        fun getConfigs(): ArrayList<String> {
            // Returns a fresh copy of the key names in HashMap order, so changing it leaves
            // configs untouched.
            val listOftagNames = ArrayList<String>()
            for (key in configs.keys) {
                listOftagNames.add(key)
            }
            return listOftagNames
        }

        /**
         * True exactly when a communicator is set.
         */
        fun isCommunicatorReady(): Boolean = communicator?.let {
            it.isReady()
            true
        } == true

        @JvmField
        val configs: HashMap<String, NetworkTagConfig> = hashMapOf()

        @JvmField
        var communicator: NetworkEventListener? = null
    }
}
