/*
 * Uploads locally cached events to the server in batches and deletes each batch from the cache
 * once the server accepts it. syncCache runs the loop: it reads up to 50 entries, passes them to
 * syncServer, which wraps their JSON in one request and executes it synchronously, then deletes
 * those rows by id and reads the next batch. The first failed upload stops the loop and leaves the
 * remaining rows for a later call.
 */
package com.library.zomato.jumbo2

import android.text.TextUtils
import com.library.zomato.jumbo2.network.JumboApi
import com.library.zomato.jumbo2.network.JumboApiHolder
import com.library.zomato.jumbo2.structure.CacheEntry
import com.library.zomato.jumbo2.structure.JumboCacheState
import com.library.zomato.jumbo2.structure.JumboPayload
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.readBomAsCharset
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

class JCacheSyncManager private constructor() {

    var cacheState: JumboCacheState? = null
    /**
     * Set at the end of every syncCache run that gets past the early checks, whether or not all
     * batches succeeded, and stays 0 until then.
     */
    var lastSyncTime: Long = 0

    fun syncCache(): Boolean {
        // syncServer writes this id into payload headers and reads it with a non-null assertion,
        // so no upload starts without it.
        if (Jumbo.config?.getDeviceId().isNullOrEmpty()) {
            Jumbo.log("jumbo_cache", "jumbo device id not generated, skipping sync")
            return false
        }
        val dbHelper = JumboEventManager.getInstance().getCacheManager() ?: return false
        Jumbo.config?.updateSyncState()
        var result = true
        // The loop ends when a fetch returns no entries or when an upload fails.
        var cursor = dbHelper.getCachedEntries(50)
        while (cursor.isEmpty().not()) {
            Jumbo.log("JumboSync", "sync init")
            val success = syncServer(cursor)
            if (!success) {
                Jumbo.log("JumboSync", "sync failed")
                result = false
                break
            }
            Jumbo.log("JumboSync", "sync successful")
            val db = dbHelper.writableDatabase
            // For a batch with ids 7, 8 and 9 this yields id IN ('7','8','9'): every entry except
            // the last is added with a trailing comma, and the last one is added without one.
            val stringBuilder = StringBuilder("id IN (")
            var concatenatedIds = ""
            if (cursor.isNotEmpty()) {
                val builder = StringBuilder()
                for (i in 0 until cursor.size - 1) {
                    cursor[i]?.apply {
                        builder.append("'" + this.id + "'")
                        builder.append(",")
                    }
                }
                builder.append("'" + cursor[cursor.size - 1]!!.id + "'")
                concatenatedIds = builder.toString()
            }

            // Rows are deleted only after a successful upload, so a batch that fails stays in the
            // cache.
            db.delete("cache", "$stringBuilder$concatenatedIds)", null)
            Jumbo.config?.updateSyncState()
            cursor = dbHelper.getCachedEntries(50)
        }
        if (cursor.isEmpty()) {
            Jumbo.log("jumbo_cache", "cache is now empty")
        }
        lastSyncTime = System.currentTimeMillis()
        return result
    }

    /**
     * Returns true without a network call for an empty batch, and otherwise true only for a 2xx
     * response.
     */
    private fun syncServer(cursor: ArrayList<CacheEntry?>): Boolean {
        if (cursor.isEmpty().not()) {
            val appPayloads = JSONArray()
            val payload = JSONObject()
            val did = Jumbo.config!!.getDeviceId()
            for (entry in cursor) {
                if (entry != null) {
                    // Null entries and entries without a payload are left out of the request.
                    val jumboPayload = (entry.payload ?: continue) as JumboPayload
                    val payloadJson = jumboPayload.json
                    // Unless the payload opts out, the device id is written into an existing
                    // header object. A payload without a header is sent unchanged, and a JSON
                    // error here is only logged, so the entry is still sent.
                    if (jumboPayload.skipDeviceId.not()) {
                        try {
                            if (payloadJson.has("header")) {
                                payloadJson.getJSONObject("header").put("device_id", did)
                            }
                        } catch (e: JSONException) {
                            Jumbo.logException(e)
                        }
                    }
                    appPayloads.put(payloadJson)
                }
            }
            try {
                payload.put("app_payload", appPayloads)
            } catch (e: JSONException) {
                Jumbo.logException(e)
            }
            val mediaType = "application/json; charset=utf-8".toMediaType()
            val body = payload.toString().toRequestBody(mediaType)
            // The null check is repeated inside the lock so that two threads that both saw null
            // create only one holder.
            if (JumboApiHolder.instance == null) {
                synchronized(JumboApiHolder::class.java) {
                    if (JumboApiHolder.instance == null) {
                        JumboApiHolder.instance = JumboApiHolder()
                    }
                }
            }
            val call = JumboApiHolder.instance!!.client.retrofit.create(JumboApi::class.java).sendPayload(body)
            try {
                // execute blocks the calling thread. A null response is turned into a
                // RuntimeException, which the catch below converts to false.
                val response = call.execute() ?: throw RuntimeException("Response is null")
                // A non-2xx response is logged with the summary from describeResponse and returns
                // false, which stops syncCache's loop.
                if (!response.raw().isSuccessful) {
                    Jumbo.logException(RuntimeException(describeResponse(response)))
                    return false
                }
                return true
            } catch (re: RuntimeException) {
                Jumbo.logException(re)
                return false
            } catch (e: IOException) {
                Jumbo.logException(e)
                return false
            }
        }
        return true
    }

    companion object {
        var instance: JCacheSyncManager? = null

        @JvmStatic
        @JvmName("obtainInstance")
        @Synchronized
        fun getInstance(): JCacheSyncManager = instance ?: JCacheSyncManager().also { instance = it }
        /**
         * Generates a human readable string describing the server's response.
         * Includes: http code, message, error body, response body
         *
         * @param response - retrofit2.Response
         *
         * @return String - a human readable description of the server's response
         */
        @Suppress("ComplexMethod", "TooGenericExceptionCaught")
        fun describeResponse(response: Response<String>): String {
            // Builds a summary such as response_code = 500, response_message = ...,
            // response_error_body = ..., and adds each part only when it is present.
            val builder = StringBuilder()
            val raw = response.raw()

            builder.append("response_code = ${raw.code}")

            val m = raw.message
            if (!TextUtils.isEmpty(m)) {
                try {
                    builder.append(", response_message = ${raw.message}")
                } catch (all: Exception) {
                    Jumbo.logException(all)
                }
            }

            val error = response.errorBody()
            if (error != null) {
                try {
                    // The error body is decoded with the charset of a leading byte-order mark if
                    // there is one, else the content type's charset, else UTF-8; use closes the
                    // source afterwards.
                    val bodyStr = error.source().use { source ->
                        source.readString(source.readBomAsCharset(error.contentType()?.charset() ?: Charsets.UTF_8))
                    }
                    builder.append(", response_error_body = $bodyStr")
                } catch (all: Exception) {
                    Jumbo.logException(all)
                } catch (memory: OutOfMemoryError) {
                    Jumbo.logException(memory)
                }
            }

            val body = response.body()
            if (body != null) {
                try {
                    builder.append(", response_body = $body")
                } catch (e: Exception) {
                    Jumbo.logException(e)
                }
            }
            val finalString = builder.toString()
            // Longer summaries are cut to their first 98 characters, so error bodies often appear
            // only in part.
            if (finalString.length > 98)
                return finalString.substring(0, 98)
            return finalString
        }
    }
}
