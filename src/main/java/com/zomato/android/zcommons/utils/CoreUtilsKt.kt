/*
 * View geometry helpers, resource and density extensions, NitroOverlayData factories, a
 * contact-pick result parser and a layout listener remover. The overlay factories all go through
 * createNitroOverlayData, whose flags are checked in a fixed order. The contact parser never
 * throws to its caller and returns empty strings whenever it cannot read a number.
 */
package com.zomato.android.zcommons.utils

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.RectF
import android.provider.ContactsContract
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback
import com.zomato.ui.atomiclib.init.AtomicLibInit
import java.lang.ref.WeakReference

/**
 * Adds the measured size to the window-relative top-left corner, e.g. a 100x50 view at (10, 20)
 * gives (10, 20, 110, 70). Before a measure pass the size is zero, so the rect collapses to a
 * point.
 */
fun getViewRectInWindow(view: View): RectF {
    val location = IntArray(2, init = { 0 })
    view.getLocationInWindow(location)
    return RectF(
        location[0].toFloat(),
        location[1].toFloat(),
        location[0] + view.measuredWidth.toFloat(),
        location[1] + view.measuredHeight.toFloat()
    )
}

/**
 * Same as the window variant but with absolute screen coordinates, which also include the window's
 * own offset on screen.
 */
fun getViewRectOnScreen(view: View): RectF {
    val location = IntArray(2, init = { 0 })
    view.getLocationOnScreen(location)
    return RectF(
        location[0].toFloat(),
        location[1].toFloat(),
        location[0] + view.measuredWidth.toFloat(),
        location[1] + view.measuredHeight.toFloat()
    )
}

/**
 * Resolves through AtomicLibInit.context, which must be set before any of these extensions is
 * read.
 */
val Int.color: Int get() = AtomicLibInit.context.resources.getColor(this)

val Int.colorDimension: Float get() = AtomicLibInit.context.resources.getDimension(this)

fun createNcvOverlayData(onRefresh: () -> Unit): NitroOverlayData = createNitroOverlayData(ncv = true, onRefresh = onRefresh)

fun createNitroOverlayData(
    loading: Boolean = false,
    error: Boolean = false,
    ncv: Boolean = false,
    onRefresh: () -> Unit = {}
): NitroOverlayData = NitroOverlayData().apply {
    // The first true flag wins in the order loading, error, ncv; with all flags false the overlay
    // keeps NitroOverlayData's defaults.
    when {
        loading -> {
            overlayType = 2
            progressBarType = 1
            sizeType = 1
        }
        error -> overlayType = 0
        ncv -> {
            overlayType = 1
            sizeType = 1
            // Network state is read once when the data is built and is not updated later.
            ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
            // The clicked view is ignored and only onRefresh runs.
            ncvRefreshClickListener = object : ClickCallback { override fun onClick(view: View) { onRefresh() } }
        }
    }
}

fun createSimpleOverlayData(): NitroOverlayData = createNitroOverlayData(error = true)

/**
 * Reads the phone number and display name from the first row of the contact Uri in the intent.
 * Returns ("", "") for a null intent or data, a collected activity, an empty number or any
 * exception.
 */
fun getContactFromIntent(intent: Intent?, mContext: WeakReference<FragmentActivity>): Pair<String, String> {
    val context: Context? = mContext.get()
    intent?.data?.let { data ->
        context?.apply {
            try {
                var name = ""
                var phone: String? = ""
                this.contentResolver?.query(
                    data,
                    arrayOf(
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.PhoneLookup.DISPLAY_NAME
                    ),
                    null,
                    null,
                    null
                )?.use { it.apply {
                    // The result of moveToFirst is ignored; on an empty cursor getString throws,
                    // and the catch below turns that into ("", "").
                    moveToFirst()
                    phone = getString(getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    // A non-local return out of use and apply, so the cursor is still closed
                    // before the function returns.
                    if (phone.isNullOrEmpty()) return Pair("", "")
                    name = getString(getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME)) ?: ""
                } }

                // Keeps only digits, then strips a country prefix or trunk zero, e.g. "+91 12345
                // 67890" gives "911234567890" (12 digits starting with 91), which becomes
                // "1234567890". A null cursor leaves phone as "", so the result is ("", "").
                var temp = phone!!.replace("[^0-9]".toRegex(), "")
                phone = if (temp.length == 12 && temp.startsWith("91")) {
                    temp.removePrefix("91")
                } else if (temp.length == 11 && temp.startsWith("0")) {
                    temp.removePrefix("0")
                } else temp

                return Pair(name, phone!!)
            } catch (e: Exception) {
                RequestHeaders.provider?.logException(e)
                e.message
            }
        }
    }
    return Pair("", "")
}

/**
 * Converts dp to px with the system density, e.g. 8f.dp at density 2.0 gives 16f. It needs no
 * context.
 */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

fun removeLayoutListener(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener?) {
    view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
}
