/*
 * Adapts a Glide request listener to ZImageLoader's callback, so bitmap-based callers hear how one
 * request ended. With a null callback, the only effect is that a failed load hides the view.
 */
package com.zomato.ui.atomiclib.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zomato.zimageloader.ZImageLoader

/**
 * Hands the result of an image request to the caller's callback: the loaded image, or the error
 * (the view is then hidden).
 */
class ViewLoadCallback(
    private val callback: ZImageLoader.ImageLoadCallback?,
    private val view: ImageView
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        view.visibility = View.GONE
        // A null GlideException becomes an ImageLoadingFailedException, so onError always gets an
        // exception, though its causes are then null.
        callback?.onError(e ?: ImageLoadingFailedException("Image load failed", null), e?.rootCauses)
        // Returning false lets Glide still handle the target as it normally would.
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        callback?.onSuccess(resource.toBitmap())
        return false
    }
}
