/*
 * Keeps one CronetEngineHolder per tag in a shared concurrent map, created lazily by getInstance
 * with double-checked locking. Constructing a holder installs the Cronet provider and builds a
 * QUIC- and Brotli-enabled engine into nonPinningEngine. pinnedEngine is not set here. Both steps
 * read NetworkContextHolder.context, which must be set beforehand. A failed engine build is logged
 * as a pinning event and reported to the communicator, and nonPinningEngine then stays null.
 */
package com.zomato.commons.network.cronet

import android.content.Context

import com.google.android.gms.net.CronetProviderInstaller
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventName
import com.library.zomato.jumbo2.tables.NetworkEngineVariant
import com.library.zomato.jumbo2.tables.PinningMechanism
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.network.certificatePinning.PinningHelper

import java.io.File
import java.util.concurrent.ConcurrentHashMap

import org.chromium.net.CronetEngine

class CronetEngineHolder
    constructor(tag: String) {
        var pinnedEngine: CronetEngine? = null
        var nonPinningEngine: CronetEngine? = null
        // Counted per holder, so each createStorageDir call gives a new suffix: type non_pinning
        // yields non_pinning_1, then non_pinning_2.
        var counter = 0
        fun createStorageDir(
            context: Context,
            type: String,
        ): String? {
            counter++
            val storagePath = context.filesDir.absolutePath + "/" + type + "_" + counter
            // Returns the path when the directory already exists or mkdirs creates it, and returns
            // null only when it is missing and cannot be created.
            return if (!File(storagePath).exists() && !File(storagePath).mkdirs()) {
                null
            } else {
                storagePath
            }
        }

        companion object {
            val instances = ConcurrentHashMap<String, CronetEngineHolder>()

            fun getInstance(tag: String): CronetEngineHolder {
                val existing = instances[tag]
                if (existing != null) {
                    return existing
                }
                // The lock is taken only on a miss, and the second lookup inside it stops two
                // threads that both missed from creating two holders for one tag.
                synchronized(instances) {
                    val cached = instances[tag]
                    if (cached != null) {
                        return cached
                    }
                    val instance = CronetEngineHolder(tag)
                    instances[tag] = instance
                    return instance
                }
            }

            /**
             * Builds a BUILDING_CRONET_ENGINE event for the tag under the Cronet flow mechanism,
             * with failed set to the inverse of success.
             */
            fun logEngineBuild(
                tag: String,
                success: Boolean,
                reason: String?,
                variant: NetworkEngineVariant,
            ) {
                val builder = PinningHelper.createEventBuilder(tag, EventName.BUILDING_CRONET_ENGINE)
                builder.failed = !success
                builder.reason = reason
                builder.engineVariant = variant
                builder.pinningMechanism(PinningMechanism.CRONET_FLOW)
                Jumbo.logPinningEvent(builder.build(), null)
            }
        }

        init {
            // This runs outside the try, so a failure here, or a null context, escapes the
            // constructor instead of being logged.
            CronetProviderInstaller.installProvider(NetworkContextHolder.context!!)

            try {
                val engineContext = NetworkContextHolder.context!!
                createStorageDir(NetworkContextHolder.context!!, "non_pinning")
                val httpEngineBuilder = CronetEngine.Builder(engineContext)
                httpEngineBuilder.enableQuic(true)
                httpEngineBuilder.enableBrotli(true)
                nonPinningEngine = httpEngineBuilder.build()
            } catch (ex: Exception) {
                // Records the failure under the non-pinning variant, with the exception message as
                // the reason.
                logEngineBuild(tag, false, ex.message, NetworkEngineVariant.CRONET_ENGINE_WITHOUT_PINNING)
                NetworkConfigHolder.communicator?.onFailure()
            }
        }
    }
