/*
 * Downloads one restaurant's menu JSON on a background thread and hands the parsed result to
 * subclass callbacks on the main thread. onPreExecute calls onMenuLoading before work starts.
 * doInBackground builds the menus URL, runs the request and parses the body into the menu field.
 * onPostExecute then passes that field, which may be null, to onMenuLoaded, so the field is the
 * state carried from the background step to the callback.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import android.content.Context
import android.os.AsyncTask
import com.google.android.gms.common.api.internal.AppCommunicatorHolder
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.NetworkClients
import com.zomato.commons.network.RequestHeaders
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.data.Menu
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import okhttp3.Request

abstract class MenuFetchTask(
    context: Context?,
    val restaurantId: Int
) : AsyncTask<Void?, Void?, Void?>() {

    var menu: Menu? = null

    override fun doInBackground(vararg params: Void?): Void? {

        var inputStream: InputStream? = null

        // The path ends in "menus.json?" so the shared query params attach right after the
        // question mark; for restaurant 42 the URL is the base URL, then
        // "restaurant/42/menus.json?", then the params.
        var url = MxDiningHelper.getBaseUrl()
                .plus("restaurant/$restaurantId/menus.json?")
                .plus(NetworkUtils.getUrlParams())

        AppCommunicatorHolder.getInstance().getCommunicator()

        var builder = Request.Builder().apply {
            url(url)
            MeasurementEventKeyProvider.communicator.clientName
            // The same "MxDining" key is passed to executeRequest below, so headers and client
            // stay matched.
            RequestHeaders.addHeaders(this, "MxDining")
        }

        try {
            var request = builder.build()
            MeasurementEventKeyProvider.communicator.clientName
            var response = NetworkClients.executeRequest(request, "MxDining")
            // Only a non-null response whose code is 200 yields a stream. Otherwise inputStream
            // stays null and the menu reported is null.
            if (response != null && response.code == 200) {
                inputStream = NetworkUtils.getResponseStream(response)
            } else {
                response?.close()
            }
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }

        // Cleared before parsing so that a failed fetch reports null instead of any value set
        // earlier.
        menu = null
        if (inputStream != null) {

            try {
                // parseMenu catches its own Gson errors and returns a default Menu; this catch
                // only covers what escapes it.
                menu = try {
                    parseMenu(inputStream)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } finally {
                // The stream is closed in finally whether or not parsing succeeded; a close
                // failure is only printed.
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        return null
    }

    override fun onPostExecute(aVoid: Void?) {
        super.onPostExecute(aVoid)
        onMenuLoaded(menu)
    }

    override fun onPreExecute() {
        super.onPreExecute()
        onMenuLoading()
    }

    abstract fun onMenuLoading()

    abstract fun onMenuLoaded(menu: Menu?)

    companion object {

        // Starts from a blank Menu and replaces it with the Gson result; any Throwable is recorded
        // and the blank Menu is returned. The reader is not closed here, because the caller closes
        // the underlying stream.
        fun parseMenu(stream: InputStream): Menu {
            var menu = Menu()
            try {
                val reader = InputStreamReader(stream)
                menu = MxDiningHelper.getGson().fromJson(reader, Menu::class.java)
            } catch (t: Throwable) {
                CrashlyticsHelper.recordException(t)
                t.printStackTrace()
            }
            return menu
        }
    }
}
