package com.zomato.android.zcommons.aerobar

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables

/**
 * Jumbo events of the aero bar: its taps and clicks (with the bar's id and res id), the error
 * page's offline orders, and the manager's own reports.
 */
object AeroBarTrackingHelper {

    @JvmStatic
    @JvmOverloads
    fun trackEvent(eventName: String, var1: String?, var2: String?, var3: String? = null) {
        Jumbo.sendEvent(eventName, var1, var2, var3, null)
    }

    /** Reports of the manager (a missing communicator, an unknown message type). */
    @JvmStatic
    fun trackDelayedEvent(eventName: String, reason: String?, detail: String?) {
        trackEvent(eventName, reason, detail)
    }

    @JvmStatic
    fun trackOfflineOrderEvent(eventName: String, orderId: String?, var2: String?, var3: String?) {
        trackEvent(eventName, orderId, var2, var3)
    }

    /** A click on one part of the bar: "Body", "cta2", "rightContainer", "rating snippet"... */
    @JvmStatic
    @JvmOverloads
    fun trackClick(data: AeroBarData?, clickedOn: String = "Body") {
        Jumbo.sendEvent("aerobar_clicked", data?.id, data?.resID, clickedOn, data?.type?.toString())
    }

    /** A click on a card of the multi-card bar: also the card count, expanded state and card index. */
    @JvmStatic
    fun trackClick(data: AeroBarData?, clickedOn: String?, cardCount: String?, isExpanded: String?, index: String?) {
        sendMultiCardEvent("aerobar_clicked", data, clickedOn, cardCount, isExpanded, index)
    }

    /** A card of the multi-card bar was shown. */
    @JvmStatic
    fun trackImpression(data: AeroBarData?, cardCount: String?, isExpanded: String?, index: String?) {
        sendMultiCardEvent("aerobar_impression", data, data?.type?.toString(), cardCount, isExpanded, index)
    }

    private fun sendMultiCardEvent(eventName: String, data: AeroBarData?, value: String?, cardCount: String?, isExpanded: String?, index: String?) {
        val builder = JumboTables.JumboEventBuilder()
        builder.eventName = eventName
        builder.var1 = data?.id
        builder.var2 = data?.resID
        builder.var3 = value
        builder.var4 = cardCount
        builder.var5 = isExpanded
        builder.var6 = index
        Jumbo.sendEvent(builder.build())
    }

    @JvmStatic
    fun trackTap(data: AeroBarData?, tappedOn: String) {
        Jumbo.sendEvent("aerobar_tapped", data?.id, data?.resID, tappedOn, data?.type?.toString())
    }

    @JvmStatic
    fun trackBodyClick(data: AeroBarData?) {
        trackClick(data, "Body")
    }

    @JvmStatic
    fun trackLeftActionClick(data: AeroBarData?) {
        trackClick(data, data?.leftActionText ?: "leftAction")
    }

    /** A click with a value, e.g. the rating picked on the rating snippet. */
    @JvmStatic
    fun trackAeroBarClick(data: AeroBarData?, clickedOn: String, value: String?) {
        Jumbo.sendEvent("aerobar_clicked", data?.id, data?.resID, clickedOn, value)
    }
}
