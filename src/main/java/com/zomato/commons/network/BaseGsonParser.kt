/*
 * Hands out one Gson per tag and uses it to parse and write JSON. Every helper goes through
 * getGson, which calls createGson with the APP adapter types. createGson returns the Gson cached
 * for the tag, or builds a lenient one that adds InvalidTypeParserFactory above Lollipop and keeps
 * only exposed fields unless the tag's config has gsonEnabled. The cache is keyed by tag alone, so
 * the first build for a tag fixes its types and its exposure rule for the rest of the process.
 */
package com.zomato.commons.network

import android.os.Build
import android.view.View
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.zomato.commons.network.retrofit.InvalidTypeParserFactory
import com.zomato.commons.network.utils.AdapterFactoryTypes
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import java.util.HashMap

object BaseGsonParser {

    /**
     * Only createGson fills this map, and it does so under its lock; no shown code removes an
     * entry.
     */
    @JvmField
    val gsonCache = HashMap<String, Gson>()

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>?, tag: String): T? {
        return try {
            // Only IO and syntax failures become null; any other exception reaches the caller.
            getGson(tag).fromJson(json, clazz)
        } catch (ex: JsonIOException) {
            ex.printStackTrace()
            null
        } catch (ex: JsonSyntaxException) {
            ex.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun toJson(obj: Any?, tag: String): String? {
        return try {
            getGson(tag).toJson(obj)
        } catch (ex: JsonIOException) {
            ex.printStackTrace()
            null
        }
    }

    @JvmStatic
    @Synchronized
    fun createGson(types: AdapterFactoryTypes, tag: String): Gson {
        var excludeAnnotationField = false
        if (NetworkConfigHolder.configs.containsKey(tag) &&
            NetworkConfigHolder.getConfig(tag).gsonEnabled
        ) {
            excludeAnnotationField = true
        }
        // A cached Gson is returned before the config just read is used, so turning gsonEnabled on
        // after the first build has no effect for this tag.
        var cachedGson = gsonCache[tag]
        if (cachedGson != null) {
            return cachedGson
        }
        val builder = GsonBuilder()
        // API 21 and lower get a plain lenient Gson; newer releases also route parsing through
        // InvalidTypeParserFactory for this tag.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            builder.setLenient()
        } else {
            builder.registerTypeAdapterFactory(
                InvalidTypeParserFactory(
                    types, tag
                )
            )
            builder.setLenient()
        }
        // This branch runs when the tag has no config or its gsonEnabled is false.
        if (!excludeAnnotationField) {
            // Only fields carrying the expose annotation are (de)serialized
            builder.excludeFieldsWithoutExposeAnnotation()
        }
        cachedGson = builder.create()
        gsonCache[tag] = cachedGson

        return cachedGson
    }

    /**
     * The tracking data [view] holds (its tag, when that is a UiTrackingData) as JSON, by the
     * [tag]'s Gson; an empty array when it holds none.
     */
    @JvmStatic
    fun getTrackingData(view: View?, tag: String): JsonElement =
        getGson(tag).toJsonTree((view?.tag as? UiTrackingData)?.trackingDataList.orEmpty())

    @JvmStatic
    fun getGson(tag: String): Gson {
        return createGson(AdapterFactoryTypes.APP, tag)
    }
}
