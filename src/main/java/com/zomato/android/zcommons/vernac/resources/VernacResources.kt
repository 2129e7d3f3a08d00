/*
 * Wraps a Resources object so that string and text lookups by id are guarded: each override first
 * resolves the entry name and current locale, then delegates to the base lookup. When anything in
 * that path throws, the failure is wrapped in an IOException carrying the entry name and id, plus
 * the format arguments or default value where given. That exception is logged through
 * RequestHeaders.provider and the base lookup is called again, so the caller still receives either
 * a value or the base lookup's own exception.
 */
package com.zomato.android.zcommons.vernac.resources

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.android.zcommons.resourcewrapper.ResourceWrapper
import com.zomato.android.zcommons.vernac.contextwrapper.VernacStringsProvider
import java.io.IOException
import java.util.Locale

class VernacResources(
    baseResources: Resources,
    vernacStringsProvider: VernacStringsProvider? = null
) : ResourceWrapper(baseResources) {

    /**
     * Returns the first locale of the current configuration, or the JVM default when the
     * configuration lists none.
     */
    private val locale: Locale
        get() {
            val mLocales = ConfigurationCompat.getLocales(configuration)
            return mLocales.get(0) ?: Locale.getDefault()
        }

    override fun getString(id: Int): String {
        return try {
            // getResourceEntryName throws Resources.NotFoundException for an unknown id, which
            // sends the call to the catch branch before the base lookup runs.
            val resourceName = getResourceEntryName(id)
            val currentLocale = locale
            super.getString(id)
        } catch (e: Exception) {
            // The name lookup is repeated inside runCatching so the log message gets null instead
            // of a second exception when the id has no entry.
            val resourceName = runCatching {
                getResourceEntryName(id)
            }.getOrNull()
            val exceptionMessage =
                "Exception while retrieving vernac string for resource name: $resourceName, id: $id"
            RequestHeaders.provider?.logException(
                IOException(exceptionMessage, e)
            )
            // The base lookup is repeated outside any try, so if it was the step that failed, its
            // exception now reaches the caller.
            super.getString(id)
        }
    }

    override fun getText(id: Int): CharSequence {
        return try {
            val resourceName = getResourceEntryName(id)
            val currentLocale = locale
            super.getText(id)
        } catch (e: Exception) {
            val resourceName = runCatching {
                getResourceEntryName(id)
            }.getOrNull()
            val exceptionMessage =
                "Exception while retrieving vernac text for resource name: $resourceName, id: $id"
            RequestHeaders.provider?.logException(
                IOException(exceptionMessage, e)
            )
            super.getText(id)
        }
    }

    override fun getString(id: Int, vararg formatArgs: Any?): String {
        return try {
            val resourceName = getResourceEntryName(id)
            val currentLocale = locale
            super.getString(id, *formatArgs)
        } catch (e: Exception) {
            val resourceName = runCatching {
                getResourceEntryName(id)
            }.getOrNull()
            var currentLocale: Locale? = null
            var str: String? = null
            if (resourceName != null) {
                currentLocale = runCatching { locale }.getOrNull()
            }
            // Arguments are joined with commas and no spaces, e.g. ("Pune", 3) becomes Pune,3.
            val formatArgsString = formatArgs.asList().joinToString(",")
            val exceptionMessage =
                "Exception while fetching string and formatting resource id $resourceName with resource string" +
                        " $str and format args $formatArgsString"
            RequestHeaders.provider?.logException(
                IOException(exceptionMessage, e)
            )
            super.getString(id, *formatArgs)
        }
    }

    override fun getText(id: Int, def: CharSequence): CharSequence {
        return try {
            val resourceName = getResourceEntryName(id)
            val currentLocale = locale
            super.getText(id, def)
        } catch (e: Exception) {
            val resourceName = runCatching {
                getResourceEntryName(id)
            }.getOrNull()
            val exceptionMessage =
                "Exception while retrieving vernac text for resource name: $resourceName, id: $id, default value: $def"
            RequestHeaders.provider?.logException(
                IOException(exceptionMessage, e)
            )
            super.getText(id, def)
        }
    }
}
