/*
 * Turns the tracking entries carried by a UiTrackingData into Jumbo log calls. The public entry
 * points sendTap, sendImpression and sendEvent route through trackEvent, which calls
 * dispatchTrackingData once per non-null list; sendServed calls dispatchTrackingData directly. For
 * each entry, dispatchTrackingData picks the payload string for the event type, combines the
 * common payload, that payload and an app-side map into one HashMap, and logs the result. Table
 * "jevent" is logged as an event built by toJumboEvent, and any other table as a row of that
 * table. dispatchTrigger does the same work on the caller's thread through buildPayloadMap, and
 * the object keeps no state of its own.
 */
package com.jalmevel.mxdiningv2.jumbo

import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.lib.init.providers.UiTrackingProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object TrackingDispatcher : ProviderHelper, UiTrackingProvider {

    /**
     * Copies known keys from a merged payload into a Jumbo event builder. "ename" becomes the
     * event name, var1 to var6 go to named setters, and var7 to var21 go to setValue with the
     * matching index. Values are turned into text with toString, absent keys leave the builder
     * field untouched, and any other key is dropped. For example, {ename: "click", var2: 5, foo:
     * 1} gives eventName "click", secondValue "5" and nothing for foo.
     */
    private fun toJumboEvent(payload: HashMap<String, Any>): com.library.zomato.jumbo2.tables.JumboEvent {
        val builder = com.library.zomato.jumbo2.tables.JumboTables.JumboEventBuilder()

        builder.eventName = payload["ename"]?.toString()

        payload["var1"]?.let { builder.firstValue = it.toString() }
        payload["var2"]?.let { builder.secondValue = it.toString() }
        payload["var3"]?.let { builder.thirdValue = it.toString() }
        payload["var4"]?.let { builder.fourthValue = it.toString() }
        payload["var5"]?.let { builder.fifthValue = it.toString() }
        payload["var6"]?.let { builder.sixthValue = it.toString() }

        payload["var7"]?.let { builder.setValue(7, it.toString()) }
        payload["var8"]?.let { builder.setValue(8, it.toString()) }
        payload["var9"]?.let { builder.setValue(9, it.toString()) }
        payload["var10"]?.let { builder.setValue(10, it.toString()) }
        payload["var11"]?.let { builder.setValue(11, it.toString()) }
        payload["var12"]?.let { builder.setValue(12, it.toString()) }
        payload["var13"]?.let { builder.setValue(13, it.toString()) }
        payload["var14"]?.let { builder.setValue(14, it.toString()) }
        payload["var15"]?.let { builder.setValue(15, it.toString()) }
        payload["var16"]?.let { builder.setValue(16, it.toString()) }
        payload["var17"]?.let { builder.setValue(17, it.toString()) }
        payload["var18"]?.let { builder.setValue(18, it.toString()) }
        payload["var19"]?.let { builder.setValue(19, it.toString()) }
        payload["var20"]?.let { builder.setValue(20, it.toString()) }
        payload["var21"]?.let { builder.setValue(21, it.toString()) }

        return builder.build()
    }

    /**
     * Each call starts a coroutine on Dispatchers.Default that is not awaited, so the method
     * returns before anything is logged. The calls made by trackEvent therefore have no set order
     * relative to each other. A null list does nothing.
     */
    private fun dispatchTrackingData(
        trackingDataList: List<TrackingData>?,
        type: String,
        isClevertap: Boolean = false,
        isAppsFlyer: Boolean = false,
        isFirestore: Boolean = false,
        appSideHashMap: Map<String, Any?>? = null,
        appSideHashMapForCleverTap: Map<String, Any?>? = null,
        appSideHashMapForAppsFlyer: Map<String, Any?>? = null,
    ) {
        GlobalScope.launch(Dispatchers.Default) {
            trackingDataList?.iterator()?.forEach { trackingData ->
                val payload = when (type) {
                    "tap" -> trackingData.eventNames?.tapPayload
                    "impression" -> trackingData.eventNames?.impressionPayload
                    "served" -> trackingData.eventNames?.servePayload
                    else -> trackingData.eventNames?.getPayload(type)
                }

                if (!payload.isNullOrEmpty()) {
                    // The branch depends only on isAppsFlyer and then isFirestore, in that order.
                    // Every other call, including the one with isClevertap set, takes the table
                    // path below.
                    when {
                        isAppsFlyer -> {
                            val metaPayload = trackingData.commonPayload ?: ""
                            val map = HashMap<String, Any?>()
                            // The map is filled in a fixed order: common payload first (an empty
                            // string when it is null), then the type payload, then the app-side
                            // map.
                            UiTrackingProvider.payloadHelper.putPayload(metaPayload, map)
                            UiTrackingProvider.payloadHelper.putPayload(payload, map)
                            // The cast to HashMap<String, Any> is unchecked because generics are
                            // erased, so null values are not filtered out by it.
                            UiTrackingProvider.payloadHelper.mergeInto(
                                map as HashMap<String, Any>?,
                                appSideHashMapForAppsFlyer
                            )

                            if (map["ename"] is String) {
                                map.remove("ename")
                                MeasurementEventKeyProvider.communicator.onLogout()

                                val flattenedMap = HashMap<String, Any?>()
                            }
                        }
                        // Firestore entries are built from the common and type payloads only; no
                        // app-side map is merged.
                        isFirestore -> {
                            val metaPayload = trackingData.commonPayload ?: ""
                            val map = HashMap<String, Any?>()
                            UiTrackingProvider.payloadHelper.putPayload(metaPayload, map)
                            UiTrackingProvider.payloadHelper.putPayload(payload, map)

                            if (map["ename"] is String) {
                                map.remove("ename")
                                MeasurementEventKeyProvider.communicator.onLogout()

                                val flattenedMap = HashMap<String, Any?>()
                            }
                        }
                        else -> {
                            val tableName = trackingData.tableName
                            // An entry with a null or empty table name is skipped before any map
                            // is built.
                            if (!tableName.isNullOrEmpty()) {
                                val metaPayload = trackingData.commonPayload ?: ""
                                val map = HashMap<String, Any?>()

                                UiTrackingProvider.payloadHelper.putPayload(metaPayload, map)
                                UiTrackingProvider.payloadHelper.putPayload(payload, map);
                                UiTrackingProvider.payloadHelper.mergeInto(
                                    map as HashMap<String, Any>?,
                                    appSideHashMap
                                )

                                // Table "jevent" goes through toJumboEvent and logEvent. Any other
                                // name is passed as-is to logTableEvent with a null second
                                // argument.
                                if (tableName == "jevent") {
                                    com.library.zomato.jumbo2.Jumbo.logEvent(toJumboEvent(map))
                                } else {
                                    com.library.zomato.jumbo2.Jumbo.logTableEvent(tableName, null, map)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the merged map for dispatchTrigger. It returns null when the entry has no payload for
     * the trigger or that payload is blank (for example "  "), and callers use that null to skip
     * the entry. It uses putOptionalPayload, so a null common payload is passed on as null instead
     * of being replaced with an empty string.
     */
    private fun buildPayloadMap(
        td: TrackingData,
        trigger: String,
        additionalPayload: Map<String, Any?>?,
    ): HashMap<String, Any>? {
        val map = HashMap<String, Any>()
        val payload = td.eventNames?.getPayload(trigger)
            ?: return null
        if (payload.isBlank()) return null

        val metaPayload = td.commonPayload
        UiTrackingProvider.payloadHelper.putOptionalPayload(metaPayload, map)
        UiTrackingProvider.payloadHelper.putOptionalPayload(payload, map)
        // This unchecked cast lets a map that may hold null values be passed where non-null values
        // are declared.
        UiTrackingProvider.payloadHelper.mergeInto(
            map,
            additionalPayload as Map<String, Any>?
        )
        return map
    }


    /**
     * Sends one UiTrackingData to up to four dispatchTrackingData calls, one for each non-null
     * list, each with its own flags and app-side map. A null uiTrackingData logs nothing.
     */
    override fun trackEvent(
        uiTrackingData: UiTrackingData?,
        type: String,
        additionalSegmentRawMap: Map<String, Any?>?,
        additionalClevertapRawMap: Map<String, Any?>?,
        additionalAppsflyerRawMap: Map<String, Any?>?,
    ) {
        uiTrackingData?.let { trackingData ->
            trackingData.trackingDataList?.run {
                dispatchTrackingData(
                    trackingDataList = this,
                    type = type,
                    isClevertap = false,
                    appSideHashMap = additionalSegmentRawMap
                )
            }

            trackingData.cleverTapTrackingDataList?.run {
                dispatchTrackingData(
                    trackingDataList = this,
                    type = type,
                    isClevertap = true,
                    appSideHashMapForCleverTap = additionalClevertapRawMap
                )
            }

            trackingData.appsFlyerTrackingDataList?.run {
                dispatchTrackingData(
                    trackingDataList = this,
                    type = type,
                    isClevertap = false,
                    isAppsFlyer = true,
                    appSideHashMapForAppsFlyer = additionalAppsflyerRawMap
                )
            }
            // Firestore items get no extra map from the caller.
            trackingData.firestoreTrackingList?.run {
                dispatchTrackingData(
                    trackingDataList = this,
                    type = type,
                    isClevertap = false,
                    isAppsFlyer = false,
                    isFirestore = true
                )
            }
        }
    }

    /**
     * Calls trackEvent with type "impression", which selects impressionPayload in
     * dispatchTrackingData.
     */
    override fun sendImpression(
        uiTrackingData: UiTrackingData?,
        additionalSegmentRawMap: Map<String, Any?>?,
        additionalClevertapRawMap: Map<String, Any?>?,
        additionalAppsflyerRawMap: Map<String, Any?>?,
    ) {
        trackEvent(
            uiTrackingData,
            "impression",
            additionalSegmentRawMap,
            additionalClevertapRawMap,
            additionalAppsflyerRawMap
        )
    }

    /**
     * Unlike trackEvent, this runs on the calling thread and reads payloads only through
     * getPayload(trigger). It handles the main list and the AppsFlyer list; the CleverTap and
     * Firestore lists are not read here.
     */
    override fun dispatchTrigger(
        trackingDataProvider: UiTrackingData,
        trigger: String,
        additionalParams: Map<String, String>,
        additionCleverTapParams: Map<String, String>,
        additionalAppsFlyerParams: Map<String, String>,
    ) {
        trackingDataProvider.trackingDataList?.let { items ->
            items.forEach { td ->
                val payload = buildPayloadMap(td, trigger, additionalParams) ?: return@forEach
                // A blank table name, including one made only of spaces, is skipped here.
                // dispatchTrackingData checks isNullOrEmpty instead, so it would still log a table
                // name made of spaces.
                td.tableName?.takeIf { it.isNotBlank() }?.let { table ->
                    if (td.tableName == "jevent"){
                        Jumbo.logEvent(toJumboEvent(payload))
                    } else {
                        Jumbo.logTableEvent(td.tableName, null, payload)
                    }
                }
            }
        }

        // AppsFlyer entries use their own extra parameters, merged last by buildPayloadMap.
        trackingDataProvider.appsFlyerTrackingDataList?.let { appsFlyerList ->
            appsFlyerList.forEach { appsFlyerTD ->
                val payload =
                    buildPayloadMap(appsFlyerTD, trigger, additionalAppsFlyerParams) ?: return@forEach

                if (payload["ename"] is String) {
                    payload.remove("ename")
                    MeasurementEventKeyProvider.communicator.onLogout()

                    val flattenedMap = HashMap<String, Any?>()
                }
            }
        }
    }

    /**
     * Calls trackEvent with type "tap", which selects tapPayload.
     */
    override fun sendTap(
        uiTrackingData: UiTrackingData?,
        additionalSegmentRawMap: Map<String, Any?>?,
        additionalClevertapRawMap: Map<String, Any?>?,
        additionalAppsflyerRawMap: Map<String, Any?>?,
    ) {
        trackEvent(
            uiTrackingData,
            "tap",
            additionalSegmentRawMap,
            additionalClevertapRawMap,
            additionalAppsflyerRawMap
        )
    }

    /**
     * Sends any event type through trackEvent with no CleverTap or AppsFlyer map. A type other
     * than tap, impression or served is resolved with getPayload.
     */
    fun sendEvent(
        uiTrackingData: UiTrackingData?,
        type: String,
        additionalSegmentRawMap: Map<String, Any?>?,
    ) {
        trackEvent(
            uiTrackingData,
            type,
            additionalSegmentRawMap,
            null,
            null
        )
    }

    /**
     * Dispatches only the given list with the default flags, so every entry takes the table path
     * with no app-side map.
     */
    fun sendServed(trackingDataList: List<TrackingData>?) {
        dispatchTrackingData(
            trackingDataList = trackingDataList,
            type = "served"
        )
    }
}
