/*
 * Waits 250 ms, suspending rather than blocking, then posts a refresh event named
 * refresh_event_card_scratched on the event bus with the given data. The data must be null or an
 * ApiCallActionData, or the cast throws ClassCastException.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import com.zomato.android.zcommons.referralScratchCard.RefreshPageData
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBusImpl
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import kotlinx.coroutines.delay

suspend fun scratchSuccessRefresh(data: Any?) {
    delay(250)
    val event =
        Event(
            ZcommonsUtils.INSTANCE, RefreshPageData(
                "refresh_event_card_scratched", data as ApiCallActionData?
            )
        )
    EventBusImpl.post(event)
}
