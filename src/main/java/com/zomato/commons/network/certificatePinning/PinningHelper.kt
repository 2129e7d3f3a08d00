package com.zomato.commons.network.certificatePinning

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventName
import com.library.zomato.jumbo2.tables.NetworkEngineVariant
import com.library.zomato.jumbo2.tables.PinningMechanism
import com.library.zomato.jumbo2.tables.ReInitClientMechanism
import com.library.zomato.jumbo2.tables.TableBuilder
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.retrofit.RetrofitHelper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.TlsVersion

/**
 * The state of certificate pinning: which URLs failed it and how often, which tags had their
 * clients re-initialised after a failure, and the events tracked on the way. A tag's clients are
 * re-initialised once; a URL that fails again after that gets no more retries.
 */
object PinningHelper {

    /**
     * URL to the number of pinning failures since its last success.
     */
    val pinningFailureUrls = ConcurrentHashMap<String, Int>()

    val isReInitialising = AtomicBoolean(false)
    val isClientReInitialising = AtomicBoolean(false)
    val isRebuildingClients = AtomicBoolean(false)

    private val reInitialisedTags = ConcurrentHashMap.newKeySet<String>()

    /**
     * Read by NetworkClients.isPinningEnabled; a tag is pinned until this turns it off.
     */
    fun setPinningEnabled(tag: String, enabled: Boolean) {
        BasePreferencesManager.putBoolean("pinning_tag_enabled$tag", enabled)
    }

    fun createEventBuilder(tag: String, eventName: EventName) = PinningEventBuilder(tag, eventName)

    fun createPinningEvent(tag: String, eventName: EventName) = createEventBuilder(tag, eventName)

    fun createReInitEventBuilder(tag: String, eventName: EventName) = ReInitEventBuilder(tag, eventName)

    fun checkPinningStatus(tag: String, url: String, mechanism: PinningMechanism) {
        pinningFailureUrls.merge(url, 1, Int::plus)
    }

    fun logSSLFailure(tag: String, url: String, variant: NetworkEngineVariant, tls: TlsVersion) {
        Jumbo.trackPinningEvent(
            createEventBuilder(tag, EventName.SSL_EXCEPTION).apply {
                engineVariant = variant
                this.tls = tls
            }.build(),
            url,
        )
    }

    /**
     * True when the tag's clients were already re-initialised, so a new failure is not retried.
     */
    fun reInitializePinningHelper(tag: String, variant: NetworkEngineVariant, tls: TlsVersion): Boolean =
        reInitialisedTags.contains(tag)

    fun hasReInitialised(tag: String, url: String, variant: NetworkEngineVariant): Boolean =
        reInitialisedTags.contains(tag)

    fun onPinningFailure(tag: String, host: String) {
        Jumbo.trackPinningEvent(createEventBuilder(tag, EventName.SSL_EXCEPTION).build(), host)
    }

    /**
     * Re-initialises the tag's pinned clients after a pinning failure on host and then releases the
     * latch that the failed request waits on.
     */
    fun checkPinning(
        tag: String,
        latch: CountDownLatch,
        host: String,
        variant: NetworkEngineVariant,
        mechanism: PinningMechanism,
    ) {
        isReInitialising.set(true)
        isClientReInitialising.set(true)
        try {
            RetrofitHelper.reinitClientsReflectively(tag)
        } catch (e: ReflectiveOperationException) {
            RetrofitHelper.resetClients(tag)
            Jumbo.trackPinningEvent(
                createEventBuilder(tag, EventName.RE_INIT_CLIENT_SUCCESS).apply {
                    reInitClientMechanism = ReInitClientMechanism.REFLECTION_FAILURE_NON_PINNING_INIT
                    engineVariant = variant
                    withMechanism(mechanism)
                }.build(),
                host,
            )
        } finally {
            reInitialisedTags.add(tag)
            isClientReInitialising.set(false)
            isReInitialising.set(false)
            latch.countDown()
        }
    }

    /**
     * One row of the pinning events table.
     */
    class PinningEventBuilder(val tag: String, val eventName: EventName) : TableBuilder("pinning_events") {
        var tls: TlsVersion? = null
        var mechanism: PinningMechanism? = null
        var reInitClientMechanism: ReInitClientMechanism? = null
        var engineVariant: NetworkEngineVariant? = null
        var shouldRetry: Boolean? = null
        var isLocalResponse: Boolean? = null
        var failed: Boolean? = null
        var reason: String? = null

        fun withMechanism(mechanism: PinningMechanism) = apply { this.mechanism = mechanism }

        fun pinningMechanism(mechanism: PinningMechanism) = withMechanism(mechanism)
    }

    /**
     * A row of the pinning events table about re-initialising the clients.
     */
    class ReInitEventBuilder(val tag: String, val eventName: EventName) : TableBuilder("pinning_events") {
        var mechanism: ReInitClientMechanism? = null
    }
}
