/*
 * Routes JSON parsing, serialization, Retrofit service creation, Gson building and URL lookup
 * through shared network utilities, each keyed by the constant "MxDining". Every function that
 * reaches those utilities first calls ensureInitialized on MeasurementEventKeyProvider's
 * communicator, so callers need no setup step of their own. The gson, baseUrl and fallbackUrl
 * properties are computed getters that rerun the matching function on every read, and getGson also
 * delegates to getGson3. Null results from the serializer and config lookups come back as an empty
 * string.
 */
package com.library.zomato.commonskit

import com.google.gson.Gson
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.AdapterFactoryTypes

/**
 * Parsing, service and network config helpers bound to the MxDining network key.
 */
object MxDiningHelper {

    private const val KEY = "MxDining"

    @JvmStatic
    fun parseJson(clazz: Class<*>?, json: String?): Any? {
        MeasurementEventKeyProvider.communicator.ensureInitialized()
        return BaseGsonParser.fromJson(json, clazz, KEY)
    }

    @JvmStatic
    fun toJsonString(obj: Any?): String {
        MeasurementEventKeyProvider.communicator.ensureInitialized()
        return BaseGsonParser.toJson(obj, KEY) ?: ""
    }

    @JvmStatic
    fun <S> createService(clazz: Class<S>): S {
        MeasurementEventKeyProvider.communicator.ensureInitialized()
        return RetrofitHelper.createService(clazz, KEY)
    }

    @JvmStatic
    fun getBaseUrl(): String {
        MeasurementEventKeyProvider.communicator.ensureInitialized()
        return NetworkConfigHolder.getLabel(KEY) ?: ""
    }

    @JvmStatic
    fun getFallbackUrl(): String {
        MeasurementEventKeyProvider.communicator.ensureInitialized()
        // Unlike getBaseUrl, this reads the url field of the key's config rather than its label,
        // and a null url gives an empty string.
        return NetworkConfigHolder.getConfig(KEY).url ?: ""
    }

    @JvmStatic
    fun getGson(): Gson = getGson3()

    @get:JvmName("gson")
    val gson: Gson
        get() = getGson3()

    @get:JvmName("baseUrl")
    val baseUrl: String
        get() = getBaseUrl()

    @get:JvmName("fallbackUrl")
    val fallbackUrl: String
        get() = getFallbackUrl()

    /** The filters of a listing, sent as one comma-separated value. */
    @JvmStatic
    fun getFilterString(filters: Collection<String>): String = filters.joinToString(",")

    @JvmStatic
    fun getGson3(): Gson {
        MeasurementEventKeyProvider.communicator.ensureInitialized()
        return BaseGsonParser.createGson(AdapterFactoryTypes.APP, KEY)
    }
}
