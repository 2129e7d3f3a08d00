package com.library.zomato.jumbo2

import android.content.SharedPreferences
import android.os.AsyncTask
import com.library.zomato.jumbo2.structure.JumboPayload
import org.json.JSONArray
import org.json.JSONException

/**
 * Moves the events that the older tracker queued in the app's preferences (under the keys below,
 * each a JSON array of event payloads) into Jumbo's cache, removes the keys and syncs the cache.
 * A value that is not such an array is dropped with its key.
 */
@Suppress("DEPRECATION")
class QueuedEventsMigrationTask(private val preferences: SharedPreferences) : AsyncTask<Void, Void, Void>() {

    override fun doInBackground(vararg params: Void?): Void? {
        val cache = JumboEventManager.getInstance().getCacheManager() ?: return null
        val editor = preferences.edit()
        for (key in KEYS) {
            val stored = preferences.getString(key, null)
            if (cache != null && !stored.isNullOrEmpty()) {
                try {
                    val events = JSONArray(stored)
                    for (i in 0 until events.length()) {
                        events.optJSONObject(i)?.let { cache.insert(JumboPayload(it)) }
                    }
                } catch (e: JSONException) {
                    Jumbo.log("Jumbo", "dropped the unreadable queue $key")
                }
            }
            editor.remove(key)
        }
        editor.apply()
        if (cache != null) JCacheSyncManager.getInstance().syncCache()
        return null
    }

    companion object {
        val KEYS = arrayOf("payload_queue_key", "batching_helper_key", "payload_queue_key_flattened")
    }
}
