package app.logging

import android.util.Log

/**
 * Where JalviTo's messages go: android's log under the tag "JalviTo", at [level]. A message is
 * only built when it is written.
 */
object LogSink {
    var level: Int = Log.INFO

    fun log(message: () -> Any) {
        Log.println(level, "JalviTo", message().toString())
    }
}
