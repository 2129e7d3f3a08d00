/*
 * Lets one Runnable carry either of two deferred jobs. Each constructor stores its target as Any
 * and fixes mode, and run casts target back to the matching type, so mode and target type must
 * stay paired. The fragment job reads the binding and dialog only when run executes, and the
 * carousel job reads the carousel's current data at that moment.
 */
package com.jalmevel.mxdiningv2.genericbottomsheet.ui

import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel.ResCardCarouselType11View
import com.zomato.zimageloader.ZImageLoader

/**
 * Mode 0 resizes the bottom sheet list and expands the sheet to the given height;
 * mode 1 preloads the images of the carousel items next to the given position.
 */
internal class BottomSheetTask : Runnable {
    /**
     * Holds either the fragment or the carousel view; only mode tells run which cast is valid.
     */
    private val target: Any
    private val value: Int
    private val mode: Int

    constructor(target: GenericBottomSheetFragment, value: Int) {
        mode = 0
        this.target = target
        this.value = value
    }

    constructor(value: Int, target: ResCardCarouselType11View) {
        mode = 1
        this.value = value
        this.target = target
    }

    override fun run() {
        when (mode) {
            0 -> {
                val bottomSheetFragment = target as GenericBottomSheetFragment
                val binding = bottomSheetFragment.binding
                val recyclerView = binding?.recyclerView
                if (recyclerView != null) {
                    val layoutParams = binding?.recyclerView?.layoutParams
                    layoutParams?.height = value
                    recyclerView.layoutParams = layoutParams
                }
                // The dialog behavior is changed only while the fragment still has a view, and a
                // dialog that is not a BottomSheetDialog is skipped by the safe cast.
                if (bottomSheetFragment.view != null) {
                    val dialog = bottomSheetFragment.dialog as? BottomSheetDialog
                    val behavior = dialog?.behavior
                    behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior?.peekHeight = value
                }
            }

            else -> {
                val resCardCarouselType11View = target as ResCardCarouselType11View
                // For value 3 this checks positions 2 and 4, each passed through the carousel's
                // normaliseIndex before getSafely looks it up in mediaCarousel.
                val neighbors = listOf(value - 1, value + 1)
                for (i in neighbors) {
                    val carouselData = resCardCarouselType11View
                        .carouselSnippetData
                        ?.mediaCarousel
                        ?.let { mediaData ->
                            ListUtils2.getSafely(
                                resCardCarouselType11View.normaliseIndex(i),
                                mediaData
                            )
                        }

                    // Only image media is preloaded; other media types fail the safe cast and are
                    // skipped.
                    val imageData = carouselData?.mediaContent?.mediaData as? ImageData

                    if (imageData != null) {
                        ZImageLoader.preloadImage(
                            imageData.url,
                            7,
                            ImageView.ScaleType.FIT_CENTER,
                            null
                        )
                    }
                }
            }
        }
    }
}
