/*
 * Reacts to the background image load of a BaseGenericBottomSheet by sizing and showing its top
 * and bottom background image views. onLoadStarted marks the background transparent and schedules
 * a 300 ms fallback that reveals both views at their aspect ratios. onSuccess cancels that
 * fallback through the same bgImageLoadingHandler and sizes the views from the screen width
 * instead. Both paths end in setupViewElements.
 */
package com.zomato.android.zcommons.genericbottomsheet

import android.graphics.Bitmap
import android.view.View
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.zimageloader.ZImageLoader

internal class BitmapLoadCallback(
    val sheet: BaseGenericBottomSheet
) : ZImageLoader.ImageLoadCallback {
    override fun onLoadStarted() {
        sheet.apply {
            transparentBackground = true
            // Clears any earlier pending fallback, so repeated load starts leave only one
            // scheduled.
            bgImageLoadingHandler.removeCallbacksAndMessages(null)
            bgImageLoadingHandler.postDelayed({
                // The delay can outlive the sheet, so the views are touched only while it is still
                // added.
                if (isAdded) {
                    sheetData?.topBgImage?.let {
                        topBgImage.visibility = View.VISIBLE
                        topBgImage.aspectRatio = it.aspectRatio ?: 1.0f
                    }
                    sheetData?.bottomBgImage?.let {
                        bottomBgImage.visibility = View.VISIBLE
                        bottomBgImage.aspectRatio = it.aspectRatio ?: 1.0f
                    }
                    setupViewElements()
                }
            }, 300)
        }
    }

    override fun onSuccess(bitmap: Bitmap) {
        sheet.apply {
            // Cancels the pending 300 ms fallback so it cannot run again after the image has
            // arrived.
            bgImageLoadingHandler.removeCallbacksAndMessages(null)
            view?.apply {
                sheetData?.topBgImage?.let {
                    if (sheet.transparentBackground) {
                        topBgImage.visibility = View.VISIBLE
                        // Height follows the screen width and aspect ratio, e.g. 1080 px wide at
                        // ratio 1.5 gives 720 px; a missing ratio gives a square.
                        LayoutUtils.setViewHeight(
                            topBgImage,
                            (AtomicViewUtils.getScreenWidth() / (it.aspectRatio ?: 1.0f)).toInt()
                        )
                        topBgImage.setImageBitmap(bitmap)
                    } else {
                        topBgImage.visibility = View.GONE
                    }
                } ?: run {
                    topBgImage.visibility = View.GONE
                }
                sheetData?.bottomBgImage?.let {
                    LayoutUtils.setViewHeight(
                        bottomBgImage,
                        (AtomicViewUtils.getScreenWidth() / (it.aspectRatio ?: 1.0f)).toInt()
                    )
                    AtomicViewUtils.bindImageOrHide(bottomBgImage, it, null)
                } ?: run {
                    bottomBgImage.visibility = View.GONE
                }
                setupViewElements()
            }
        }
    }

    override fun onError(e: Exception?, images: List<*>?) {
    }
}
