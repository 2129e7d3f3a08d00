package com.zomato.commons.network.interceptors

import com.library.zomato.jumbo2.tables.NetworkEngineVariant
import com.library.zomato.jumbo2.tables.PinningMechanism
import com.zomato.commons.network.certificatePinning.PinningHelper
import java.util.concurrent.CountDownLatch
import okhttp3.Request

/**
 * Re-initialises pinning for the request's host off the calling thread; the latch is released when
 * it is done.
 */
class ReInitPinningHelper(
    private val tag: String,
    private val latch: CountDownLatch,
    private val request: Request,
) : Runnable {
    override fun run() {
        PinningHelper.checkPinning(
            tag,
            latch,
            request.url.host,
            NetworkEngineVariant.OKHTTP_ENGINE_WITH_PINNING,
            PinningMechanism.NORMAL_FLOW,
        )
    }
}
