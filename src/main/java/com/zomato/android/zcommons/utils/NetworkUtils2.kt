/*
 * Resolves base urls from NetworkConfigHolder, decides whether a url points at a Zomato host or at
 * the MxDining server, and builds SpacingConfiguration values whose margins default to the zero
 * dimension.
 */
package com.zomato.android.zcommons.utils

import android.text.TextUtils
import com.application.zomato.partner.dining.R
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import java.net.URI
import java.net.URISyntaxException

object NetworkUtils2 {
    @JvmStatic
    fun getConfigValue(key: String?): String {
        // A null or empty key falls through to the MxDining config url, and gives "" if that url
        // is empty too.
        if (!key.isNullOrEmpty()) {
            // A non-empty key returns its tag's base url, or "" when the lookup gives null.
            return NetworkConfigHolder.getLabel(key) ?: ""
        }
        FeedCommunicatorHolder.communicator.onResume()
        FeedCommunicatorHolder.communicator.onResume()
        if (!NetworkConfigHolder.getConfig("MxDining").url.isNullOrEmpty()) {
            FeedCommunicatorHolder.communicator.onResume()
            return NetworkConfigHolder.getConfig("MxDining").url!!
        }
        return ""
    }

    @JvmStatic
    fun isZomatoUrl(url: String?): Boolean {
        var isZomato = false
        // A null or empty url returns false without parsing.
        if (!TextUtils.isEmpty(url)) {
            try {
                val uri = URI(url)
                val scheme = uri.scheme
                val authority = uri.authority
                // Relative or host-less urls such as "/menu" or "mailto:x" have no scheme or no
                // authority.
                if (scheme == null || authority == null) {
                    return false
                }
                if (scheme != "http" && scheme != "https") {
                    return false
                }
                // The authority keeps any port, so the match is made against "host:port" when a
                // port is present.
                isZomato = authority.matches(Regex("(zomato.com)|(zoma.to)|([A-Za-z0-9.]*\\.zomato.com)|([A-Z,a-z0-9.]*\\.zoma.to)")) ||
                    // The app's own servers (the setting's base url) are internal too.
                    authority == URI(NetworkConfigHolder.getLabel("MxDining")).authority
            } catch (e: URISyntaxException) {
                // A malformed url is reported through the communicator and counted as not
                // internal.
                FeedCommunicatorHolder.communicator.reportError(e)
                return false
            }
        }
        return isZomato
    }

    @JvmStatic
    fun getSpacingConfiguration(
        marginStart: Int = R.dimen.dimen_0,
        marginTop: Int = R.dimen.dimen_0,
        marginEnd: Int = R.dimen.dimen_0,
        marginBottom: Int = R.dimen.dimen_0
    ): SpacingConfiguration {
        return SpacingConfiguration(marginStart, marginTop, marginEnd, marginBottom)
    }
}
