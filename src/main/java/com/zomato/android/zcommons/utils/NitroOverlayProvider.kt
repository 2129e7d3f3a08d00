/*
 * Builds NitroOverlayData for one of three states (loading, plain or retry) and also acts as an
 * event type keyed by its canonical class name. getErrorOverlayData is the shortcut for the retry
 * state.
 */
package com.zomato.android.zcommons.utils

import android.view.View
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.EventType
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback

object NitroOverlayProvider : EventType {
    @JvmStatic
    fun buildOverlayData(
        loading: Boolean = false,
        normal: Boolean = false,
        retry: Boolean = false,
        retryClickListener: Function0<Unit>? = {},
    ): NitroOverlayData {
        val data = NitroOverlayData()
        // The first true flag wins, in the order loading, normal, retry; with all flags false, the
        // data is returned with its default fields untouched.
        when {
            loading -> {
                data.overlayType = 2
                data.progressBarType = 1
                data.sizeType = 1
            }
            normal -> {
                data.overlayType = 0
            }
            retry -> {
                data.overlayType = 1
                data.sizeType = 1
                // Network availability is checked once, when the data is built, not when the
                // overlay is shown: 1 when online, 0 otherwise.
                data.ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
                // Each click calls retryClickListener; a null listener makes the click do nothing,
                // while the default empty lambda does the same without being null.
                data.ncvRefreshClickListener = object : ClickCallback {
                    override fun onClick(view: View) { retryClickListener?.invoke() }
                }
            }
        }
        return data
    }

    @JvmStatic
    fun getErrorOverlayData(
        onRetryAction: Function0<Unit>?,
    ): NitroOverlayData {
        return buildOverlayData(retry = true, retryClickListener = onRetryAction)
    }

    override fun getKey(): String? {
        return NitroOverlayProvider::class.java.canonicalName
    }
}
