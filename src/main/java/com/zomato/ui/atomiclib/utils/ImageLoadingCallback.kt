package com.zomato.ui.atomiclib.utils

import android.graphics.Bitmap
import android.widget.ImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.zimageloader.CrossFadeConfig
import com.zomato.zimageloader.ZImageLoader

/** Told when an image, by its url, has loaded or failed. */
interface ImageLoadingCallback {
    fun onImageLoadingFailed(url: String?)
    fun onImageLoadingCompleted(url: String?)
}

/** Loads the image data and tells [loadingCallback] how the load of its url ended. */
fun ImageView.loadImage(data: ImageData?, loadingCallback: ImageLoadingCallback?) =
    loadImage(this, data, listener = loadingCallback?.let { callback ->
        object : ZImageLoader.ImageLoadCallback {
            override fun onLoadStarted() = Unit
            override fun onSuccess(result: Bitmap?) = callback.onImageLoadingCompleted(data?.url)
            override fun onError(e: Exception?, causes: List<*>?) = callback.onImageLoadingFailed(data?.url)
        }
    })

/** Loads the image at [url], with the cross fade given. */
fun ImageView.loadUrl(url: String?, crossFadeConfig: CrossFadeConfig?) =
    ZImageLoader.loadImageSimple(this, url, crossFadeConfig)
