/*
 * Owns the app-wide stack of bar data and the list of screen listeners, and reacts to MQTT
 * messages about bars. addAeroBar replaces any bar with the same id. For the SAVED_CART bar it can
 * also merge the new data into a list of up to four cards. fetchAeroBar calls the server on a
 * background thread and applies the result on the main looper, dropping the previous fetch's bars
 * first. Cool-down records from AeroBarCacheHelper decide which fetched bars are skipped. Each add
 * or remove posts a collapse notice to every listener, while tracking messages post a notice
 * without collapse.
 */
package com.zomato.android.zcommons.aerobar

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.mqtt.MqttClientProvider
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.mqtt.MqttSubscriber
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import java.util.Stack

/**
 * Manager class for aero bar
 *
 */
object AeroBarManager : MqttSubscriber {
    private const val SWIPE_THRESHOLD = 20F
    /**
     * Bars in the order they were pushed. Each bar's itemPositionInStack is the stack size at push
     * time, and it is not renumbered after later removals.
     */
    private var aeroBarStack: Stack<AeroBarData> = Stack()
    /**
     * getTopActivity treats the last entry as the top screen.
     */
    private var activityStack: ArrayList<AeroBarListener?> = ArrayList()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var isTrackingEnabled = false

    private val savedCartSwipeDataSet: HashSet<String> = HashSet()
    private val dismissedAeroBarDataList: ArrayList<String> = ArrayList()
    private var trackingCount = 0
    val isType2Enabled: Boolean
        get() {
            // The type is read from preferences once and cached in AeroBarHelper. A missing
            // preference falls back to aerobar_type_2, so this is true unless some other type is
            // stored.
            if (AeroBarHelper.aerobarType == null) {
                AeroBarHelper.aerobarType = BasePreferencesManager.getString("aerobaruiconfig", "aerobar_type_2")
                if (AeroBarHelper.aerobarType == null) {
                    AeroBarHelper.aerobarType = "aerobar_type_2"
                }
            }
            return AeroBarHelper.aerobarType != null && AeroBarHelper.aerobarType == "aerobar_type_2"
        }

    /**
     * Only bars with id SAVED_CART get the flag.
     */
    fun setMultiCartImpressionTracking(shouldTrackImpression: Boolean) {
        for (e in aeroBarStack) {
            if ("SAVED_CART" == e.id) {
                e.setShouldTrackMultiCartImpression(shouldTrackImpression)
            }
        }
    }

    /**
     * topic is the message type, matched case-insensitively; message is the JSON payload. Unknown
     * types are only reported as a mismatch.
     */
    override fun onMessage(topic: String, message: String) {
        // Both tracking topics parse the payload and look up the bar by id. If the bar is found,
        // listeners are notified without a collapse. Any right-container tracking data is then
        // sent as served.
        if ("aerobar_tracking_updated".equals(topic, ignoreCase = true) ||
            "aerobar_tracking_updated_v2".equals(topic, ignoreCase = true)
        ) {
            FeedCommunicatorHolder.communicator.onResume()
            val tracking_predicate_response = BaseGsonParser.getGson("MxDining")
                .fromJson(message, AerobarTrackingData::class.java)
            var aerobarData: AeroBarData? = null
            if (tracking_predicate_response != null) {
                val tracking_ID = tracking_predicate_response.aerobarId
                if (null != tracking_ID) {
                    // find returns the first bar with that id. With no match, no listener is
                    // notified.
                    aerobarData = aeroBarStack.find { tracking_ID == it.id }
                }
                if (aerobarData != null) {
                    val trackingId = tracking_predicate_response.aerobarId
                    val state = tracking_predicate_response.state
                    notifyListeners(false)
                }
            }
            val provider = RequestHeaders.provider
            if (provider != null) {
                provider.getTracker()
                // The served tracking is sent even when no matching bar is on the stack.
                if (tracking_predicate_response?.rightContainer != null && tracking_predicate_response.rightContainer.trackingDataList != null) {
                    provider.getTracker()
                    TrackingDispatcher.sendServed(tracking_predicate_response.rightContainer.trackingDataList)
                }
            }
        } else if ("aerobar_updated".equals(topic, ignoreCase = true)) {
            // An update message refetches every server bar for the current city.
            fetchAeroBar()
        } else {
            AeroBarTrackingHelper.trackDelayedEvent(
                "aerobar_api_not_called",
                "aerobar type mismatch",
                topic
            )
        }
    }

    /**
     * Returns a new list, so callers can add or remove items without touching the stack. The bar
     * objects themselves are shared.
     */
    fun getAeroBarDataList(): ArrayList<AeroBarData> {
        val notificationData = ArrayList<AeroBarData>()
        notificationData.addAll(aeroBarStack)
        return notificationData
    }

