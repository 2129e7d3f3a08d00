package com.jalmevel.mxdiningv2.shazam

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables

/**
 * Tracking of the restaurant's music recognition.
 */
object ShazamTracking {
    class DiningMerchantMusicData private constructor(val eventName: String?) {

        /** Sends the event to Jumbo, as the app's other events go. */
        fun sendToJumbo() {
            val builder = JumboTables.JumboEventBuilder()
            builder.eventName = eventName
            Jumbo.sendEvent(builder.build())
        }

        class Builder {
            private var eventName: String? = null

            fun setEventName(eventName: String) = apply { this.eventName = eventName }

            fun build() = DiningMerchantMusicData(eventName)
        }
    }
}
