/*
 * Exposes network switches read from Firebase Remote Config: retry on or off, retry count and
 * backoff, happy-eyeballs DNS, Cronet use, and fetching certificates without pinning. The vals are
 * read once, when the object is first accessed, so later config activations do not change them,
 * whereas shouldFetchCertsWithoutPinning queries Remote Config on each call.
 */
package com.library.zomato.commonskit.network

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zomato.commons.logging.CrashlyticsHelper

object NetworkFeatureFlags {

    @JvmStatic
    val isRetryEnabled: Boolean = FirebaseRemoteConfig.getInstance().getBoolean("network_retry_enabled")

    @JvmStatic
    val isHappyEyeballsDNSEnabled: Boolean = FirebaseRemoteConfig.getInstance().getBoolean("key_enable_happy_eyeballs")

    @JvmStatic
    val retryCount: Long = FirebaseRemoteConfig.getInstance().getLong("network_max_retry_count")

    @JvmStatic
    val retryExponentialBackoff: Long = FirebaseRemoteConfig.getInstance().getLong("network_base_backoff_time")

    @JvmStatic
    val isRetryEnabledInCronet: Boolean = FirebaseRemoteConfig.getInstance().getBoolean("network_retry_adapter_enabled")

    /**
     * Inverted because the remote key names the disabled state: a missing key reads false, so
     * Cronet counts as enabled.
     */
    @JvmStatic
    val isCronetEnabled: Boolean = !FirebaseRemoteConfig.getInstance().getBoolean("is_cronet_disabled")

    // Defaults to true when the key only has its static value or the lookup fails
    fun shouldFetchCertsWithoutPinning(): Boolean {
        try {
            val firebaseRemoteConfigValue = FirebaseRemoteConfig.getInstance().getValue("fetch_certs_without_pinnning")
            return if (firebaseRemoteConfigValue.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC)
                true
            else
                firebaseRemoteConfigValue.asBoolean()
        } catch (npe: Exception) {
            CrashlyticsHelper.recordException(npe)
            return true
        }

    }
}