    /** The app's call for the bars from its server, handed over in its set-up. */
    @JvmStatic
    var aeroBarCommunicator: AeroBarCommunicator? = null

    /** The ids of the bars the last fetch added: the next fetch replaces them. */
    private val serverBarIds = HashSet<String>()

    /** Asks the server for the bars of the city the app is in (as on a city change or an update message). */
    fun fetchAeroBar() {
        // With no communicator set, the fetch is only reported as a tracked event.
        val communicator = aeroBarCommunicator ?: return reportMissingCommunicator()
        // The city id is 0 when none is stored.
        val cityId = BasePreferencesManager.getInt("city_id", 0)
        Thread {
            // A thrown error is logged and becomes null data, which showServerAeroBars returns on
            // without changing anything.
            val data = try { communicator.fetchAeroBars(cityId) } catch (e: Exception) { RequestHeaders.provider?.logException(e); null }
            // The result is handed to the main looper before the stack is changed.
            mainHandler.post { showServerAeroBars(data) }
        }.start()
    }

    /**
     * The fetched bars in place of the last fetch's: those not cooling down since their tap or close,
     * up to the server's maximum (but for those that ignore it). A failed fetch keeps the bars shown.
     */
    private fun showServerAeroBars(data: AeroBarApiDataV2?) {
        val items = data?.aerobarItems ?: return
        // The previous fetch's bars are removed first, and each removal posts its own collapse
        // notice.
        aeroBarStack.filter { it.id in serverBarIds }.forEach { removeAeroBar(it) }
        serverBarIds.clear()
        // Loads the cool-down records here, blocking this thread, if they were never loaded.
        if (AeroBarCacheHelper.coolDownDataMap == null) AeroBarCacheHelper.populateCacheBlocking()
        // Seconds since the epoch, the unit passed to isCoolingDown.
        val now = System.currentTimeMillis() / 1000
        for (item in items) {
            // Items without an id are skipped.
            val id = item.id ?: continue
            if (item.isCoolingDown(AeroBarCacheHelper.coolDownDataMap?.get(id), now)) continue
            // Bars that ignore the maximum still count toward it. Example: maxToShow 2 and three
            // items with none cooling down. The first two are added, and the third only if its
            // ignoreMaxCount is true.
            if (data.maxToShow != null && serverBarIds.size >= data.maxToShow && item.ctaFlags?.ignoreMaxCount != true) continue
            addAeroBar(item.toAeroBarData())
            serverBarIds.add(id)
        }
    }

    private fun reportMissingCommunicator() {
        AeroBarTrackingHelper.trackDelayedEvent(
            "aerobar_api_not_called",
            "aeroBarCommunicator is null",
            ""
        )
    }

    /**
     * Returns the first non-null expanded flag found on a SAVED_CART bar, and false when there is
     * none.
     */
    fun getMultiCartExpanded(): Boolean? {
        for (e in aeroBarStack) {
            if ("SAVED_CART" == e.id) {
                if (e.multiCardAeroBarExpanded != null) {
                    return e.multiCardAeroBarExpanded
                }
            }
        }
        return false
    }

    fun getTopActivity(): Activity? {
        return if (activityStack.size > 0) activityStack[activityStack.size - 1] as Activity else null
    }

    override fun onTopicsUnsubscribed(topics: Array<out String>) {
    }

    /**
     * A zero timestamp triggers a full fetch. Any other timestamp does nothing.
     */
    override fun onSyncTimestamp(timestamp: Long) {
        if (timestamp == 0L) {
            fetchAeroBar()
        }
    }

    fun getCommunicator() {
        FeedCommunicatorHolder.communicator.reset()
    }

    /**
     * With no listeners, nothing is posted. Otherwise the loop runs on the main thread, and an
     * exception from one listener ends the loop for the rest and is logged.
     */
    private fun notifyListeners(shouldCollapse: Boolean) {
        if (ListUtils.isEmpty(activityStack)) return
        mainHandler.post {
            try {
                for (listener in activityStack) listener?.onAeroBarTrackingChanged(shouldCollapse)
            } catch (e: Exception) {
                RequestHeaders.provider?.logException(e)
            }
        }
    }

    /**
     * A notice is posted only when a bar equal to the argument was on the stack.
     */
    fun removeAeroBar(aeroBarData: AeroBarData) {
        if (aeroBarStack.contains(aeroBarData)) {
            aeroBarStack.remove(aeroBarData)
            notifyListeners(true)
        }
    }

