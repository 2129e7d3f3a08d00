/*
 * Loads the bundled ssl_response.json asset on the IO dispatcher and parses it into an
 * SSLPinningResponse. The result is delivered through the caller's ObjectRef instead of a return
 * value.
 */
package com.zomato.commons.network

import android.content.Context
import com.zomato.commons.network.certificatePinning.SSLPinningResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.nio.charset.StandardCharsets
import kotlin.jvm.internal.Ref

internal suspend fun loadSslPinningResponse(
    ciSSLResponse: Ref.ObjectRef<SSLPinningResponse?>,
    TAG: String,
    appContext: Context
) {
    withContext(Dispatchers.IO) {
        // The tag's Gson is used, so that tag's expose rule applies to the SSLPinningResponse
        // fields.
        val gson = BaseGsonParser.getGson(TAG)
        // A failed read yields null json, and Gson returns null for null input, so the ref is then
        // set to null.
        val json: String? = try {
            val stream = appContext.assets.open("ssl_response.json")
            val bytes = ByteArray(stream.available())
            stream.read(bytes)
            stream.close()
            String(bytes, StandardCharsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        ciSSLResponse.element =
            gson.fromJson(
                json,
                SSLPinningResponse::class.java
            )
    }
}
