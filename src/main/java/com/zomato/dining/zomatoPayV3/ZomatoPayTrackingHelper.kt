/*
 * Each public method passes a fixed event name and a chosen subset of its arguments to send, which
 * numbers them in order as var1, var2 and so on and posts one Jumbo event. Arguments left out of
 * the call, such as response and trackingDataList, are not sent, so the same var number can hold
 * different fields in different events.
 */
package com.zomato.dining.zomatoPayV3

import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.zcommons.utils.buildJumboEvent
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.TrackingData

/**
 * The pay cart's events: each goes to Jumbo as one event named after what the user did, its
 * values (typed amount, payable amount, payment method, SDK version) in var1 onwards.
 */
object ZomatoPayTrackingHelper {

    private fun send(ename: String, vararg values: Any?) {
        val map = HashMap<String, Any?>()
        map["ename"] = ename
        // Position decides the key, starting at var1; null values are stored rather than skipped,
        // so later values keep their numbers.
        values.forEachIndexed { index, value -> map["var${index + 1}"] = value }
        Jumbo.sendEvent(buildJumboEvent(map))
    }

    /**
     * isV3 and sdkVersion fill var5 and var6, and errorCode and errorMessage fill var7 and var8.
     */
    fun trackCartPayFailure(
        resId: String, paymentMethodType: String, inputAmount: String, amount: String, isV3: Boolean,
        sdkVersion: String, errorCode: String?, errorMessage: String?, response: ZomatoPayV3CartPageResponse?
    ) = send("ZPayCartPayFailure", resId, paymentMethodType, inputAmount, amount, isV3, sdkVersion, errorCode, errorMessage)

    /**
     * Success has the same layout as failure, with orderId and status in var7 and var8.
     */
    fun trackCartPaySuccess(
        resId: String, paymentMethodType: String, inputAmount: String, amount: String, isV3: Boolean,
        sdkVersion: String, orderId: String?, status: String?, response: ZomatoPayV3CartPageResponse?
    ) = send("ZPayCartPaySuccess", resId, paymentMethodType, inputAmount, amount, isV3, sdkVersion, orderId, status)

    fun trackCartChangedPaymentMethod(
        resId: String, paymentMethodType: String, inputAmount: String, amount: String, isV3: Boolean,
        sdkVersion: String, trackingDataList: List<TrackingData>?
    ) = send("ZPayCartChangedPaymentMethod", resId, paymentMethodType, inputAmount, amount, isV3, sdkVersion)

    fun trackCartRetryPayAttempt(
        resId: String, paymentMethodType: String, inputAmount: String, amount: String, isV3: Boolean,
        sdkVersion: String, trackingDataList: List<TrackingData>?
    ) = send("ZPayCartRetryPayAttempt", resId, paymentMethodType, inputAmount, amount, isV3, sdkVersion)

    /**
     * No resId here, so paymentMethodType is var1; orderId and status are not sent, and var6 is
     * the right button's text and var7 the source.
     */
    fun trackCartPayAttempt(
        paymentMethodType: String, inputAmount: String, amount: String, isV3: Boolean, sdkVersion: String,
        orderId: String?, status: String?, rightButtonData: ButtonData?, source: String
    ) = send("ZPayCartPayAttempt", paymentMethodType, inputAmount, amount, isV3, sdkVersion, rightButtonData?.text, source)

    /**
     * var1 is isV3 here, not resId, and the response is not sent.
     */
    fun trackCartLoadSuccess(
        isV3: Boolean, source: String?, previousSearchId: String, sdkVersion: String, response: ZomatoPayV3CartPageResponse?
    ) = send("ZPayCartLoadSuccess", isV3, source, previousSearchId, sdkVersion)

    fun trackCartLoadFailure(resId: String, isV3: Boolean) = send("ZPayCartLoadFailure", resId, isV3)

    /**
     * The back press and capsule events put inputAmount first and resId second.
     */
    fun trackCartBackPressed(
        inputAmount: String, resId: String, isV3: Boolean, sdkVersion: String, trackingDataList: List<TrackingData>?
    ) = send("ZPayCartBackPressed", inputAmount, resId, isV3, sdkVersion)

    fun trackCartCapsuleFocusLoss(
        inputAmount: String, resId: String, isV3: Boolean, sdkVersion: String, trackingDataList: List<TrackingData>?
    ) = send("ZPayCartCapsuleFocusLoss", inputAmount, resId, isV3, sdkVersion)

    fun trackCartCapsuleStartTyping(
        inputAmount: String, resId: String, isV3: Boolean, sdkVersion: String, response: ZomatoPayV3CartPageResponse?
    ) = send("ZPayCartCapsuleStartTyping", inputAmount, resId, isV3, sdkVersion)
}
