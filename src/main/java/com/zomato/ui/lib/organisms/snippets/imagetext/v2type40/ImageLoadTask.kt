/*
 * A Runnable that clears the snippet's image view and starts a Glide load of the first
 * top-container image into an ImageTarget. It stops quietly if the view or a valid activity is
 * missing. The position and sizeMode values are passed on as the target's height and circleSize.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type40

import com.bumptech.glide.Glide
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.zimageloader.GlideRequests

class ImageLoadTask(
    val snippet: ZV2ImageTextSnippetType40,
    val data: V2ImageTextSnippetDataType40,
    val position: Int,
    val sizeMode: Int,
) : Runnable {

    override fun run() {
        val imageView = snippet.imageView ?: return
        val activity = imageView.context?.let { LayoutUtils.getActivity(it) }
        if (activity == null || ListUtils.isActivityInvalid(activity)) {
            return
        }

        // The view is cleared first so a recycled view does not show its previous image while the
        // request runs.
        imageView.setImageDrawable(null)

        (Glide.with(activity.applicationContext) as GlideRequests)
            .load(ListUtils.getItemAt(0, data.topContainer?.images)?.url)
            .dontTransform()
            .into(
                ZV2ImageTextSnippetType40.ImageTarget(
                    data = data,
                    snippet = snippet,
                    height = position,
                    activity = activity,
                    circleSize = sizeMode,
                )
            )
    }
}
