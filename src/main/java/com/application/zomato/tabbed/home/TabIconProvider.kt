/*
 * Lazily loads a tab icon map, from string keys to string arrays, out of the "icons_cache"
 * preference, parsing it with Gson on first access and reusing that result afterwards.
 */
package com.application.zomato.tabbed.home

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.google.gson.JsonSyntaxException
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.BaseGsonParser
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import java.util.concurrent.ConcurrentHashMap

class TabIconProvider {
    companion object {
        private val gson = lazy {
            FeedCommunicatorHolder.communicator.getGsonKey()
            BaseGsonParser.getGson("MxDining")
        }
        private val type = lazy { IconsMapTypeToken().type }

        // Cached icons, read from preferences; empty when missing or unparsable
        private val map = lazy {
            var map: ConcurrentHashMap<String, Array<String>>?
            BasePreferencesManager.getString("icons_cache", null)?.let {
                map = try {
                    gson.value.fromJson<ConcurrentHashMap<String, Array<String>>>(it, type.value)
                } catch (exception: JsonSyntaxException) {
                    // Malformed JSON is reported through the request provider when one is set, and
                    // parsing falls back to null instead of failing the lazy initializer.
                    RequestHeaders.provider?.trackException(exception)
                    null
                }
                // Gson returns null for an empty stored string, so that case also falls through to
                // the fresh empty map below.
                if (map != null) return@lazy map
            }

            ConcurrentHashMap<String, Array<String>>()
        }
    }
}
