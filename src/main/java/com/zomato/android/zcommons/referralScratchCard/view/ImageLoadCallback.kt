/*
 * Reacts when an image for the scratch card finishes loading. On success it waits until the
 * activity's overlay container has been laid out, then runs OverlayLoadingComplete with the given
 * action data; errors and load start are ignored.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import android.graphics.Bitmap
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.zimageloader.ZImageLoader

class ImageLoadCallback(
    private val activity: DetailedScratchCardActivity,
    private val data: ActionItemData?
) : ZImageLoader.ImageLoadCallback {
    override fun onError(e: Exception?, placeHolders: List<*>) {}

    override fun onSuccess(image: Bitmap) {
        val overlayContainer = activity.binding.overlayContainer
        AtomicViewUtils.runWhenLaidOut(overlayContainer, OverlayLoadingComplete(activity, data))
    }

    override fun onLoadStarted() {}
}
