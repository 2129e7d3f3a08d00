/*
 * Image-loader callback that sets a successfully loaded bitmap as the thumb of the layout's
 * primary switch, imageSize tall and imageSize × the image's aspect ratio wide. Start and error
 * events do nothing, so a failed load leaves the thumb as it was.
 */
package com.zomato.android.zcommons.filters.pills.view

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.zimageloader.ZImageLoader

class SwitchThumbImageCallback(
    private val switchLayout: DualSwitchLayout,
    private val imageSize: Int,
    private val imageData: ImageData?
) : ZImageLoader.ImageLoadCallback {

    /**
     * Used when imageData or its aspectRatio is null, giving a square thumb.
     */
    private val defaultAspectRatio = 1f

    override fun onLoadStarted() {}

    override fun onSuccess(bitmap: Bitmap) {
        val switch = switchLayout.primarySwitch
        val drawable = BitmapDrawable(switchLayout.resources, bitmap)
        switchLayout.renderThumb(
            switch = switch,
            drawable = drawable,
            size = imageSize,
            aspectRatio = imageData?.aspectRatio ?: defaultAspectRatio,
        )
    }

    override fun onError(exception: Exception?, message: List<*>?) {}
}