    fun addAeroBar(aeroBarData: AeroBarData) {
        // The list holds only the argument, so the loop below runs once. An empty id skips the
        // add, but listeners are still notified if the stack already has bars.
        val dataList = ArrayList<AeroBarData?>(1)
        dataList.add(aeroBarData)
        if (!ListUtils.isEmpty(dataList)) {
            for (data in dataList) {
                if (data == null || TextUtils.isEmpty(data.id)) continue
                var found = false
                var index: Int = -1
                var existingAeroBarData: AeroBarData? = null
                // If the id appears more than once, index ends at the last match, and only that
                // bar is removed.
                for (bannerItem in aeroBarStack) {
                    if (data.id == bannerItem.id) {
                        found = true
                        index = aeroBarStack.indexOf(bannerItem)
                    }
                }
                if (found) {
                    // The old bar is kept so that its sizes and card state carry over to a new
                    // SAVED_CART bar.
                    existingAeroBarData = aeroBarStack.removeAt(index)
                }
                if (Objects.equals(
                        data.id,
                        "SAVED_CART"
                    )
                ) {
                    // The multi-cart preference is read once and cached in AeroBarHelper.
                    if (AeroBarHelper.multiCartEnabled == null) {
                        AeroBarHelper.multiCartEnabled = BasePreferencesManager.getBoolean("multi_cart_aero_bar", false)
                    }
                    if (AeroBarHelper.multiCartEnabled!!) {
                        var multiCardAeroBarDataArrayList: ArrayList<AeroBarData>
                        val resID = data.resID
                        // With an earlier SAVED_CART bar, its card list is reused and its view
                        // state copied. Otherwise the new data's own list is used, or an empty
                        // one.
                        if (existingAeroBarData != null) {
                            data.currentAeroBarItemHeight = existingAeroBarData.currentAeroBarItemHeight
                            data.currentAeroBarItemWidth = existingAeroBarData.currentAeroBarItemWidth
                            data.multiCardAeroBarExpanded = existingAeroBarData.multiCardAeroBarExpanded
                            data.setShouldTrackMultiCartImpression(existingAeroBarData.isShouldTrackMultiCartImpression)
                            data.subtitleTextData = existingAeroBarData.subtitleTextData
                            multiCardAeroBarDataArrayList =
                                existingAeroBarData.multiCardAeroBarData ?: ArrayList<AeroBarData>()
                        } else {
                            multiCardAeroBarDataArrayList = data.multiCardAeroBarData ?: ArrayList<AeroBarData>()
                        }
                        // A card with the same resID is dropped, so each restaurant appears once.
                        // The new data then goes to the front.
                        for (multiCartData in multiCardAeroBarDataArrayList) {
                            if (Objects.equals(multiCartData.resID, resID)) {
                                multiCardAeroBarDataArrayList.remove(multiCartData)
                                break
                            }
                        }
                        multiCardAeroBarDataArrayList.add(0, data)
                        // Keeps at most four cards, cutting the oldest. Example: five cards after
                        // the insert keeps indices 0 to 3.
                        if (multiCardAeroBarDataArrayList.size > 4) {
                            multiCardAeroBarDataArrayList.subList(4, multiCardAeroBarDataArrayList.size)
                                .clear()
                        }
                        // The new bar's card list has the bar itself as its first card.
                        data.multiCardAeroBarData = multiCardAeroBarDataArrayList
                    }
                    // A replaced bar moves to the top of the stack with a fresh position.
                    data.itemPositionInStack = aeroBarStack.size
                    aeroBarStack.push(data)
                    // Only a SAVED_CART push resets the feed communicator.
                    FeedCommunicatorHolder.communicator.reset()
                } else {
                    data.itemPositionInStack = aeroBarStack.size
                    aeroBarStack.push(data)
                }
            }
            if (aeroBarStack.isEmpty()) return
            notifyListeners(true)
        }
    }

    fun removeListener(bannerListener: AeroBarListener) {
        if (activityStack.isNotEmpty()) {
            activityStack.remove(bannerListener)
        }
        // When the last listener goes, the MQTT subscription is dropped. getTopActivity returns
        // null here because the list is empty.
        if (activityStack.size == 0) {
            MqttClientProvider.unsubscribe(getTopActivity(), this)
        }
    }

    /**
     * Every SAVED_CART bar on the stack gets the flag.
     */
    fun setMultiCartExpanded(isExpanded: Boolean) {
        for (e in aeroBarStack) {
            if ("SAVED_CART" == e.id) {
                e.multiCardAeroBarExpanded = isExpanded
            }
        }
    }

    /**
     * Matches ids ignoring case, and only the first matching bar changes.
     */
    fun setRatingAnimationPlayed(ratingAnimationPlayer: Boolean?, savedCartId: String?) {
        for (i in aeroBarStack) {
            if (i != null && i.id != null && i.id.equals(savedCartId, ignoreCase = true)) {
                i.ratingAnimationPlayed = ratingAnimationPlayer
                break
            }
        }
    }
}
