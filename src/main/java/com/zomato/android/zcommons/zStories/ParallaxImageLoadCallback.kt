/*
 * Counts finished loads of a type 6 story page's parallax images and switches that page's view
 * once every image has either loaded or failed. The two counters are Ref.IntRef objects passed in,
 * so every callback built with the same refs adds to one shared tally. When loaded plus failed
 * equals the size of the fragment's parallaxImage list, the page shows its content if any image
 * loaded. If none loaded, it shows an error view with a retry button.
 */
package com.zomato.android.zcommons.zStories

import android.graphics.Bitmap
import android.view.View
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.permissions.PermissionClickListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.zimageloader.ZImageLoader
import kotlin.jvm.internal.Ref

class ParallaxImageLoadCallback(
private val failedCount: Ref.IntRef,
private val loadedCount: Ref.IntRef,
private val fragment: ZStoryFragmentType6
) : ZImageLoader.ImageLoadCallback {
    override fun onLoadStarted() = Unit

    override fun onError(e: Exception?, uris: List<*>?) {
        // Counted before the null check, so a failure is tallied even when the story data is
        // missing.
        failedCount.element++
        val parallaxImage = fragment.storyData?.parallaxImage ?: return

        // The == check acts only on the load that completes the set. With 3 images, loaded 0 and
        // failed 3 shows the error, while loaded 2 and failed 1 shows content.
        if (loadedCount.element + failedCount.element == parallaxImage.size) {
            if (loadedCount.element == 0) {
                fragment.imageContainer?.visibility = View.GONE
                fragment.progressBar?.visibility = View.GONE
                fragment.retryContainer?.visibility = View.VISIBLE
                fragment.bottomButton?.visibility = View.GONE
                fragment.topImage?.visibility = View.GONE
                fragment.errorText?.text = ResourceUtils.getString(R.string.oops_something_went_wrong)
                fragment.retryButton?.setOnClickListener(PermissionClickListener(fragment, 8))
            } else {
                fragment.showContent()
            }
        }
    }

    override fun onSuccess(image: Bitmap?) {
        loadedCount.element++
        val parallaxImage = fragment.storyData?.parallaxImage ?: return

        // A success never leads to the error view, because reaching the total here means at least
        // this image loaded.
        if (failedCount.element + loadedCount.element == parallaxImage.size) {
            fragment.showContent()
        }
    }
}
