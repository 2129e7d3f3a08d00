/*
 * Glide target that passes a loaded drawable to a carousel callback and reports problems through
 * it. The constructor takes a CarouselAdapter2 and stores it as a CarouselCallback. On success,
 * onResourceReady hands the drawable to setDrawable. On failure, onLoadFailed calls
 * showError(null). onLoadCleared clears the image view through the context's image loader. An
 * exception thrown in any of these paths is sent to showError(e), logged and recorded in
 * Crashlytics.
 */
package com.zomato.restaurantkit.newRestaurant.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zomato.android.zcommons.utils.UtilityHelper
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.restaurantkit.newRestaurant.adapters.CarouselAdapter2
import com.zomato.zdatakit.utils.Utils

class CarouselImageTarget(callback: CarouselAdapter2?, imageView: ImageView?, context: Context?) :
    CustomTarget<Drawable>() {
    @JvmField
    val callback: CarouselCallback?
    @JvmField
    val imageView: ImageView?
    @JvmField
    val context: Context?
    override fun onLoadCleared(placeholder: Drawable?) {
        // With no context there is neither an activity to check nor an image loader to fetch, so
        // clearing does nothing.
        if (context == null) {
            return
        }
        // Clearing is skipped when the activity found from the context is reported invalid.
        if (Utils.isActivityInvalid(ZcommonsUtils.findActivity(context))) {
            return
        }
        try {
            val glide = UtilityHelper.getImageLoader(context)
            // A missing view fails here and is reported like any other clearing error
            glide.clear(imageView!!)
        } catch (e: Exception) {
            if (callback != null) {
                callback.showError(e)
            }
            CrashlyticsHelper.log("Customisation carousel throws exception from onLoadCleared")
            CrashlyticsHelper.recordException(e)
        }
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val drawable: Drawable = resource
        if (callback != null) {
            try {
                // An exception from setDrawable is caught here, so it is reported through
                // showError and Crashlytics instead of propagating to Glide.
                callback.setDrawable(drawable)
            } catch (e: Exception) {
                callback.showError(e)
                CrashlyticsHelper.log("Customisation carousel throws exception from onResourceReady")
                CrashlyticsHelper.recordException(e)
            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (callback != null) {
            try {
                // A failed load is reported to the callback without an exception, and the error
                // drawable is not passed on.
                callback.showError(null)
            } catch (e: Exception) {
                if (callback != null) {
                    callback.showError(e)
                }
                CrashlyticsHelper.log("Customisation carousel throws exception from onLoadFailed")
                CrashlyticsHelper.recordException(e)
            }
        }
    }

    init {
        this.callback = callback
        this.imageView = imageView
        this.context = context
    }
}
