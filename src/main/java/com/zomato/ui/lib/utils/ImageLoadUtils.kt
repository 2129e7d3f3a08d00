package com.zomato.ui.lib.utils

import android.widget.ImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.zimageloader.ZImageLoader

class ImageLoadUtils {

    companion object {
        /**
         * A utility function which will trigger an image load using the data provided.
         * It also reports a dimensions event when viewport dimensions are available
         */
        @JvmStatic
        fun loadImage(data: ImageData) {
            // The dimension event needs both viewport values non-null; either one missing skips
            // it.
            val interfaceData = data.imageDimensionInterface
            val viewportHeight = interfaceData?.viewportHeight
            val viewportWidth = interfaceData?.viewportWidth
            if (viewportHeight != null && viewportWidth != null
            ) AtomicLibInit.trackingProvider?.trackDimensionsEvent()
            // The preload runs whether or not the dimension event was tracked.
            ZImageLoader.preloadImage(
                data.url,
                7,
                ImageView.ScaleType.FIT_CENTER,
                null
            )
        }

        @JvmStatic
        fun reportMissingDimensions(data: ImageData, width: Float?, height: Float?) {
            // Only images without a dimension interface are tracked; images that have one return
            // early.
            if (data.imageDimensionInterface != null) return
            AtomicLibInit.trackingProvider?.trackDimensionsEvent()
        }
    }

}
