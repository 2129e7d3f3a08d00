/*
 * Sends a form-encoded POST through the shared network client. Before sending, it adds app
 * version, the stored app_id as uuid, and language parameters to the URL, unless these are already
 * present. The language value is adjusted for a few locales before it is added. Headers come from
 * the common header helper under the "MxDining" tag. Any exception during execution is logged and
 * turned into a null result.
 */
package com.zomato.android.book.network

import com.zomato.android.book.utils.CommonLib
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.NetworkClients
import com.zomato.commons.network.RequestHeaders
import okhttp3.FormBody
import okhttp3.Request
import java.util.Locale

object PostWrapper {
    @JvmStatic
    fun post(url: String, formBody: FormBody): okhttp3.Response? {
        var url = url
        // Checking for "&uuid=" stops a URL that is already decorated from getting the parameters
        // twice. The appended parts begin with '&', so the incoming URL is expected to carry a
        // query string already.
        if (!url.contains("&uuid=")) {
            val versionSuffix: String = CommonLib.SOURCE_VERSION_SUFFIX
            var langCode = Locale.getDefault().language
            val androidLang = Locale.getDefault().language
            val androidCountry = Locale.getDefault().country
            val appId: String =
                "&uuid=" + BasePreferencesManager.getString("app_id", "")
            val actualLang: String
            // Example: a pt_BR default locale gives lang=por, android_language=pt and
            // android_country=BR. pt_PT gives lang=pt, es_CL gives es_cl, and a language code of
            // in becomes id.
            actualLang =
                if (langCode.equals("pt", ignoreCase = true) && androidCountry.equals(
                        "PT",
                        ignoreCase = true
                    )
                ) {
                    "pt"
                } else if (langCode.equals("pt", ignoreCase = true) && androidCountry.equals(
                        "BR",
                        ignoreCase = true
                    )
                ) {
                    "por"
                } else if (langCode.equals("in", ignoreCase = true)) {
                    "id"
                } else if (langCode.equals("es", ignoreCase = true) && androidCountry.equals(
                        "CL",
                        ignoreCase = true
                    )
                ) {
                    "es_cl"
                } else if (langCode.equals("cs", ignoreCase = true)) {
                    "cs"
                } else if (langCode.equals("sk", ignoreCase = true)) {
                    "sk"
                } else if (langCode.equals("pl", ignoreCase = true)) {
                    "pl"
                } else if (langCode.equals("it", ignoreCase = true)) {
                    "it"
                } else {
                    // Every other language passes through unchanged.
                    langCode
                }
            url = url + versionSuffix + appId + "&lang=" + actualLang + "&android_language=" + androidLang + "&android_country=" + androidCountry
        }
        val builder: Request.Builder = Request.Builder()
        builder.url(url)
        MeasurementEventKeyProvider.communicator.ensureInitialized()
        RequestHeaders.addHeaders(builder, "MxDining")
        builder.post(formBody)
        val request: Request = builder.build()
        var response: okhttp3.Response? = null
        // A failed execution yields null instead of throwing, so callers must handle a null
        // response.
        try {
            MeasurementEventKeyProvider.communicator.ensureInitialized()
            response = NetworkClients.executeRequest(request, "MxDining")
        } catch (e: Exception) {
            e.toString()
            CrashlyticsHelper.logException(e)
        }
        return response
    }
}
