package com.zomato.notifications.services

import com.google.gson.Gson
import com.google.firebase.messaging.RemoteMessage
import com.library.zomato.jumbo2.tables.JumboTables

/** Reports, a little after it came, that a push message reached the service, with its data. */
class FCMServiceRunnable(private val message: RemoteMessage) : Runnable {
    override fun run() {
        val jumboEventBuilder = JumboTables.JumboEventBuilder()
        jumboEventBuilder.eventName = "NOTIFICATION_RECIEVED_IN_SERVICE"
        jumboEventBuilder.payload = Gson().toJson(message.data)
        jumboEventBuilder.send()
    }
}
